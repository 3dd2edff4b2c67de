/*
 * Builds the app Release message from BuildInfo: the type is "debug" for a debuggable build and
 * "release" otherwise, plus the SHA-1 and SHA-256 signatures when they are present.
 */
package io.bidmachine;

import android.text.TextUtils;

import com.explorestack.protobuf.adcom.Context;

public final class AppReleaseFactory {

    public static Context.App.Release buildRelease(android.content.Context context) {
        BuildInfo buildInfo = BuildInfo.obtain(context);
        Context.App.Release.Builder builder = Context.App.Release.newBuilder();
        builder.setType(buildInfo.isDebuggable()
                ? "debug" : "release");

        String sha1 = buildInfo.getSha1Signature(context);
        // A null or empty signature is left unset rather than written as an empty string.
        if (!TextUtils.isEmpty(sha1)) {
            builder.setSignatureSHA1(sha1);
        }
        String sha256 = buildInfo.getSha256Signature(context);
        if (!TextUtils.isEmpty(sha256)) {
            builder.setSignatureSHA256(sha256);
        }
        return builder.build();
    }

}
