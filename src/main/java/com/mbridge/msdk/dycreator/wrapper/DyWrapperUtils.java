/*
 * Supplies many unrelated behaviours from one class, chosen either by the static method called or
 * by the byte `type` each instance carries. The static helpers do dictionary operations on plain
 * maps and header holders, routed by operation name through invokeOperation. They also build view
 * trees from template files described by JSON: buildViewGroup, then addTemplateViews, then
 * addViewWithLayout. Another path sends a Volley-style request over HttpURLConnection:
 * performRequest, then applyRequestMethod, then writeRequestBody. The interface methods supply
 * subtitle parsers by MIME type, make an app-set binder call, wrap a binder, post view bindings,
 * and read flag values through zza according to `type`. The shared state is the lazily created
 * `instance`, the TypedDelegate singleton and the ten preset tagged instances.
 */
package com.mbridge.msdk.dycreator.wrapper;

import android.content.Context;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.compose.runtime.l1;
import androidx.datastore.preferences.protobuf.m1;
import androidx.media3.extractor.text.i_2;

import com.android.volley.g_2;
import com.android.volley.p_2;
import com.bumptech.glide.load.resource.bitmap.m_2;
import com.explorestack.protobuf.b5;
import com.google.android.exoplayer2.extractor.q_2;
import com.google.android.gms.appset.zza;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.appset.h_2;
import com.google.android.gms.internal.measurement.d4;
import com.google.android.gms.internal.measurement.e4;
import com.google.android.gms.internal.measurement.l5;
import com.google.android.gms.internal.measurement.m5;
import com.google.android.gms.internal.measurement.q4;
import com.google.android.gms.internal.measurement.r4;
import com.google.android.gms.internal.measurement.u4;
import com.google.android.gms.internal.measurement.v4;
import com.google.android.gms.measurement.internal.s;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.uploader.shaded.guava.util.concurrent.k_2;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2;
import com.tappx.ads.m0;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance carries a byte tag in `type`, and only zza reads it. The other interface methods
 * ignore the tag, so any instance serves them the same way.
 */
public class DyWrapperUtils implements i_2, m_2, b5,
        com.google.android.exoplayer2.extractor.ogg.d_2, RemoteCall,
        com.google.android.gms.measurement.internal.m_2,
        com.google.android.play.core.hsdp.service.m_2,
        com.mbridge.msdk.dycreator.binding.base.BindingBase,
        com.mbridge.msdk.video.signal.VideoConfigurationCallback {
    public static final DyWrapperUtils ACCESSOR_13;
    public static final DyWrapperUtils ACCESSOR_14;
    public static final DyWrapperUtils ACCESSOR_15;
    public static final DyWrapperUtils ACCESSOR_16;
    public static final DyWrapperUtils ACCESSOR_17;
    public static final DyWrapperUtils ACCESSOR_18;
    public static final DyWrapperUtils ACCESSOR_19;
    public static final DyWrapperUtils ACCESSOR_20;
    public static final DyWrapperUtils ACCESSOR_21;
    public static final DyWrapperUtils ACCESSOR_22;
    /**
     * Set once by a constructor: 0 for the no-argument one, 12 for the h_2 one, 3 for the Context
     * one, or any byte passed in. zza has cases for 13 to 21, and every other value, including 22,
     * 0, 3 and 12, takes its default branch.
     */
    public final byte type;

    static {
        // One shared instance per zza selector from 13 to 22, so callers can pick a flag read
        // without allocating.
        ACCESSOR_13 = new DyWrapperUtils((byte) 13);
        ACCESSOR_14 = new DyWrapperUtils((byte) 14);
        ACCESSOR_15 = new DyWrapperUtils((byte) 15);
        ACCESSOR_16 = new DyWrapperUtils((byte) 16);
        ACCESSOR_17 = new DyWrapperUtils((byte) 17);
        ACCESSOR_18 = new DyWrapperUtils((byte) 18);
        ACCESSOR_19 = new DyWrapperUtils((byte) 19);
        ACCESSOR_20 = new DyWrapperUtils((byte) 20);
        ACCESSOR_21 = new DyWrapperUtils((byte) 21);
        ACCESSOR_22 = new DyWrapperUtils((byte) 22);
    }

    /**
     * Runs only through getInstance in the shown code. It gives the shared VideoViewHolder the SDK
     * context, then stores the result of that holder's loadSettings in GlobalSettings.settings.
     * Any exception is swallowed, which leaves both unchanged.
     */
    public DyWrapperUtils() {
        type = 0;
        com.mbridge.msdk.internal.render.VideoViewHolder viewHolder = com.mbridge.msdk.internal.render.VideoViewHolder.getInstance();
        // Read outside the try. A null context still fails only at getSystemService inside the
        // try, and that exception is caught.
        Context context = com.mbridge.msdk.foundation.controller.SdkController.getInstance().context;
        try {
            ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(new DisplayMetrics());
            // The context is stored on the holder before loadSettings runs on the same singleton
            // instance.
            viewHolder.context = context;
            com.mbridge.msdk.internal.dispatch.GlobalSettings.settings = com.mbridge.msdk.internal.render.VideoViewHolder.getInstance().loadSettings();
        } catch (Exception exception) {
            exception.getMessage();
            int flag = Defaults.DEFAULT_VALUE;
        }
    }

    /**
     * The argument is ignored; only the tag 12 is recorded.
     */
    public DyWrapperUtils(h_2 appSetOwner) {
        type = (byte) 12;
    }

    /**
     * The application context is fetched and then discarded. Passing a null context still throws a
     * NullPointerException here.
     */
    public DyWrapperUtils(Context context) {
        type = (byte) 3;
        context.getApplicationContext();
    }

    public DyWrapperUtils(byte b) {
        type = b;
    }

    /**
     * Removes the key given by the first argument from a HeaderInfo's `values` map or from a plain
     * Map. It returns the same container wrapped by k_2.a. An empty list, an empty key or any
     * other receiver type gives k_2.a(null).
     */
    public static k_2 removeValue(Object obj, ArrayList arrayList) {
        // String.valueOf turns a null first element into the text "null". That key is non-empty,
        // so the removal looks for the key "null".
        String valueOf = true != arrayList.isEmpty() ? String.valueOf(arrayList.get(0)) : "";
        if (!TextUtils.isEmpty(valueOf)) {
            if (obj instanceof com.mbridge.msdk.internal.headers.HeaderInfo) {
                com.mbridge.msdk.internal.headers.HeaderInfo headerInfo = (com.mbridge.msdk.internal.headers.HeaderInfo) obj;
                headerInfo.values.remove(valueOf);
                return k_2.a(headerInfo);
            } else if (obj instanceof Map) {
                Map map = (Map) obj;
                map.remove(valueOf);
                return k_2.a(map);
            }
        }
        return k_2.a(null);
    }

    /**
     * Expects exactly [key, value]. Any other list size yields k_2.a(null) before anything is
     * read.
     */
    public static k_2 putValue(Object obj, ArrayList arrayList) {
        if (arrayList.size() != 2) {
            return k_2.a(null);
        }
        Object rawKey = arrayList.get(0);
        // A null key returns the receiver unchanged and wrapped. An empty key instead returns
        // null, so callers can tell the two cases apart.
        if (rawKey == null) {
            return k_2.a(obj);
        }
        String valueOf = String.valueOf(rawKey);
        Object value = arrayList.get(1);
        // Emptiness is tested before trimming, so a key of "  " passes this check and is stored as
        // "". The lookup helpers never trim, so a value stored under " a " is found only by the
        // key "a".
        if (TextUtils.isEmpty(valueOf)) {
            return k_2.a(null);
        }
        // HeaderInfo.put takes the value first and the trimmed key second, the reverse of Map.put
        // below.
        if (obj instanceof com.mbridge.msdk.internal.headers.HeaderInfo) {
            com.mbridge.msdk.internal.headers.HeaderInfo headerInfo = (com.mbridge.msdk.internal.headers.HeaderInfo) obj;
            headerInfo.put(value, valueOf.trim());
            return k_2.a(headerInfo);
        } else if (!(obj instanceof Map)) {
            return k_2.a(null);
        } else {
            Map map = (Map) obj;
            map.put(valueOf.trim(), value);
            return k_2.a(map);
        }
    }

    /**
     * Same key rules as getValue. Unlike the other helpers, an unusable key or receiver yields
     * Boolean.FALSE rather than null.
     */
    public static k_2 hasKey(Object obj, ArrayList arrayList) {
        String valueOf = true != arrayList.isEmpty() ? String.valueOf(arrayList.get(0)) : "";
        if (!TextUtils.isEmpty(valueOf)) {
            if (obj instanceof com.mbridge.msdk.internal.headers.HeaderInfo) {
                return k_2.a(Boolean.valueOf(((com.mbridge.msdk.internal.headers.HeaderInfo) obj).values.containsKey(valueOf)));
            } else if (obj instanceof Map) {
                return k_2.a(Boolean.valueOf(((Map) obj).containsKey(valueOf)));
            }
        }
        return k_2.a(Boolean.FALSE);
    }

    /**
     * Returns the stored value, or k_2.a(null) when the key is missing, empty or the receiver is
     * neither a HeaderInfo nor a Map. A missing key and a key mapped to null therefore give the
     * same result.
     */
    public static k_2 getValue(Object obj, ArrayList arrayList) {
        String valueOf = true != arrayList.isEmpty() ? String.valueOf(arrayList.get(0)) : "";
        if (!TextUtils.isEmpty(valueOf)) {
            if (obj instanceof com.mbridge.msdk.internal.headers.HeaderInfo) {
                return k_2.a(((com.mbridge.msdk.internal.headers.HeaderInfo) obj).values.get(valueOf));
            } else if (obj instanceof Map) {
                return k_2.a(((Map) obj).get(valueOf));
            }
        }
        return k_2.a(null);
    }

    /**
     * Joins every entry as key=value, separated by a spaced connective word. A HeaderInfo's values
     * are first copied into a new HashMap. Entry order follows that map's iteration, so it is not
     * guaranteed for HashMaps.
     */
    public static k_2 buildQueryString(Object obj, ArrayList arrayList) {
        Map map;
        if (obj instanceof com.mbridge.msdk.internal.headers.HeaderInfo) {
            com.mbridge.msdk.internal.headers.HeaderInfo headerInfo = (com.mbridge.msdk.internal.headers.HeaderInfo) obj;
            HashMap hashMap = new HashMap();
            for (Map.Entry entry : (Set<Map.Entry>) headerInfo.values.entrySet()) {
                hashMap.put((String) entry.getKey(), entry.getValue());
            }
            map = hashMap;
        } else if (obj instanceof Map) {
            map = (Map) obj;
        } else {
            return k_2.a(null);
        }
        // Only "or" survives, after trimming and lower-casing, so " OR " becomes "or". Anything
        // else, or no argument, becomes "and". For {a=1, b=null} and ["OR "], the result is "a=1
        // or b=" or "b= or a=1".
        String concat = true != arrayList.isEmpty() ? String.valueOf(arrayList.get(0)).trim().toLowerCase() : "and";
        if (!"or".equals(concat)) {
            concat = "and";
        }
        StringBuilder sb = new StringBuilder();
        Iterator it = map.entrySet().iterator();
        boolean first = true;
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            if (!first) {
                l1.y(sb, " ", concat, " ");
            }
            // Keys are cast to String. A non-String key throws ClassCastException; invokeOperation
            // turns that into a null result, while a direct caller receives the exception.
            sb.append((String) entry.getKey());
            sb.append("=");
            sb.append(entry.getValue() == null ? "" : entry.getValue());
            first = false;
        }
        return k_2.a(sb.toString());
    }

    /**
     * Flattens a multi-valued header map into one g_2 name/value pair per value. A header with two
     * values yields two pairs, so the result can be longer than the map.
     */
    public static ArrayList toPairList(Map map) {
        ArrayList arrayList = new ArrayList(map.size());
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            // HttpURLConnection.getHeaderFields keys the status line under null. This check keeps
            // that line out of the pair list.
            if (entry.getKey() != null) {
                for (String value : (List<String>) entry.getValue()) {
                    arrayList.add(new g_2((String) entry.getKey(), value));
                }
            }
        }
        return arrayList;
    }

    /**
     * Attaches `view` to the container, or to a named descendant of it, using placement options
     * read from `jSONObject`. Every failure is swallowed, and in that case the view is simply not
     * added.
     */
    public static void addViewWithLayout(Context context, ViewGroup viewGroup, View view, JSONObject jSONObject) {
        if (viewGroup != null) {
            try {
                String parentId = jSONObject.optString("parent_id");
                if (!TextUtils.isEmpty(parentId)) {
                    // Lazily creates the TypedDelegate singleton with double-checked locking. It
                    // is built from the application context of whichever caller arrives first.
                    if (com.mbridge.msdk.internal.e3.TypedDelegate.instance == null) {
                        synchronized (com.mbridge.msdk.internal.e3.TypedDelegate.class) {
                            if (com.mbridge.msdk.internal.e3.TypedDelegate.instance == null) {
                                com.mbridge.msdk.internal.e3.TypedDelegate.instance = new com.mbridge.msdk.internal.e3.TypedDelegate(context.getApplicationContext());
                            }
                        }
                    }
                    com.mbridge.msdk.internal.e3.TypedDelegate typedDelegate = com.mbridge.msdk.internal.e3.TypedDelegate.instance;
                    typedDelegate.getClass();
                    // If no descendant carries the name, the null result makes the next line
                    // throw. The outer catch then drops the view.
                    viewGroup = (ViewGroup) com.mbridge.msdk.internal.e3.TypedDelegate.findViewByName(viewGroup, parentId);
                }
                // The rules below go onto a new LayoutParams object for the child, sized like the
                // container's own params, and that object is passed when the child is added. A
                // container without params gets nothing added.
                ViewGroup.LayoutParams containerParams = viewGroup.getLayoutParams();
                RelativeLayout.LayoutParams layoutParams = containerParams != null ? new RelativeLayout.LayoutParams(containerParams) : null;
                if (layoutParams != null) {
                    String below = jSONObject.optString("below", "");
                    if (!TextUtils.isEmpty(below)) {
                        // Rule verbs 3, 0 and 1 are RelativeLayout.BELOW, LEFT_OF and RIGHT_OF.
                        // The anchor id is the String.hashCode of the given name, so it matches
                        // only a sibling whose id was set to that same hash.
                        layoutParams.addRule(3, below.hashCode());
                    }
                    String leftOf = jSONObject.optString("left_of", "");
                    if (!TextUtils.isEmpty(leftOf)) {
                        layoutParams.addRule(0, leftOf.hashCode());
                    }
                    String rightOf = jSONObject.optString("right_of", "");
                    if (!TextUtils.isEmpty(rightOf)) {
                        layoutParams.addRule(1, rightOf.hashCode());
                    }
                    // -2 is a sentinel meaning "append at the end", and a visibility of -1 means
                    // "leave as is". Otherwise the integer goes straight to setVisibility, for
                    // example 8 for View.GONE.
                    int index = jSONObject.optInt("index", -2);
                    int visibility = jSONObject.optInt("visibility", -1);
                    if (visibility != -1) {
                        view.setVisibility(visibility);
                    }
                    if (index != -2) {
                        viewGroup.addView(view, index, layoutParams);
                    } else {
                        viewGroup.addView(view, layoutParams);
                    }
                }
            } catch (Exception exception) {
                exception.getMessage();
                int flag = Defaults.DEFAULT_VALUE;
            }
        }
    }

    /**
     * Parses `str` as {"folder_dir": dir, "ext_template": "[...]"}. For each template entry it
     * loads `dir/name` as a view and places it through addViewWithLayout. A null container or
     * empty string does nothing, and any parse failure stops the whole pass silently.
     */
    public static void addTemplateViews(Context context, ViewGroup viewGroup, String str) {
        if (viewGroup != null && !TextUtils.isEmpty(str)) {
            try {
                JSONObject jSONObject = new JSONObject(str);
                // getString throws when folder_dir is absent. The outer catch then ends the method
                // before any template is read.
                String string = jSONObject.getString("folder_dir");
                if (!TextUtils.isEmpty(string)) {
                    // ext_template is itself a string holding a JSON array, so it is parsed a
                    // second time. A missing value gives "", which fails to parse and is caught.
                    JSONArray jSONArray = new JSONArray(jSONObject.optString("ext_template"));
                    if (jSONArray.length() != 0) {
                        for (int i = 0; i < jSONArray.length(); i++) {
                            View view = null;
                            JSONObject template = jSONArray.getJSONObject(i);
                            if (template != null) {
                                // For example, folder_dir "/data/t" and name "btn.xml" give
                                // "/data/t/btn.xml". An entry without a name gives "/data/t/",
                                // which is still checked with File.exists.
                                String templatePath = string + File.separator + template.optString("name");
                                if (com.mbridge.msdk.internal.e3.TypedDelegate.instance == null) {
                                    synchronized (com.mbridge.msdk.internal.e3.TypedDelegate.class) {
                                        if (com.mbridge.msdk.internal.e3.TypedDelegate.instance == null) {
                                            com.mbridge.msdk.internal.e3.TypedDelegate.instance = new com.mbridge.msdk.internal.e3.TypedDelegate(context.getApplicationContext());
                                        }
                                    }
                                }
                                com.mbridge.msdk.internal.e3.TypedDelegate typedDelegate = com.mbridge.msdk.internal.e3.TypedDelegate.instance;
                                typedDelegate.getClass();
                                if (new File(templatePath).exists()) {
                                    // The loader uses the context held by the delegate's
                                    // VideoViewHolder, not the `context` argument. A file that is
                                    // missing or fails to load leaves `view` null, and that
                                    // template is skipped.
                                    com.mbridge.msdk.internal.render.VideoViewHolder videoViewHolder = (com.mbridge.msdk.internal.render.VideoViewHolder) typedDelegate.delegate;
                                    if (((Context) videoViewHolder.context) != null) {
                                        try {
                                            view = new com.mbridge.msdk.internal.render.ViewLoader((Context) videoViewHolder.context).load(templatePath);
                                        } catch (Exception exception) {
                                            exception.getMessage();
                                            int flag = Defaults.DEFAULT_VALUE;
                                        }
                                    }
                                }
                                if (view != null) {
                                    // getJSONObject throws when "layout" is absent. The outer
                                    // catch then ends the loop, so templates after that entry are
                                    // not added.
                                    JSONObject layout = template.getJSONObject("layout");
                                    if (layout != null) {
                                        addViewWithLayout(context, viewGroup, view, layout);
                                    } else {
                                        viewGroup.addView(view, 3);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception exception2) {
                exception2.getMessage();
                int flag = Defaults.DEFAULT_VALUE;
            }
        }
    }

    // Dispatches a map operation selected by its encoded operation name
    public static k_2 invokeOperation(Object obj, String str, ArrayList arrayList) {
        // An empty or unrecognised name yields k_2.c(). A recognised operation that produces
        // nothing yields k_2.a(null) instead, so callers can tell "no such operation" from "no
        // result".
        if (TextUtils.isEmpty(str)) {
            return k_2.c();
        }
        // The fourteen accepted names come from d_2.x with the same keys tested in the dispatch
        // below. Any new operation has to be added both here and there.
        if (!(str.equals(d_2.x("849")) || str.equals(d_2.x("906")) || str.equals(d_2.x("850")) || str.equals(d_2.x("851")) || str.equals(d_2.x("852")) || str.equals(d_2.x("853")) || str.equals(d_2.x("854")) || str.equals(d_2.x("855")) || str.equals(d_2.x("856")) || str.equals(d_2.x("857")) || str.equals(d_2.x("858")) || str.equals(d_2.x("859")) || str.equals(d_2.x("897")) || str.equals(d_2.x("898")))) {
            return k_2.c();
        }
        k_2 result;
        try {
            // Key 849 creates an empty HashMap and key 906 creates an empty HeaderList. Neither
            // uses the receiver or the arguments.
            if (str.equals(d_2.x("849"))) {
                result = k_2.a(new HashMap());
            } else if (str.equals(d_2.x("906"))) {
                result = k_2.a(new com.mbridge.msdk.internal.headers.HeaderList());
            } else if (str.equals(d_2.x("850"))) {
                LinkedHashMap parsedMap;
                // The first argument is parsed as JSON text and converted by m1.f into a
                // LinkedHashMap. Empty input or a JSONException falls through to k_2.a(null).
                String valueOf = true != arrayList.isEmpty() ? String.valueOf(arrayList.get(0)) : "";
                if (!TextUtils.isEmpty(valueOf)) {
                    try {
                        parsedMap = m1.f(new JSONObject(valueOf));
                    } catch (JSONException e) {
                        e.getMessage();
                        int flag = Defaults.DEFAULT_VALUE;
                        parsedMap = null;
                    }
                    if (parsedMap != null) {
                        return k_2.a(parsedMap);
                    }
                }
                result = k_2.a(null);
            } else if (str.equals(d_2.x("851"))) {
                return putValue(obj, arrayList);
            } else {
                if (str.equals(d_2.x("852"))) {
                    return getValue(obj, arrayList);
                }
                if (str.equals(d_2.x("853"))) {
                    // Merges a Map given as the first argument into the receiver. The receiver is
                    // returned even when nothing was merged, for example when the argument is not
                    // a Map or the receiver is neither kind.
                    Object argument = true != arrayList.isEmpty() ? arrayList.get(0) : null;
                    if (argument instanceof Map) {
                        Map map = (Map) argument;
                        if (obj instanceof com.mbridge.msdk.internal.headers.HeaderInfo) {
                            ((com.mbridge.msdk.internal.headers.HeaderInfo) obj).putAll(map);
                        } else if (obj instanceof Map) {
                            ((Map) obj).putAll(map);
                        }
                    }
                    result = k_2.a(obj);
                } else if (str.equals(d_2.x("854"))) {
                    return removeValue(obj, arrayList);
                } else {
                    if (str.equals(d_2.x("855"))) {
                        return toUrlEncodedString(obj);
                    }
                    if (str.equals(d_2.x("856"))) {
                        return toJsonObject(obj);
                    }
                    if (str.equals(d_2.x("857"))) {
                        return buildQueryString(obj, arrayList);
                    }
                    // Counts entries. The result is 0 rather than null for an unsupported
                    // receiver.
                    if (str.equals(d_2.x("858"))) {
                        if (obj instanceof com.mbridge.msdk.internal.headers.HeaderInfo) {
                            return k_2.a(Integer.valueOf(((com.mbridge.msdk.internal.headers.HeaderInfo) obj).values.size()));
                        }
                        if (obj instanceof Map) {
                            return k_2.a(Integer.valueOf(((Map) obj).size()));
                        }
                        return k_2.a(Integer.valueOf(0));
                    } else if (str.equals(d_2.x("859"))) {
                        return hasKey(obj, arrayList);
                    } else {
                        ArrayList items;
                        Collection values;
                        // Keys 897 and 898 copy the keys or values into a new ArrayList. Later
                        // changes to the list do not touch the receiver, and an unsupported
                        // receiver gives an empty list.
                        if (str.equals(d_2.x("897"))) {
                            items = new ArrayList();
                            if (obj instanceof com.mbridge.msdk.internal.headers.HeaderInfo) {
                                Set keySet = ((com.mbridge.msdk.internal.headers.HeaderInfo) obj).values.keySet();
                                if (!keySet.isEmpty()) {
                                    items.addAll(keySet);
                                }
                            }
                            if (obj instanceof Map) {
                                Set keySet2 = ((Map) obj).keySet();
                                if (!keySet2.isEmpty()) {
                                    items.addAll(keySet2);
                                }
                            }
                            return k_2.a(items);
                        } else if (str.equals(d_2.x("898"))) {
                            items = new ArrayList();
                            if (obj instanceof com.mbridge.msdk.internal.headers.HeaderInfo) {
                                values = ((com.mbridge.msdk.internal.headers.HeaderInfo) obj).values.values();
                                if (!values.isEmpty()) {
                                    items.addAll(values);
                                }
                            }
                            if (obj instanceof Map) {
                                values = ((Map) obj).values();
                                if (!values.isEmpty()) {
                                    items.addAll(values);
                                }
                            }
                            return k_2.a(items);
                        } else {
                            result = k_2.a(null);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from a branch, including those raised inside the helper calls, becomes
            // k_2.a(null). Callers never see the exception.
            e.getMessage();
            int flag = Defaults.DEFAULT_VALUE;
            result = k_2.a(null);
        }
        return result;
    }

    /**
     * Treats `layers` as an ordered list. The first entry is a file path loaded as the root view,
     * and each later entry is a JSON template string added into that root. Null is returned when
     * the list is null, the root cannot be loaded, or anything throws.
     */
    public static ViewGroup buildViewGroup(Context context, EffectConfig effectConfig) {
        ArrayList arrayList = effectConfig.layers;
        if (arrayList == null) {
            return null;
        }
        ViewGroup viewGroup = null;
        try {
            for (int i = 0; i < arrayList.size(); i++) {
                // Empty entries are skipped. An empty first entry leaves the root null, and
                // addTemplateViews ignores a null container, so the result is null.
                if (!TextUtils.isEmpty((CharSequence) arrayList.get(i))) {
                    if (i == 0) {
                        if (com.mbridge.msdk.internal.e3.TypedDelegate.instance == null) {
                            synchronized (com.mbridge.msdk.internal.e3.TypedDelegate.class) {
                                if (com.mbridge.msdk.internal.e3.TypedDelegate.instance == null) {
                                    com.mbridge.msdk.internal.e3.TypedDelegate.instance = new com.mbridge.msdk.internal.e3.TypedDelegate(context.getApplicationContext());
                                }
                            }
                        }
                        com.mbridge.msdk.internal.e3.TypedDelegate typedDelegate = com.mbridge.msdk.internal.e3.TypedDelegate.instance;
                        String str = (String) arrayList.get(i);
                        typedDelegate.getClass();
                        View view = null;
                        if (new File(str).exists()) {
                            com.mbridge.msdk.internal.render.VideoViewHolder videoViewHolder = (com.mbridge.msdk.internal.render.VideoViewHolder) typedDelegate.delegate;
                            if (((Context) videoViewHolder.context) != null) {
                                try {
                                    view = new com.mbridge.msdk.internal.render.ViewLoader((Context) videoViewHolder.context).load(str);
                                } catch (Exception exception) {
                                    exception.getMessage();
                                    int flag = Defaults.DEFAULT_VALUE;
                                }
                            }
                        }
                        // A root view that is not a ViewGroup throws ClassCastException. The catch
                        // then returns the still-null `viewGroup`.
                        viewGroup = (ViewGroup) view;
                    } else {
                        // Every later layer is attached to the root loaded at index 0, in list
                        // order. An earlier layer can therefore serve as a parent_id target for a
                        // later one.
                        addTemplateViews(context, viewGroup, (String) arrayList.get(i));
                    }
                }
            }
        } catch (Exception exception2) {
            exception2.getMessage();
            int flag = Defaults.DEFAULT_VALUE;
        }
        return viewGroup;
    }

    /**
     * Produces a form-encoded string, key=value pairs joined by '&' with both parts URL-encoded as
     * UTF-8. A HeaderInfo is copied into a HashMap first, so pair order is not guaranteed.
     */
    public static k_2 toUrlEncodedString(Object obj) {
        Map map;
        if (obj instanceof com.mbridge.msdk.internal.headers.HeaderInfo) {
            com.mbridge.msdk.internal.headers.HeaderInfo headerInfo = (com.mbridge.msdk.internal.headers.HeaderInfo) obj;
            HashMap hashMap = new HashMap();
            for (Map.Entry entry : (Set<Map.Entry>) headerInfo.values.entrySet()) {
                hashMap.put((String) entry.getKey(), entry.getValue());
            }
            map = hashMap;
        } else if (obj instanceof Map) {
            map = (Map) obj;
        } else {
            return k_2.a(null);
        }
        try {
            StringBuilder stringBuilder = new StringBuilder();
            Iterator it = map.entrySet().iterator();
            boolean first = true;
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                if (!first) {
                    stringBuilder.append("&");
                }
                stringBuilder.append(URLEncoder.encode((String) entry.getKey(), "UTF-8"));
                StringBuilder pair = new StringBuilder();
                pair.append("=");
                // Values go through String.valueOf, so a null value is sent as "null". For
                // example, {"a b"="c&d"} encodes as "a+b=c%26d".
                pair.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                stringBuilder.append(pair.toString());
                first = false;
            }
            return k_2.a(stringBuilder.toString());
        } catch (Throwable th) {
            th.getMessage();
            int flag = Defaults.DEFAULT_VALUE;
            return k_2.a(null);
        }
    }

    /**
     * Serialises the entries through JSONObject and returns the JSON text, not the object. A
     * receiver that is neither a HeaderInfo nor a Map gives k_2.a(null).
     */
    public static k_2 toJsonObject(Object obj) {
        Map map;
        if (obj instanceof com.mbridge.msdk.internal.headers.HeaderInfo) {
            com.mbridge.msdk.internal.headers.HeaderInfo headerInfo = (com.mbridge.msdk.internal.headers.HeaderInfo) obj;
            HashMap hashMap = new HashMap();
            for (Map.Entry entry : (Set<Map.Entry>) headerInfo.values.entrySet()) {
                hashMap.put((String) entry.getKey(), entry.getValue());
            }
            map = hashMap;
        } else if (obj instanceof Map) {
            map = (Map) obj;
        } else {
            return k_2.a(null);
        }
        return k_2.a(new JSONObject(map).toString());
    }

    /**
     * Opens an HttpURLConnection for the request, sends the headers and body, and returns the
     * status, the header pairs and, when a body may follow, a stream over the still-open
     * connection. Failures propagate to the caller after the connection is closed.
     */
    public static com.android.volley.toolbox.b_2 performRequest(p_2 request, Map map) throws com.android.volley.a_2, IOException {
        String url = request.getUrl();
        HashMap hashMap = new HashMap();
        // The extra headers are added first, so request.getHeaders() wins on a duplicate name.
        hashMap.putAll(map);
        hashMap.putAll(request.getHeaders());
        URL parsedUrl = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) parsedUrl.openConnection();
        // Redirect following matches the process-wide HttpURLConnection default. The single
        // request timeout bounds both connecting and each read.
        connection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());
        int timeoutMs = request.getTimeoutMs();
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        "https".equals(parsedUrl.getProtocol());
        boolean streaming = false;
        com.android.volley.toolbox.b_2 response;
        try {
            for (String str : (Set<String>) hashMap.keySet()) {
                connection.setRequestProperty(str, (String) hashMap.get(str));
            }
            applyRequestMethod(connection, request);
            // All headers must already be set at this point. applyRequestMethod may write the
            // body, and getResponseCode sends the request.
            int responseCode = connection.getResponseCode();
            // HttpURLConnection reports -1 when the reply carries no valid status line. That is
            // turned into an IOException.
            if (responseCode == -1) {
                throw new IOException("Could not retrieve response code from HttpUrlConnection.");
            }
            // A body is expected unless the method is HEAD (4) or the status is 1xx, 204 or 304.
            // For example, a GET answered with 204 gets no stream, a content length of -1, and an
            // immediate disconnect.
            if (!(request.getMethod() == 4 || (100 <= responseCode && responseCode < 200) || responseCode == 204 || responseCode == 304)) {
                streaming = true;
            }
            if (streaming) {
                // The connection stays open so that the body can be read from the stream
                return new com.android.volley.toolbox.b_2(responseCode, toPairList(connection.getHeaderFields()), connection.getContentLength(), new com.android.volley.toolbox.c(connection, (byte) 0));
            }
            response = new com.android.volley.toolbox.b_2(responseCode, toPairList(connection.getHeaderFields()), -1, null);
        } catch (Throwable th) {
            // Once a body stream has been created the connection belongs to it, so it is closed
            // here only in the non-streaming case.
            if (!streaming) {
                connection.disconnect();
            }
            throw th;
        }
        connection.disconnect();
        return response;
    }

    /**
     * Maps the request's integer method code to an HTTP verb and writes the body for the verbs
     * that carry one. POST (1), PUT (2) and PATCH (7) set the verb even when the body is null, but
     * write nothing in that case.
     */
    public static void applyRequestMethod(HttpURLConnection httpURLConnection, p_2 request) throws com.android.volley.a_2, IOException {
        byte[] postBody;
        switch (request.getMethod()) {
            // Code -1 switches to POST only when getPostBody is non-null. Otherwise no verb is
            // set, and the connection keeps its default of GET.
            case -1:
                postBody = request.getPostBody();
                if (postBody != null) {
                    httpURLConnection.setRequestMethod("POST");
                    writeRequestBody(httpURLConnection, request, postBody);
                    return;
                }
                return;
            case 0:
                httpURLConnection.setRequestMethod("GET");
                return;
            case 1:
                httpURLConnection.setRequestMethod("POST");
                postBody = request.getBody();
                if (postBody != null) {
                    writeRequestBody(httpURLConnection, request, postBody);
                    return;
                }
                return;
            case 2:
                httpURLConnection.setRequestMethod("PUT");
                postBody = request.getBody();
                if (postBody != null) {
                    writeRequestBody(httpURLConnection, request, postBody);
                    return;
                }
                return;
            case 3:
                httpURLConnection.setRequestMethod("DELETE");
                return;
            case 4:
                httpURLConnection.setRequestMethod("HEAD");
                return;
            case 5:
                httpURLConnection.setRequestMethod("OPTIONS");
                return;
            case 6:
                httpURLConnection.setRequestMethod("TRACE");
                return;
            case 7:
                httpURLConnection.setRequestMethod("PATCH");
                postBody = request.getBody();
                if (postBody != null) {
                    writeRequestBody(httpURLConnection, request, postBody);
                    return;
                }
                return;
            // An unrecognised code is passed to io.ktor.http.m_2.z with a message, and no verb is
            // set here.
            default:
                io.ktor.http.m_2.z("Unknown method type.");
                return;
        }
    }

    /**
     * Writes the whole body and closes the stream. The request must not have been sent yet, which
     * is why performRequest calls this before getResponseCode.
     */
    public static void writeRequestBody(HttpURLConnection httpURLConnection, p_2 request, byte[] bArr) throws IOException {
        // HttpURLConnection refers getOutputStream unless output is enabled, so this must come
        // first.
        httpURLConnection.setDoOutput(true);
        // A Content-Type already supplied among the request headers, which performRequest sets
        // before this call, is kept. Otherwise the request's body content type is used.
        if (!httpURLConnection.getRequestProperties().containsKey("Content-Type")) {
            httpURLConnection.setRequestProperty("Content-Type", request.getBodyContentType());
        }
        OutputStream dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());
        dataOutputStream.write(bArr);
        dataOutputStream.close();
    }

    // Random 128-bit id with the top nibble forced to 7, as 22 URL-safe Base64 characters
    public static String generateRandomId() {
        UUID randomUUID = UUID.randomUUID();
        // Seventeen bytes: the sixteen UUID bytes plus one spare slot at index 16.
        byte[] bArr = new byte[17];
        ByteBuffer wrap = ByteBuffer.wrap(bArr);
        wrap.putLong(randomUUID.getMostSignificantBits());
        wrap.putLong(randomUUID.getLeastSignificantBits());
        // The original first byte is saved into the spare slot before its high nibble is
        // overwritten. In this way the forced 0111 prefix does not simply discard those four
        // random bits.
        bArr[16] = bArr[0];
        bArr[0] = (byte) ((bArr[0] & 15) | 112);
        // Flags 11 are NO_PADDING, NO_WRAP and URL_SAFE. Seventeen bytes (136 bits) encode to 23
        // characters. Keeping 22 characters keeps 132 bits, which is all 16 UUID bytes plus the
        // saved high nibble. Because the top bits are 0111xx, the first character is always one of
        // c, d, e or f.
        return new String(Base64.encode(bArr, 11), Charset.defaultCharset()).substring(0, 22);
    }

    /**
     * Returns the shared helper's writable database. Callers must handle null.
     */
    public static SQLiteDatabase openWritableDatabase() {
        com.mbridge.msdk.foundation.db.DatabaseManager manager = com.mbridge.msdk.foundation.db.DatabaseManager.getInstance(com.mbridge.msdk.foundation.controller.SdkController.getInstance().context);
        SQLiteDatabase database;
        // Locking on the manager instance serialises concurrent first opens of the same helper.
        synchronized (manager) {
            database = null;
            try {
                database = ((com.mbridge.msdk.foundation.db.DatabaseOpenHelper) manager.helper).getWritableDatabase();
            } catch (Exception exception) {
                // null is returned when the database cannot be opened
            }
        }
        return database;
    }

    /**
     * Returns 2 for DVB, PGS, MP4-VTT and TX3G, and 1 for WebVTT, SSA, SubRip and TTML. Any other
     * type, including null, is reported through io.ktor.http.m_2.B and gives 0. The MIME list must
     * stay in step with n and o.
     */
    @Override
    public final int j(androidx.media3.common.p_2 format) {
        String str = format.m;
        if (str != null) {
            switch (str) {
                case "application/dvbsubs":
                case "application/pgs":
                case "application/x-mp4-vtt":
                    return 2;
                case "text/vtt":
                    return 1;
                case "application/x-quicktime-tx3g":
                    return 2;
                case "text/x-ssa":
                case "application/x-subrip":
                case "application/ttml+xml":
                    return 1;
                default:
                    break;
            }
        }
        io.ktor.http.m_2.B(l1.n("Unsupported MIME type: ", str));
        return 0;
    }

    /**
     * Returns -1 for every input without reading from it.
     */
    @Override
    public final long m(com.google.android.exoplayer2.extractor.g_2 input) {
        return -1L;
    }

    @Override
    public final q_2 b_5() {
        return new com.google.android.exoplayer2.extractor.m_2(-9223372036854775807L);
    }

    @Override
    public final void c(Bitmap bitmap, com.bumptech.glide.load.engine.bitmap_recycle.a_2 bitmapPool) {
    }

    /**
     * Makes one synchronous binder call, transaction 1, to the app-set service. The answer reaches
     * `taskCompletionSource` only through the g_2 callback passed along, not through the reply
     * parcel.
     */
    @Override
    public final void accept(Object clientObject, Object sourceObject) throws RemoteException {
        com.google.android.gms.internal.appset.b_2 client = (com.google.android.gms.internal.appset.b_2) clientObject;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) sourceObject;
        com.google.android.gms.internal.appset.c service = (com.google.android.gms.internal.appset.c) client.getService();
        Parcelable parcelable = new zza(null, null);
        com.google.android.gms.internal.appset.g_2 callback = new com.google.android.gms.internal.appset.g_2(taskCompletionSource);
        service.getClass();
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService");
        int loaderMarker = com.google.android.gms.internal.appset.a_2.a;
        // The 1 marks the following parcelable as present. The service reads that marker before
        // unflattening the zza.
        data.writeInt(1);
        parcelable.writeToParcel(data, 0);
        data.writeStrongBinder(callback);
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 make this a blocking two-way call. readException rethrows any exception the
            // service wrote into the reply, and both parcels are always recycled.
            service.b.transact(1, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    @Override
    public final void d(long j) {
    }

    /**
     * Turns a raw binder into the hsdp service interface. A null binder gives null.
     */
    @Override
    public final Object k(IBinder iBinder) {
        int serviceMarker = com.google.android.play.core.hsdp.protocol.b_2.c;
        if (iBinder == null) {
            return null;
        }
        // Within the same process the local implementation is returned directly. Otherwise a new
        // a_2 proxy wraps the binder under the same descriptor string.
        IInterface iInterface = iBinder.queryLocalInterface("com.google.android.play.core.hsdp.protocol.IHpoaService");
        if (iInterface instanceof com.google.android.play.core.hsdp.protocol.c) {
            return (com.google.android.play.core.hsdp.protocol.c) iInterface;
        }
        return new com.google.android.play.core.hsdp.protocol.a_2(iBinder, "com.google.android.play.core.hsdp.protocol.IHpoaService", (byte) 2);
    }

    /**
     * Creates a fresh subtitle parser for the format's MIME type, one object per call. An unknown
     * or null type is reported and null is returned.
     */
    @Override
    public final androidx.media3.extractor.text.k_2 n(androidx.media3.common.p_2 format) {
        String str = format.m;
        // The format's initialisation data, which only the DVB, TX3G and SSA parsers receive.
        List list = format.p;
        if (str != null) {
            switch (str) {
                case "application/dvbsubs":
                    return new androidx.media3.extractor.text.dvb.i_2(list);
                case "application/pgs":
                    return new com.mbridge.msdk.internal.render.VideoViewHolder((byte) 6);
                case "application/x-mp4-vtt":
                    return new com.mbridge.msdk.nativex.view.mbfullview.TypedParser((byte) 5);
                case "text/vtt":
                    return new m0((byte) 5);
                case "application/x-quicktime-tx3g":
                    return new androidx.media3.extractor.text.tx3g.a_2(list, (byte) 0);
                case "text/x-ssa":
                    return new androidx.media3.extractor.text.ssa.b_2(list);
                case "application/x-subrip":
                    return new androidx.media3.extractor.text.subrip.a_2();
                case "application/ttml+xml":
                    return new androidx.media3.extractor.text.ttml.e_2();
                default:
                    break;
            }
        }
        io.ktor.http.m_2.B(l1.n("Unsupported MIME type: ", str));
        return null;
    }

    /**
     * True for exactly the eight MIME types handled by n and j. Objects.equals makes a null type
     * return false rather than throw.
     */
    @Override
    public final boolean o(androidx.media3.common.p_2 format) {
        String str = format.m;
        return Objects.equals(str, "text/x-ssa") || Objects.equals(str, "text/vtt") || Objects.equals(str, "application/x-mp4-vtt") || Objects.equals(str, "application/x-subrip") || Objects.equals(str, "application/x-quicktime-tx3g") || Objects.equals(str, "application/pgs") || Objects.equals(str, "application/dvbsubs") || Objects.equals(str, "application/ttml+xml");
    }

    @Override
    public final void p() {
    }

    /**
     * Always reports orientation 0. The other lifecycle callbacks below read only constants and
     * change no state.
     */
    @Override
    public int getOrientation() {
        int i = Defaults.DEFAULT_VALUE;
        return 0;
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        int i = Defaults.DEFAULT_VALUE;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        int orientation = configuration.orientation;
        int i = Defaults.DEFAULT_VALUE;
    }

    @Override
    public void onResume() {
        int i = Defaults.DEFAULT_VALUE;
    }

    @Override
    public void onPause() {
        int i = Defaults.DEFAULT_VALUE;
    }

    @Override
    public void onDestroy() {
        int i = Defaults.DEFAULT_VALUE;
    }

    /**
     * Filled only by getInstance. volatile ensures a thread that sees it non-null also sees the
     * constructor's writes.
     */
    public static volatile DyWrapperUtils instance;

    /**
     * Wraps the view data in a type 1 BindingResponse and posts it to the EventBus singleton. What
     * happens next depends on that bus's subscribers.
     */
    @Override
    public final void bindData(com.mbridge.msdk.dycreator.viewdata.base.ViewData viewData) {
        com.mbridge.msdk.dycreator.binding.response.BindingResponse bindingResponse = new com.mbridge.msdk.dycreator.binding.response.BindingResponse();
        bindingResponse.viewData = viewData;
        bindingResponse.type = 1;
        com.mbridge.msdk.dycreator.bus.EventBus.getInstance().post(bindingResponse);
    }

    @Override
    public void onBackPressed() {
        int i = Defaults.DEFAULT_VALUE;
    }

    /**
     * Double-checked lazy creation. The first call runs the no-argument constructor, with its
     * effects on VideoViewHolder and GlobalSettings. Later calls return the same object.
     */
    public static DyWrapperUtils getInstance() {
        if (instance == null) {
            synchronized (DyWrapperUtils.class) {
                if (instance == null) {
                    instance = new DyWrapperUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Reads one flag or setting chosen by `type`. Each case reads a provider with a fixed numeric
     * id, a name and a default, and returns the current value boxed. Cases 13 and 21 and the
     * default branch return Booleans, 15 and 20 return Strings, and the rest return numbers.
     */
    @Override
    public final Object zza() {
        switch (this.type) {
            case 13: {
                q4.c.get();
                boolean booleanValue = (Boolean) r4.a.J(7, "45835040", false).get();
                return new Boolean(booleanValue);
            }
            case 14: {
                List preload = s.a;
                d4.c.get();
                return (Long) e4.a.K(1, 3600000L, "measurement.app_uninstalled_additional_ad_id_cache_time").get();
            }
            case 15: {
                List preload = s.a;
                d4.c.get();
                return (String) e4.a.L(83, "measurement.upload.url", "https://app-measurement.com/a").get();
            }
            case 16: {
                List preload = s.a;
                d4.c.get();
                // Cases 16 and 19 narrow the stored long to int with a cast. A stored 500 stays
                // 500, but values outside the int range wrap around.
                return (int) ((Long) e4.a.K(50, 50L, "45784435").get()).longValue();
            }
            case 17: {
                List preload = s.a;
                d4.c.get();
                return (Long) e4.a.K(68, 43200000L, "measurement.upload.backoff_period").get();
            }
            case 18: {
                List preload = s.a;
                d4.c.get();
                return (Long) e4.a.K(15, 605000L, "measurement.upload.google_signal_max_queue_time").get();
            }
            case 19: {
                List preload = s.a;
                d4.c.get();
                return (int) ((Long) e4.a.K(19, 500L, "measurement.upload.max_event_parameter_value_length").get()).longValue();
            }
            case 20: {
                List preload = s.a;
                d4.c.get();
                return (String) e4.a.L(64, "measurement.rb.attribution.query_parameters_to_remove", "").get();
            }
            case 21: {
                List preload = s.a;
                v4 provider = (v4) u4.c.b.b;
                return (Boolean) v4.c.get();
            }
            // Reached by tag 22 and by any tag without its own case, such as 0, 3 or 12 from the
            // constructors.
            default: {
                m5 provider = (m5) l5.c.b.b;
                boolean booleanValue = (Boolean) m5.a.get();
                return new Boolean(booleanValue);
            }
        }
    }
}
