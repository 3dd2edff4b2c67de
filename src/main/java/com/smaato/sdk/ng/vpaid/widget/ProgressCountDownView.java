/*
 * A skip countdown view that inflates its own layout. On each progress update it reveals the
 * container and shows a prompt with a count derived from progress and total.
 */
package com.smaato.sdk.ng.vpaid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import com.smaato.sdk.ng.R;

public class ProgressCountDownView extends CountDownView {

    private TextView progressText;

    private RelativeLayout progressContainer;

    public ProgressCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProgressCountDownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);

    }

    public ProgressCountDownView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Every constructor runs this after super, so both fields are set before setProgress can run.
     * The layout is attached with this view as its parent.
     */
    private void initView(Context context) {
        View view = inflate(context, R.layout.ngsdk_progress_count_down, this);
        progressText = view.findViewById(R.id.view_progress_text);
        progressContainer = view.findViewById(R.id.progress_container);
    }

    @Override
    public void setProgress(int total, int progress) {
        // The container is switched to VISIBLE only from GONE, so an INVISIBLE container stays
        // hidden.
        if (progressContainer.getVisibility() == GONE) {
            progressContainer.setVisibility(VISIBLE);
        }
        // The count comes from a_2.b applied to progress, total, 1000 and 1. a_2.m then combines
        // it with the prompt and the "s" suffix.
        int need_i = a_2.b(progress, total, 1000, 1);
        String progressTextText = a_2.m(need_i, "You can skip\nad in ", "s");
        progressText.setText(progressTextText);
    }
}
