/*
 * Computes a SHA-256 digest of each certificate that signs the running app and returns one string
 * per certificate, built from that digest. The API level decides where the certificates come from.
 * On Android 9 (API 28) and later they are read from SigningInfo, and on older releases from the
 * legacy PackageInfo.signatures array. A missing signature source gives an empty list rather than
 * an error. Lookup or digest failures escape unchecked through sneakyThrow.
 */
package ru.rustore.sdk.pay.internal;

import android.content.Context;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;

import java.security.MessageDigest;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class AppSigningHashProvider {
    @NotNull public final Context context;

    /**
     * Both arguments are null-checked by getClass(), which throws NullPointerException on null;
     * only the context is kept.
     */
    public AppSigningHashProvider(@NotNull AppInitParams appInitParams, @NotNull Context context) {
        appInitParams.getClass();
        context.getClass();
        this.context = context;
    }

    @NotNull public final ArrayList getSigningCertificateHashes() {
        try {
            Signature[] signatureArr;
            byte[] digest;
            Context context = this.context;
            if (Build.VERSION.SDK_INT >= 28) {
                SigningInfo signingInfo = com.amazon.b.a.a.f.a(context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 134217728));
                if (signingInfo == null) {
                    signatureArr = new Signature[0];
                } else if (signingInfo.hasMultipleSigners()) {
                    signatureArr = signingInfo.getApkContentsSigners();
                    signatureArr.getClass();
                } else {
                    signatureArr = signingInfo.getSigningCertificateHistory();
                    signatureArr.getClass();
                }
            } else {
                Signature[] signatureArr2 = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 64).signatures;
                if (signatureArr2 == null) {
                    signatureArr2 = new Signature[0];
                }
                signatureArr = signatureArr2;
            }
            // The capacity matches the signature count because exactly one entry is added per
            // signature.
            ArrayList arrayList = new ArrayList(signatureArr.length);
            for (Signature signature : signatureArr) {
                byte[] byteArray = signature.toByteArray();
                byteArray.getClass();
                // Each signature gets a fresh digest instance, so one certificate's bytes never
                // carry into the next hash, and every digest is 32 bytes whatever the certificate
                // size.
                MessageDigest instance = MessageDigest.getInstance("SHA-256");
                instance.update(byteArray);
                digest = instance.digest();
                digest.getClass();
                arrayList.add(kotlin.collections.m_2.d0(digest, "", HexFormatter.INSTANCE, 30));
            }
            return arrayList;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
