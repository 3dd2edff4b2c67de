/*
 * Sends a reward verification request to the server and hands the caller an ActionData with the
 * outcome. Each verify overload picks an ad, then checks the settings terminate flag for that ad
 * id and reports it. It then builds a JSON body and posts it through the net API. On the paths
 * that verify or fail, the callback gets the action data with rewardVerify, rewardAmount,
 * rewardName, errorCode and errorMsg added. A terminated ad, or a missing ad in the request
 * overload, gets the action data back unchanged. Null action data or a null callback (or null
 * params) returns without any callback. The context, preset ad, user id and media extra are
 * captured at construction and shared by both paths.
 */
package com.bytedance.sdk.openadsdk.playback;

import android.content.Context;
import android.content.Intent;

import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.openadsdk.core.AdRequestManager;
import com.bytedance.sdk.openadsdk.core.ErrorMessages;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.response.VerifyResponse;
import com.bytedance.sdk.openadsdk.device.identity.gaid.GaidProvider;
import com.bytedance.sdk.openadsdk.monitor.ErrorReporter;
import com.bytedance.sdk.openadsdk.report.RewardReporter;
import com.bytedance.sdk.openadsdk.pageflow.ActionData;
import com.bytedance.sdk.openadsdk.reward.params.RewardParams;
import com.bytedance.sdk.openadsdk.adsource.MaterialRequest;
import com.bytedance.sdk.openadsdk.utils.IdGenerator;
import com.bytedance.sdk.openadsdk.utils.UserAgentUtils;

import java.util.HashMap;

import org.json.JSONObject;

public final class RewardVerifier implements Verifier {
    private final Context context;
    private final AdModel ad;
    private final String userId;
    private final String mediaExtra;

    public RewardVerifier() {
        this(null, null, null);
    }

    public RewardVerifier(Context context, Intent intent, AdModel ad) {
        // Only the application context is kept, so the verifier does not hold on to a
        // shorter-lived context such as an activity.
        this.context = context == null ? null : context.getApplicationContext();
        this.ad = ad;
        // Both values are read once from the intent's extras. A null intent leaves them null.
        this.userId = intent == null ? null : intent.getStringExtra("user_id");
        this.mediaExtra = intent == null ? null : intent.getStringExtra("media_extra");
    }

    @Override
    public void verify(MaterialRequest materialRequest, final ActionData mapData, final Verifier.Callback callback) {
        // No callback is made here, so callers waiting on one will not hear back.
        if (mapData == null || callback == null) {
            return;
        }
        final AdModel currentAd = resolveAd(materialRequest);
        // With no ad, the action data is passed back unchanged, without any reward keys.
        if (currentAd == null) {
            callback.onResult(mapData);
            return;
        }
        // The reporter is told the terminate state before branching, so it is recorded whether or
        // not verification proceeds.
        boolean isTerminate = SdkContext.getSettings().isTerminated(String.valueOf(currentAd.getAdId()));
        RewardReporter.of(currentAd).setTerminated(isTerminate);
        if (isTerminate) {
            callback.onResult(mapData);
            return;
        }
        final JSONObject jsonObject = buildRequestBody(currentAd, mapData);
        // A body that could not be built is reported as code -9, with the message looked up for
        // that code.
        if (jsonObject == null) {
            int errorCode = -9;
            String errorMessage = ErrorMessages.forCode(errorCode);
            currentAd.getVerifyTracker().record(false, "verify_body_null", errorCode);
            callback.onResult(withRewardResult(mapData, false, 0, "", errorCode, errorMessage));
            return;
        }
        SdkContext.getNetApi().verifyReward(jsonObject, new AdRequestManager.VerifyCallback() {

            @Override
            public void onSuccess(VerifyResponse response) {
                // An empty response is treated as a failure with code -1.
                if (response == null) {
                    currentAd.getVerifyTracker().record(false, "verify_error", -1);
                    callback.onResult(withRewardResult(mapData, false, 0, "", -1, "empty verify response"));
                    return;
                }
                // The verified flag is recorded under "server_reject" with code 0, even when
                // verified is true.
                currentAd.getVerifyTracker().record(response.verified, "server_reject", 0);
                // Reward info from the server overrides the ad's own configured amount and name.
                int amount = response.rewardInfo == null ? currentAd.getRewardAmount() : response.rewardInfo.getAmount();
                String errorMsg = response.rewardInfo == null ? currentAd.getRewardName() : response.rewardInfo.getName();
                // The errorMsg variable holds the reward name and lands under the rewardName key.
                // The error code is 0 and the message is empty.
                callback.onResult(withRewardResult(mapData, response.verified, amount, errorMsg, 0, ""));
            }

            @Override
            public void onError(int errorCode, String msg) {
                currentAd.getVerifyTracker().record(false, "verify_error", errorCode);
                callback.onResult(withRewardResult(mapData, false, 0, "", errorCode, msg));
            }
        });
    }

    @Override
    public void verify(RewardParams params, final ActionData mapData, final Verifier.Callback callback) {
        if (params == null || mapData == null || callback == null) {
            return;
        }
        // Material carried by the params takes precedence over the ad given at construction.
        AdModel targetAd = params.getMaterial() == null ? ad : params.getMaterial();
        // Unlike the request overload, a missing ad here is a failed result with code -1, not
        // unchanged data.
        if (targetAd == null) {
            String errorMessage = "single-ad reward material missing";
            callback.onResult(withRewardResult(mapData, false, 0, "", -1, errorMessage));
            return;
        }
        // The copy carries this verifier's context, user id and media extra plus the chosen ad.
        // buildVerifyParams reads its material and context from it.
        RewardParams copyParams = params.copyWith(context, userId, mediaExtra, targetAd);
        boolean isTerminate = SdkContext.getSettings().isTerminated(String.valueOf(targetAd.getAdId()));
        RewardReporter.of(targetAd).setTerminated(isTerminate);
        if (isTerminate) {
            callback.onResult(mapData);
            return;
        }
        // Null also results when the copy lacks a context or the ad has no extra object, which
        // ends as code -9.
        final JSONObject jsonObject = buildVerifyParams(copyParams, mapData);
        if (jsonObject == null) {
            int errorCode = -9;
            String errorMessage = ErrorMessages.forCode(errorCode);
            targetAd.getVerifyTracker().record(false, "verify_body_null", errorCode);
            callback.onResult(withRewardResult(mapData, false, 0, "", errorCode, errorMessage));
            return;
        }
        final AdModel currentAd = targetAd;
        SdkContext.getNetApi().verifyReward(jsonObject, new AdRequestManager.VerifyCallback() {

            @Override
            public void onSuccess(VerifyResponse response) {
                if (response == null) {
                    currentAd.getVerifyTracker().record(false, "verify_error", -1);
                    callback.onResult(withRewardResult(mapData, false, 0, "", -1, "empty verify response"));
                    return;
                }
                currentAd.getVerifyTracker().record(response.verified, "server_reject", 0);
                int amount = response.rewardInfo == null ? currentAd.getRewardAmount() : response.rewardInfo.getAmount();
                String errorMsg = response.rewardInfo == null ? currentAd.getRewardName() : response.rewardInfo.getName();
                callback.onResult(withRewardResult(mapData, response.verified, amount, errorMsg, 0, ""));
            }

            @Override
            public void onError(int errorCode, String msg) {
                currentAd.getVerifyTracker().record(false, "verify_error", errorCode);
                callback.onResult(withRewardResult(mapData, false, 0, "", errorCode, msg));
            }
        });
    }

    // A pinned preset ad wins over the one carried by the request.
    private AdModel resolveAd(MaterialRequest materialRequest) {
        AdModel requestAd = materialRequest == null ? null : materialRequest.getAdData();
        if (ad != null && ad.isPinned()) {
            return ad;
        }
        // Without a pinned preset, the request's ad wins. For example, with unpinned preset A and
        // request ad B the result is B, and with no request ad it is A.
        return requestAd == null ? ad : requestAd;
    }

    private ActionData withRewardResult(ActionData mapData, boolean isValid, int amount, String errorMsg, int errorCode, String errorMessage) {
        ActionData data = new ActionData();
        data.setAction(mapData.getAction());
        // The action is carried over. Absent data starts from an empty object.
        JSONObject jsonObject = mapData.getData() == null ? new JSONObject() : mapData.getData();
        try {
            jsonObject.put("rewardVerify", isValid);
            jsonObject.put("rewardAmount", amount);
            jsonObject.put("rewardName", errorMsg);
            jsonObject.put("errorCode", errorCode);
            jsonObject.put("errorMsg", errorMessage);
        } catch (Throwable e) {
            // A failed put is reported with code 253. The data is still returned with the keys
            // written so far.
            ErrorReporter.report(e, "", "", "", 253, "");
        }
        data.setData(jsonObject);
        return data;
    }

    /**
     * Any exception while building is reported with code 188 and yields null. Null is mapped to
     * error -9 by the caller.
     */
    private JSONObject buildRequestBody(AdModel ad, ActionData mapData) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("oversea_version_type", 1);
            map.put("reward_name", ad.getRewardName());
            map.put("reward_amount", ad.getRewardAmount());
            // Without a context the network type is sent as 0.
            map.put("network", context == null ? 0 : NetworkUtils.getNetworkType(context));
            map.put("sdk_version", "8.5.0.2");
            map.put("user_agent", getUserAgent(ad));
            JSONObject obj = ad.getExtra();
            if (obj != null) {
                // The gaid is written into the ad's own extra object, which is then sent as
                // "extra".
                obj.put("gaid", GaidProvider.getInstance().getGaid());
            }
            map.put("extra", obj);
            map.put("media_extra", mediaExtra);
            map.put("video_duration", ad.getVideo() == null ? 0 : ad.getVideo().duration);
            JSONObject extra = mapData == null ? null : mapData.getData();
            map.put("play_start_ts", optLongOr(extra, "playStartTs", 0));
            // Missing end timestamps default to the current time in whole seconds, so 5,250 ms
            // becomes 5.
            map.put("play_end_ts", optLongOr(extra, "playEndTs", System.currentTimeMillis() / 1000));
            map.put("duration", optLongOr(extra, "watchDuration", 0));
            map.put("user_id", userId);
            // Dashes are stripped from the random UUID, leaving 32 hex characters.
            map.put("trans_id", IdGenerator.randomUuid().replace("-", ""));
            return new JSONObject(map);
        } catch (Throwable e) {
            ErrorReporter.report(e, "", "", "", 188, "");
            return null;
        }
    }

    private JSONObject buildVerifyParams(RewardParams params, ActionData mapData) {
        AdModel displayAd = params == null ? null : params.getMaterial();
        Context targetContext = params == null ? null : params.getContext();
        // These checks run before the try, so missing material, context or extra returns null
        // without a report.
        if (displayAd == null || targetContext == null || displayAd.getExtra() == null) {
            return null;
        }
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("oversea_version_type", 1);
            map.put("reward_name", displayAd.getRewardName());
            map.put("reward_amount", displayAd.getRewardAmount());
            map.put("network", NetworkUtils.getNetworkType(targetContext));
            map.put("sdk_version", "8.5.0.2");
            map.put("user_agent", getUserAgent(displayAd));
            JSONObject obj = displayAd.getExtra();
            obj.put("gaid", GaidProvider.getInstance().getGaid());
            map.put("extra", obj);
            // Here "media_extra" is the params trace id, not the media extra read from the intent.
            map.put("media_extra", params.getTraceId());
            // Without a video object, the ad's video length is sent, widened to double.
            double videoDuration = displayAd.getVideo() == null ? (double) displayAd.getVideoLength() : displayAd.getVideo().duration;
            map.put("video_duration", videoDuration);
            JSONObject extra = mapData == null ? null : mapData.getData();
            map.put("play_start_ts", optLongOr(extra, "playStartTs", 0));
            map.put("play_end_ts", optLongOr(extra, "playEndTs", System.currentTimeMillis() / 1000));
            map.put("duration", optLongOr(extra, "watchDuration", 0));
            map.put("user_id", userId);
            map.put("trans_id", IdGenerator.randomUuid().replace("-", ""));
            return new JSONObject(map);
        } catch (Throwable e) {
            ErrorReporter.report(e, "", "", "", 222, "");
            return null;
        }
    }

    private String getUserAgent(AdModel ad) {
        // Mode 2 selects the WebView agent and mode 1 the system agent. Any other value sends the
        // literal "unKnow".
        int userAgentMode = ad.getUserAgentMode();
        if (userAgentMode == 2) {
            return UserAgentUtils.getWebViewUserAgent();
        } else if (userAgentMode == 1) {
            return UserAgentUtils.getSystemUserAgent();
        } else {
            return "unKnow";
        }
    }

    private long optLongOr(JSONObject object, String key, long defaultValue) {
        // A null object or a missing key yields the default. For example, an absent
        // "watchDuration" gives 0.
        return object == null ? defaultValue : object.optLong(key, defaultValue);
    }
}
