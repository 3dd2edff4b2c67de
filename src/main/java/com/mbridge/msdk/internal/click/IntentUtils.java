/*
 * Static helpers that take a click target to the next Android screen or start related work. They
 * substitute macros in tracking URLs from per-domain config, launch an installed app by package
 * name, open a URL in a browser, start a deep link, open MBCommonActivity and submit an
 * ImageSetTask. The helpers are independent and share only SdkController's singleton for the app
 * id and contexts. Each catches its own exceptions, so callers see a normal return, or false from
 * openDeepLink.
 */
package com.mbridge.msdk.internal.click;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.widget.Toast;

import com.google.android.gms.internal.measurement.r6;
import com.mbridge.msdk.activity.MBCommonActivity;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.internal.codec2.DeviceInfo2;
import com.mbridge.msdk.internal.executor.ThreadPools;
import com.mbridge.msdk.internal.setting.ComponentHolder;
import com.mbridge.msdk.internal.setting.LayoutConfig;
import com.mbridge.msdk.internal.setting.SplashConfig;
import com.mbridge.msdk.internal.envcheck.ImageSetTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class IntentUtils {
    /**
     * Always 0; it is assigned in the static initializer, which also builds an object on the main
     * looper and keeps no reference to it.
     */
    public static final int flag;

    static {
        flag = 0;
        new r6(Looper.getMainLooper(), (byte) 3);
    }

    /**
     * Replaces the configured macro patterns of the first matching domain in the URL.
     */
    public static String replaceUrlMacros(String curRpt, String curRealRptTime, String curPlayPer) {
        // Returns the input unchanged when it is empty or has no host, when no config exists for
        // the app id, or when no domain key matches.
        try {
            if (!TextUtils.isEmpty(curRpt)) {
                String urlHost = Uri.parse(curRpt).getHost();
                SplashConfig splashConfig = ComponentHolder.getInstance().getSetting(SdkController.getInstance().getAppId());
                if (splashConfig != null) {
                    HashMap<String, LayoutConfig> domainConfig = splashConfig.domainMacros;
                    if (domainConfig != null) {
                        if (!TextUtils.isEmpty(urlHost)) {
                            // A key matches when the host contains it as a substring. Iteration
                            // stops at the first match even if its LayoutConfig is null, and
                            // because HashMap order is unspecified, which of several matching keys
                            // wins is not defined.
                            for (Map.Entry<String, LayoutConfig> entry : domainConfig.entrySet()) {
                                String domain = entry.getKey();
                                if (!TextUtils.isEmpty(domain) && urlHost.contains(domain)) {
                                    LayoutConfig layoutConfig = domainConfig.get(domain);
                                    if (layoutConfig != null) {
                                        ArrayList<String> heights = layoutConfig.heights;
                                        // The screen height is substituted as a float string, for
                                        // example 1920 becomes 1920.0; the width below is handled
                                        // the same way.
                                        String defaultHeightSize = String.valueOf((float) DeviceInfo2.getScreenHeight(SdkController.getInstance().context));
                                        if (heights != null) {
                                            String replaced = curRpt;
                                            // Patterns are regular expressions because replaceAll
                                            // is used, and '$' or '\' in a replacement value also
                                            // have special meaning. Changes collect in a local
                                            // copy that is committed only after the whole list
                                            // succeeds, so an exception keeps the earlier lists
                                            // and drops the current one.
                                            for (String pattern : heights) {
                                                if (!TextUtils.isEmpty(pattern)) {
                                                    replaced = replaced.replaceAll(pattern, defaultHeightSize);
                                                }
                                            }
                                            curRpt = replaced;
                                        }
                                        ArrayList<String> widths = layoutConfig.widths;
                                        String defaultWidthSize = String.valueOf((float) DeviceInfo2.getScreenWidth(SdkController.getInstance().context));
                                        if (widths != null) {
                                            String replaced = curRpt;
                                            for (String pattern : widths) {
                                                if (!TextUtils.isEmpty(pattern)) {
                                                    replaced = replaced.replaceAll(pattern, defaultWidthSize);
                                                }
                                            }
                                            curRpt = replaced;
                                        }

                                        // X-position patterns take curRealRptTime and y-position
                                        // patterns take curPlayPer. The order heights, widths, x,
                                        // y matters, because later patterns see earlier
                                        // substitutions.
                                        ArrayList<String> xPositions = layoutConfig.xPositions;
                                        if (xPositions != null) {
                                            String replaced = curRpt;
                                            for (String pattern : xPositions) {
                                                if (!TextUtils.isEmpty(pattern)) {
                                                    replaced = replaced.replaceAll(pattern, curRealRptTime);
                                                }
                                            }
                                            curRpt = replaced;
                                        }

                                        ArrayList<String> yPositions = layoutConfig.yPositions;
                                        if (yPositions != null) {
                                            String replaced = curRpt;
                                            for (String pattern : yPositions) {
                                                if (!TextUtils.isEmpty(pattern)) {
                                                    replaced = replaced.replaceAll(pattern, curPlayPer);
                                                }
                                            }
                                            curRpt = replaced;
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return curRpt;
    }

    /**
     * 启动第三方app
     */
    public static void launchApp(Context context, String pkgName) {
        try {
            if (TextUtils.isEmpty(pkgName)) {
                return;
            }
            boolean packageAvilible = false;
            if (pkgName != null && !"".equals(pkgName)) {
                try {
                    // 获取PackageManager对象,来获取应用包信息
                    PackageManager packageManager = context.getPackageManager();
                    // The returned package name must equal the requested one before the app is
                    // launched.
                    PackageInfo packageInfo = packageManager.getPackageInfo(pkgName, PackageManager.GET_UNINSTALLED_PACKAGES);
                    if (packageInfo != null) {
                        if (pkgName.equals(packageInfo.packageName)) {
                            packageAvilible = true;
                        }
                    }
                } catch (Exception pe) {
                    packageAvilible = false;
                }
            }
            if (packageAvilible) {
                // Only the first activity the launch intent resolves to is started, as an explicit
                // component with FLAG_ACTIVITY_NEW_TASK so that a non-activity context can start
                // it.
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
                if (launchIntent != null) {
                    List<ResolveInfo> mAllApps = context.getPackageManager().queryIntentActivities(launchIntent, 0); //获取该应用下面的所有activity
                    if (mAllApps != null && mAllApps.size() > 0) {
                        Iterator<ResolveInfo> iterator = mAllApps.iterator();
                        ActivityInfo activityInfo = null;
                        if (iterator.hasNext()) {
                            ResolveInfo resolveInfo = iterator.next();
                            if (resolveInfo != null) {
                                activityInfo = resolveInfo.activityInfo;
                                ComponentName componentName = new ComponentName(activityInfo.packageName, activityInfo.name);
                                Intent intent = new Intent();
                                intent.setComponent(componentName);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        }
                    }

                }
            }
        } catch (Exception e) {
            // Any failure is printed after a possible toast and is never rethrown.
            if (com.facebook.appevents.cloudbridge.b_2.h()) {
                Toast.makeText(context, "The app connot start up", Toast.LENGTH_SHORT).show();
            }
            e.printStackTrace();
        }
    }

    /**
     * An isTanDouCamp of 0 skips the work. Any other value submits an ImageSetTask for the URL
     * with the byte argument 3, and a submission failure is swallowed.
     */
    public static void runInBackground(Context context, String urlToDownload, int isTanDouCamp) {
        if (isTanDouCamp == 0) {
            return;
        }
        try {
            ThreadPools.getExecutor().execute(new ImageSetTask(context, urlToDownload, (byte) 0x3));
        } catch (Throwable ignored) {
            ignored.getMessage();
            int defaultValue = Defaults.DEFAULT_VALUE;
        }
    }

    public static void openBrowser(Context context, String url) {
        // A null url or context does nothing.
        if (url == null || context == null) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If a default handler resolves, the intent is pinned to that activity class;
            // otherwise it stays implicit.
            ResolveInfo resInfo = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resInfo != null) {
                ActivityInfo activityInfo = resInfo.activityInfo;
                intent.setClassName(activityInfo.packageName, activityInfo.name);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();

            // On any failure the plain implicit VIEW intent is tried once more, and a second
            // failure is only printed.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }



    /**
     * Returns true once a start call returns without throwing. It returns false for an empty link
     * or any failure, including a URI without a scheme, whose null getScheme() throws into the
     * outer catch.
     */
    public static boolean openDeepLink(Context context, String deeplink) {
        try {
            if (!TextUtils.isEmpty(deeplink)) {
                Intent intent;
                Uri uri = Uri.parse(deeplink);
                // intent: and android-app: URIs are parsed into full intents; anything else
                // becomes a VIEW intent on the URI.
                if (uri.getScheme().equals("intent")) {
                    intent = Intent.parseUri(deeplink, Intent.URI_INTENT_SCHEME);
                } else if (uri.getScheme().equals("android-app")) {
                    intent = Intent.parseUri(deeplink, Intent.URI_ANDROID_APP_SCHEME);
                } else {
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setData(uri);
                }
                if (intent != null) {
                    // The component and selector from the parsed URI are cleared, so the system
                    // resolves the target from the remaining intent fields.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    try {
                        // Prefers an Activity context, then SdkController's current context if it
                        // is an Activity; either path returns true without touching the flags.
                        if (context instanceof Activity) {
                            context.startActivity(intent);
                            return true;
                        } else {
                            if (SdkController.getInstance().getCurrentContext() != null) {
                                Context activity = SdkController.getInstance().getCurrentContext();
                                if (activity instanceof Activity) {
                                    activity.startActivity(intent);
                                    return true;
                                }
                            }
                        }
                    } catch (Throwable ignored) {
                        ignored.getMessage();
                        int defaultValue = Defaults.DEFAULT_VALUE;
                    }
                    // This fallback runs when no Activity was available or starting from one
                    // threw. The flags are replaced, discarding any set by the parsed URI, and the
                    // given context is used; a throw here reaches the outer catch and yields
                    // false.
                    intent.setFlags(268435456);
                    context.startActivity(intent);
                    return true;
                }
            }
        } catch (Throwable ignored) {
            ignored.getMessage();
            int defaultValue = Defaults.DEFAULT_VALUE;
        }
        return false;
    }


    /**
     * Opens the URL in the SDK's own web activity.
     */
    public static void openWebActivity(Context context, String url) {
        // A null context or url does nothing.
        if (context == null || url == null) {
            return;
        }
        try {
            int activityFlagValue = MBCommonActivity.activityFlag;
            Intent intent = new Intent(context, MBCommonActivity.class);

            // The URL travels as the "url" extra.
            intent.putExtra("url", url);
            // An Activity is a ContextThemeWrapper and can start the activity in its own task.
            // Other contexts get FLAG_ACTIVITY_NEW_TASK, which Android requires when starting from
            // outside an activity.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Throwable ignored) {
            ignored.getMessage();
            int defaultValue = Defaults.DEFAULT_VALUE;
        }
    }
}
