/*
 * Handles a deep link that starts this activity, taking one of two paths chosen in
 * parseIntentData. When ec.l of the full URI string is "router", the one-key flow builds a Bundle
 * for a remote router parser and otherwise falls back to a browser, opening only https URLs whose
 * normalized form is in the host list. All other links have their cnt and sig parameters checked
 * by the ul verifier, which on success fills contentRecord; launchPPSActivity then tries to open
 * the target app and, if that fails, starts PPSActivity with a one-time caller token that
 * consumeCallerToken later redeems. onCreate calls finish() on every path, including after a
 * caught error.
 */
package com.huawei.openalliance.ad.ppskit.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.huawei.hms.ads.dynamic.ObjectWrapper;
import com.huawei.hms.ads.uiengine.common.IHwPPSRouterParser;
import com.huawei.openalliance.ad.ppskit.analysis.c;
import com.huawei.openalliance.ad.ppskit.constant.bb;
import com.huawei.openalliance.ad.ppskit.constant.bi;
import com.huawei.openalliance.ad.ppskit.db.bean.ContentRecord;
import com.huawei.openalliance.ad.ppskit.handlers.ConfigSpHandler;
import com.huawei.openalliance.ad.ppskit.inter.data.AppInfo;
import com.huawei.openalliance.ad.ppskit.inter.data.MaterialClickInfo;
import com.huawei.openalliance.ad.ppskit.nb;
import com.huawei.openalliance.ad.ppskit.ny;
import com.huawei.openalliance.ad.ppskit.ul;
import com.huawei.openalliance.ad.ppskit.utils.bg;
import com.huawei.openalliance.ad.ppskit.utils.bl;
import com.huawei.openalliance.ad.ppskit.utils.cb;
import com.huawei.openalliance.ad.ppskit.utils.cc;
import com.huawei.openalliance.ad.ppskit.utils.ce;
import com.huawei.openalliance.ad.ppskit.utils.d_2;
import com.huawei.openalliance.ad.ppskit.utils.dcservice.RedirectionMatchParam;
import com.huawei.openalliance.ad.ppskit.utils.ec;
import com.huawei.openalliance.ad.ppskit.utils.r_2;
import com.huawei.openalliance.ad.ppskit.vw;
import com.huawei.openalliance.ad.ppskit.wb;
import com.huawei.openalliance.ad.ppskit.xb;
import com.huawei.openalliance.ad.ppskit.yx;
import com.huawei.openalliance.ad.ppskit.zl;
import com.lanletra.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 通过deeplink拉起的Activity：校验链接携带的内容后打开应用或广告页面，
 * router链接则走一键获取个人信息流程。
 */
public class PPSActivityByDp extends PPSBaseActivity {

    private static final String TAG = "PPSActivityByDp";

    /**
     * A content id starting with this prefix suppresses the click event in tryOpenApp, as does a
     * PPSFromIntent value of "hwpps".
     */
    private static final String contentIdPrefix = "49.";

    /**
     * Used as the one-key host list only when ce.a returns true for the list read from
     * ConfigSpHandler; openOneKeyByBrowser checks the normalized form URL against whichever list
     * is in use.
     */
    private static final String[] trustedHosts = new String[]{
            "contentcenter-drcn.dbankcdn.com",
            "h5hosting-drcn.dbankcdn.cn",
            "h5hosting-dre.dbankcdn.com",
            "lfcontentcenterdev.hwcloudtest.cn"};

    /**
     * Tokens handed to PPSActivity launches. The set is static and backed by a ConcurrentHashMap,
     * so any thread can redeem a token through consumeCallerToken, and each token can be removed
     * at most once.
     */
    private static final Set<String> internalCallerTokens =
            Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    private Context context;

    /**
     * Set to true only after the signature check passes; here it is only logged.
     */
    private boolean isValid = false;

    private nb remoteCreator;

    private ContentRecord contentRecord;

    /**
     * Default click position, replaced when the link carries PPSClickPos, with 3 also passed to
     * ec.c as the fallback for unparsable values.
     */
    private int clickPos = 3;

    private String ppsFromIntent;

    private final ul apiVerifier = new ul();

    /**
     * When true, launchPPSActivity skips app opening and PPSActivity, because
     * oneKeyGetPersonalInfo has already handled the link.
     */
    private boolean isOneKeyGetInfo = false;

    @Override
    public String b() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // context is assigned first because parseIntentData, launchPPSActivity and every reporter
        // read it. Any Throwable, including one from super.onCreate, is caught so the activity
        // finishes instead of crashing, and the finish call itself is guarded as well.
        try {
            ny.b(TAG, "onCreate");
            context = getApplicationContext();
            // Uses non_anim for both enter and exit, so this pass-through activity shows no
            // transition.
            overridePendingTransition(R.anim.non_anim, R.anim.non_anim);
            super.onCreate(bundle);
            parseIntentData();
            launchPPSActivity();
        } catch (Throwable th) {
            ny.c(TAG, "PPSActivityByDp deal err: %s", th.getClass().getSimpleName());
            try {
                finish();
            } catch (Throwable ignored) {
                ny.c(TAG, "PPSActivityByDp finish err: %s", ignored.getClass().getSimpleName());
            }
        }
    }

    @Override
    public void a() {

    }

    private void launchPPSActivity() {
        if (isOneKeyGetInfo) {
            ny.b(TAG, "isOneKeyGetInfo true");
        } else if (!tryOpenApp()) {
            // Reached when tryOpenApp returns false, which includes a null contentRecord after a
            // failed or missing signature. PPSActivity then gets the record through cc.b, the API
            // flag and the click position.
            Intent intent = new Intent(context, PPSActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("contentRecord", cc.b(contentRecord));
            intent.putExtra("is_from_api", true);
            intent.putExtra("PPSClickPos", clickPos);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The token is stored before the launch so that PPSActivity can redeem it through
            // consumeCallerToken once it starts.
            final String callerToken = bg.a();
            internalCallerTokens.add(callerToken);
            intent.putExtra("internal_caller_token", callerToken);
            startActivityForResult(intent, 0);
        } else {
            ny.b(TAG, "open true");
        }
        // Runs on all three branches, so this activity never stays on screen.
        finish();
    }

    private void parseIntentData() {
        Uri data = this.getIntent().getData();
        if (data == null) {
            ny.c(TAG, "uri data is null");
            return;
        }

        // A one-key link skips cnt and sig verification entirely; isOneKeyGetInfo makes
        // launchPPSActivity do nothing further.
        boolean isOneKey = "router".equals(ec.l(data.toString()));
        if (isOneKey) {
            isOneKeyGetInfo = true;
            oneKeyGetPersonalInfo(data);
            return;
        }

        ny.b(TAG, "intent data not null, parseApiData");
        try {
            String content = data.getQueryParameter("cnt");
            String sig = data.getQueryParameter("sig");
            ppsFromIntent = data.getQueryParameter("PPSFromIntent");
            // If either value is missing it goes straight to reportVerifyFailed, which chooses its
            // code by which one is empty.
            if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(sig)) {
                verifyIntentParams(content, sig);
            } else {
                reportVerifyFailed(content, sig);
            }
            ny.b(TAG, "parseApiData finish, isValid: %s", this.isValid);

            // Parsed after verification and inside the same try, so an exception in an earlier
            // step leaves clickPos at 3.
            final String clickPosStr = data.getQueryParameter("PPSClickPos");
            if (!ec.a(clickPosStr)) {
                ny.b(TAG, "has PPSClickPos: %s", clickPosStr);
                clickPos = ec.c(clickPosStr.trim(), 3);
            }
        } catch (Throwable th) {
            ny.c(TAG, "get intent data error: %s", th.getClass().getSimpleName());
        }
    }

    /**
     * Returns true when the link was handled here. For the bh and bi record kinds that is always
     * the case once the request goes to apiVerifier; for ordinary apps it is only the case when
     * the open succeeds.
     */
    private boolean tryOpenApp() {
        if (contentRecord == null) {
            return false;
        }
        RedirectionMatchParam.a_2 builder = new RedirectionMatchParam.a_2();
        builder.a(contentRecord, context);

        // The reporter is bound to the record before any branch, so the click and intentSuccess
        // events below are tied to it.
        vw activityReporter = new vw(context, zl.a(context,
            contentRecord.b()));
        activityReporter.a(contentRecord);
        // The bh and bi branches set the same target package and activity on the builder and
        // differ only in which apiVerifier method they call. Both fall through to intentSuccess
        // with code 4.
        if (contentRecord.bh()) {
            builder.d("com.tencent.mm");
            builder.e("com.tencent.mm.plugin.base.stub.WXBizEntryActivity");
            apiVerifier.a(context, contentRecord, builder.a());
        } else if (contentRecord.bi()) {
            builder.d("com.tencent.mm");
            builder.e("com.tencent.mm.plugin.base.stub.WXBizEntryActivity");
            apiVerifier.b(context, contentRecord, builder.a());
        } else {
            AppInfo appInfo = contentRecord.P();
            if (appInfo == null) {
                ny.b(TAG, "appInfo is null");
                return false;
            }
            boolean packageExist = r_2.a(context, appInfo.getPackageName());
            // If the package is not installed and r_2.a() returns true, it returns without
            // reporting, so the caller falls back to PPSActivity.
            if (!packageExist && r_2.a()) {
                ny.b(TAG, "app not installed, need download");
                return false;
            }

            builder.a(appInfo);
            boolean open = r_2.b(context, appInfo.getPackageName(),
                appInfo.getIntentUri(), builder.a());

            // 如果deeplink不可用，尝试打开包名
            if (!open && TextUtils.isEmpty(appInfo.getIntentUri()) && packageExist) {
                // The package-name attempt runs only when the intent URI is empty and the package
                // is installed, so a non-empty URI that fails goes straight to
                // reportOpenIntentFailed. Only this attempt is reported through
                // reportIntentActivation.
                open = r_2.a(context, appInfo.getPackageName(), builder.a());
                reportIntentActivation(contentRecord, c_(), appInfo.getPackageName(),
                    appInfo.getIntentUri(), open);
            }
            if (open) {
                // No click event is sent when the link came from "hwpps" or the content id has the
                // 49. prefix; intentSuccess and the activation report below are still sent.
                if (!"hwpps".equals(ppsFromIntent) && !isContentIdPrefixed()) {
                    MaterialClickInfo mci = new MaterialClickInfo();
                    mci.f(1);
                    xb.a_2 clickEventBuilder = new xb.a_2();
                    clickEventBuilder.c("app").a(2).f(contentRecord.bk())
                        .a(mci).a(true).d(d_2.a(this));
                    activityReporter.a(clickEventBuilder.a());
                }
                // Code 1 marks an ordinary app open, while the bh and bi paths report code 4.
                activityReporter.a("intentSuccess", 1, null);
                reportAppActivation(appInfo);
            } else {
                reportOpenIntentFailed(appInfo);
            }
            return open;
        }
        activityReporter.a("intentSuccess", 4, null);
        return true;
    }

    /**
     * For example, an id of "49.abc" that passes ec.b returns true, and any id without the prefix
     * returns false.
     */
    private boolean isContentIdPrefixed() {
        return contentRecord != null
                && ec.b(contentRecord.i())
                && contentRecord.i().startsWith(contentIdPrefix);
    }

    /**
     * The locals are initialised before the try so the catch can still call openOneKeyByBrowser
     * with whatever values were gathered before the failure.
     */
    private void oneKeyGetPersonalInfo(Uri data) {
        String formUrl = "";
        String advid = "";
        String callerPkgName = "";
        List<String> venusHosts = new ArrayList<>();
        String analysisParams = null;
        try {
            venusHosts = ConfigSpHandler.a(context).aY();
            if (ce.a(venusHosts)) {
                venusHosts = Arrays.asList(trustedHosts);
            }
            new wb(context).a((wb.a_2) null);
            ny.b(TAG, "oneKeyGetPersonalInfo");
            analysisParams = getAnalysisParamsString(data);
            formUrl = data.getQueryParameter("form");
            advid = data.getQueryParameter("advid");

            // The same uniqueKey goes into the bundle and into the cb and bl factory calls, which
            // links the remote parser to the script and the event processor set on it below.
            String uniqueKey = bg.a();
            Bundle bundle = new Bundle();
            bundle.putString("uniqueKey", uniqueKey);
            bundle.putString("form", ec.f(formUrl));
            bundle.putString("advid", advid);
            // The context is wrapped as a binder so it can travel in the Bundle to the remotely
            // created parser.
            bundle.putBinder("context", (IBinder) ObjectWrapper.wrap(context));
            bundle.putString("venusHosts", cc.b(venusHosts));
            bundle.putString("dataString", data.toString());

            callerPkgName = c_();
            ny.b(TAG, "oneKeyGetPersonalInfo callerPkg: %s", callerPkgName);
            bundle.putString("callerPkg", callerPkgName);

            // A null creator or a null parser both fall back to the browser, the same as an
            // exception.
            remoteCreator = yx.a(context, callerPkgName);
            if (remoteCreator == null) {
                ny.b(TAG, "oneKeyGetPersonalInfo mRemoteCreator null");
                openOneKeyByBrowser(formUrl, callerPkgName, advid, venusHosts, analysisParams);
                return;
            }
            IHwPPSRouterParser routerParser =
                    (IHwPPSRouterParser) ObjectWrapper.unwrap(remoteCreator.c(bundle));
            if (routerParser == null) {
                ny.b(TAG, "oneKeyGetPersonalInfo routerParser null");
                openOneKeyByBrowser(formUrl, callerPkgName, advid, venusHosts, analysisParams);
                return;
            }

            // A valid link installs both handlers before handleUrl. An invalid one is reported
            // with failType 1 and does not try the browser, whereas the browser checks report
            // failType 0.
            if (routerParser.isDeepLinkParamValid()) {
                routerParser.setAutoGetSystemInfoJs(
                        cb.a().a(uniqueKey, context, callerPkgName));
                routerParser.setEngineEventProcessor(
                        bl.a().a(uniqueKey, context, callerPkgName));
                ny.b(TAG, "oneKeyGetPersonalInfo handleUrl");
                routerParser.handleUrl();
                return;
            } else {
                ny.b(TAG, "oneKeyGetPersonalInfo url invalid");
                reportOneKeyHostInvalid(formUrl, callerPkgName, advid, analysisParams, 1);
                return;
            }
        } catch (Exception e) {
            ny.c(TAG, "oneKeyGetPersonalInfo err %s", e.getClass().getSimpleName());
            openOneKeyByBrowser(formUrl, callerPkgName, advid, venusHosts, analysisParams);
        }
    }

    /**
     * Returns true at most once for each issued token, because Set.remove succeeds only while the
     * token is present. An empty token or an empty set returns false without a lookup.
     */
    public static boolean consumeCallerToken(String callerToken) {
        if (TextUtils.isEmpty(callerToken) || internalCallerTokens.isEmpty()) {
            return false;
        }
        return internalCallerTokens.remove(callerToken);
    }

    /**
     * Joins every query parameter except form and advid into name=value pairs for reporting,
     * keeping names that pass ec.a and values that pass ec.b. For example, if a and b pass those
     * checks, ?form=f&a=1&b=2 yields a=1&b=2. Returns null when nothing is kept or an error is
     * caught.
     */
    private String getAnalysisParamsString(Uri data) {
        String params = null;
        try {
            Set<String> names = data.getQueryParameterNames();
            if (names != null
                    && !names.isEmpty()) {
                // 将参数拼为一个字符串，用于打点
                StringBuffer paramBuffer = new StringBuffer();
                for (String name : names) {
                    if (!ec.a(name)) {
                        if (!"form".equals(name)
                                && !"advid".equals(name)
                                && ec.b(data.getQueryParameter(name))) {
                            paramBuffer.append(name).append("=")
                                    .append(data.getQueryParameter(name)).append("&");
                        }
                    }
                }

                if (paramBuffer.length() != 0) {
                    // Removes the trailing '&' left by the loop.
                    paramBuffer.deleteCharAt(paramBuffer.length() - 1);
                    params = paramBuffer.toString();
                }
            }
        } catch (Exception e) {
            ny.c(TAG, "getAnalysisParamsString err %s", e.getClass().getSimpleName());
        }
        return params;
    }

    /**
     * Three checks run in order: URL present, https scheme, then exact membership of
     * ec.k(ec.f(url)) in the host list. The first failure reports failType 0 and nothing is
     * opened.
     */
    private void openOneKeyByBrowser(String url, String callerPkgName, String advid,
                                     List<String> venusHosts, String analysisParams) {
        try {
            if (ec.a(url)) {
                ny.b(TAG, "openOneKeyByBrowser url blank");
                reportOneKeyHostInvalid(url, callerPkgName, advid, analysisParams, 0);
                return;
            }

            ny.b(TAG, "openOneKeyByBrowser");
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // The scheme check uses the ec.f form of the URL, and that same parsed Uri becomes the
            // intent data.
            Uri uri = Uri.parse(ec.f(url));
            final String scheme = uri.getScheme();
            if (!"https".equals(scheme)) {
                ny.b(TAG, "openOneKeyByBrowser scheme is not https");
                reportOneKeyHostInvalid(url, callerPkgName, advid, analysisParams, 0);
                return;
            }

            final String normalizedUrl = ec.k(ec.f(url));
            if (ce.a(venusHosts) || !venusHosts.contains(normalizedUrl)) {
                ny.b(TAG, "openOneKeyByBrowser host invalid");
                reportOneKeyHostInvalid(url, callerPkgName, advid, analysisParams, 0);
                return;
            }
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If no listed browser is found the package stays unset and the system resolves the
            // intent.
            pickBrowserForOpenUrl(intent);
            intent.setClipData(bb.lc);
            // The open is reported before startActivity, so it is counted even if the launch then
            // throws and is only logged.
            reportOneKeyBrowserOpen(url, callerPkgName, advid, analysisParams);
            context.startActivity(intent);
        } catch (Throwable t) {
            ny.c(TAG, "openOneKeyByBrowser err %s", t.getClass().getSimpleName());
        }
    }

    /**
     * Takes the first entry in bi.a for which r_2.a returns true, so the order of bi.a sets the
     * preference.
     */
    private void pickBrowserForOpenUrl(Intent intent) {
        for (String browser : bi.a) {
            if (r_2.a(context, browser)) {
                ny.b(TAG, "openOneKeyByBrowser browser: %s", browser);
                intent.setPackage(browser);
                return;
            }
        }
    }

    private void reportOneKeyBrowserOpen(String url, String callerPkgName, String advid,
                                         String analysisParams) {
        try {
            c analysisReporter = new c(context);
            analysisReporter.a(context, url, callerPkgName, advid, analysisParams);
        } catch (Throwable t) {
            ny.c(TAG, "reportOpenOneKeyGetInfoByBrowser err %s", t.getClass().getSimpleName());
        }
    }

    private void reportIntentActivation(ContentRecord contentRecord, String callerPkg, String pkgName,
                                        String intentUri, boolean isOpen) {
        final c reporter = new c(getApplicationContext());
        reporter.a(contentRecord, callerPkg, pkgName, intentUri, isOpen);
    }

    /**
     * Only records that pass bg.c are reported; the else branch just logs.
     */
    private void reportAppActivation(AppInfo appInfo) {
        if (bg.c(contentRecord)) {
            new c(getApplicationContext()).g(appInfo.getAppName(),
                contentRecord, c_());
            ny.a(TAG, "fastApp Activation Intent By HMS");
        } else {
            ny.a(TAG, "App Activation Intent Success");
        }
    }

    /**
     * failType is 1 when the router parser rejects the link and 0 for each failed browser check.
     */
    private void reportOneKeyHostInvalid(String url, String callerPkgName, String advid,
                                         String analysisParams, int failType) {
        try {
            c analysisReporter = new c(context);
            analysisReporter.a(context, url, callerPkgName, advid, analysisParams, failType);
        } catch (Throwable t) {
            ny.c(TAG, "reportOneKeyHostInvalid err %s", t.getClass().getSimpleName());
        }
    }

    /**
     * The emptiness checks repeat those in parseIntentData. isValid is set before contentRecord is
     * loaded, and tryOpenApp treats a null contentRecord as not handled.
     */
    private void verifyIntentParams(String content, String sig) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(sig)) {
            reportVerifyFailed(content, sig);
            return;
        }

        boolean verifyResult = apiVerifier.a(content, sig);
        if (!verifyResult) {
            reportVerifyFailed(content, sig);
            ny.b(TAG, "api verify failed");
            return;
        }
        isValid = true;
        contentRecord = apiVerifier.a(context, content);
    }

    /**
     * Codes are 0 when both values are empty, 2 when only cnt is empty, 1 when only sig is empty,
     * and 3 when both are present but verification failed.
     */
    public void reportVerifyFailed(String cntParam, String sigParam) {
        final c reporter = new c(getApplicationContext());
        ny.b(TAG, "reportVerifyFailed");
        if (TextUtils.isEmpty(cntParam) && TextUtils.isEmpty(sigParam)) {
            reporter
                .a(getApplicationContext(), c_(), "Unknown",
                    "IntentContentAndSigAllEmpty", 0);
        } else if (TextUtils.isEmpty(cntParam)) {
            reporter
                .a(getApplicationContext(), c_(), "Unknown",
                    "IntentContentEmpty", 2);
        } else if (TextUtils.isEmpty(sigParam)) {
            reporter.a(getApplicationContext(), c_(), "Unknown",
                "IntentSigEmpty", 1);
        } else {
            reporter.a(getApplicationContext(), c_(), "Unknown",
                "intentVerifyFailed", 3);
        }
    }

    private void reportOpenIntentFailed(final AppInfo appInfo) {
        ny.b(TAG, "Open Intent Failed");
        c analysisReporter = new c(getApplicationContext());
        final String intentUriStr = appInfo.getIntentUri();
        Uri intentUri = null;
        try {
            // A null intent URI makes Uri.parse throw, which is caught here; intentUri then stays
            // null and sub code 5 is chosen.
            intentUri = Uri.parse(intentUriStr);
        } catch (Exception e) {
            ny.c(TAG, "parse intentUri failed");
        }
        final String openType = bg.c(contentRecord) ? "FastApp" : "Other";
        final String reportUrl;
        final int subErrCode;
        if (null != intentUri) {
            final String urlHost = intentUri.getHost();
            final String urlScheme = intentUri.getScheme();
            ny.a(TAG, "url scheme is %s, host is %s,taskId is %s, contentId is %s",
                urlScheme, urlHost, contentRecord.j(), contentRecord.i());
            // For example, scheme "app" and host "detail" with j() T1 and i() C1 give "app,detail,
            // T1, C1" and sub code 4.
            reportUrl = urlScheme + "," + urlHost + ", "
                    + contentRecord.j() + ", "
                    + contentRecord.i();
            subErrCode = 4;
        } else {
            ny.b(TAG,
                "url is null, callerPkg is %s, openType is %s", c_(),
                openType);
            reportUrl = "url is null, " + contentRecord.j() + ", "
                    + contentRecord.i();
            subErrCode = 5;
        }
        analysisReporter.a(getApplicationContext(), c_(), openType, reportUrl, subErrCode);
    }

}
