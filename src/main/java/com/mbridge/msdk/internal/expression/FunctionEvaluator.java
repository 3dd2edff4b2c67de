/*
 * Gathers many unrelated interface implementations and static helpers in one class, where some
 * behaviour depends on the byte code fixed when an instance is built. The main path is
 * invokeFunction. It checks a function key against a fixed set of keys and turns the subject
 * object and first argument into strings. It then runs one string, Base64, JSON, cipher or URL
 * operation and wraps the outcome with k_2.a, or returns k_2.c() for an unknown key. zza reads the
 * measurement flag chosen by code, and the static constants bind codes 12 to 21 to those flags.
 * Other helpers build query strings, parse an identifier payload, and enrich and report
 * DownloadMetrics; the remaining overrides return fixed answers or only log.
 */
package com.mbridge.msdk.internal.expression;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.profileinstaller.d_2;

import com.digitalturbine.ignite.authenticator.events.c;
import com.explorestack.protobuf.b5;
import com.facebook.internal.a0;
import com.facebook.internal.p_2;
import com.facebook.internal.r_2;
import com.facebook.l_2;
import com.google.android.datatransport.runtime.dagger.internal.b_2;
import com.google.android.exoplayer2.source.q0;
import com.google.android.gms.internal.measurement.d4;
import com.google.android.gms.internal.measurement.e4;
import com.google.android.gms.internal.measurement.f4;
import com.google.android.gms.internal.measurement.f5;
import com.google.android.gms.internal.measurement.g4;
import com.google.android.gms.internal.measurement.g5;
import com.google.android.gms.internal.measurement.j5;
import com.google.android.gms.internal.measurement.k5;
import com.google.android.gms.internal.measurement.m4;
import com.google.android.gms.internal.measurement.n4;
import com.google.android.gms.internal.measurement.q4;
import com.google.android.gms.internal.measurement.r4;
import com.google.android.gms.measurement.internal.m_2;
import com.google.android.gms.measurement.internal.s;
import com.google.uploader.shaded.guava.util.concurrent.k_2;
import com.mbridge.msdk.config.component.log.Errors;
import com.mbridge.msdk.dycreator.binding.base.BindingCallback;
import com.mbridge.msdk.dycreator.binding.response.BindingResponse;
import com.mbridge.msdk.dycreator.bus.MessageBus;
import com.mbridge.msdk.dycreator.viewdata.base.ViewData;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.entity.CampaignEntity;
import com.mbridge.msdk.foundation.same.report.metrics.DownloadMetrics;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.internal.codec2.Base64Codec;
import com.mbridge.msdk.internal.codec2.CipherUtil;
import com.mbridge.msdk.internal.media.MediaFormatHolder;
import com.mbridge.msdk.internal.playback.SampleReader;
import com.mbridge.msdk.internal.reporting.EventReporter;
import com.mbridge.msdk.internal.request.RequestParams;
import com.mbridge.msdk.internal.sample.SampleBuffer;
import com.mbridge.msdk.internal.settings.AppSetting;
import com.mbridge.msdk.internal.settings.SettingManager;
import com.mbridge.msdk.internal.time.TimeSource;
import com.mbridge.msdk.video.signal.VideoPlayerView;
import com.mbridge.msdk.videocommon.setting.RewardUnitSetting;

import java.io.Serializable;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FunctionEvaluator implements d_2, b5, b_2, q0, m_2, com.google.firebase.crashlytics.internal.analytics.a_2, BindingCallback, SampleReader, VideoPlayerView {
    /**
     * Lazily created by getInstance with code 0; volatile so the double-checked locking there
     * publishes a fully built object to other threads.
     */
    public static volatile FunctionEvaluator instance = null;
    /**
     * Each constant fixes the code that zza switches on: 12 through 20 have their own case, and 21
     * reaches the default branch.
     */
    public static final FunctionEvaluator boolFlagFirst = new FunctionEvaluator((byte) 12);
    public static final FunctionEvaluator boolFlagSecond = new FunctionEvaluator((byte) 13);
    public static final FunctionEvaluator boolFlagThird = new FunctionEvaluator((byte) 14);
    public static final FunctionEvaluator longFlagPeriod = new FunctionEvaluator((byte) 15);
    public static final FunctionEvaluator longFlagHour = new FunctionEvaluator((byte) 16);
    public static final FunctionEvaluator longFlagDelay = new FunctionEvaluator((byte) 17);
    public static final FunctionEvaluator boolFlagTest = new FunctionEvaluator((byte) 18);
    public static final FunctionEvaluator intFlagVersion = new FunctionEvaluator((byte) 19);
    public static final FunctionEvaluator intFlagRegistrations = new FunctionEvaluator((byte) 20);
    public static final FunctionEvaluator intFlagDefault = new FunctionEvaluator((byte) 21);
    /**
     * Fixed at construction. Only zza branches on it; b and isReady read it without using the
     * value.
     */
    public final byte code;

    public FunctionEvaluator(byte code) {
        this.code = code;
    }

    /**
     * Expects exactly one argument; any other count returns str wrapped unchanged. That happens
     * before the null check below, so a null str stays null in that case.
     */
    public static k_2 appendQueryParams(String str, ArrayList arrayList) {
        String values;
        boolean query=true;
        if (arrayList.size() != 1) {
            return k_2.a(str);
        }
        // From here on a null base URL is treated as empty, so a map alone yields "?k=v".
        if(str==null) str="";
        Object arg = arrayList.get(0);
        Map hashMap;
        // Accepts either a RequestParams, whose headers are copied into a fresh map, or any Map.
        // Any other argument type returns str unchanged.
        if (!(arg instanceof RequestParams)) {
            if (!(arg instanceof Map)) {
                return k_2.a(str);
            }
            hashMap = (Map) arg;
        } else {
            RequestParams aVar=(RequestParams) arg;
            HashMap hashMap2 = new HashMap();
            // Header keys are cast to String, so a header map with non-String keys throws here,
            // outside the try below.
            for (Map.Entry entry : (Set<Map.Entry>) aVar.headers.entrySet()) {hashMap2.put((String) entry.getKey(), entry.getValue());}
            hashMap = hashMap2;
        }
        try {
            StringBuilder sb = new StringBuilder(str);
            if (!str.contains("?")) {
                sb.append("?");
            } else if (!str.endsWith("?") && !str.endsWith("&")) {
                sb.append("&");
            }
            // Pairs follow the map's own iteration order, which for a HashMap is unspecified, so
            // the parameter order in the output can vary.
            for (Map.Entry entry2 : (Set<Map.Entry>) hashMap.entrySet()) {
                // query is true only for the first pair, so "&" goes between pairs but never
                // before the first one.
                if (!query) {sb.append("&");}
                String str2 = (String) entry2.getKey();
                sb.append(str2);
                sb.append("=");
                if(entry2.getValue()==null) values="";
                else values=String.valueOf(entry2.getValue());
                sb.append(URLEncoder.encode(values,"UTF-8"));
                query=false;
            }
            return k_2.a(sb.toString());
        } catch (Throwable th) {
            th.getMessage();
            int defaultValue = Defaults.DEFAULT_VALUE;
            return k_2.a(null);
        }
    }
    @Override
    public final void b() {
        byte code = this.code;
    }
    /**
     * Returns ("", -1) for empty input, unparseable JSON, a missing "data" object, or a
     * propertyName other than "onedtid" (compared ignoring case). Otherwise it returns
     * propertyValue (default "") and refreshTime (default -1):
     * {"data":{"propertyName":"OneDtId","propertyValue":"x","refreshTime":5}} gives ("x", 5).
     */
    public static com.digitalturbine.ignite.authenticator.b_2 parseOneDtId(String str) {
        if(TextUtils.isEmpty(str)) {com.digitalturbine.ignite.authenticator.logger.a_2.b("%s : empty one dt", "OneDTParser");return new com.digitalturbine.ignite.authenticator.b_2("",-1L);}
        try{JSONObject jo0=new JSONObject(str).optJSONObject("data");
        if(jo0!=null) if("onedtid".equalsIgnoreCase(jo0.optString("propertyName",""))){
        String str1=jo0.optString("propertyValue", "");
        long time=jo0.optLong("refreshTime",-1L);
        return new com.digitalturbine.ignite.authenticator.b_2(str1,time);}
        }catch(Exception e){
            com.digitalturbine.ignite.authenticator.events.a_2.a(c.ONE_DT_PARSE_ERROR, e);
            com.digitalturbine.ignite.authenticator.logger.a_2.b("%s : failed parse one dt", "OneDTParser");
        }
        return new com.digitalturbine.ignite.authenticator.b_2("",-1L);
    }
    // Applies the string function selected by str to obj, taking further arguments from arrayList.
    public static k_2 invokeFunction(Object obj, String str, ArrayList arrayList) {
        // An empty key gets the same k_2.c() result as any key outside the supported set below.
        if (TextUtils.isEmpty(str)) {return k_2.c();}
        // This is the set of supported keys. A new function needs its key added here, added to the
        // null-subject list below if it must run on a null subject, and given a dispatch branch
        // further down.
        if (!str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("800")) &&
                !str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("801")) &&
                !str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("802")) &&
                !str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("803")) &&
                !str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("804")) &&
                !str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("805")) &&
                !str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("806")) &&
                !str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("807")) &&
                !str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("808")) &&
                !str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("809")) &&
                !str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("810")) &&
                !str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("811")) &&
                !str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("812")) &&
                !str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("813")) &&
                !str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("814")) &&
                !str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("815")) &&
                !str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("816")) &&
                !str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("817")) &&
                !str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("818")) &&
                !str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("819")) &&
                !str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("900")) &&
                !str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("820")) &&
                !str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("907")) &&
                !str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("821")) &&
                !str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("896"))
        ) {return k_2.c();}
        Object obj2;
        // With a null subject, only the keys in this list continue, using "" as the subject. The
        // keys built from "800", "801", "806" to "810", "816" and "896" instead return k_2.a("")
        // at once.
        if (obj == null) {
            if (!str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("802"))
                    && !str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("803"))
                    && !str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("804"))
                    && !str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("805"))
                    && !str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("811"))
                    && !str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("812"))
                    && !str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("813"))
                    && !str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("814"))
                    && !str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("815"))
                    && !str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("817"))
                    && !str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("818"))
                    && !str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("819"))
                    && !str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("900"))
                    && !str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("820"))
                    && !str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("907"))
                    && !str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("821"))
            ) {return k_2.a("");}
            obj2 = "";
        } else {obj2 = obj;}
        // obj3 is the subject as text. obj4 is the first argument as text, or "" when the argument
        // is missing or null.
        String obj3 = obj2.toString();
        String obj4 = !arrayList.isEmpty()&&arrayList.get(0)!=null ? String.valueOf(arrayList.get(0)) : "";
        // Any exception a branch does not catch itself ends in the catch at the bottom and becomes
        // a null-wrapped result.
        try {
        if (str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("800"))) {
            // Uses obj rather than obj2. obj is non-null here, because this key is not in the
            // null-subject list. Lowercasing uses the default locale.
            try{return k_2.a(String.valueOf(obj).toLowerCase());}
            catch(Exception e1){e1.getMessage();int defaultValue = Defaults.DEFAULT_VALUE;return k_2.a(obj);}
        }
        if (str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("801"))) {
            try{return k_2.a(String.valueOf(obj).toUpperCase());}
            catch(Exception e1){e1.getMessage();int defaultValue = Defaults.DEFAULT_VALUE;return k_2.a(obj);}
        }
        // Concatenation: subject "ab" with argument "cd" gives "abcd". A missing argument appends
        // nothing.
        if (str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("802"))) {return k_2.a(obj2 + obj4);}
        // The presence test on the argument matters. A missing argument gives false, while an
        // explicit "" argument gives true, because every string contains, starts with and ends
        // with "". The next two branches follow the same rule.
        if (str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("803"))) {return k_2.a((boolean)(!arrayList.isEmpty()&&arrayList.get(0)!=null&&obj3.contains(obj4)));}
        if (str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("804"))) {return k_2.a((boolean)(!arrayList.isEmpty()&&arrayList.get(0)!=null&&obj3.startsWith(obj4)));}
        if (str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("805"))) {return k_2.a((boolean)(!arrayList.isEmpty()&&arrayList.get(0)!=null&&obj3.endsWith(obj4)));}
        // Flag 2 is Base64.NO_WRAP, so there are no line breaks. getBytes() uses the platform
        // default charset, so "hi" encodes to "aGk=".
        if (str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("806"))) {return k_2.a(Base64.encodeToString(obj3.getBytes(),2));}
        if (str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("807"))) {
            // Decodes NO_WRAP Base64 and reads the bytes as UTF-8. Input that is not valid Base64
            // makes decode throw, which gives a null-wrapped result.
            try{return k_2.a(new String(Base64.decode(obj3, 2), "UTF-8"));}
            catch(Exception e){
                try{e.getMessage();int defaultValue = Defaults.DEFAULT_VALUE;return k_2.a(null);}
                catch(Exception nested){nested.getMessage();int defaultValue = Defaults.DEFAULT_VALUE;return k_2.a(null);}
            }
        }
        if (str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("808"))) {return k_2.a(Base64Codec.encode(obj3));}
        if (str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("809"))) {return k_2.a(Base64Codec.decode(obj3));}
        // Unlike the other branches, this one wraps a byte array, the UTF-8 bytes of the subject,
        // not a String.
        if (str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("907"))) {
            try{return k_2.a(obj3.getBytes("UTF-8"));}catch(Exception e){return k_2.a(null);}
        }
        // The first argument is passed as the second parameter of CipherUtil.encrypt. A missing
        // argument yields "" without calling it. The decrypt branch near the end follows the same
        // rule.
        if (str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("810"))) {return k_2.a(!arrayList.isEmpty()&&arrayList.get(0)!=null ? CipherUtil.encrypt(obj3,obj4) : "");}
        // The length counts UTF-16 code units: "abc" gives 3, and a null subject, seen here as "",
        // gives 0.
        if (str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("811"))) {return k_2.a(obj3.length());}
        // Only a top-level JSON object is accepted. Text such as "[1]" throws JSONException and
        // yields null. Success gives nested maps and lists built by jsonToObject.
        if (str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("812"))) {
            if(TextUtils.isEmpty(obj3)){int defaultValue = Defaults.DEFAULT_VALUE;return k_2.a(null);}
            try{return k_2.a(jsonToObject(new JSONObject(obj3)));}
            catch(JSONException e2){e2.getMessage();int defaultValue = Defaults.DEFAULT_VALUE;return k_2.a(null);}
            catch(Exception e3){e3.getMessage();int defaultValue = Defaults.DEFAULT_VALUE;return k_2.a(null);}
        }
        if (str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("813"))) {return k_2.a(a0.A(obj3));}
        // Returns -1 if either the subject or the argument is empty, otherwise the first match:
        // "abcabc" with "c" gives 2. The next branch uses lastIndexOf and would give 5.
        if (str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("814"))) {
            return k_2.a((!TextUtils.isEmpty(obj3) && !TextUtils.isEmpty(obj4))?
                    obj3.indexOf(obj4):-1);}
        if (str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("815"))) {
            return k_2.a((!TextUtils.isEmpty(obj3) && !TextUtils.isEmpty(obj4))?
                    obj3.lastIndexOf(obj4):-1);}
        // Passes the raw argument list on, so both bounds are parsed there and not taken from
        // obj4.
        if (str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("816"))) {return substring(obj3, arrayList);}
        // Returns an empty list for an empty subject or a missing argument. An empty separator
        // returns the whole subject as one item.
        if (str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("817"))) {
            ArrayList<String> arrayList2 = new ArrayList<>();
            if(TextUtils.isEmpty(obj3)){return k_2.a(arrayList2);}
            if(arrayList.isEmpty()||arrayList.get(0)==null){return k_2.a(arrayList2);}
            if (TextUtils.isEmpty(obj4)) {arrayList2.add(obj3);}
            else {Collections.addAll(arrayList2, obj3.split(Pattern.quote(obj4), -1));}
            return k_2.a(arrayList2);
        }
        // Needs two non-null arguments and replaces every literal match: "a-b-c" with "-" and "+"
        // gives "a+b+c". Missing or null arguments, or an empty target, return the subject
        // unchanged.
        if (str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("818"))) {
            if (!TextUtils.isEmpty(obj3) && arrayList.size() >= 2) {
                Object obj5 = arrayList.get(0);
                Object obj6 = arrayList.get(1);
                if (obj5 == null || obj6 == null) {
                    return k_2.a(obj3);
                }
                String obj7 = String.valueOf(obj5);
                String obj8 = String.valueOf(obj6);
                return TextUtils.isEmpty(obj7) ? k_2.a(obj3) : k_2.a(obj3.replace(obj7, obj8));
            }
            return k_2.a(obj3);
        }
        // URL-encodes with UTF-8, so "a b" gives "a+b". An empty subject, an encoding failure or
        // an empty result returns the subject unchanged.
        if (str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("819"))) {
            if(TextUtils.isEmpty(obj3)){return k_2.a(obj3);}
            try{
                String encodedStr = URLEncoder.encode(obj3, "UTF-8");
                if(!TextUtils.isEmpty(encodedStr)){return k_2.a(encodedStr);}
            }catch(Throwable th){th.getMessage();int defaultValue = Defaults.DEFAULT_VALUE;}
            return k_2.a(obj3);
        }
        // "a+b" decodes to "a b". A malformed escape such as "%zz" throws, and the subject comes
        // back unchanged instead of null.
        if (str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("900"))) {
            if(TextUtils.isEmpty(obj3)){return k_2.a(obj3);}
            try{return k_2.a(URLDecoder.decode(obj3, "UTF-8"));}
            catch (Throwable th) {th.getMessage();int defaultValue = Defaults.DEFAULT_VALUE;return k_2.a(obj3);}
        }
        // Ignores both the subject and the arguments, wrapping whatever CipherUtil.generateId
        // returns.
        if (str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("820"))) {return k_2.a(CipherUtil.generateId());}
        // Hands over the whole argument list, and appendQueryParams acts only when that list holds
        // exactly one entry.
        if (str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("821"))) {return appendQueryParams(obj3, arrayList);}
        if (str.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("896"))) {return k_2.a(!arrayList.isEmpty()&&arrayList.get(0)!=null ? CipherUtil.decrypt(obj3,obj4) : "");}
        return k_2.c();
        } catch (Exception e) {
            e.getMessage();
            int defaultValue = Defaults.DEFAULT_VALUE;
            return k_2.a(null);
        }
    }

    @Override
    public final void N(Bundle bundle) {
        // Level 3 is Log.DEBUG. The message is written only when that tag is loggable at debug
        // level, and the bundle is never read.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }

    /**
     * Synchronized on the instance. It looks up settings through r_2.b using l_2.b(). If nothing
     * is found it falls back to the shared default in g_2.d; otherwise it returns the found
     * entry's d field.
     */
    public final synchronized com.facebook.internal.g_2 getCachedSettings() {
        p_2 fetched;
        fetched = r_2.b(l_2.b());
        return fetched == null ? (com.facebook.internal.g_2) com.facebook.internal.g_2.d.getValue() : fetched.d;
    }

    @Override
    public final int readSample(androidx.appcompat.view.menu.p_2 formatHolder, SampleBuffer buffer, boolean formatRequired) {
        // Never reads from a source. It sets the buffer flags to 4 and returns -4 on every call,
        // ignoring formatHolder and formatRequired; j below returns the same pair.
        buffer.bufferFlags = 4;return -4;
    }

    @Override
    public final void onViewData(ViewData viewData) {
        // Wraps the view data in a BindingResponse with type 9 and posts it on the MessageBus
        // singleton, so the result reaches listeners through the bus rather than as a return
        // value.
        BindingResponse response = new BindingResponse();
        response.viewData = viewData;
        response.type = 9;
        MessageBus.getInstance().post(response);
    }

    @Override
    public final int a(long time) {return 0;}

    @Override
    public final int e(long time) {return 0;}

    @Override
    public final boolean isReady() {
        byte code = this.code;
        return true;
    }

    @Override
    public final int j(MediaFormatHolder formatHolder, com.google.android.exoplayer2.decoder.c buffer, int i) {
        // Sets the same constant 4 in the buffer's c_3 field and returns -4, like readSample,
        // without reading anything.
        buffer.c_3 = 4;
        return -4;
    }

    @Override
    public final void n() {
        // Only writes a fixed diagnostic line to the log and changes no state.
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public final void g(Serializable serializable, int i) {
        String str;
        switch (i) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                str = "";
                break;
        }
        // Codes 6, 7 and 8 are logged as errors with serializable cast to Throwable, so callers
        // must pass a Throwable or null for those codes. All other codes log at debug level and
        // ignore serializable.
        if (i != 6 && i != 7) {
            if (i != 8) {
                Log.d("ProfileInstaller", str);
                return;
            }
        }
        Log.e("ProfileInstaller", str, (Throwable) serializable);
    }

    // Builds the scheduling configuration for every priority.
    @Override
    public final Object get() {
        // The clock passed to the resulting a_2 is a TimeSource built with code 10.
        TimeSource clock = new TimeSource((byte) 10);
        HashMap configs = new HashMap<>();
        // flags is the shared empty set, so the DEFAULT and HIGHEST entries carry no extra flags.
        // Only VERY_LOW gets a non-empty set.
        Set flags = Collections.EMPTY_SET;
        if (flags != null) {
            // The priorities differ in the first number, 30000 for DEFAULT, 1000 for HIGHEST and
            // 86400000 for VERY_LOW. All three share 86400000 as the second number.
            com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2 defaultConfig = new com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2(30000L,
                    86400000L, flags);
            configs.put(com.google.android.datatransport.c.DEFAULT, defaultConfig);
            if (flags != null) {
                com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2 highestConfig = new com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2(1000L,
                        86400000L, flags);
                configs.put(com.google.android.datatransport.c.HIGHEST, highestConfig);
                if (flags != null) {
                    // VERY_LOW alone carries DEVICE_IDLE, wrapped in an unmodifiable set so the
                    // stored configuration cannot be changed later.
                    List flagList = Arrays.asList(new com.google.android.datatransport.runtime.scheduling.jobscheduling.c[]{com.google.android.datatransport.runtime.scheduling.jobscheduling.c.DEVICE_IDLE});
                    Set idleFlags = Collections.unmodifiableSet(new HashSet<>(flagList));
                    if (idleFlags != null) {
                        com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2 veryLowConfig = new com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2(86400000L,
                                86400000L, idleFlags);
                        configs.put(com.google.android.datatransport.c.VERY_LOW, veryLowConfig);
                        // Every value of priority enum c must have an entry. If c has more values
                        // than the three keys put here, the method calls io.ktor.http.m_2.z and
                        // returns null instead of a configuration.
                        if (configs.keySet().size() >= com.google.android.datatransport.c.values().length) {
                            return new com.google.android.datatransport.runtime.scheduling.jobscheduling.a_2(clock, configs);
                        }
                        io.ktor.http.m_2.z("Not all priorities have been configured");
                        return null;
                    }
                    Errors.nullPointer("Null flags");
                    return null;
                }
                Errors.nullPointer("Null flags");
                return null;
            }
            Errors.nullPointer("Null flags");
            return null;
        }
        Errors.nullPointer("Null flags");
        return null;
    }

    private final void releaseResources() {}

    private final void releaseHandlers() {}

    /**
     * This getter and the four that follow report 0 for every border position, size and radius.
     */
    @Override
    public int getBorderViewHeight() {
        return 0;
    }

    @Override
    public int getBorderViewLeft() {
        return 0;
    }

    @Override
    public int getBorderViewRadius() {
        return 0;
    }

    @Override
    public int getBorderViewTop() {
        return 0;
    }

    @Override
    public int getBorderViewWidth() {
        return 0;
    }

    @Override
    public String getCurrentProgress() {
        int defaultValue = Defaults.DEFAULT_VALUE;
        return "{}";
    }

    @Override
    public void hideCover() {
        int defaultValue = Defaults.DEFAULT_VALUE;
    }

    @Override
    public boolean isPlayerReady() {
        return false;
    }

    @Override
    public void layoutBorderView(int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9) {
        int defaultValue = Defaults.DEFAULT_VALUE;
    }

    @Override
    public void resetView() {
        int defaultValue = Defaults.DEFAULT_VALUE;
    }

    @Override
    public void setBorderViewSize(int i, int i2) {
        int defaultValue = Defaults.DEFAULT_VALUE;
    }

    @Override
    public void setBorderViewVisible(int i) {
        int defaultValue = Defaults.DEFAULT_VALUE;
    }

    @Override
    public void setCover(boolean cover) {
        int defaultValue = Defaults.DEFAULT_VALUE;
    }

    @Override
    public void setCurrentProgress(String str) {
        int defaultValue = Defaults.DEFAULT_VALUE;
    }

    @Override
    public void setMiniEndCardState(boolean state) {
        int defaultValue = Defaults.DEFAULT_VALUE;
    }

    @Override
    public void setOffset(int i, int i2) {
        int defaultValue = Defaults.DEFAULT_VALUE;
    }

    @Override
    public void setPlayerBackground(int i) {
        int defaultValue = Defaults.DEFAULT_VALUE;
    }

    @Override
    public final void setPlayerOrientation(int i) {
        int defaultValue = Defaults.DEFAULT_VALUE;
    }

    @Override
    public void setPlayerSize(int width, int height) {
        int defaultValue = Defaults.DEFAULT_VALUE;
    }

    @Override
    public void setPlayerVisibility(int i) {
        int defaultValue = Defaults.DEFAULT_VALUE;
    }

    @Override
    public void setScaleFitXY(int i) {
        int defaultValue = Defaults.DEFAULT_VALUE;
    }

    @Override
    public void setVisible(int i) {
        int defaultValue = Defaults.DEFAULT_VALUE;
    }

    @Override
    public void showCover() {
        int defaultValue = Defaults.DEFAULT_VALUE;
    }

    @Override
    public void showMessage(int i, int i2, String str) {
        int defaultValue = Defaults.DEFAULT_VALUE;
    }

    // Reads the measurement flag selected by code.
    @Override
    public final Object zza(){
        // Any code outside 12 to 20 falls to the default case, including 0 from getInstance and 21
        // from intFlagDefault.
        switch(this.code){
            case 12: {
                n4 flags = (n4) m4.c.b.b;
                boolean booleanValue = (Boolean) n4.a.get();
                // Case 12 unboxes the flag and boxes it again into a new Boolean, while the other
                // Boolean cases return the value as read.
                return new Boolean(booleanValue);
            }
            case 13: {
                q4.c.get();
                boolean booleanValue = ((Boolean) r4.a.J(17, "45770773", true).get()).booleanValue(); return new Boolean(booleanValue);
            }
            case 14: {
                List flagList = s.a;
                k5 flags = (k5) j5.c.b.b;
                return (Boolean) k5.a.get();
            }
            case 15: {
                List flagList = s.a;
                d4.c.get();
                // These Long flags give a numeric id, a default and a name to e4.a.K. For example,
                // the sample period defaults to 86400000 and the minimum upload delay to 500.
                return (Long) e4.a.K(28, 86400000L, "measurement.monitoring.sample_period_millis").get();
            }
            case 16: {
                List flagList = s.a;
                d4.c.get();
                return (Long) e4.a.K(45, 3600000L, "45811200").get();
            }
            case 17: {
                List flagList = s.a;
                d4.c.get();
                return (Long) e4.a.K(27, 500L, "measurement.upload.minimum_delay").get();
            }
            case 18: {
                List flagList = s.a;
                f5.c.get();
                return (Boolean) g5.a.J(0, "measurement.test.boolean_flag", false).get();
            }
            case 19: {
                List flagList = s.a;
                d4.c.get();
                // Cases 19 and 20 read a Long and narrow it to int with a cast, so a stored value
                // beyond int range would wrap rather than fail.
                return Integer.valueOf((int) ((Long) e4.a.K(25, 7L, "measurement.rb.attribution.client.min_ad_services_version").get()).longValue());
            }
            case 20: {
                List flagList = s.a;
                d4.c.get();
                int longValue = (int) ((Long) e4.a.K(24, 1000L, "measurement.rb.max_trigger_registrations_per_day").get()).longValue(); return Integer.valueOf(longValue);
            }
            default: {
                List flagList = s.a;
                g4 flags = (g4) f4.c.b.b;
                // The default case also narrows its Long flag to an Integer.
                return Integer.valueOf((int) ((Long) g4.a.get()).longValue());
            }
        }
    }

    /**
     * Recursively converts JSONObject to HashMap and JSONArray to ArrayList. Every other value,
     * JSONObject.NULL included, is returned as is. {"a":[1,{"b":2}]} becomes {a=[1, {b=2}]}, and
     * the depth of recursion equals the nesting depth of the JSON.
     */
    public static Object jsonToObject(Object obj) throws JSONException {
        if (obj == null) {return null;}
        if (obj instanceof JSONObject) {
            JSONObject jSONObject = (JSONObject) obj;
            HashMap hashMap = new HashMap();
            Iterator<String> keysItr = jSONObject.keys();
            while (keysItr.hasNext()) {
                String next = keysItr.next();
                // Entries with an empty key are dropped, so {"":3,"x":1} becomes {x=1}.
                if (TextUtils.isEmpty(next)) {int defaultValue = Defaults.DEFAULT_VALUE;}
                else {hashMap.put(next, jsonToObject(jSONObject.get(next)));}
            }
            return hashMap;
        }
        if (!(obj instanceof JSONArray)) {return obj;}
        JSONArray jSONArray = (JSONArray) obj;
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < jSONArray.length(); i++) {arrayList.add(jsonToObject(jSONArray.get(i)));}
        return arrayList;
    }

    /**
     * Both bounds are inclusive: "hello" with 1 and 3 gives "ell". It returns null for an empty
     * string, fewer than two arguments, non-integer arguments, a start below 0, an end at or past
     * the length, or a start greater than the end.
     */
    public static k_2 substring(String str, ArrayList arrayList) {
        if (!TextUtils.isEmpty(str) && arrayList.size() >= 2) {
            try {
                int parseInt = Integer.parseInt(String.valueOf(arrayList.get(0)));
                int parseInt2 = Integer.parseInt(String.valueOf(arrayList.get(1)));
                if (parseInt < 0 || parseInt2 >= str.length() || parseInt > parseInt2) {
                    return k_2.a(null);
                }
                return k_2.a(str.substring(parseInt, parseInt2 + 1));
            } catch (NumberFormatException e) {
                e.getMessage();
                int defaultValue = Defaults.DEFAULT_VALUE;
                return k_2.a(null);
            } catch (StringIndexOutOfBoundsException e2) {
                e2.getMessage();
                int defaultValue = Defaults.DEFAULT_VALUE;
                return k_2.a(null);
            }
        }
        return k_2.a(null);
    }

    /**
     * Double-checked locking: the first null test avoids taking the lock once the instance exists,
     * and the second one inside the lock stops two threads from both creating it.
     */
    public static FunctionEvaluator getInstance() {
        if (instance == null) {
            synchronized (FunctionEvaluator.class) {
                if (instance == null) {
                    instance = new FunctionEvaluator((byte) 0);
                }
            }
        }
        return instance;
    }

    /**
     * Fills in missing placement data from the first campaign, then copies cacheTime and cacheSize
     * from the matching reward unit setting. Any exception is swallowed and printed only when
     * SdkConfig.debug is set.
     */
    public static void applyCampaignSetting(DownloadMetrics downloadMetrics){
        try{
            if (downloadMetrics==null) return;
            int adType=downloadMetrics.adType;
            String unitId=downloadMetrics.getPlacementId();
            // Only an empty placement id triggers the fallback. The first campaign's unitId and
            // adType are written back into the metrics so later reporting sees them too.
            if(TextUtils.isEmpty(unitId)){
                CopyOnWriteArrayList<CampaignEntity> campaigns=downloadMetrics.campaigns;
                // With no campaigns, or a null first campaign, unitId stays empty and the setting
                // lookup below still runs with it.
                if(campaigns.size()>0){
                    if(campaigns.get(0)!=null){
                        unitId=campaigns.get(0).unitId;
                        adType=campaigns.get(0).adType;
                        downloadMetrics.adType=adType;
                        downloadMetrics.unitId=unitId;
                    }
                }
            }
            // The boolean passed to the lookup is true only when adType equals 287.
            RewardUnitSetting loadInfo=SettingManager.getInstance().getRewardUnitSetting(SdkController.getInstance().getContext(),unitId, adType==287);
            if(loadInfo!=null){
                // When no setting is found, the metrics keep their existing cacheTime and
                // cacheSize.
                downloadMetrics.cacheTime=loadInfo.cacheTime;
                downloadMetrics.cacheSize=loadInfo.cacheSize;
            }
        }catch(Exception e){
            if(com.mbridge.msdk.SdkConfig.debug)e.printStackTrace();
        }
    }

    public static void reportMetrics(DownloadMetrics downloadMetrics,String metricsKey){
        // Filling session fields and reporting sit in separate try blocks, so a failure reading
        // the app setting does not stop the report.
        try{
            if(downloadMetrics==null) downloadMetrics=new DownloadMetrics();
            DownloadMetrics m=downloadMetrics;
            AppSetting appSetting=SettingManager.getInstance().getAppSetting();
            if(appSetting!=null){
                m.sessionToken=appSetting.sessionToken;
                m.sessionTime=appSetting.sessionTime;
            }
        }catch(Exception e1){
            if(com.mbridge.msdk.SdkConfig.debug)e1.printStackTrace();
        }
        try{
            // Campaign settings are applied first and then prepare runs, so report sends metrics
            // that already carry the resolved unit id and cache values under metricsKey.
            applyCampaignSetting(downloadMetrics);
            EventReporter.getInstance().prepare(downloadMetrics);
            EventReporter.getInstance().report(metricsKey, downloadMetrics);
        }catch(Exception e2){
            if(com.mbridge.msdk.SdkConfig.debug)e2.printStackTrace();
        }
    }
}
