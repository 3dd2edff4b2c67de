/*
 * A gray, rounded label that shows how many seconds are left until a deadline. A caller passes a
 * timestamp to update. Before timeToShow, or after a nonzero timeToHide, update hides the label.
 * Otherwise it works out the remaining milliseconds and passes them to updateText, which rounds
 * them to whole seconds and rewrites the text only when that number changes.
 */
package com.tappx.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Rounded label that counts down to a target time, optionally inside a "[MACROTIME]" message template.
 */
public final class CountdownTextView extends TextView {

    /**
     * mutate gives this drawable its own state, so the color and corner changes below affect only
     * this label.
     */
    public final GradientDrawable background = (GradientDrawable) new GradientDrawable().mutate();

    public long timeToShow;
    public long timeToHide;
    public long duration;
    /**
     * Starts at 0, so an update whose time rounds to 0 seconds leaves the text unchanged.
     */
    public int lastSeconds;
    public String message = "Rewards in [MACROTIME] seconds";
    public boolean macroEnabled = true;

    public CountdownTextView(Context context) {
        super(context);
        background.setColor(0xFF696969);

        setBackground(background);
        setTypeface(Typeface.SANS_SERIF);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);

        int p = DisplayUtils.dpToPx(5.0F, getContext());
        setPadding(p, 0, p, 0);
        setGravity(Gravity.CENTER);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The corner radius is reapplied only when layout reports changed bounds.
        if (changed) {
            background.setCornerRadius(DisplayUtils.dpToPx(4.0F, getContext()));
        }
    }

    /**
     * Returns true while the countdown should keep being polled, including while it waits for
     * timeToShow. Returns false when duration is not positive, the hide time has passed, or no
     * time remains.
     */
    public final boolean update(long timestamp) {
        if (duration <= 0) {
            return false;
        }

        if (timeToShow > timestamp) {
            setVisible(false);
            return true;
        }
        // A timeToHide of 0 or less means there is no hide time.
        if (timeToHide > 0 && timeToHide < timestamp) {
            setVisible(false);
            return false;
        }

        // Duration is subtracted from the timestamp directly, so it acts as an end time in the
        // same units. For example, duration 10500 with timestamp 5000 leaves 5500 ms.
        long timeout = Math.max(0, duration - timestamp);
        updateText(timeout);

        boolean visible = timeout > 0;
        setVisible(visible);

        return visible;
    }

    public long getTimeToHide() {
        return timeToHide;
    }

    public long getTimeToShow() {
        return timeToShow;
    }

    /**
     * Changes the text color, not the background fill.
     */
    public void setColor(int color) {
        setTextColor(color);
    }

    public void setHexColor(String color) {
        if (color != null) {
            try {
                // An unparsable string makes parseColor throw; the exception is ignored, so the
                // previous color stays.
                setColor(Color.parseColor(color));
            } catch (Exception ignore) {
            }
        }
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTimeToHide(long timeToHide) {
        this.timeToHide = timeToHide;
    }

    public void setTimeToShow(long timeToShow) {
        this.timeToShow = timeToShow;
    }

    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    public final void updateText(long timeout) {
        timeout = Math.max(timeout, 0);
        if (timeout <= 0) {
            setVisible(false);
        }
        // Rounds to the nearest second. For example, 5500 ms gives Math.round(5.5f), which is 6,
        // and 400 ms gives 0.
        int seconds = Math.round(timeout / 1000f);
        if (lastSeconds == seconds) {
            return;
        }
        lastSeconds = seconds;
        String s = String.valueOf(seconds);
        if (macroEnabled && message != null && message.contains("[MACROTIME]")) {
            // The brackets are escaped because replaceAll takes a regex. Every occurrence of the
            // macro is replaced; without the macro, only the bare number is shown.
            s = message.replaceAll("\\[MACROTIME\\]", s);
        }
        setText(s);
    }

}
