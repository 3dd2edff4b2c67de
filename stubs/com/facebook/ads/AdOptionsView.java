// Stand-in for Meta Audience Network's ad-options view (com.facebook.ads.AdOptionsView).
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdOptionsView extends FrameLayout {
    public AdOptionsView(Context context) { super(context); }

    public void setSingleIcon(boolean single) { }
}
