/*
 * Turns a close-related trigger from an ad page into an AdAction. The triggers are skip, close,
 * system back, or one of the backup and failure triggers. It returns null when the context or page
 * state is missing. resolveAction dispatches each trigger to its own resolver. Each resolver reads
 * loosely typed flags from the context's options map, where a missing or wrongly typed entry
 * counts as false or the supplied default. Skip and close results may then be swapped by
 * applyRewardGiveUp for a give-up prompt that stores the original action type under
 * confirmedAction and keeps its URL. The class holds no state between calls.
 */
package com.bytedance.sdk.openadsdk.endcard.flow;

import com.bytedance.sdk.openadsdk.playflow.AdAction;
import com.bytedance.sdk.openadsdk.playflow.AdEventParams;
import com.bytedance.sdk.openadsdk.playflow.AdPageState;
import com.bytedance.sdk.openadsdk.playflow.AdRequestContext;

import java.util.HashMap;
import java.util.Map;

public final class CloseActionResolver {
    /**
     * A trigger not listed in the switch also leaves action null. Skip uses createGoAppUrl when it
     * is non-empty and otherwise otherUrl, while the back and backup paths only ever see
     * createGoAppUrl.
     */
    public AdAction resolveAction(AdRequestContext context, AdPageState display, String createGoAppUrl, String otherUrl, boolean nativeCloseBackupTapped) {
        if (context == null || display == null) {
            return null;
        }
        
        AdAction action = null;
        switch(context.getTrigger()) {
            case AD_SKIP: {
                // resolveSkipType picks TOPBAR_SKIP when the rewardVideo option is true and
                // FULLSCREEN_SKIP otherwise, including when the option is absent.
                action = resolveSkip(context, display, firstNonEmpty(createGoAppUrl, otherUrl), nativeCloseBackupTapped, resolveSkipType(context));
                break;
            }
            case AD_CLOSE: {
                action = resolveClose(context, display, nativeCloseBackupTapped);
                break;
            }
            case BACK_KEYCODE: {
                action = resolveSystemBack(context, display, createGoAppUrl, nativeCloseBackupTapped);
                break;
            }
            case ENDCARD_BACKUP:
            case H5_BACKUP:
            case REWARDED_ERROR:
            case RENDER_FAILURE: {
                action = resolveBackup(context, display, createGoAppUrl, nativeCloseBackupTapped);
                break;
            }
        }
        
        return action;
    }
    
    /**
     * Acts only while no backup is shown, judged both by the page state and by the backupShown
     * option; otherwise the result is a no-op for the ad key. With a tap and a non-empty URL it
     * goes to the declared page, tagged RENDER_FAILURE_FALLBACK with a zero stay time; otherwise
     * it asks to show the native close backup.
     */
    private AdAction resolveBackup(AdRequestContext ctx, AdPageState display, String openUrl, boolean tapped) {
        if (!display.isBackupVisible() && !readBoolOption(ctx, "backupShown")) {
            if (tapped && openUrl != null && openUrl.length() > 0) {
                Map<String, Object> params = buildParams(ctx, AdEventParams.AdEventKey.RENDER_FAILURE_FALLBACK, 0L);
                params.put("requestId", ctx.getRequestId());
                return AdAction.of(AdAction.AdActionType.GOTO_DECLARED_PAGE, ctx.getAdKey(), openUrl, params);
            }
            // A missing or non-numeric option gives 0, and a negative value is clamped to 0 later
            // in buildParams.
            long stayMs = readLongOption(ctx, "nativeCloseBackupStayMillis", 0L);
            return buildAction(AdAction.AdActionType.SHOW_NATIVE_CLOSE_BACKUP, ctx, null, null, stayMs);
        }
        return AdAction.noOp(ctx.getAdKey());
    }
    
    private AdAction resolveSkip(AdRequestContext ctx, AdPageState display, String openUrl, boolean tapped, AdEventParams.AdEventKey skipType) {
        // Skip is ignored unless the skip control is visible. The URL travels with the action only
        // when tapped is true.
        if (!display.isSkipVisible()) {
            return AdAction.noOp(ctx.getAdKey());
        }
        AdAction action = buildAction(AdAction.AdActionType.EXECUTE_SKIP, ctx, tapped ? openUrl : null, skipType, 0L);
        return applyRewardGiveUp(ctx, action);
    }
    
    private AdAction resolveClose(AdRequestContext ctx, AdPageState display, boolean tapped) {
        // Close is honoured if any close control is reported visible: the page's own close, the
        // native close backup option or the global close option.
        if (display.isCloseVisible() || readBoolOption(ctx, "nativeCloseBackupVisible") || readBoolOption(ctx, "globalCloseVisible")) {
            AdAction action = buildAction(AdAction.AdActionType.EXECUTE_CLOSE, ctx, null, null, 0L);
            return applyPurePlayable(ctx, tapped, action);
        }
        return AdAction.noOp(ctx.getAdKey());
    }
    
    /**
     * Back becomes a no-op when the page already consumed it or when systemBackAllowed is not
     * true. Otherwise close takes priority: any visible close gives EXECUTE_CLOSE. Only if none is
     * visible does shouldEnableSkip decide whether back acts as a skip tagged
     * SYSTEM_BACK_CONFIRMED.
     */
    private AdAction resolveSystemBack(AdRequestContext ctx, AdPageState display, String openUrl, boolean tapped) {
        boolean systemBackAllowed = readBoolOption(ctx, "systemBackAllowed");
        boolean backConsumed = readBoolOption(ctx, "pageBackConsumed");
        if (backConsumed || !systemBackAllowed) {
            return AdAction.noOp(ctx.getAdKey());
        }
        
        boolean globalClose = readBoolOption(ctx, "globalCloseVisible");
        boolean closeVisible = display.isCloseVisible();
        boolean nativeBackup = readBoolOption(ctx, "nativeCloseBackupVisible");
        
        if (globalClose || closeVisible || nativeBackup) {
            AdAction action = buildAction(AdAction.AdActionType.EXECUTE_CLOSE, ctx, null, null, 0L);
            return applyPurePlayable(ctx, tapped, action);
        }
        
        if (shouldEnableSkip(ctx, display)) {
            AdAction action = buildAction(AdAction.AdActionType.EXECUTE_SKIP, ctx, tapped ? openUrl : null, AdEventParams.AdEventKey.SYSTEM_BACK_CONFIRMED, 0L);
            return applyRewardGiveUp(ctx, action);
        }
        
        return AdAction.noOp(ctx.getAdKey());
    }
    
    private AdAction buildAction(AdAction.AdActionType actionType, AdRequestContext ctx, String openUrl, AdEventParams.AdEventKey source, long stayMs) {
        Map<String, Object> params = buildParams(ctx, source, stayMs);
        return AdAction.of(actionType, ctx.getAdKey(), openUrl, params);
    }
    
    /**
     * Every action's params carry requestId, source, resultSource (null for plain close and
     * skip-less actions) and the stay time clamped at zero. For example, -500 becomes 0 and 3000
     * stays 3000.
     */
    private Map<String, Object> buildParams(AdRequestContext ctx, AdEventParams.AdEventKey source, long stayMs) {
        Map<String, Object> params = new HashMap<>();
        params.put("requestId", ctx.getRequestId());
        params.put("source", ctx.getSource());
        params.put("resultSource", source);
        params.put("nativeCloseBackupStayMillis", Math.max(stayMs, 0L));
        return params;
    }
    
    private AdEventParams.AdEventKey resolveSkipType(AdRequestContext ctx) {
        if (readBoolOption(ctx, "rewardVideo")) {
            return AdEventParams.AdEventKey.TOPBAR_SKIP;
        } else {
            return AdEventParams.AdEventKey.FULLSCREEN_SKIP;
        }
    }
    
    /**
     * str2 is returned unchecked, so the result can still be null or empty. For example, ("", "b")
     * gives "b" and (null, null) gives null.
     */
    private String firstNonEmpty(String str1, String str2) {
        if (str1 == null || str1.length() <= 0) {
            return str2;
        }
        return str1;
    }
    
    // System back may skip only with a configured skip time, while no endcard is shown
    // (unless the page is pure discrete), and once progress passed it or skipping is allowed.
    private boolean shouldEnableSkip(AdRequestContext ctx, AdPageState display) {
        // The default of -1 means no skip time is configured, and that alone makes the method
        // return false.
        int skipSeconds = readIntOption(ctx, "skipTimeSeconds", -1);
        boolean isDiscrete = display.getPageType() == AdPageState.AdPageType.PURE_DISCRETE;
        boolean hasEndcardView = readBoolOption(ctx, "endcardShown") && !isDiscrete;
        boolean progressOk = false;
        if (skipSeconds >= 0) {
            long progressMs = readLongOption(ctx, "mediaProgressMillis", 0L);
            // The multiplication is done in long. For example, skipSeconds 5 needs
            // mediaProgressMillis of at least 5000.
            progressOk = progressMs >= skipSeconds * 1000L;
        }
        // Even before the skip time is reached, back can skip when the playable allows it or the
        // skip control is visible.
        boolean canSkip = readBoolOption(ctx, "playableCanSkip") || display.isSkipVisible();
        return skipSeconds >= 0 && !hasEndcardView && (progressOk || canSkip);
    }
    
    private AdAction applyPurePlayable(AdRequestContext ctx, boolean tapped, AdAction action) {
        // On a pure playable page, a close that was not a tap may become the give-up prompt; every
        // other close goes through unchanged.
        if (readBoolOption(ctx, "purePlayable") && !tapped) {
            return applyRewardGiveUp(ctx, action);
        }
        return action;
    }
    
    private AdAction applyRewardGiveUp(AdRequestContext ctx, AdAction action) {
        boolean rewardMode = readBoolOption(ctx, "rewardVideo");
        boolean verified = readBoolOption(ctx, "rewardVerified");
        boolean dialogEnabled = readBoolOption(ctx, "rewardDialogEnabled");
        // The swap happens only for a reward video whose reward is not verified and whose dialog
        // is enabled. Params are copied into a new map, so the original action's map is not
        // modified here.
        if (rewardMode && !verified && dialogEnabled) {
            Map<String, Object> newParams = new HashMap<>(action.getParams());
            newParams.put("confirmedAction", action.getType());
            newParams.put("purePlayable", readBoolOption(ctx, "purePlayable"));
            AdAction giveUpAction = AdAction.of(AdAction.AdActionType.SHOW_REWARD_GIVE_UP, ctx.getAdKey(), action.getUrl(), newParams);
            return giveUpAction;
        }
        return action;
    }
    
    private boolean readBoolOption(AdRequestContext ctx, String key) {
        Object val = ctx.getOptions().get(key);
        // Only a Boolean true counts. Absent keys, null and values such as the string "true" all
        // read as false.
        return (val instanceof Boolean) && (Boolean) val;
    }
    
    private int readIntOption(AdRequestContext ctx, String key, int defaultVal) {
        Object val = ctx.getOptions().get(key);
        // Any Number is accepted and narrowed with intValue, so 2.9 reads as 2; anything else
        // gives the default.
        if (val instanceof Number) {
            return ((Number) val).intValue();
        } else {
            return defaultVal;
        }
    }
    
    private long readLongOption(AdRequestContext ctx, String key, long defaultVal) {
        Object val = ctx.getOptions().get(key);
        // Same rule as readIntOption but widened to long, so millisecond values above the int
        // range survive.
        if (val instanceof Number) {
            return ((Number) val).longValue();
        } else {
            return defaultVal;
        }
    }
}
