/*
 * Builds and sends bid-token ad loads on top of AdRequest2. The map constructor copies a caller's
 * settings into requestParams, renaming and converting a few keys, and keeps the map and a vu0
 * callback. The load methods store the bid token, build a per-request map with bid_token and
 * is_hb, and either send it with tag "c1" or "c2" or, when PipelineManager has not finished
 * initialising, pass an ExceptionTask and PipelineManager.timeoutMs to checkInitState.
 */
package com.mbridge.msdk.internal.callback;

import android.widget.RelativeLayout;

import com.google.android.gms.internal.ads.vu0;
import com.inmobi.media.fz;
import com.mbridge.msdk.internal.nativeview.NativeEventHandler;
import com.mbridge.msdk.internal.pipeline.PipelineManager;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class BidRequest extends AdRequest2 {
    public final byte kind;
    public Object callback;
    public Object params;

    public BidRequest(byte kind, int i10, final String str, final String str2) {
        super(i10, str, str2);
        this.kind=kind;
    }

    public BidRequest(final String str, final String str2, final HashMap hashMap, final vu0 vu0Var) {
        // Passes the fixed value 42 to AdRequest2 and creates a NativeEventHandler with code 3
        // only when none is set yet.
        super(42, str, str2);
        kind=1;
        this.params=hashMap;
        this.callback=vu0Var;
        if (eventHandler==null) {
            eventHandler=new NativeEventHandler(this, (byte)3);
        }
        if (!hashMap.isEmpty()) {
            Iterator it = hashMap.entrySet().iterator();

            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                // Entries with a null key or value are skipped; a non-String key makes the cast
                // throw ClassCastException.
                if (entry!=null&&entry.getKey()!=null&&entry.getValue()!=null) {
                    requestParams.put((String)entry.getKey(), entry.getValue());
                }
            }
            // ad_num is also copied under the key ads_num, so both keys end up in requestParams.
            Object obj = hashMap.get("ad_num");
            if (obj!=null) {
                requestParams.put("ads_num", obj);
            }
            if (hashMap.containsKey("videoSupport")) {
                Object videoSupport = hashMap.get("videoSupport");
                if (videoSupport instanceof Boolean) {
                    boolean b6=((Boolean)videoSupport).booleanValue();
                    // Only a real Boolean is converted, true to 1 and false to 0; any other type
                    // leaves support_video unset.
                    requestParams.put("support_video", b6?1:0);
                }
            }
            ArrayList arrayList=new ArrayList();
            // video_size is [width, height] only when both keys exist, otherwise an empty list;
            // width 320 and height 180 give [320, 180].
            if (hashMap.containsKey("native_video_width")&&hashMap.containsKey("native_video_height")) {
                arrayList.add(hashMap.get("native_video_width"));
                arrayList.add(hashMap.get("native_video_height"));
            }
            requestParams.put("video_size", arrayList);
        }
    }

    @Override
    public final String getFormat() {
        switch (kind) {
            case 1:
                return super.getFormat();
            default:
                return super.getFormat();
        }
    }

    public final void loadBidToken(String bt, int ihb) {
        this.bidToken = bt;
        requestParams.remove("rootView");
        HashMap params = new HashMap();
        // A null token is sent as an empty string, while bidToken keeps the original null.
        if (bt == null) {
            bt = "";
        }
        params.put("bid_token", bt);
        params.put("is_hb", ihb);
        String mUnitId = d_2.f();
        registerRequest(mUnitId, params);
        try {
            if (!PipelineManager.getInstance().isInitSuccess()) {
                PipelineManager.getInstance().checkInitState(PipelineManager.timeoutMs, new ExceptionTask(this, mUnitId, params, (byte) 3));
            } else {
                sendRequest(mUnitId, "c1", params);
            }
        } catch (Exception th) {
            th.getMessage();
            int a1=Defaults.DEFAULT_VALUE;
            if ((vu0)this.callback!=null) {
                post(new fz(this, th, (byte) 22));
            }
        }
    }

    /**
     * Unlike the other loads, this neither registers the request nor checks PipelineManager init;
     * it stores the layout under rootView and sends at once with tag "c2".
     */
    public final void loadBidTokenIntoLayout(String bt, int ihb, RelativeLayout relativeLayout) {
        try {
            this.bidToken = bt;
            requestParams.put("rootView", relativeLayout);
            HashMap params = new HashMap();
            if (bt == null) {
                bt = "";
            }
            params.put("bid_token", bt);
            params.put("is_hb", ihb);
            sendRequest(d_2.f(), "c2", params);
        } catch (Exception th) {
            th.getMessage();
            int a1=Defaults.DEFAULT_VALUE;
        }
    }

    public final void loadBidTokenWithParams(int ihb, String bt) {
        HashMap mParams = (HashMap) this.params;
        this.bidToken = bt == null?"":bt;
        // Without params or a "unit_id" key, nothing is sent and no callback fires.
        if (mParams!=null && mParams.containsKey("unit_id")) {
            try {
                HashMap p = new HashMap();
                p.putAll(mParams);
                p.remove("handler_controller");
                if (bt == null) {
                    bt = "";
                }
                p.put("bid_token", bt);
                p.put("is_hb", ihb);
                p.put("load_type", 0);
                String requestId = d_2.f();
                registerRequest(requestId, p);
                if (!PipelineManager.getInstance().isInitSuccess()) {
                    PipelineManager.getInstance().checkInitState(PipelineManager.timeoutMs, new ExceptionTask(this, requestId, p, (byte) 2));
                } else {
                    sendRequest(requestId, "c1", p);
                }
            } catch (Exception th) {
                th.getMessage();
                int a1=Defaults.DEFAULT_VALUE;
                // On failure, a new fz built from this request and the exception is posted only
                // when a vu0 callback was given.
                if ((vu0)this.callback!=null) {
                    post(new fz(this, th, (byte) 22));
                }
            }
        } else {
            int a1=Defaults.DEFAULT_VALUE;
        }
    }
}
