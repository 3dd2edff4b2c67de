/*
 * Routes numbered events to one of three behaviors picked by kind. Kinds 0 and 1 treat target as
 * an MBTempContainer: they pass the event to the base handler first, update the container's A and
 * B status from a JSON payload, then call into its u object, script bridge or video module. Any
 * other kind forwards the event to a listener after the base handler. Kind 1 also reports play
 * errors for code 12 and shares an ending for codes 2, 11 and 12.
 */
package com.mbridge.msdk.video.bt.module;

import android.content.Context;
import android.text.TextUtils;

import com.iab.omid.library.mmadbridge.adsession.media.MediaEvents;
import com.mbridge.msdk.foundation.entity.g_2;
import com.mbridge.msdk.internal.codec2.l0;
import com.mbridge.msdk.video.module.MBridgeContainerView;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.i0;

import java.net.URLEncoder;

import org.json.JSONObject;

public class ContainerMessageDispatcher extends com.mbridge.msdk.internal.s3.b_2 {
    public final byte kind;
    /**
     * An MBTempContainer for kind 0 or 1, a listener for other kinds; a mismatch throws
     * ClassCastException in e.
     */
    public final Object target;

    public ContainerMessageDispatcher(Object obj, byte b) {
        super((byte) 28);
        this.kind = b;
        this.target = obj;
    }

    @Override
    public void e(int i, Object obj) {
        switch (this.kind) {
            case 0: {
                MBTempContainer mBTempContainer = (MBTempContainer) this.target;
                super.e(i, obj);
                try {
                    // The payload may be a JSONObject or a String; any other type throws
                    // ClassCastException, which the catch below swallows, leaving A and B as they
                    // were.
                    String str = obj instanceof JSONObject ? obj.toString() : (String) obj;
                    int containerTag = MBTempContainer.t0;
                    if (mBTempContainer.j && !TextUtils.isEmpty(str)) {
                        JSONObject jSONObject = new JSONObject(str);
                        // optInt returns 0 for a missing or non-numeric key, so a payload without
                        // type lands in the last branch and one without complete sets B to 0; e.g.
                        // {"type":3,"complete":1} sets A to a_2.u and B to 1.
                        int type = jSONObject.optInt("type");
                        int complete = jSONObject.optInt("complete");
                        if (type != 2) {
                            if (type != 3) {
                                mBTempContainer.A = com.mbridge.msdk.internal.s3.a_2.v ? 1 : 0;
                            } else {
                                mBTempContainer.A = com.mbridge.msdk.internal.s3.a_2.u;
                            }
                        } else {
                            mBTempContainer.A = com.mbridge.msdk.internal.s3.a_2.t;
                        }
                        mBTempContainer.B = complete;
                    }
                } catch (Exception unused) {
                    int logLevel = com.mbridge.msdk.internal.k4.e_2.a;
                }
                // The status update above runs for every code; the dispatch below acts on 120,
                // 131, 126, 127 and 100 to 105, and any other code stops after the base handler
                // and the status update.
                if (i != 120) {
                    if (i != 131) {
                        if (i != 126) {
                            if (i != 127) {
                                switch (i) {
                                    case 100:
                                        mBTempContainer.k0 = true;
                                        // Code 100 marks k0, schedules q0 on the container's
                                        // handler to run 250 ms later and calls u.e at once, so q0
                                        // always runs after u.e.
                                        mBTempContainer.T.postDelayed(mBTempContainer.q0, 250L);
                                        mBTempContainer.u.e(mBTempContainer.N);
                                        break;
                                    case 101:
                                    case 102:
                                        mBTempContainer.getJSCommon().f();
                                        break;
                                    case 103:
                                        mBTempContainer.d0_2 = true;
                                        // Code 103 marks d0_2, then takes the container's u path
                                        // when the campaign's M0 flag is set and otherwise calls
                                        // the bridge's f, like 101 and 102.
                                        if (mBTempContainer.s.M0) {
                                            MBTempContainer.u(mBTempContainer);
                                            break;
                                        }
                                        mBTempContainer.getJSCommon().f();
                                        break;
                                    case 104:
                                        MBTempContainer.u(mBTempContainer);
                                        break;
                                    case 105:
                                        com.facebook.appevents.cloudbridge.b_2.h();
                                        mBTempContainer.getJSCommon().v(1, obj != null ? obj.toString() : "");
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                mBTempContainer.d0_2 = true;
                                mBTempContainer.u.e(mBTempContainer.N);
                                mBTempContainer.u.d(mBTempContainer.d, mBTempContainer.c_3);
                                mBTempContainer.getJSContainerModule().C(100);
                            }
                        } else {
                            mBTempContainer.u.c(mBTempContainer.d, mBTempContainer.c_3, false);
                        }
                    } else {
                        mBTempContainer.getJSCommon().v(4, obj != null ? obj.toString() : "");
                    }
                } else {
                    mBTempContainer.u.d(mBTempContainer.d, mBTempContainer.c_3);
                }
                return;
            }
            case 1: {
                super.e(i, obj);
                MBTempContainer mBTempContainer2 = (MBTempContainer) this.target;
                int containerTag = MBTempContainer.t0;
                if (mBTempContainer2.j) {
                    try {
                        if (obj instanceof String) {
                            String str = (String) obj;
                            if (!TextUtils.isEmpty(str)) {
                                JSONObject jSONObject2 = new JSONObject(str);
                                // Unlike kind 0, getInt throws when a key is missing or not a
                                // number, and only String payloads are parsed; with only
                                // Alert_window_status present, A is updated and B keeps its old
                                // value because the exception comes before B.
                                mBTempContainer2.A = jSONObject2.getInt("Alert_window_status");
                                mBTempContainer2.B = jSONObject2.getInt("complete_info");
                            }
                        }
                    } catch (Exception e) {
                        e.getMessage();
                        int logLevel = com.mbridge.msdk.internal.k4.e_2.a;
                    }
                }
                // Codes 121, 16, 17 and 10 return after their own handling; 2, 11 and 12 continue
                // to the shared ending below, and every other code returns at the default.
                if (i != 2) {
                    if (i == 121) {
                        mBTempContainer2.d0_2 = true;
                        mBTempContainer2.u.g(mBTempContainer2.d, mBTempContainer2.c_3);
                        // Code 121 clears i0_2, the flag that code 10 sets, after marking d0_2 and
                        // calling u.g.
                        mBTempContainer2.i0_2 = false;
                        return;
                    }
                    if (i == 16) {
                        if (com.facebook.appevents.cloudbridge.b_2.h()) {
                            MBTempContainer.u(mBTempContainer2);
                            return;
                        }
                        mBTempContainer2.getJSCommon().f();
                        return;
                    }
                    if (i == 17) {
                        mBTempContainer2.d0_2 = true;
                        MBridgeContainerView mBridgeContainerView = mBTempContainer2.S;
                        if (mBridgeContainerView != null) {
                            // Code 17 marks d0_2 and sets the reward status on S when that view
                            // exists; a null S leaves only the flag.
                            mBridgeContainerView.setRewardStatus(true);
                        }
                        return;
                    }
                    switch (i) {
                        case 10:
                            // i0_2 is set before the checks, so even when the show step is
                            // skipped, a later code 12 bypasses the play-error branch until the
                            // flag is cleared.
                            mBTempContainer2.i0_2 = true;
                            if (mBTempContainer2.s != null) {
                                com.mbridge.msdk.internal.k4.i_2 settings = com.mbridge.msdk.internal.k4.h_2.a;
                                boolean enabled = false;
                                try {
                                    // The setting is looked up under key i_l_s_t_r_i with false as
                                    // the default; a thrown exception also leaves it false, so the
                                    // show step runs unless the setting is true.
                                    enabled = settings.d("i_l_s_t_r_i", false, true);
                                } catch (Exception e) {
                                }
                                if (!enabled) {
                                    // Same show step as ContainerShowAction.a: call m, call u.e
                                    // unless L0 and o are set and P is not, then report through
                                    // the static f call.
                                    MBTempContainer.m(mBTempContainer2);
                                    g_2 campaignEntity2 = mBTempContainer2.s;
                                    if (campaignEntity2.L0) {
                                        if (mBTempContainer2.o) {
                                            if (campaignEntity2.P) {
                                                mBTempContainer2.u.e(mBTempContainer2.N);
                                            }
                                        } else {
                                            mBTempContainer2.u.e(mBTempContainer2.N);
                                        }
                                    } else {
                                        mBTempContainer2.u.e(mBTempContainer2.N);
                                    }
                                    com.google.firebase.b_2.f(mBTempContainer2.getContext(), mBTempContainer2.s, mBTempContainer2.c_3, mBTempContainer2.x);
                                    return;
                                }
                            }
                            return;
                        case 11:
                        case 12:
                            break;
                        default:
                            return;
                    }
                }
                if (i == 12) {
                    String reason;
                    try {
                        // Non-String payloads, including null, use the fixed fallback message;
                        // reason is empty only when the payload is an empty String, and then no
                        // report is sent.
                        if (obj instanceof String) {
                            reason = obj.toString();
                        } else {
                            reason = "Play error but has no message.";
                        }
                    } catch (Throwable th) {
                        th.getMessage();
                        int logLevel = com.mbridge.msdk.internal.k4.e_2.a;
                        reason = "Play error but has no message.";
                    }
                    Context context = mBTempContainer2.getContext();
                    String unitId = mBTempContainer2.c_3;
                    int templateShowType = mBTempContainer2.x;
                    g_2 campaignEntity3 = mBTempContainer2.s;
                    if (context != null && campaignEntity3 != null) {
                        try {
                            // The report needs a non-empty unit id c_3 and reason, besides the
                            // context and campaign checked above.
                            if (!TextUtils.isEmpty(unitId) & !TextUtils.isEmpty(reason)) {
                                JSONObject jSONObject3 = new JSONObject();
                                jSONObject3.put("key", "2000054");
                                jSONObject3.put("network_type", l0.q0());
                                jSONObject3.put("unit_id", unitId);
                                jSONObject3.put("cid", campaignEntity3.j);
                                jSONObject3.put("reason", reason);
                                jSONObject3.put("templateshowtype", templateShowType);
                                jSONObject3.put("result", 1);
                                String creative = campaignEntity3.i0;
                                if (!TextUtils.isEmpty(creative)) {
                                    jSONObject3.put("creative", URLEncoder.encode(creative, "UTF-8"));
                                }
                                jSONObject3.put("devid", i0.u());
                                // ad_type is 3 when the campaign's C equals 287 and 1 for any
                                // other value.
                                jSONObject3.put("ad_type", campaignEntity3.C == 287 ? 3 : 1);
                                jSONObject3.put("rid", campaignEntity3.getRequestId());
                                jSONObject3.put("rid_n", campaignEntity3.getRequestIdNotice());
                                jSONObject3.put("adspace_t", campaignEntity3.B);
                                // The static p call runs before the report is passed to o; any
                                // throwable from building or sending the report is caught, so
                                // playback handling below continues.
                                com.mbridge.msdk.internal.f4.a_2.p();
                                com.mbridge.msdk.internal.f4.a_2.o(jSONObject3);
                            }
                        } catch (Throwable th) {
                            th.getMessage();
                            int logLevel = com.mbridge.msdk.internal.k4.e_2.a;
                        }
                    }
                    // When i0_2 is clear and e.R is 0, the error goes to u.h with the text play
                    // error, the container's u path runs, and the method returns before the video
                    // module call; any other R runs the show step, here guarded by a null check on
                    // the campaign.
                    if (!mBTempContainer2.i0_2) {
                        if (mBTempContainer2.e.R == 0) {
                            mBTempContainer2.u.h(mBTempContainer2.N, "play error");
                            mBTempContainer2.i0_2 = false;
                            MBTempContainer.u(mBTempContainer2);
                            return;
                        }
                        MBTempContainer.m(mBTempContainer2);
                        g_2 campaignEntity4 = mBTempContainer2.s;
                        if (campaignEntity4 != null && campaignEntity4.L0) {
                            if (mBTempContainer2.o) {
                                if (campaignEntity4.P) {
                                    mBTempContainer2.u.e(mBTempContainer2.N);
                                }
                            } else {
                                mBTempContainer2.u.e(mBTempContainer2.N);
                            }
                        } else {
                            mBTempContainer2.u.e(mBTempContainer2.N);
                        }
                    }
                }
                // The video module gets 6 for code 2 and 3 for codes 11 and 12; i0_2 is then
                // cleared, so the next code 12 is handled as a fresh play error.
                mBTempContainer2.getJSVideoModule().A(i == 2 ? 6 : 3);
                mBTempContainer2.i0_2 = false;
                MediaEvents mediaEvents = mBTempContainer2.o0;
                // Only code 2 reports skipped to the media events object, once: o0 is cleared
                // afterwards, and if skipped throws, o0 stays set and a later code 2 tries again.
                if (mediaEvents != null && i == 2) {
                    int logLevel = com.mbridge.msdk.internal.k4.e_2.a;
                    try {
                        mediaEvents.skipped();
                        mBTempContainer2.o0 = null;
                    } catch (Exception e2) {
                        e2.getMessage();
                        int errorLogLevel = com.mbridge.msdk.internal.k4.e_2.a;
                    }
                }
                return;
            }
            default: {
                super.e(i, obj);
                // A null target leaves only the base handler's work.
                com.mbridge.msdk.video.module.listener.a_2 moduleEventListener = (com.mbridge.msdk.video.module.listener.a_2) this.target;
                if (moduleEventListener != null) {
                    moduleEventListener.e(i, obj);
                }
                return;
            }
        }
    }
}
