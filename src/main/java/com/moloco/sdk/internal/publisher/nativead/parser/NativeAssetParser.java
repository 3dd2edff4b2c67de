/*
 * Groups stateless interface callbacks and static helpers, so one instance can serve every
 * interface it implements. The central part turns native ad JSON into event and asset lists:
 * parseAssets builds the asset list that NativeAdSession later scans for video entries, and
 * malformed required fields abort a parse with JSONException. The remaining methods convert
 * integers to diagnostic tag constants, report non-zero billing results, read one line from a
 * stream, open the app's store page, and build LabelData from a protobuf label asset. parseLabel
 * swallows every error and returns null.
 */
package com.moloco.sdk.internal.publisher.nativead.parser;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.view.animation.LinearInterpolator;

import billing.BillingResult;

import com.explorestack.protobuf.adcom.Ad;
import com.explorestack.protobuf.adcom.NativeAssetPosition;
import com.google.protobuf.o0;
import com.moloco.sdk.internal.publisher.nativead.model.f;
import com.lanletra.App;

import quasavel.v1.f1;

import io.bidmachine.LabelData;
import io.bidmachine.PositionData;
import io.bidmachine.media3.common.util.s;
import io.bidmachine.media3.datasource.j_2;
import io.bidmachine.media3.exoplayer.upstream.m_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.w;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NativeAssetParser implements com.samsung.android.sdk.iap.lib.listener.a_2, o0, m_2,
        io.bidmachine.rendering.model.animation.easing.a_2, org.slf4j.spi.a_2 {

    @Override
    public Object convert(Object obj) {
        f1 tagType;
        // Integers 0 through 25 map one-to-one to the DIAGNOSTIC_TAG_TYPE constants in the order
        // below, so 7 gives SOURCE and 12 gives FAILED. The argument must be an Integer, because a
        // null or any other type throws from the cast.
        switch (((Integer) obj).intValue()) {
            case 0:
                tagType = f1.DIAGNOSTIC_TAG_TYPE_UNSPECIFIED;
                break;
            case 1:
                tagType = f1.DIAGNOSTIC_TAG_TYPE_CUSTOM;
                break;
            case 2:
                tagType = f1.DIAGNOSTIC_TAG_TYPE_STATE;
                break;
            case 3:
                tagType = f1.DIAGNOSTIC_TAG_TYPE_COMPLETE_STATE;
                break;
            case 4:
                tagType = f1.DIAGNOSTIC_TAG_TYPE_CACHE;
                break;
            case 5:
                tagType = f1.DIAGNOSTIC_TAG_TYPE_RECOVER;
                break;
            case 6:
                tagType = f1.DIAGNOSTIC_TAG_TYPE_IS_RETRY;
                break;
            case 7:
                tagType = f1.DIAGNOSTIC_TAG_TYPE_SOURCE;
                break;
            case 8:
                tagType = f1.DIAGNOSTIC_TAG_TYPE_RESUMED;
                break;
            case 9:
                tagType = f1.DIAGNOSTIC_TAG_TYPE_OFFERWALL;
                break;
            case 10:
                tagType = f1.DIAGNOSTIC_TAG_TYPE_SIZE_KB;
                break;
            case 11:
                tagType = f1.DIAGNOSTIC_TAG_TYPE_HOST;
                break;
            case 12:
                tagType = f1.DIAGNOSTIC_TAG_TYPE_FAILED;
                break;
            case 13:
                tagType = f1.DIAGNOSTIC_TAG_TYPE_PROTOCOL;
                break;
            case 14:
                tagType = f1.DIAGNOSTIC_TAG_TYPE_REQUEST;
                break;
            case 15:
                tagType = f1.DIAGNOSTIC_TAG_TYPE_CONNECT_TIME;
                break;
            case 16:
                tagType = f1.DIAGNOSTIC_TAG_TYPE_SECURE_CONNECT_TIME;
                break;
            case 17:
                tagType = f1.DIAGNOSTIC_TAG_TYPE_REQUEST_TIME;
                break;
            case 18:
                tagType = f1.DIAGNOSTIC_TAG_TYPE_DOMAIN_LOOKUP_TIME;
                break;
            case 19:
                tagType = f1.DIAGNOSTIC_TAG_TYPE_RESPONSE_TIME;
                break;
            case 20:
                tagType = f1.DIAGNOSTIC_TAG_TYPE_TASK_TIME;
                break;
            case 21:
                tagType = f1.DIAGNOSTIC_TAG_TYPE_REQUEST_SIZE;
                break;
            case 22:
                tagType = f1.DIAGNOSTIC_TAG_TYPE_RESPONSE_SIZE;
                break;
            case 23:
                tagType = f1.DIAGNOSTIC_TAG_TYPE_MEDIATION_PROVIDER;
                break;
            case 24:
                tagType = f1.DIAGNOSTIC_TAG_TYPE_MEDIATION_VERSION;
                break;
            case 25:
                tagType = f1.DIAGNOSTIC_TAG_TYPE_MEDIATION_ADAPTER_VERSION;
                break;
            default:
                tagType = null;
                break;
        }
        // Any value outside 0..25, such as -1 or 26, falls through to null here and is returned as
        // UNRECOGNIZED, so the result is never null.
        if (tagType == null) {
            tagType = f1.UNRECOGNIZED;
        }
        return tagType;
    }

    @Override
    public void clear() {
    }

    @Override
    public TimeInterpolator c() {
        // Returns a new LinearInterpolator on each call; its output fraction equals its input
        // fraction.
        return new LinearInterpolator();
    }

    @Override
    public Map b() {
        return null;
    }

    @Override
    public void d(Map map) {
    }

    @Override
    public void e(BillingResult billingResult) {
        try {
            int i = billingResult.code;
            // Only a zero code passes silently. Any other code becomes an exception that carries
            // the code and message: code 3 with message "x" gives "Billing error 3 | x".
            if (i != 0) {
                throw new Exception("Billing error " + i + " | " + billingResult.message);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            App.reportError(null, th);
        }
    }

    @Override
    public Object a(Uri uri, j_2 stream) throws IOException {
        // Only the first line of the stream is read, decoded with the platform default charset. On
        // an empty stream readLine returns null, and s.N receives that null.
        String readLine = new BufferedReader(new InputStreamReader(stream)).readLine();
        return s.N(readLine);
    }

    public static boolean openStorePage(Context context) {
        String packageName = context.getPackageName();
        try {
            // Builds a VIEW intent with the market scheme, using this app's own package name as
            // the id query value.
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
            return true;
        } catch (Exception unused) {
            return false;
        }
    }

    public static List parseEvents(JSONArray jsonArray) throws JSONException {
        // A null array returns w.b without allocating anything, so null input never throws.
        if (jsonArray == null) {
            return w.b;
        }
        ArrayList arrayList = new ArrayList();
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            // Each element must be an object with integer "event" and "method" keys; a missing key
            // or wrong type throws JSONException and abandons the whole array. "url" is optional
            // and becomes null, so {"event":1,"method":2} yields f(1, 2, null).
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            arrayList.add(new f(jsonObject.getInt("event"), jsonObject.getInt("method"), jsonObject.has("url") ? jsonObject.getString("url") : null));
        }
        return arrayList;
    }

    public static List parseAssets(JSONArray jsonArray) throws JSONException {
        if (jsonArray == null) {
            return w.b;
        }
        ArrayList arrayList = new ArrayList();
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject jsonVal = jsonArray.getJSONObject(i);
            // Elements without an "id" are skipped silently. A missing mandatory key inside an
            // asset object throws instead.
            if (jsonVal.has("id")) {
                int intVal = jsonVal.getInt("id");
                // Only exactly 1 counts as required; a missing key, 0, 2 or a non-numeric value
                // all give false.
                boolean z = jsonVal.optInt("required", 0) == 1;
                JSONObject jsonObject = jsonVal.optJSONObject("title");
                com.moloco.sdk.internal.publisher.nativead.model.e_2 titleAsset = null;
                // The first of title, img, video and data that is present decides the asset, and
                // later keys in the same element are ignored. For example,
                // {"id":3,"img":{"url":"u"},"data":{"value":"v"}} yields only b_2(3, "u", false).
                if (jsonObject == null) {
                    titleAsset = null;
                } else {
                    String titleTxt = jsonObject.getString("text");
                    titleTxt.getClass();
                    // Optional keys such as len, type, w and h must parse as integers when
                    // present. A non-integer value makes getInt throw JSONException and fails the
                    // whole parse.
                    if (jsonObject.has("len")) {
                        jsonObject.getInt("len");
                    }
                    titleAsset = new com.moloco.sdk.internal.publisher.nativead.model.c(intVal, titleTxt, z);
                }
                if (titleAsset == null) {
                    JSONObject jsonImg = jsonVal.optJSONObject("img");
                    if (jsonImg == null) {
                        titleAsset = null;
                    } else {
                        if (jsonImg.has("type")) {
                            jsonImg.getInt("type");
                        }
                        String imgUrl = jsonImg.getString("url");
                        imgUrl.getClass();
                        if (jsonImg.has("w")) {
                            jsonImg.getInt("w");
                        }
                        if (jsonImg.has("h")) {
                            jsonImg.getInt("h");
                        }
                        titleAsset = new com.moloco.sdk.internal.publisher.nativead.model.b_2(intVal, imgUrl, z);
                    }
                    if (titleAsset == null) {
                        JSONObject jsonVideo = jsonVal.optJSONObject("video");
                        if (jsonVideo == null) {
                            titleAsset = null;
                        } else {
                            // A video entry must have "vasttag". The d_2 built here is the type
                            // NativeAdSession looks for when choosing VAST.
                            String str = jsonVideo.getString("vasttag");
                            str.getClass();
                            titleAsset = new com.moloco.sdk.internal.publisher.nativead.model.d_2(intVal, str, z);
                        }
                        if (titleAsset == null) {
                            JSONObject dataJson = jsonVal.optJSONObject("data");
                            if (dataJson != null) {
                                if (dataJson.has("type")) {
                                    dataJson.getInt("type");
                                }
                                if (dataJson.has("len")) {
                                    dataJson.getInt("len");
                                }
                                String value = dataJson.getString("value");
                                value.getClass();
                                titleAsset = new com.moloco.sdk.internal.publisher.nativead.model.a_2(intVal, value, z);
                            } else {
                                titleAsset = null;
                            }
                        }
                    }
                }
                // An element with an id but none of the four asset objects leaves titleAsset null
                // and is dropped, so the result can be shorter than the input array.
                if (titleAsset != null) {
                    arrayList.add(titleAsset);
                }
            }
        }
        return arrayList;
    }

    public LabelData parseLabel(Ad.Display.Native.Asset.LabelAsset labelAsset) {
        try {
            NativeAssetPosition pos = labelAsset.getPos();
            pos.getClass();
            PositionData position = null;

            try {
                // Only the four corner positions map to PositionData. Any other value, including
                // unrecognized ones, leaves position null, and the method then returns null.
                switch (pos) {
                    case ASSET_POSITION_TOP_LEFT:
                        position = PositionData.TopLeft;
                        break;
                    case ASSET_POSITION_TOP_RIGHT:
                        position = PositionData.TopRight;
                        break;
                    case ASSET_POSITION_BOTTOM_LEFT:
                        position = PositionData.BottomLeft;
                        break;
                    case ASSET_POSITION_BOTTOM_RIGHT:
                        position = PositionData.BottomRight;
                        break;
                    default:
                        break;
                }
            } catch (Throwable th) {
                position = null;
            }

            if (position != null) {
                String content = labelAsset.getContent();
                content.getClass();
                // content is Base64 text. Its bytes are decoded here, and an invalid encoding
                // leaves decode null, so no label is built.
                byte[] bytes = content.getBytes(kotlin.text.a_2.a);
                bytes.getClass();
                byte[] decode = null;
                try {
                    decode = Base64.decode(bytes, 2);
                } catch (Throwable th) {
                    // ignore
                }
                if (decode != null) {
                    // decodeByteArray returns null for bytes that are not a supported image.
                    // requireNonNull then throws, the outer catch absorbs it, and null is
                    // returned.
                    Bitmap bitmapNative = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                    // Width and height are taken from the label asset, not from the decoded
                    // bitmap.
                    return new LabelData(labelAsset.getW(), labelAsset.getH(), Objects.requireNonNull(bitmapNative), position);
                }
            }
        } catch (Throwable e) {
            // ignore
        }
        return null;
    }
}
