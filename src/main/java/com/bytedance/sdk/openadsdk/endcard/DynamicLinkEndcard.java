/*
 * Presents a dynamic-link end card through a RewardPresenter renderer and guards its life cycle
 * with atomic flags. show puts the render view into the activity root, hidden, and starts the
 * presenter. On each page-state change, createRenderer reveals the view and shows the page, at
 * most once per show. attachViewToContainer finishes the presenter, also at most once per show;
 * after that, results are no longer forwarded and the detach and exit checks return false.
 * onDestroy suspends the card and finishes it before the base teardown runs.
 */
package com.bytedance.sdk.openadsdk.endcard;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.dynamiclink.playback.PageRenderer;
import com.bytedance.sdk.openadsdk.playback.RewardPresenter;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DynamicLinkEndcard extends BaseEndcardPresenter implements ResultCallbacks {

    /**
     * Set once the presenter has been finished for the current show; it blocks further results,
     * page shows and detach or exit.
     */
    private final AtomicBoolean rendered2 = new AtomicBoolean(false);
    /**
     * Set when the page has been shown for the current show, so that createRenderer shows it only
     * once.
     */
    private final AtomicBoolean shown = new AtomicBoolean(false);
    /**
     * True from show until the card is finished or start fails; finishing only happens while it is
     * set.
     */
    private final AtomicBoolean loading = new AtomicBoolean(false);
    private final AtomicBoolean suspended = new AtomicBoolean(false);

    public DynamicLinkEndcard(SessionContext presenterContext, RenderState renderState) {
        super(presenterContext, renderState);
    }

    @Override
    public void setPageState(PageStage pageState) {
        super.setPageState(pageState);
        createRenderer();
    }

    public boolean show(ResultListener listener) {
        PageRenderer renderer = getRenderer();
        if (!(renderer instanceof RewardPresenter)) {
            // A renderer that is not a RewardPresenter leaves every flag and view untouched.
            return false;
        }
        // The flags are reset so that each show can be shown and finished once.
        rendered2.set(false);
        shown.set(false);
        loading.set(true);
        attachView();
        boolean result = ((RewardPresenter) renderer).start(new ResultListener() {
            @Override
            public void onResult(boolean success, int code, String message) {
                // Results that arrive after finishing, or when there is no listener, are dropped.
                if (rendered2.get() || listener == null) {
                    return;
                }
                listener.onResult(success, code, message);
            }
        });
        // A failed start clears loading first, so the following attachViewToContainer call skips
        // finish.
        if (!result) {
            loading.set(false);
            attachViewToContainer();
        }
        return result;
    }

    public boolean isSuspended() {
        return suspended.get();
    }

    public void attachViewToContainer() {
        // getAndSet clears loading and compareAndSet marks the card finished, so finish runs at
        // most once per show even when calls race; once loading is false, later calls do nothing.
        if (loading.getAndSet(false) && rendered2.compareAndSet(false, true)) {
            PageRenderer renderer = getRenderer();
            if (renderer instanceof RewardPresenter) {
                ((RewardPresenter) renderer).finish();
            }
        }
    }

    public void notifyPlayback() {
        PageRenderer renderer = getRenderer();
        if (renderer instanceof RewardPresenter) {
            ((RewardPresenter) renderer).notifyPlayback();
        }
    }

    public boolean createRenderer() {
        // Shows the page only while loading, before finish, and on the first call only; a second
        // page-state change returns false.
        if (!loading.get() || rendered2.get() || !shown.compareAndSet(false, true)) {
            return false;
        }
        View view = getRenderView();
        if (view != null) {
            // The view is made visible even when showPage then returns false.
            view.setVisibility(View.VISIBLE);
        }
        PageRenderer renderer = getRenderer();
        return renderer instanceof RewardPresenter && ((RewardPresenter) renderer).showPage();
    }

    public com.bytedance.sdk.openadsdk.dynamiclink.playback.PlayableController getPlayableController() {
        PageRenderer renderer = getRenderer();
        return renderer instanceof com.bytedance.sdk.openadsdk.dynamiclink.playback.PlayableController
                ? (com.bytedance.sdk.openadsdk.dynamiclink.playback.PlayableController) renderer
                : null;
    }

    public void suspend() {
        suspended.set(true);
    }

    public boolean detachView() {
        PageRenderer renderer = getRenderer();
        // The presenter is asked only before finish; after finish the answer is always false.
        return !rendered2.get()
                && renderer instanceof RewardPresenter
                && ((RewardPresenter) renderer).canDetach();
    }

    public boolean canExit() {
        PageRenderer renderer = getRenderer();
        return !rendered2.get()
                && renderer instanceof RewardPresenter
                && ((RewardPresenter) renderer).canExit();
    }

    public void resume() {
        suspended.set(false);
    }

    @Override
    public void onDestroy() {
        // Suspending and then finishing means a show still in progress is finished before the base
        // teardown.
        suspended.set(true);
        attachViewToContainer();
        super.onDestroy();
    }

    private void attachView() {
        SessionContext context = getPresenterContext();
        View view = getRenderView();
        if (context == null || context.getContext() == null || view == null) {
            return;
        }
        ViewGroup root = context.getContext().getRootView();
        if (root == null) {
            return;
        }
        // Detached from any earlier parent, because a ViewGroup will not add a child that already
        // has a parent.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Inserted just below the root's top child, e.g. index 2 when the root has 3 children, or
        // 0 when it is empty; it stays invisible until createRenderer reveals it.
        int index = Math.max(0, root.getChildCount() - 1);
        root.addView(view, index, matchParentLayoutParams());
        view.setVisibility(View.INVISIBLE);
    }

    private ViewGroup.LayoutParams matchParentLayoutParams() {
        return new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
