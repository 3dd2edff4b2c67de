/*
 * Moves the view that the base class attached to the container and keeps it hidden. onShow places
 * that view at the slot just before the container's last child, sets it INVISIBLE and passes the
 * prerender state to renderers that are LandingPageControllers.
 */
package com.bytedance.sdk.openadsdk.endcard;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.pageflow.PrerenderState;
import com.bytedance.sdk.openadsdk.playback.LandingPageController;
import com.bytedance.sdk.openadsdk.page.playback.PageRenderer;

/**
 * View-based endcard presenter.
 * Keeps the rendered view in the container just below its last child, hidden.
 */
public final class EndcardViewRenderer extends BaseEndcardPresenter {

    public EndcardViewRenderer(SessionContext presenterContext, RenderState materialBinding) {
        super(presenterContext, materialBinding);
    }


    /**
     * Being private, it does not override the base createRenderer; it runs only from onShow and
     * only moves the existing render view.
     */
    private void createRenderer() {
        SessionContext context = getPresenterContext();
        if (context == null || context.getContext() == null || context.getContext().getContainer() == null) {
            return;
        }
        View view = getRenderView();
        if (view == null) {
            return;
        }
        ViewGroup container = context.getContext().getContainer();
        // Already in this container: the view is moved only when it is off target. For example,
        // with 4 children and the view at 0 the target is 3; after removal 3 children remain, so
        // min(3, 3) reinserts it at 3.
        if (view.getParent() == container) {
            int currentIndex = container.indexOfChild(view);
            int targetIndex = getTopChildIndex(container);
            if (currentIndex != targetIndex && currentIndex >= 0 && targetIndex >= 0) {
                container.removeView(view);
                container.addView(view, Math.min(targetIndex, container.getChildCount()),
                        attachViewToContainer());

            }
            view.setVisibility(View.INVISIBLE);
            return;
        }
        // From another parent or from none: the view is detached, then inserted at
        // getTopChildIndex, which is index 0 in an empty container.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view, getTopChildIndex(container),
                attachViewToContainer());
        view.setVisibility(View.INVISIBLE);
    }

    private ViewGroup.LayoutParams attachViewToContainer() {
        return new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
    }

    /**
     * The last child's index: 3 children give 2, while an empty or null container gives 0.
     */
    private int getTopChildIndex(ViewGroup container) {
        if (container == null || container.getChildCount() <= 0) {
            return 0;
        }
        return Math.max(0, container.getChildCount() - 1);
    }

    /**
     * Repositions and hides the view before the renderer's prerender start, and hides it again
     * afterwards.
     */
    public void onShow(PrerenderState state) {
        createRenderer();
        PageRenderer renderer = getRenderer();
        if (renderer instanceof LandingPageController) {
            ((LandingPageController) renderer).onPrerenderStart(state);
        }
        View view = getRenderView();
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }
}
