/*
 * Narrows c1 so that c() returns false for every implementer that does not override it.
 */
package androidx.compose.animation.core;

public interface e1 extends c1 {
    @Override // androidx.compose.animation.core.c1
    default boolean c() {
        return false;
    }
}
