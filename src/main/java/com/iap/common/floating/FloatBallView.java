/*
 * Draggable floating ball shown in a window, inflated from a left or right layout that holds the
 * ball, a text label, two red dots and an edge bar. Clicks on the ball, label and edge bar each go
 * to their own BallClickListener. Touch handling splits taps from drags: onInterceptTouchEvent
 * records the down position in lastX and lastY and takes over the gesture once movement passes the
 * touch slop. From then on, onTouchEvent moves the window through the FloatingBall behind the drag
 * listener, which must be a FloatDragListener.
 */
package com.iap.common.floating;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.iap.common.floating.model.FloatingPopupStyle;
import com.iap.common.util.ScreenUtils;
import com.lanletra.R;

public final class FloatBallView extends FrameLayout {
    public final ImageView ballView;
    public final TextView labelText;
    public final FloatingPopupStyle model;
    public final View labelView;
    public final ImageView leftRedPoint;
    public final ImageView rightRedPoint;
    public ClickListener clickListener;
    public DragDetectListener dragListener;
    public final ImageView edgeBar;

    // last raw touch position
    public float lastX;

    /**
     * Shared by both touch methods and updated on every down and every handled move.
     */
    public float lastY;
    /**
     * System touch slop in pixels, which movement must exceed before the gesture counts as a drag.
     */
    public final int touchSlop;

    public FloatBallView(Context context, FloatingPopupStyle floatingPopupStyle, boolean isLeft) {
        super(context);
        model = floatingPopupStyle;
        View.inflate(context, isLeft ? R.layout.iap_floating_ball_left_view : R.layout.iap_floating_ball_right_view, this);
        ballView = (ImageView) findViewById(R.id.float_ball);
        leftRedPoint = (ImageView) findViewById(R.id.float_red_point_left);
        rightRedPoint = (ImageView) findViewById(R.id.float_red_point_right);
        labelView = findViewById(R.id.float_ball_label_view);
        labelText = (TextView) findViewById(R.id.float_ball_label_txt);
        edgeBar = (ImageView) findViewById(R.id.edge_bar);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Bytes 0, 1 and 2 select the ball, label and edge-bar branches of BallClickListener.
        ballView.setOnClickListener(new BallClickListener(this, (byte) 0));
        labelText.setOnClickListener(new BallClickListener(this, (byte) 1));
        edgeBar.setOnClickListener(new BallClickListener(this, (byte) 2));
    }

    public ImageView getEdgeBarView() {
        return edgeBar;
    }

    public int getEdgeBarVisibility() {
        return edgeBar.getVisibility();
    }

    public int getFloatBallVisibility() {
        return ballView.getVisibility();
    }

    public int getFloatLabelVisibility() {
        return labelView.getVisibility();
    }

    public View getLabelView() {
        return labelView;
    }

    @Override // android.view.ViewGroup
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        // Action 0 is ACTION_DOWN and 2 is ACTION_MOVE. For example, with a slop of 8 px and a
        // down at raw x 100, a move to 109 differs by 9 and is intercepted, while a move to 108 is
        // not. Intercepting cancels the child's click and sends the rest of the gesture to
        // onTouchEvent.
        if (actionMasked != 0) {
            if (actionMasked == 2 && (Math.abs(motionEvent.getRawX() - lastX) > touchSlop || Math.abs(motionEvent.getRawY() - lastY) > touchSlop)) {
                return true;
            }
        } else {
            lastX = motionEvent.getRawX();
            lastY = motionEvent.getRawY();
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        FloatingBall floatingBall;
        int actionMasked = motionEvent.getActionMasked();
        // Action 1 is ACTION_UP, and any action other than up or move gets the default handling.
        if (actionMasked != 1) {
            if (actionMasked == 2) {
                float rawX = motionEvent.getRawX();
                float rawY = motionEvent.getRawY();
                float viewTop = rawY - motionEvent.getY();
                Resources systemResources = Resources.getSystem();
                // keep the ball below the status bar and above the navigation bar
                if (viewTop < systemResources.getDimensionPixelSize(systemResources.getIdentifier("status_bar_height", "dimen", "android")) && rawY < lastY) {
                    // Replacing rawY with lastY makes the vertical delta zero. Only upward
                    // movement is blocked at the top, so sideways dragging still works.
                    rawY = lastY;
                }
                int screenHeight = ScreenUtils.getScreenHeight(getContext());
                Resources systemResources2 = Resources.getSystem();
                int identifier2 = systemResources2.getIdentifier("navigation_bar_height", "dimen", "android");
                // The view's bottom is its screen top plus its height. Past the screen height
                // minus the navigation bar height (0 when that resource is missing), downward
                // movement is frozen the same way.
                if ((rawY + getHeight()) - motionEvent.getY() > screenHeight - (identifier2 != 0 ? systemResources2.getDimensionPixelSize(identifier2) : 0) && rawY > lastY) {
                    rawY = lastY;
                }
                if (dragListener != null) {
                    // Deltas are measured from the previous event. After an intercept, the first
                    // delta still includes the distance covered before the slop was passed, so the
                    // ball catches up to the finger.
                    float deltaX = rawX - lastX;
                    float deltaY = rawY - lastY;
                    floatingBall = ((FloatDragListener) dragListener).controller;
                    if (floatingBall.floatBall.getFloatBallVisibility() != 0) {
                        floatingBall.floatBall.setFloatBallVisibility(0);
                    }
                    if (floatingBall.floatBall.getEdgeBarVisibility() == 0) {
                        floatingBall.floatBall.setEdgeBarVisibility(8);
                    }
                    if (floatingBall.floatBall.getFloatLabelVisibility() == 0) {
                        floatingBall.floatBall.setFloatLabelVisibility(8);
                    }
                    // Any drag collapses the view to just the ball: the edge bar and label are
                    // hidden, and the label is marked hidden with zero width. A running animation
                    // is cancelled so it stops writing window positions during the drag.
                    floatingBall.labelHidden = true;
                    floatingBall.labelWidth = 0;
                    floatingBall.cancelAnimation();
                    if (floatingBall.floatBall != null) {
                        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) floatingBall.floatBall.getLayoutParams();
                        layoutParams.x = (int) (layoutParams.x + deltaX);
                        layoutParams.y = (int) (layoutParams.y + deltaY);
                        int screenWidth = ScreenUtils.getScreenWidth(floatingBall.application);
                        int screenHeight2 = ScreenUtils.getScreenHeight(floatingBall.application);
                        // The new position is clamped to the screen. For example, on a 1080 px
                        // wide screen with a 150 px ball, an x of -20 becomes 0 and an x of 1000
                        // becomes 930.
                        if (layoutParams.x < 0) {
                            layoutParams.x = 0;
                        }
                        if (layoutParams.y < 0) {
                            layoutParams.y = 0;
                        }
                        if (layoutParams.x + floatingBall.floatBall.getWidth() > screenWidth) {
                            layoutParams.x = screenWidth - floatingBall.floatBall.getWidth();
                        }
                        if (layoutParams.y + floatingBall.floatBall.getHeight() > screenHeight2) {
                            layoutParams.y = screenHeight2 - floatingBall.floatBall.getHeight();
                        }
                        floatingBall.windowManager.updateViewLayout(floatingBall.floatBall, layoutParams);
                    }
                }
                // The clamped rawY is stored here, so lastY keeps the frozen value when vertical
                // movement was blocked. Returning true consumes the move.
                lastX = rawX;
                lastY = rawY;
                return true;
            }
            return super.onTouchEvent(motionEvent);
        }
        Log.d("FloatBallView", "ACTION_UP");
        DragDetectListener dragDetectListener = dragListener;
        // On release, the controller's entry animation plays whether or not the finger moved.
        if (dragDetectListener != null) {
            ((FloatDragListener) dragDetectListener).controller.playEntryAnimation();
            return super.onTouchEvent(motionEvent);
        }
        return super.onTouchEvent(motionEvent);
    }

    public void setBallLabelTxt(String str) {
        labelText.setText(str);
    }

    public void setEdgeBarVisibility(int visibility) {
        edgeBar.setVisibility(visibility);
    }

    public void setFloatBallVisibility(int visibility) {
        ballView.setVisibility(visibility);
    }

    public void setFloatLabelVisibility(int visibility) {
        labelView.setVisibility(visibility);
    }

    public void setLabelTxtViewMaxWidth(Context context) {
        labelText.setMaxWidth(context.getResources().getDimensionPixelSize(ScreenUtils.isTablet(context) ? R.dimen.d360 : R.dimen.d289));
    }

    public void setOnClickListener(@Nullable ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnDetectDragListener(@Nullable DragDetectListener dragDetectListener) {
        dragListener = dragDetectListener;
    }
}
