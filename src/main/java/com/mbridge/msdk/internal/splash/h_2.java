/*
 * Listens to one campaign's download for an f instance. On failure, a reports error 880006 with
 * the stored type and posts what=2 with a type-2 Bundle. On success, b posts what=1 carrying the
 * campaign, with the type in arg1. Both paths then report through f.d.
 */
package com.mbridge.msdk.internal.splash;

import android.os.Bundle;
import android.os.Message;

public final class h_2 implements com.mbridge.msdk.foundation.download.download.f {
    public final f c;
    public final com.mbridge.msdk.foundation.entity.g_2 a;
    public final int b;

    public h_2(f splash, com.mbridge.msdk.foundation.entity.g_2 campaign, int type) {
        this.c = splash;
        a = campaign;
        this.b = type;
    }

    @Override
    public final void a(String message, String detail) {
        com.mbridge.msdk.foundation.error.a_2 error = new com.mbridge.msdk.foundation.error.a_2(880006);
        f splash = this.c;
        String unitId = splash.l;
        int type = this.b;
        com.mbridge.msdk.foundation.entity.g_2 campaign = a;
        splash.b(type, campaign, error, unitId);
        Message errorMessage = Message.obtain();
        errorMessage.what = 2;
        Bundle bundle = new Bundle();
        bundle.putSerializable("campaignex", campaign);
        bundle.putString("msg", message);
        bundle.putInt("type", 2);
        errorMessage.obj = bundle;
        splash.w.sendMessage(errorMessage);
        // f.d always runs after the post, with false and the detail string.
        f.d(splash, campaign, detail, false, message);
    }

    @Override
    public final void b(String resourceHash, String path, boolean cache) {
        Message endMessage = Message.obtain();
        endMessage.what = 1;
        com.mbridge.msdk.foundation.entity.g_2 campaign = a;
        endMessage.obj = campaign;
        endMessage.arg1 = b;
        f splash = this.c;
        splash.w.sendMessage(endMessage);
        // A cached result only posts what=1. Otherwise f.d also runs with campaign.E, or an empty
        // string when the campaign is null, and true.
        if (!cache) {
            f.d(splash, campaign, campaign != null ? campaign.E : "", true, "");
        }
    }
}
