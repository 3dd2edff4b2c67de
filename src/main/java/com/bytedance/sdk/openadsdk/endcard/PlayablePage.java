/*
 * Playable end card presenter that turns page lifecycle callbacks into player events sent through
 * the session's reporter. Visibility, pause and resume, exit and destroy events all go through
 * reportEvent. That method drops an event when there is no reporter or its page status is missing
 * or invalid; otherwise it gives the event a per-instance sequence id. The first setPageState call
 * sends a single visible-commit event that carries ad timing details, and later calls send resume
 * events. onWindowReady notifies the renderer and then places the render view, hidden, in the
 * session's root container.
 */
package com.bytedance.sdk.openadsdk.endcard;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdPlayTimeUtils;
import com.bytedance.sdk.openadsdk.pageflow.PageIdentity;
import com.bytedance.sdk.openadsdk.pageflow.PlayerEvent;
import com.bytedance.sdk.openadsdk.pageflow.PrerenderState;
import com.bytedance.sdk.openadsdk.playable.flow.EventParams;
import com.bytedance.sdk.openadsdk.pageflow.playback.PlaybackRenderer;
import com.bytedance.sdk.openadsdk.pageflow.playback.PlaybackRendererImpl;
import com.bytedance.sdk.openadsdk.playback.RewardPlayerProvider;

import java.util.Map;

public final class PlayablePage extends BaseEndcardPresenter {

    /**
     * Incremented only for events that pass the status check, so sent ids run 1, 2, 3 per
     * instance.
     */
    private long eventSeq;
    /**
     * The three flags are set before reporting, so an event dropped for an invalid status at that
     * moment is never retried.
     */
    private boolean visibleReported;
    private boolean exitReported;
    private boolean destroyReported;

    public PlayablePage(SessionContext sessionContext, RenderState renderState) {
        super(sessionContext, renderState);
    }

    @Override
    public void onPageStateEntered(PageStage stage) {
        super.onPageStateEntered(stage);

        // Runs after super for every stage except EXIT: DIALOG reports POPUP_VISIBLE, and any
        // other stage reports ACTIVITY_PAUSE.
        if (stage != PageStage.EXIT) {
            reportEvent(stage == PageStage.DIALOG
                    ? PlayerEvent.EventType2.POPUP_VISIBLE : PlayerEvent.EventType2.ACTIVITY_PAUSE, "page_invisible", null);
        }
    }

    @Override
    public void setPageState(PageStage stage) {
        // The old flag is captured before it flips, so the first call sends only the commit event.
        // Example: the first call sends VISIBLE_COMMITTED, and a second call with DIALOG sends
        // POPUP_HIDDEN.
        boolean oldVisibleReported = this.visibleReported;
        if (!this.visibleReported) {
            this.visibleReported = true;
            // The extras are gathered before super.setPageState applies the new stage.
            Map<String, Object> extra = detachView();
            reportEvent(PlayerEvent.EventType2.VISIBLE_COMMITTED, "page_visible_commit", extra);
        }
        super.setPageState(stage);
        if (oldVisibleReported) {
            PlayerEvent.EventType2 type = stage == PageStage.DIALOG
                    ? PlayerEvent.EventType2.POPUP_HIDDEN : PlayerEvent.EventType2.ACTIVITY_RESUME;
            reportEvent(type, "page_visible_resume", null);
        }
    }

    public void onWindowReady(PrerenderState state) {
        final PlaybackRenderer renderer = getRenderer();
        // Only a PlaybackRendererImpl is notified, and view placement runs either way.
        if (renderer instanceof PlaybackRendererImpl) {
            ((PlaybackRendererImpl) renderer).notifyReady();
        }
        createRenderer();
    }

    /**
     * Returns 0 for a null or empty group, otherwise childCount - 1. Example: three children give
     * 2.
     */
    private int lastChildIndex(ViewGroup vg) { return vg != null && vg.getChildCount() > 0 ? Math.max(0, vg.getChildCount() - 1) : 0; }

    private ViewGroup.LayoutParams attachViewToContainer() {
        // In Android, -1 is MATCH_PARENT, so the view fills the container in both directions.
        return new ViewGroup.LayoutParams(-1, -1);
    }

    // 将渲染视图挂到根容器中并设为不可见
    private void createRenderer(){
        SessionContext sessionContext = getPresenterContext();
        if (sessionContext == null || sessionContext.getContext() == null
                || sessionContext.getContext().getRootView() == null) {
            return;
        }

        View baseView = getRenderView();
        if (baseView == null) {
            return;
        }

        ViewGroup rootView = sessionContext.getContext().getRootView();
        // Example: root has four children and the view sits at 1, so topIndex is 3. After removal
        // three children remain, and it is re-added at min(3, 3) = 3, the last slot. If it already
        // sits at 3, nothing moves.
        if (baseView.getParent() == rootView) {
            int currentIndex = rootView.indexOfChild(baseView);
            int topIndex = lastChildIndex(rootView);
            if (currentIndex != topIndex && currentIndex >= 0 && topIndex >= 0) {
                rootView.removeView(baseView);
                rootView.addView(baseView, Math.min(topIndex, rootView.getChildCount()), attachViewToContainer());
            }
            baseView.setVisibility(View.INVISIBLE);
            return;
        }

        // Android's addView throws if the child still has a parent, so it is detached from any
        // other parent first.
        if (baseView.getParent() instanceof ViewGroup) {
            ((ViewGroup) baseView.getParent()).removeView(baseView);
        }
        // The index is computed before insertion. Example: with two children it is 1, so the view
        // goes in before the current last child.
        rootView.addView(baseView, lastChildIndex(rootView), attachViewToContainer());
        baseView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setListener(PageCommand command) {
        super.setListener(command);
        // The exit event is sent at most once, after super has handled the command.
        if (!exitReported) {
            exitReported = true;
            reportEvent(PlayerEvent.EventType2.PAGE_EXIT, "page_exit", null);
        }
    }

    @Override
    public void onDestroy() {
        // The destroy event is sent once, before super.onDestroy runs.
        if (!destroyReported) {
            destroyReported = true;
            reportEvent(PlayerEvent.EventType2.DESTROY, "page_destroy", null);
        }
        super.onDestroy();

    }

    private java.util.Map<String, Object> detachView() {
        java.util.HashMap<String, Object> extra = new java.util.HashMap<>();
        RenderState bindState = getMaterialBinding();
        AdModel ad = bindState == null ? null : bindState.getMaterial();
        EventParams.Options options = getPresenterContext() == null ? null : getPresenterContext().getViewFactory();
        // Options from the session take precedence over the ad's own purePlayable and longLink
        // values; with neither present, both are false.
        boolean purePlayable = options != null ? options.isPurePlayable() : ad != null && AdPlayTimeUtils.isPurePlayable(ad);
        boolean longLink = options != null ? options.isLongLink() : ad != null && AdPlayTimeUtils.isLongLink(ad);
        extra.put("purePlayable", purePlayable);
        extra.put("longLink", longLink);
        extra.put("topBarInitiallyHidden", options != null && options.isTopBarHidden());
        // A missing ad gives 0 for the time fields and -1 for closeDelayMillis, and backupShown is
        // always false.
        extra.put("closeTimeSeconds", ad == null ? 0 : ad.getCloseTimeSeconds());
        extra.put("durationTimeSeconds", ad == null ? 0 : ad.getDurationSeconds());
        extra.put("countdownShowType", ad == null ? 0 : AdPlayTimeUtils.getCountdownShowType(ad));
        extra.put("closeDelayMillis", ad == null ? -1 : ad.getCloseDelayMillis());
        extra.put("backupShown", false);
        return extra;
    }

    private void reportEvent(PlayerEvent.EventType2 eventType, String action, Map<String, Object> extra) {
        RewardPlayerProvider reporter = getPresenterContext() == null ? null : getPresenterContext().getReporter();
        PageIdentity status = reporter == null ? null : reporter.getStatus();
        if (status == null || !status.isValid()) {
            return;
        }
        // The event id joins the page token, ":page:" and the pre-incremented counter. Example:
        // token t on its third sent event gives "t:page:3".
        reporter.createRequest(PlayerEvent.create(
                eventType,
                status,
                status.getPageInstanceToken()+ ":page:" + (++eventSeq),
                action,
                extra
        ));
    }
}
