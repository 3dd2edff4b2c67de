// Stand-in for the RuStore core SDK (ru.rustore.sdk.core.util): opens the RuStore sign-in screen.
package ru.rustore.sdk.core.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class RuStoreUtils {
    public static final RuStoreUtils INSTANCE = new RuStoreUtils();

    public void openRuStoreAuthorization(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("rustore://auth")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
