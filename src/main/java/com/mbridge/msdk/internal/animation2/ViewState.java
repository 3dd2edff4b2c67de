/*
 * Snapshot of a view's translation, scale, rotation, pivot and alpha values. capture reads them
 * from a view and apply writes them back. AnimationManager.completeTask uses apply to reset a view
 * whose animation did not finish.
 */
package com.mbridge.msdk.internal.animation2;

import android.view.View;

public final class ViewState {
    public float alpha;
    public float pivotX;
    public float pivotY;
    public float rotation;
    public float rotationX;
    public float rotationY;
    public float scaleX;
    public float scaleY;
    public float translationX;
    public float translationY;
    public float translationZ;

    public static final ViewState capture(View view) {
        ViewState viewState = new ViewState();
        // A null view gives a state in which every field is zero, so applying that state would set
        // scale and alpha to zero.
        if (view == null) {
            return viewState;
        }
        viewState.translationX = view.getTranslationX();
        viewState.translationY = view.getTranslationY();
        viewState.scaleX = view.getScaleX();
        viewState.scaleY = view.getScaleY();
        viewState.rotation = view.getRotation();
        viewState.rotationX = view.getRotationX();
        viewState.rotationY = view.getRotationY();
        viewState.alpha = view.getAlpha();
        viewState.pivotX = view.getPivotX();
        viewState.pivotY = view.getPivotY();
        viewState.translationZ = view.getTranslationZ();
        return viewState;
    }

    public final void apply(View view) {
        // There is nothing to restore to when the view has been collected or was never given.
        if (view == null) {
            return;
        }
        view.setTranslationX(this.translationX);
        view.setTranslationY(this.translationY);
        view.setScaleX(this.scaleX);
        view.setScaleY(this.scaleY);
        view.setRotation(this.rotation);
        view.setRotationX(this.rotationX);
        view.setRotationY(this.rotationY);
        view.setAlpha(this.alpha);
        view.setPivotX(this.pivotX);
        view.setPivotY(this.pivotY);
        view.setTranslationZ(this.translationZ);
    }
}
