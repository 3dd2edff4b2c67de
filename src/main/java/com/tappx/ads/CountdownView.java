/*
 * Grey rounded text badge that counts down to endTime and can put the remaining seconds into a
 * message template in place of [MACROTIME]. A caller sets endTime and then passes the current time
 * to updateCountdown again and again. That method hides the badge before timeToShow or after
 * timeToHide, and the text is rewritten only when the rounded number of seconds changes.
 */
package com.tappx.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public final class CountdownView extends TextView {

    /**
     * Mutated so the colour and corner radius set on it stay local to this view.
     */
    public final GradientDrawable background = (GradientDrawable) new GradientDrawable().mutate();
    /**
     * lastSeconds starts at 0, so a first update that rounds to 0 seconds sets no text.
     */
    public int lastSeconds;
    public long timeToShow;
    public long timeToHide;
    public long endTime;
    public String messageTemplate = "Rewards in [MACROTIME] seconds";
    public boolean macroEnabled = true;

    public CountdownView(Context context) {
        super(context);
        background.setColor(0xff696969);
        setBackground(background);
        setTypeface(Typeface.SANS_SERIF);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

        int hpad = AdSizeMapper.dpToPx(5, getContext());
        setPadding(hpad, 0, hpad, 0);
        setGravity(Gravity.CENTER);
    }

    public void setHexColor(String hex) {
        if (hex == null) {
            return;
        }
        try {
            // An invalid colour string makes parseColor throw, and the text colour then stays
            // unchanged.
            setColor(Color.parseColor(hex));
        } catch (Exception ignored) {}
    }

    public void setTimeToShow(long time) {
        this.timeToShow = time;
    }

    public long getTimeToShow() {
        return timeToShow;
    }

    public void setTimeToHide(long time) {
        this.timeToHide = time;
    }

    public long getTimeToHide() {
        return timeToHide;
    }

    public void setMessage(String messageTemplate) {
        this.messageTemplate = messageTemplate;
    }

    public void setColor(int color) {
        setTextColor(color);
    }

    /**
     * Returns true while the countdown still matters, either before the show time or while time
     * remains. It returns false when endTime is unset, after timeToHide, or at zero. E.g. endTime
     * 5000 at time 3200 leaves 1800 ms, which shows as 2.
     */
    public final boolean updateCountdown(long currentTime) {
        if (endTime <= 0) {
            return false;
        }

        if (timeToShow > currentTime) {
            this.setVisible(false);
            return true;
        } else if ((timeToHide > 0) && (timeToHide < currentTime)) {
            this.setVisible(false);
            return false;
        }

        long remainingTime = Math.max(0, endTime - currentTime);
        updateText(remainingTime);

        boolean valid = remainingTime > 0;
        setVisible(valid);
        return valid;
    }

    public final void updateText(long remainingTime) {
        long timeLeft = Math.max(remainingTime, 0);
        if (timeLeft <= 0) {
            setVisible(false);
        }

        // Rounds to the nearest second, so 1400 ms shows 1 and 1500 ms shows 2.
        int currentSeconds = Math.round(timeLeft / 1000f);
        if (lastSeconds == currentSeconds) {
            return;
        }

        lastSeconds = currentSeconds;

        String remainingSec = String.valueOf(currentSeconds);
        // Without macroEnabled or without the placeholder in the template, only the bare number is
        // shown.
        if (macroEnabled && (messageTemplate != null) && messageTemplate.contains("[MACROTIME]")) {
            remainingSec = messageTemplate.replaceAll("\\[MACROTIME\\]", remainingSec);
        }
        setText(remainingSec);
    }

    public void setVisible(boolean visible) {
        this.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The 4 dp corner radius is set only when the bounds change.
        if (changed) {
            int r = AdSizeMapper.dpToPx(4, getContext());
            background.setCornerRadius(r);
        }
    }
}
