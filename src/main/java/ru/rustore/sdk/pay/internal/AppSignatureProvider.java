/*
 * Collects SHA-256 digests of the app's own signing certificates, and each digest becomes one
 * string through ResponseMapper.toHexByte. On API 28 and later it reads SigningInfo; on older
 * versions it reads the legacy signatures array. Both paths fall back to an empty array, so a
 * package without signatures gives an empty list. Checked exceptions, such as a missing package or
 * digest algorithm, are rethrown undeclared through sneakyThrow.
 */
package ru.rustore.sdk.pay.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;

import java.security.MessageDigest;
import java.util.ArrayList;

public final class AppSignatureProvider {
    public final Context context;

    public AppSignatureProvider(ApiConfig shopConfig, Context context) {
        this.context = context;
    }

    public final ArrayList getSignatureHashes() {
        try {
            Signature[] signatureArr;
            if (Build.VERSION.SDK_INT >= 28) {
                PackageInfo packageInfo = this.context.getApplicationContext().getPackageManager().getPackageInfo(this.context.getPackageName(), 134217728);
                SigningInfo signingInfo = packageInfo.signingInfo;
                if (signingInfo == null) {
                    signatureArr = new Signature[0];
                } else {
                    // With several signers the current signer set is hashed. With a single signer
                    // the whole certificate history is hashed, including any earlier rotated
                    // certificates.
                    if (signingInfo.hasMultipleSigners()) {
                        signatureArr = signingInfo.getApkContentsSigners();
                    } else {
                        signatureArr = signingInfo.getSigningCertificateHistory();
                    }
                }
            } else {
                PackageInfo packageInfo2 = this.context.getApplicationContext().getPackageManager().getPackageInfo(this.context.getPackageName(), 64);
                signatureArr = packageInfo2.signatures;
                if (signatureArr == null) {
                    signatureArr = new Signature[0];
                }
            }
            // The list holds one entry per signature, in the order the package manager returned
            // them.
            ArrayList arrayList = new ArrayList(signatureArr.length);
            for (Signature signature : signatureArr) {
                byte[] byteArray = signature.toByteArray();
                // A fresh MessageDigest is obtained for each signature, so no digest state carries
                // over from one entry to the next.
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(byteArray);
                arrayList.add(kotlin.collections.m_2.k0(digest, "", ResponseMapper.toHexByte, 30));
            }
            return arrayList;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
