/*
 * Adapts the listener interface to three behaviours chosen by the byte a: method a builds an error
 * and method b marks the video ready. For 0, both update an f instance by setting the ready flag
 * on its f field, and each posts a Message through its w. For 1, every call fans out to one
 * listener plus every listener in a map, and each call is shielded so a throwing listener is
 * ignored. For any other value, the call goes to the owner's c_3 listener and then to a
 * per-campaign listener in owner.d, which is removed after one use. Fields c and b are loosely
 * typed, so each mode casts them back to what its constructor stored.
 */
package com.mbridge.msdk.internal.splash;

import android.os.Bundle;
import android.os.Message;

import com.facebook.internal.a0;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

public final class e_2 implements com.mbridge.msdk.videocommon.listener.a_2 {
    // selects which of the listener behaviours below applies
    public final byte a;
    /**
     * Holds an f for mode 0, a single listener for mode 1 (may be null, checked before use) or an
     * internal.z9.f owner for the default mode.
     */
    public final Object c;
    /**
     * Holds the campaign for modes other than 1, or the listener ConcurrentHashMap for mode 1;
     * both fit the Serializable field type.
     */
    public final Serializable b;

    /**
     * Used for mode 0 and the default mode; only the default mode checks the campaign for null
     * before using it.
     */
    public e_2(Object target, com.mbridge.msdk.foundation.entity.g_2 campaign, byte type) {
        a = type;
        c = target;
        b = campaign;
    }

    /**
     * The id argument is not kept; either listener argument may be null because mode 1 checks
     * both.
     */
    public e_2(String id, ConcurrentHashMap listeners, com.mbridge.msdk.videocommon.listener.a_2 listener) {
        a = 1;
        this.b = listeners;
        this.c = listener;
    }

    @Override
    public final void a(String message, String detail) {
        switch (this.a) {
            case 0: {
                f splash = (f) this.c;
                // The ready flag is cleared before the error is reported and posted, so the flag
                // is already false when the posted message is handled.
                splash.f.setVideoReady(false);
                // Error code 880004 carries the callback's message in field d; the detail argument
                // plays no part in mode 0.
                com.mbridge.msdk.foundation.error.a_2 error = new com.mbridge.msdk.foundation.error.a_2(880004);
                error.d = message;
                String unitId = splash.l;
                // The boolean m of the splash is passed on as the int 1 or 0.
                int mode = splash.m ? 1 : 0;
                com.mbridge.msdk.foundation.entity.g_2 campaign = (com.mbridge.msdk.foundation.entity.g_2) this.b;
                splash.b(mode, campaign, error, unitId);
                // Posts what=2 with a Bundle holding the campaign under "campaignex", the message
                // under "msg" and type 1; h_2 posts the same keys with type 2.
                Message videoMessage = Message.obtain();
                Bundle bundle = new Bundle();
                bundle.putSerializable("campaignex", campaign);
                bundle.putString("msg", message);
                bundle.putInt("type", 1);
                videoMessage.obj = bundle;
                videoMessage.what = 2;
                splash.w.sendMessage(videoMessage);
                return;
            }
            case 1: {
                // The single listener is told first, then every map value, each in its own try so
                // one failure doesn't stop the rest.
                com.mbridge.msdk.videocommon.listener.a_2 listener = (com.mbridge.msdk.videocommon.listener.a_2) this.c;
                if (listener != null) {
                    try {
                        listener.a(message, detail);
                    } catch (Exception e) {
                        // The exception is swallowed whether or not b_2.a is set; the flag only
                        // gates reading its message.
                        if (com.mbridge.msdk.b_2.a) {
                            e.getMessage();
                            int logLevel = com.mbridge.msdk.internal.k4.e_2.a;
                        }
                    }
                }
                // ConcurrentHashMap iterators are weakly consistent, so listeners added or removed
                // during delivery may or may not be called, and no exception is raised.
                ConcurrentHashMap map = (ConcurrentHashMap) this.b;
                if (map != null) {
                    for (com.mbridge.msdk.videocommon.listener.a_2 mapListener : (Collection<com.mbridge.msdk.videocommon.listener.a_2>) map.values()) {
                        try {
                            mapListener.a(message, detail);
                        } catch (Exception e) {
                            if (com.mbridge.msdk.b_2.a) {
                                e.getMessage();
                                int logLevel = com.mbridge.msdk.internal.k4.e_2.a;
                            }
                        }
                    }
                }
                return;
            }
            default: {
                com.mbridge.msdk.foundation.entity.g_2 campaign = (com.mbridge.msdk.foundation.entity.g_2) this.b;
                com.mbridge.msdk.internal.z9.f owner = (com.mbridge.msdk.internal.z9.f) this.c;
                // The owner's general listener c_3 is always told first, before any per-campaign
                // filtering.
                com.mbridge.msdk.videocommon.listener.a_2 videoEventListener = owner.c_3;
                if (videoEventListener != null) {
                    videoEventListener.a(message, detail);
                }
                if (campaign != null) {
                    ArrayList list = campaign.M1;
                    // When the campaign's M1 list holds the Integer 0, the per-campaign listener
                    // is skipped and its entry stays in owner.d; method b has no such check.
                    if (list != null && list.size() > 0 && campaign.M1.contains(0)) {
                        int logLevel = com.mbridge.msdk.internal.k4.e_2.a;
                        return;
                    }
                }
                ConcurrentHashMap listeners = owner.d;
                // The key is whatever a0.d appends for the campaign followed by campaign.x2; the
                // same key is rebuilt for the removal below.
                if (listeners != null && listeners.size() > 0 && campaign != null) {
                    StringBuilder key = new StringBuilder();
                    a0.d(campaign, key);
                    com.mbridge.msdk.videocommon.listener.a_2 campaignListener = (com.mbridge.msdk.videocommon.listener.a_2) owner.d.get(key.append(campaign.x2)
                            .toString());
                    // The entry is removed only after its callback returns, so each per-campaign
                    // listener fires at most once, and it stays registered if the callback throws.
                    if (campaignListener != null) {
                        campaignListener.a(message, detail);
                        StringBuilder removeKey = new StringBuilder();
                        a0.d(campaign, removeKey);
                        owner.d.remove(removeKey.append(campaign.x2).toString());
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void b(String message) {
        switch (this.a) {
            case 0: {
                f splash = (f) this.c;
                // Marks the video ready and posts what=3 with the campaign itself as obj rather
                // than a Bundle.
                splash.f.setVideoReady(true);
                Message video = Message.obtain();
                video.obj = (com.mbridge.msdk.foundation.entity.g_2) this.b;
                video.what = 3;
                splash.w.sendMessage(video);
                return;
            }
            case 1: {
                // Mirrors mode 1 of method a: the single listener first, then each map value,
                // every call shielded.
                com.mbridge.msdk.videocommon.listener.a_2 listener = (com.mbridge.msdk.videocommon.listener.a_2) this.c;
                if (listener != null) {
                    try {
                        listener.b(message);
                    } catch (Exception e) {
                        if (com.mbridge.msdk.b_2.a) {
                            e.getMessage();
                            int logLevel = com.mbridge.msdk.internal.k4.e_2.a;
                        }
                    }
                }
                ConcurrentHashMap map = (ConcurrentHashMap) this.b;
                if (map != null) {
                    for (com.mbridge.msdk.videocommon.listener.a_2 mapListener : (Collection<com.mbridge.msdk.videocommon.listener.a_2>) map.values()) {
                        try {
                            mapListener.b(message);
                        } catch (Exception e) {
                            if (com.mbridge.msdk.b_2.a) {
                                e.getMessage();
                                int logLevel = com.mbridge.msdk.internal.k4.e_2.a;
                            }
                        }
                    }
                }
                return;
            }
            default: {
                com.mbridge.msdk.foundation.entity.g_2 campaign = (com.mbridge.msdk.foundation.entity.g_2) this.b;
                com.mbridge.msdk.internal.z9.f owner = (com.mbridge.msdk.internal.z9.f) this.c;
                com.mbridge.msdk.videocommon.listener.a_2 videoEventListener = owner.c_3;
                if (videoEventListener != null) {
                    videoEventListener.b(message);
                }
                // Unlike method a, there is no M1 check here: a matching per-campaign listener is
                // always called and then removed.
                ConcurrentHashMap listeners = owner.d;
                if (listeners != null && listeners.size() > 0 && campaign != null) {
                    StringBuilder key = new StringBuilder();
                    a0.d(campaign, key);
                    com.mbridge.msdk.videocommon.listener.a_2 campaignListener = (com.mbridge.msdk.videocommon.listener.a_2) owner.d.get(key.append(campaign.x2)
                            .toString());
                    if (campaignListener != null) {
                        campaignListener.b(message);
                        StringBuilder removeKey = new StringBuilder();
                        a0.d(campaign, removeKey);
                        owner.d.remove(removeKey.append(campaign.x2).toString());
                    }
                }
                return;
            }
        }
    }
}
