/*
 * A mutable three-component float vector that fits the indexed o_2 contract. Its components are
 * read and written by index 0 to 2, reset to zero in place, and c() returns a fresh zero vector of
 * the same size. Equality and hashing compare all three components.
 */
package androidx.compose.animation.core;

public final class AnimationVector3D extends o_2 {
    public float v1;
    public float v2;
    public float v3;

    public AnimationVector3D(float v1, float v2, float v3) {
        this.v1 = v1;
        this.v2 = v2;
        this.v3 = v3;
    }

    /**
     * Index 0 reads v1, 1 reads v2 and 2 reads v3; any other index returns 0.0f instead of
     * failing.
     */
    @Override // androidx.compose.animation.core.o_2
    public float a(int index) {
        if (index == 0) {
            return this.v1;
        }
        if (index != 1) {
            return index != 2 ? 0.0f : this.v3;
        }
        return this.v2;
    }

    @Override // androidx.compose.animation.core.o_2
    public int b() {
        return 3;
    }

    @Override // androidx.compose.animation.core.o_2
    public o_2 c() {
        return new AnimationVector3D(0.0f, 0.0f, 0.0f);
    }

    @Override // androidx.compose.animation.core.o_2
    public void d() {
        this.v1 = 0.0f;
        this.v2 = 0.0f;
        this.v3 = 0.0f;
    }

    /**
     * Only indices 0, 1 and 2 are written; any other index returns without changing the vector.
     */
    @Override // androidx.compose.animation.core.o_2
    public void e(float value, int index) {
        if (index == 0) {
            this.v1 = value;
        } else if (index == 1) {
            this.v2 = value;
        } else {
            if (index != 2) {
                return;
            }
            this.v3 = value;
        }
    }

    /**
     * Compares the components with float ==, so -0.0f equals 0.0f and a NaN component never
     * matches.
     */
    @Override
    public final boolean equals(Object other) {
        if (other instanceof AnimationVector3D) {
            AnimationVector3D animationVector3D = (AnimationVector3D) other;
            if (animationVector3D.v1 == this.v1 && animationVector3D.v2 == this.v2 && animationVector3D.v3 == this.v3) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts from v1's hash times 31, folds in v2 through f.c with factor 31, then adds v3's hash.
     */
    @Override
    public final int hashCode() {
        return Float.hashCode(this.v3) + f.c(this.v2, Float.hashCode(this.v1) * 31, 31);
    }

    @Override
    public final String toString() {
        return "AnimationVector3D: v1 = " + this.v1 + ", v2 = " + this.v2 + ", v3 = " + this.v3;
    }
}
