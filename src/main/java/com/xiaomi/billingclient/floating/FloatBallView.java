/*
 * Shows a floating ball with a separate edge bar, and turns touches on it into either child clicks
 * or drag offsets. onInterceptTouchEvent records where the touch went down and leaves taps to the
 * two images. Once the pointer moves beyond the touch slop, it takes the gesture over.
 * onTouchEvent then feeds incremental screen offsets to the DragListener, keeping vertical
 * movement clear of the status and navigation bars, and signals the drag end on release. Clicks go
 * to the FloatBallClickListener, and each click also sends an unfold or fold analytics event.
 * downRawX and downRawY are the state the two touch handlers share.
 */
package com.xiaomi.billingclient.floating;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xiaomi.billingclient.R;
import com.xiaomi.billingclient.report.EventReporter;
import com.xiaomi.billingclient.utils.ScreenUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FloatBallView extends FrameLayout {
    public static final String TAG = "FloatBallView";

    private final ImageView floatBallView;
    private final ImageView edgeBarView;
    @Nullable
    private FloatBallClickListener clickListener;
    @Nullable
    private DragListener dragListener;

    /**
     * Pointer travel in pixels, scaled for the display, that a gesture must exceed on either axis
     * before it counts as a drag.
     */
    private final int touchSlop;
    /**
     * Last processed pointer position in screen coordinates. It is set on touch-down, then moved
     * forward after each drag step, so each onDrag offset is a delta since the previous move.
     */
    @Nullable
    private float downRawX;
    @Nullable
    private float downRawY;

    private boolean dragEnded;
    
    public FloatBallView(@NonNull Context context) {
        super(context);
        inflate(context, R.layout.iap_floating_ball_view, this);
        floatBallView = findViewById(R.id.float_ball);
        edgeBarView = findViewById(R.id.edge_bar);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // Taps on either image reach their own click listeners; only a move past touchSlop takes
        // the gesture away from them.
        floatBallView.setOnClickListener(this::onFloatBallClick);
        edgeBarView.setOnClickListener(this::onEdgeBarClick);

    }

    /**
     * Sends a cashier_item_click event with status fold; if building the JSON fails, the error is
     * printed and nothing is reported.
     */
    private void reportFold() {
        JSONObject params = new JSONObject();
        try {
            params.put("event_name", "cashier_item_click");
            params.put("item_type", "Floating");
            params.put("item_status", "fold");
            EventReporter.getInstance().report("cashier_item_click", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void reportUnfold() {
        JSONObject params = new JSONObject();
        try {
            params.put("event_name", "cashier_item_click");
            params.put("item_type", "Floating");
            params.put("item_status", "unfold");
            EventReporter.getInstance().report("cashier_item_click", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ImageView getEdgeBarView() {
        return edgeBarView;
    }

    public int getEdgeBarVisibility() {
        return edgeBarView.getVisibility();
    }

    public int getFloatBallVisibility() {
        return floatBallView.getVisibility();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                break;
            // The axes are checked separately, not by distance: with a slop of 16, a move of 10 in
            // x and 10 in y is not intercepted.
            case MotionEvent.ACTION_MOVE:
                // 如果滑动距离超过了touchSlop，则拦截
                if (Math.abs(ev.getRawX() - downRawX) > touchSlop ||
                        Math.abs(ev.getRawY() - downRawY) > touchSlop) {
                    // Returning true hands the rest of the gesture to onTouchEvent. downRawX and
                    // downRawY still hold the touch-down point, so the first drag offset covers
                    // the whole distance: down at x=100, intercepted at 120, next move at 125
                    // gives offsetX 25.
                    return true;
                }
                break;
            default:
                break;

        }

        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // rawY - event.getY() is the view's top edge on screen, and rawY + getHeight() -
                // event.getY() is its bottom edge. If the top is above the status bar height while
                // the pointer moves up, or the bottom is past the navigation bar while it moves
                // down, rawY is reset to downRawY. That makes offsetY 0 while x still moves.
                // Example: status bar 60, getY 20, rawY 70 gives a top of 50, and moving up from
                // downRawY 75 yields offsetY 0.
                float rawX = event.getRawX();
                float rawY = event.getRawY();

                //保证悬浮球在屏幕内
                if (rawY - event.getY() < ScreenUtils.getStatusBarHeight()) {
                    //顶部
                    if (rawY < downRawY) {
                        rawY = downRawY;
                    }
                }
                if (rawY + this.getHeight() - event.getY() > ScreenUtils.getScreenHeight(getContext()) - ScreenUtils.getNavigationBarHeight()) {
                    //底部
                    if (rawY > downRawY) {
                        rawY = downRawY;
                    }
                }

                if (null != dragListener) {
                    dragListener.onDrag(rawX - downRawX, rawY - downRawY);
                }

                // Moving the base forward after reporting keeps offsets incremental; a clamped
                // axis leaves its base unchanged.
                downRawX = rawX;
                downRawY = rawY;
                return true;
            case MotionEvent.ACTION_UP:
                
                Log.d(TAG, "ACTION_UP");
                // Only an UP that reaches this handler ends a drag; a tap consumed by a child's
                // click listener never gets here.
                if (null != dragListener) {
                    dragListener.onDragEnd();
                    dragEnded = true;
                }

                break;

        }
        return super.onTouchEvent(event);
    }

    public void setEdgeBarVisibility(int visibility) {
        edgeBarView.setVisibility(visibility);
    }

    public void setFloatBallVisibility(int visibility) {
        floatBallView.setVisibility(visibility);
    }

    public void setOnClickListener(@Nullable FloatBallClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnDetectDragListener(@Nullable DragListener listener) {
        this.dragListener = listener;
    }

    /**
     * A ball tap means unfold and an edge-bar tap means fold; the listener is notified first, then
     * the matching analytics event is sent.
     */
    private void onFloatBallClick(View view) {
        if (null != clickListener) {
            clickListener.onFloatBallClick(floatBallView);
        }
        reportUnfold();
    }

    private void onEdgeBarClick(View view) {
        if (null != clickListener) {
            clickListener.onEdgeBarClick(edgeBarView);
        }
        reportFold();
    }

    public void setFloatBallIcon() {
        floatBallView.setBackgroundResource(R.drawable.iap_float_ball_icon);
    }

    public void startIconAnimation() {
        // The cast requires the ball's current background to be an AnimationDrawable, for example
        // as set by setFloatBallIcon; any other background throws ClassCastException.
        AnimationDrawable animationDrawable = (AnimationDrawable) floatBallView.getBackground();
        animationDrawable.start();
    }

    public interface AnimationCallback {
        void onAnimationEnd();
    }

    public interface FloatBallClickListener {
        void onEdgeBarClick(View view);

        void onFloatBallClick(View view);
    }

    /**
     * onDrag receives per-move offsets in screen pixels, whose vertical part may be clamped to 0;
     * onDragEnd follows when the pointer lifts.
     */
    public interface DragListener {
        void onDragEnd();

        void onDrag(float offsetX, float offsetY);
    }
}
