/*
 * A countdown view that inflates a timer layout. On each progress update it reveals the container
 * and shows the count as minutes and seconds separated by a colon.
 */
package com.smaato.sdk.ng.vpaid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.media3.exoplayer.audio.u;
import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import com.smaato.sdk.ng.R;

public class TimerCountDownView extends CountDownView {

    private TextView progressText;

    private RelativeLayout timerContainer;

    public TimerCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TimerCountDownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);

    }

    public TimerCountDownView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = inflate(context, R.layout.ngsdk_timer_count_down, this);
        progressText = view.findViewById(R.id.view_progress_text);
        timerContainer = view.findViewById(R.id.timer_container);
    }

    @Override
    public void setProgress(int total, int progress) {
        // Only a GONE container is made visible; an INVISIBLE one is left as it is.
        if (timerContainer.getVisibility() == GONE) {
            timerContainer.setVisibility(VISIBLE);
        }
        // need_i is split as whole seconds: dividing by 60 gives minutes and the remainder gives
        // seconds. For example, 75 becomes 1 and 15.
        int need_i = a_2.b(progress, total, 1000, 1);
        int minutes = need_i / 60;
        int seconds = need_i % 60;

        // Parts of 10 or more print as plain digits, while smaller ones go through a_2.l with "0".
        // u.n then joins the minutes, the colon and the seconds.
        String progressTextText = u.n(minutes >= 10 ? Integer.toString(minutes) : a_2.l(minutes, "0"),
                ":",
                seconds >= 10 ? Integer.toString(seconds) : a_2.l(seconds, "0"));
        progressText.setText(progressTextText);
    }
}
