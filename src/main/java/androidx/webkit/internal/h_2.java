/*
 * Wraps a profile boundary object and reads its name once at construction. equals and hashCode
 * compare only that cached name, so two wrappers of different boundary objects that report the
 * same name are equal.
 */
package androidx.webkit.internal;

import org.chromium.support_lib_boundary.ProfileBoundaryInterface;

public final class h_2 implements androidx.webkit.b_2 {
    public final ProfileBoundaryInterface a;
    public final String b;

    public h_2(ProfileBoundaryInterface profileBoundaryInterface) {
        this.a = profileBoundaryInterface;
        this.b = profileBoundaryInterface.getName();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof h_2)) {
            return false;
        }
        h_2 other = (h_2) obj;
        return this.b.equals(other.b);
    }

    @Override
    public final int hashCode() {
        return this.b.hashCode();
    }
}
