/*
 * Adapts a profile store boundary object to the ProfileStore API. Each method first calls
 * p_2.i.b(); when that returns false it throws the exception made by p_2.a(), and otherwise it
 * delegates to a. Profile lookups turn the returned InvocationHandler into a
 * ProfileBoundaryInterface proxy through b_2.g and wrap it in h_2.
 */
package androidx.webkit.internal;

import androidx.webkit.ProfileStore;

import java.lang.reflect.InvocationHandler;
import java.util.List;

import org.chromium.support_lib_boundary.ProfileBoundaryInterface;
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;

public final class i_2 implements ProfileStore {
    public static i_2 b;
    public final ProfileStoreBoundaryInterface a;

    public i_2(ProfileStoreBoundaryInterface profileStoreBoundaryInterface) {
        this.a = profileStoreBoundaryInterface;
    }

    @Override
    public final boolean deleteProfile(String str) {
        if (p_2.i.b()) {
            return this.a.deleteProfile(str);
        }
        throw p_2.a();
    }

    @Override
    public final List getAllProfileNames() {
        if (p_2.i.b()) {
            return this.a.getAllProfileNames();
        }
        throw p_2.a();
    }

    @Override
    public final androidx.webkit.b_2 getOrCreateProfile(String str) {
        if (p_2.i.b()) {
            return new h_2((ProfileBoundaryInterface) org.chromium.support_lib_boundary.util.b_2.g(ProfileBoundaryInterface.class, this.a.getOrCreateProfile(str)));
        }
        throw p_2.a();
    }

    @Override
    public final androidx.webkit.b_2 getProfile(String str) {
        if (p_2.i.b()) {
            // A null handler, meaning no such profile, is returned as null instead of being
            // wrapped.
            InvocationHandler profile = this.a.getProfile(str);
            if (profile == null) {
                return null;
            }
            return new h_2((ProfileBoundaryInterface) org.chromium.support_lib_boundary.util.b_2.g(ProfileBoundaryInterface.class, profile));
        }
        throw p_2.a();
    }
}
