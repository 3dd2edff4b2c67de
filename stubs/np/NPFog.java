// Stand-in for the NPFog constant-hiding library: decodes nothing, the value passes unchanged.
package np;

public final class NPFog {
    private NPFog() {
    }

    public static int d(int value) {
        return value;
    }
}
