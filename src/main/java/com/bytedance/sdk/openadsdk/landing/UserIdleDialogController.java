/*
 * Drives the idle dialog for a landing page through AdEventListener callbacks. onClick builds a
 * single IdleDialogWidget for an eligible request and attaches it to a nearly transparent
 * container on the host root view. onClickWithParams then tries to show it and falls back to
 * delayed retries, and onSkip destroys the dialog, cancels queued retries and removes the
 * container. The widget's callbacks map dialog events onto onShow and onClose, which set the gate
 * flag to false and true respectively.
 */
package com.bytedance.sdk.openadsdk.landing;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.impl.b9;
import com.bytedance.sdk.component.utils.MessageHandler;
import com.bytedance.sdk.openadsdk.component.reward.control.RewardMaterial;
import com.bytedance.sdk.openadsdk.core.bridge.AdBridge;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.IdleDialogSupport;
import com.bytedance.sdk.openadsdk.core.widget.IdleDialogWidget;
import com.bytedance.sdk.openadsdk.monitor.ErrorReporter;
import com.bytedance.sdk.openadsdk.endcard.SessionContext;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 落地页用户无操作弹窗：创建 {@link IdleDialogWidget} 并挂到宿主容器上，展示失败时每 300ms 重试，最多 3 次。
 *
 * <p>弹窗的确认、关闭、跳过、停留与展示失败通过 {@link IdleDialogListener} 上报，
 * 并同步 Gate（{@link SessionContext#getGate()}）上的 {@code landingpage_popup} 状态。</p>
 */
public final class UserIdleDialogController implements AdEventListener {

    /**
     * Created lazily by createContainer and cleared by removeContainer once it is no longer
     * attached.
     */
    private FrameLayout container;
    /**
     * Built lazily by getMainHandler; it stays null if the main looper is unavailable or creation
     * throws.
     */
    private Handler mainHandler;
    /**
     * Holds the request of the latest onClick, which the widget and bridge callbacks use when
     * reporting.
     */
    private AdRenderInfo currentRequest;
    private IdleDialogWidget idleDialog;
    /**
     * Counts the delayed retries scheduled in the current show cycle, from 0 to 3; it is reset on
     * success, on exhaustion and on skip.
     */
    private int retryCount;
    private final SessionContext host;
    private final IdleDialogListener listener;

    public UserIdleDialogController(SessionContext host, IdleDialogListener listener) {
        this.host = host;
        this.listener = listener;
    }

    @Override
    public void onClick(AdRenderInfo adRenderInfo) {
        // The request is stored before the early returns, so a repeated click still updates what
        // later callbacks report, even when the existing dialog is reused.
        currentRequest = adRenderInfo;
        // At most one dialog exists until onSkip clears it.
        if (idleDialog != null) {
            return;
        }
        if (!isIdleDialogEligible(adRenderInfo)) {
            return;
        }
        Activity activity = getActivity();
        // No dialog is built without an Activity host context, or while that Activity is
        // finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The message handler passed here ignores every message.
        RewardMaterial rewardMaterial = new RewardMaterial(
                activity,
                new MessageHandler(Looper.getMainLooper(), new MessageHandler.Callback() {
                    @Override
                    public void handleMessage(Message msg) {
                    }
                }),
                adRenderInfo.getMaterial(),
                new IdleDialogVideoCallback(),
                2);
        idleDialog = new IdleDialogWidget(rewardMaterial, new IdleDialogWidget.IdleDialogWidgetCallback() {
            @Override
            public void onConfirmClick() {
                // Confirming sets the gate flag to false before the listener is told.
                onShow();
                if (listener != null) {
                    listener.onIdleDialogConfirmed(currentRequest, buildSourceParams("user_idle_dialog"));
                }
            }

            @Override
            public void onSkipClick() {
                if (listener != null) {
                    listener.onIdleDialogSkipped(currentRequest, buildSourceParams("user_idle_dialog_skip"));
                }
            }

            // Showing the dialog sets the gate flag to true via onClose, and hiding it sets the
            // flag back to false via onShow.
            @Override
            public void onDialogShown() {
                onClose();
            }

            @Override
            public void onDialogHidden() {
                onShow();
            }

            @Override
            public void onCloseClick() {
                onClose();
                if (listener != null) {
                    listener.onIdleDialogClosed(currentRequest, buildSourceParams("user_idle_dialog"));
                }
            }

            @Override
            public int getCountdownSeconds() {
                return getIdleWaitSeconds();
            }
        });
        // If the host has no root view, the container comes back unattached and the dialog is
        // attached to it anyway.
        ViewGroup parent = createContainer(activity);
        if (parent != null) {
            idleDialog.attachTo(parent);
        }
    }

    @Override
    public void onShow() {
        SessionContext.Gate gate = host == null ? null : host.getGate();
        if (gate != null) {
            gate.onStateChanged("landingpage_popup", false);
        }
    }

    @Override
    public void onShowWithParams(AdRenderInfo adRenderInfo, Map<String, Object> map) {
        // Resumes an existing dialog; without one, this does nothing.
        if (idleDialog != null) {
            idleDialog.resume();
        }
    }

    @Override
    public boolean onClickWithParams(AdRenderInfo adRenderInfo, Map<String, Object> map) {
        // Returns true when the dialog shows at once or a retry was queued, and false when no
        // retry could be queued; an ineligible request with no existing dialog leaves idleDialog
        // null, so every attempt fails and the cycle ends in onIdleDialogShowFailed.
        onClick(adRenderInfo);
        boolean result = showIdleDialogIfReady(adRenderInfo, map);
        if (!result) {
            return scheduleRetry(adRenderInfo, map);
        }
        return result;
    }

    @Override
    public void onClose() {
        SessionContext.Gate gate = host == null ? null : host.getGate();
        if (gate != null) {
            gate.onStateChanged("landingpage_popup", true);
        }
    }

    @Override
    public void onSkip() {
        // The gate flag is reset first, then the dialog is destroyed and cleared so a later
        // onClick can build a new one.
        onShow();
        if (idleDialog != null) {
            idleDialog.destroy();
            idleDialog = null;
        }
        if (mainHandler != null) {
            // Passing null removes every callback and message on this handler, so no queued retry
            // runs against the cleared dialog.
            mainHandler.removeCallbacksAndMessages(null);
        }
        removeContainer(true);
        currentRequest = null;
        retryCount = 0;
    }

    /**
     * 判断当前 material 是否应展示无操作弹窗：需开启弹窗、满足 {@link IdleDialogSupport} 且不可直接点击。
     */
    private boolean isIdleDialogEligible(AdRenderInfo adRenderInfo) {
        AdModel material = adRenderInfo == null ? null : adRenderInfo.getMaterial();
        return material != null
                && material.isIdleDialogEnabled()
                && IdleDialogSupport.isSupported(material, true)
                && !adRenderInfo.getClickable();
    }

    private boolean showIdleDialogIfReady(AdRenderInfo adRenderInfo, Map<String, Object> params) {
        Activity activity = getActivity();
        // tryShow receives whatever getActivity returns, which may be null.
        boolean shown = idleDialog != null && idleDialog.tryShow(activity);
        if (shown) {
            retryCount = 0;
            // Removes the container only if it has no children; otherwise it stays on the root
            // view.
            removeContainer(false);
        }
        return shown;
    }

    private Activity getActivity() {
        // Only an Activity host context qualifies; any other context, or a missing host, yields
        // null.
        if (host != null && host.getContext() != null && host.getContext().getHostContext() instanceof Activity) {
            return (Activity) host.getContext().getHostContext();
        }
        return null;
    }

    private ViewGroup createContainer(Activity activity) {
        // The container is reused across calls, so repeated clicks do not stack containers on the
        // root view.
        if (container != null) {
            return container;
        }
        container = new FrameLayout(activity);
        container.setVisibility(View.VISIBLE);
        container.setAlpha(0.01f);
        container.setClickable(false);
        ViewGroup decor = host != null && host.getContext() != null
                ? host.getContext().getRootView()
                : null;
        if (decor != null) {
            decor.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return container;
    }

    private void removeContainer(boolean forceRemove) {
        if (container != null && container.getParent() instanceof ViewGroup) {
            // forceRemove detaches the container even when the dialog is still inside; without it,
            // only an empty container is detached.
            if (forceRemove || container.getChildCount() == 0) {
                ((ViewGroup) container.getParent()).removeView(container);
            }
        }
        // Clears the field whenever the container is not attached, including one never added
        // because the root view was missing, so the next createContainer builds a fresh one.
        if (container == null || container.getParent() == null) {
            container = null;
        }
    }

    private Map<String, Object> buildSourceParams(String source) {
        return b9.o("source", source);
    }

    private Handler getMainHandler() {
        if (mainHandler != null) {
            return mainHandler;
        }
        try {
            Looper mainLooper = Looper.getMainLooper();
            if (mainLooper != null) {
                mainHandler = new Handler(mainLooper);
            }
        } catch (Throwable error) {
            // On failure the error is reported and null is returned, which makes scheduleRetry
            // report a show failure at once.
            ErrorReporter.report(error, "", "", "", 248, "");
            return null;
        }
        return mainHandler;
    }

    private int getIdleWaitSeconds() {
        SessionContext.Gate gate = host == null ? null : host.getGate();
        if (gate == null) {
            return 0;
        }
        // Negative priorities clamp to 0, so -5 gives 0 and 10 gives 10; with no gate, the
        // countdown is 0.
        return Math.max(gate.getPriority(), 0);
    }

    private boolean scheduleRetry(final AdRenderInfo adRenderInfo, final Map<String, Object> params) {
        Handler handler = getMainHandler();
        // Trace: the immediate attempt fails and retryCount becomes 1; each failed delayed attempt
        // calls back here, raising it to 2 and then 3; the fourth failure finds it at 3, resets it
        // and reports the failure, so tryShow runs at most four times per cycle.
        if (handler != null && retryCount < 3) {
            retryCount++;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!showIdleDialogIfReady(adRenderInfo, params)) {
                        scheduleRetry(adRenderInfo, params);
                    }
                }
            }, 300L);
            return true;
        }
        retryCount = 0;
        if (listener != null) {
            // Reports the request passed in, not currentRequest.
            listener.onIdleDialogShowFailed(adRenderInfo, buildSourceParams("user_idle_dialog_show_fail"));
        }
        return false;
    }

    /**
     * Receives dialog outcomes, each with the request and a map that buildSourceParams builds from
     * a source string such as user_idle_dialog_skip.
     */
    public interface IdleDialogListener {
        void onIdleDialogClosed(AdRenderInfo renderInfo, Map<String, Object> params);

        void onIdleDialogShowFailed(AdRenderInfo renderInfo, Map<String, Object> params);

        void onIdleDialogConfirmed(AdRenderInfo renderInfo, Map<String, Object> params);

        void onIdleDialogStayed(AdRenderInfo renderInfo, Map<String, Object> params);

        void onIdleDialogSkipped(AdRenderInfo renderInfo, Map<String, Object> params);
    }

    /**
     * Bridge listener for the dialog's material; only the skipToNextAd JSB event and onStay act,
     * every other callback is a no-op, and the getters return null.
     */
    private final class IdleDialogVideoCallback implements AdBridge.Listener {
        @Override
        public void onVideoStateChanged(boolean isVideo) {
        }

        @Override
        public void onSoundStateChanged(boolean isClickVideo) {
        }

        @Override
        public boolean onVideoProgress(long playPosition, boolean autoPlay) {
            return false;
        }

        @Override
        public void onSkipStateChanged(boolean show) {
        }

        @Override
        public void onJsbEvent(String action, JSONObject jsonObject) {
            // Reported as a skip with its own source string, distinct from the one the skip button
            // uses.
            if ("skipToNextAd".equals(action) && listener != null) {
                listener.onIdleDialogSkipped(currentRequest, buildSourceParams("user_idle_dialog_skip_jsb"));
            }
        }

        @Override
        public void onStay() {
            if (listener != null) {
                listener.onIdleDialogStayed(currentRequest, buildSourceParams("user_idle_dialog_stay"));
            }
            if (idleDialog != null) {
                idleDialog.resume();
            }
        }

        @Override
        public void onRewardVerified(Bundle bundle) {
        }

        @Override
        public void onExit(int exitType) {
        }

        @Override
        public void onRenderSuccess() {
        }

        @Override
        public void onVideoComplete() {
        }

        @Override
        public void onVideoPause() {
        }

        @Override
        public void onDownloadClick() {
        }

        @Override
        public void onVideoResume() {
        }

        @Override
        public void onVideoError() {
        }

        @Override
        public void onAdSkip() {
        }

        @Override
        public void onAdClose() {
        }

        @Override
        public void onVideoStart() {
        }

        @Override
        public void onReplay() {
        }

        @Override
        public void onPageLoaded() {
        }

        @Override
        public View getVideoView() {
            return null;
        }

        @Override
        public List<AdModel> getAdList() {
            return null;
        }
    }
}
