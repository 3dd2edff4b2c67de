/*
 * Holds fourteen untyped slots whose meaning depends on which constructor built the object. The
 * Context constructor fills every slot with a q_2 holder. The long constructor stores thirteen of
 * its arguments. The AdContainer constructor builds an ad overlay inside the container: a close
 * button, a banner view, a countdown and four rows pinned to the corners. bindItem then moves an
 * AdLayer into the corner row its model names and applies its colour and its show and hide delays.
 */
package com.tappx.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.rustore.sdk.pay.internal.aj;
import ru.rustore.sdk.pay.internal.bf;
import ru.rustore.sdk.pay.internal.cb;
import ru.rustore.sdk.pay.internal.db;
import ru.rustore.sdk.pay.internal.eb;
import ru.rustore.sdk.pay.internal.mi;
import ru.rustore.sdk.pay.internal.od;
import ru.rustore.sdk.pay.internal.rl;

public final class OverlayLayout {

    public final Object firstLazy;

    /**
     * Not final, like thirdLazy, thirteenthLazy and fourteenthLazy, because not every constructor
     * assigns it; the AdContainer constructor leaves secondLazy, thirdLazy and thirteenthLazy
     * null.
     */
    public Object secondLazy;

    public Object thirdLazy;

    public final Object fourthLazy;

    public final Object fifthLazy;

    public final Object sixthLazy;

    public final Object seventhLazy;

    public final Object eighthLazy;

    public final Object ninthLazy;

    public final Object tenthLazy;

    public final Object eleventhLazy;

    public final Object twelfthLazy;

    public Object thirteenthLazy;

    public Object fourteenthLazy;

    /**
     * Declared for a shared instance, but no code in this class assigns it.
     */
    public static volatile OverlayLayout instance;

    // Each slot holds a lazily created value.
    public OverlayLayout(Context context) {
        this.firstLazy = new kotlin.q_2(ru.rustore.sdk.imaging.internal.n_2.m);
        this.secondLazy = new kotlin.q_2(ru.rustore.sdk.imaging.internal.n_2.k);
        this.thirdLazy = new kotlin.q_2(ru.rustore.sdk.imaging.internal.n_2.j);
        this.fourthLazy = new kotlin.q_2(new ru.rustore.sdk.imaging.internal.o_2(this, (byte) 3));
        this.fifthLazy = new kotlin.q_2(new io.bidmachine.p0(context, (byte) 7));
        this.sixthLazy = new kotlin.q_2(new ru.rustore.sdk.imaging.internal.o_2(this, (byte) 1));
        this.seventhLazy = new kotlin.q_2(new ru.rustore.sdk.imaging.internal.o_2(this, (byte) 0));
        this.eighthLazy = new kotlin.q_2(new io.bidmachine.p0(context, (byte) 8));
        this.ninthLazy = new kotlin.q_2(ru.rustore.sdk.imaging.internal.n_2.l);
        this.tenthLazy = new kotlin.q_2(new ru.rustore.sdk.imaging.internal.o_2(this, (byte) 4));
        this.eleventhLazy = new kotlin.q_2(new io.bidmachine.p0(context, (byte) 9));
        this.twelfthLazy = new kotlin.q_2(new ru.rustore.sdk.imaging.internal.o_2(this, (byte) 6));
        this.thirteenthLazy = new kotlin.q_2(new ru.rustore.sdk.imaging.internal.o_2(this, (byte) 5));
        this.fourteenthLazy = new kotlin.q_2(new ru.rustore.sdk.imaging.internal.o_2(this, (byte) 2));
    }

    /**
     * Arguments named Unused are dropped and the rest go one-to-one into the first thirteen slots,
     * so fourteenthLazy stays null.
     */
    public OverlayLayout(od firstUnused, rl first, ru.rustore.sdk.pay.internal.k0 secondUnused, db thirdUnused,
            ru.rustore.sdk.pay.internal.m8 fourthUnused, eb second, ru.rustore.sdk.pay.internal.e6 fifthUnused,
            mi third, bf fourth, ru.rustore.sdk.pay.internal.n7 fifth, cb sixth,
            ru.rustore.sdk.pay.internal.g7 seventh, aj eighth, io.bidmachine.media3.common.util.b_2 ninth,
            ru.rustore.sdk.pay.internal.t4 tenth, ru.rustore.sdk.pay.internal.u9 eleventh,
            ru.rustore.sdk.pay.internal.b_2 twelfth, ru.rustore.sdk.pay.internal.z1 thirteenth) {
        this.firstLazy = first;
        this.secondLazy = second;
        this.thirdLazy = third;
        this.fourthLazy = fourth;
        this.fifthLazy = fifth;
        this.sixthLazy = sixth;
        this.seventhLazy = seventh;
        this.eighthLazy = eighth;
        this.ninthLazy = ninth;
        this.tenthLazy = tenth;
        this.eleventhLazy = eleventh;
        this.twelfthLazy = twelfth;
        this.thirteenthLazy = thirteenth;
    }

    public OverlayLayout(AdContainer container) {
        this.eleventhLazy = new com.facebook.internal.c();
        // Two close and two action listeners, each bound to this overlay: one close listener goes
        // to eleventhLazy, one action listener to twelfthLazy, and the others to the close button
        // and the banner.
        OverlayCloseListener closeListener = new OverlayCloseListener(this);
        OverlayActionListener bannerListener = new OverlayActionListener(this);
        OverlayCloseListener closeButtonListener = new OverlayCloseListener(this);
        OverlayActionListener holderListener = new OverlayActionListener(this);
        // The container must be in firstLazy before addRow runs, because addRow reads its context
        // from it and adds rows to it.
        this.firstLazy = container;
        // Settings come from the ServiceLocator of the container's context and are given to the
        // twelfthLazy object.
        ServiceLocator locator = ServiceLocator.getInstance(((View) container).getContext());
        this.twelfthLazy = new androidx.compose.ui.text.android.d_2((AdSettings) locator.settingsProvider.get(), (byte) 29);
        ((androidx.compose.ui.text.android.d_2) this.twelfthLazy).g = holderListener;
        ((com.facebook.internal.c) eleventhLazy).f = closeListener;
        this.fourthLazy = new AdBannerView(((View) container).getContext());
        ((AdBannerView) this.fourthLazy).setListener(bannerListener);
        this.fifthLazy = new AdCloseButton(((View) container).getContext());
        ((AdCloseButton) this.fifthLazy).setListener(closeButtonListener);
        this.tenthLazy = new CountdownView(((View) container).getContext());
        // Button side and margin in pixels, shared by the close button, the banner view and the
        // countdown.
        int buttonSize = AdSizeMapper.dpToPx(32,((View) container).getContext());
        int margin = AdSizeMapper.dpToPx(5,((View) container).getContext());
        // Type 1 is left and 2 is right; gravity 3 is top and 4 is bottom. So sixthLazy is
        // top-left, eighthLazy bottom-left, seventhLazy top-right and ninthLazy bottom-right.
        this.sixthLazy = addRow(1, 3);
        this.eighthLazy = addRow(1, 4);
        this.seventhLazy = addRow(2, 3);
        this.ninthLazy = addRow(2, 4);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(buttonSize, buttonSize);
        layoutParams.setMargins(margin, margin, margin, margin);
        ((View) this.fifthLazy).setLayoutParams(layoutParams);
        ((AdLayer) this.fifthLazy).setVisible(false);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(buttonSize, buttonSize);
        layoutParams2.setMargins(margin, margin, margin, margin);
        ((View) this.fourthLazy).setLayoutParams(layoutParams2);
        ((AdLayer) this.fourthLazy).setVisible(false);
        ((ViewGroup) this.seventhLazy).addView((View) this.fourthLazy);
        // -2 is WRAP_CONTENT, so the countdown widens with its text but is at least buttonSize
        // wide and exactly buttonSize high.
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-2, buttonSize);
        layoutParams3.setMargins(margin, margin, margin, margin);
        ((View) this.tenthLazy).setLayoutParams(layoutParams3);
        ((TextView) this.tenthLazy).setMinWidth(buttonSize);
        this.fourteenthLazy = new com.moloco.sdk.internal.publisher.nativead.parser.a_2();
    }

    /**
     * Builds one horizontal row pinned to a corner of the container and adds it there. Type 2 sets
     * layout direction 1, right-to-left, so children fill from the right edge. The 15 dp margin
     * applies only on the edges the row touches: type 1 with gravity 4 gets left and bottom
     * margins with ALIGN_PARENT_LEFT and ALIGN_PARENT_BOTTOM. Any gravity other than 3 counts as
     * bottom, and any type other than 1 counts as right.
     */
    public LinearLayout addRow(int type, int gravity) {
        LinearLayout linearLayout = new LinearLayout(((AdContainer) this.firstLazy).getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        if (type == 2) {
            linearLayout.setLayoutDirection(1);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);

        int margin = AdSizeMapper.dpToPx(15, ((AdContainer) this.firstLazy).getContext());

        layoutParams.topMargin = (gravity == 3) ? margin : 0;
        layoutParams.bottomMargin = (gravity == 4) ? margin : 0;
        layoutParams.leftMargin = (type == 1) ? margin: 0;
        layoutParams.rightMargin = (type == 2) ? margin: 0;
        layoutParams.addRule((type == 1) ? RelativeLayout.ALIGN_PARENT_LEFT: RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule((gravity == 3) ? RelativeLayout.ALIGN_PARENT_TOP
                : RelativeLayout.ALIGN_PARENT_BOTTOM);
        linearLayout.setLayoutParams(layoutParams);
        ((AdContainer) this.firstLazy).addView(linearLayout);
        return linearLayout;
    }

    public void bindItem(BaseAdModel disableFist, AdLayer vpaidView) {
        // startTime is reset every time, even when the model is null and the layer is only hidden.
        vpaidView.startTime = -1;
        if (disableFist == null) {
            vpaidView.setVisible(false);
            return;
        }
        vpaidView.setVisible(disableFist.visible);
        if (disableFist.visible) {
            String str = disableFist.hexColor;
            if (str != null) {
                vpaidView.setHexColor(str);
            }
            // horizontalPosition 1 picks a left row and any other value a right row;
            // verticalPosition 3 picks the top row and any other value the bottom row.
            LinearLayout linearLayout = disableFist.horizontalPosition == 1
                    ? (disableFist.verticalPosition == 3 ? (LinearLayout) this.sixthLazy : (LinearLayout) this.eighthLazy)
                    : (disableFist.verticalPosition == 3 ? (LinearLayout) this.seventhLazy : (LinearLayout) this.ninthLazy);
            // The view is detached from any earlier parent first, because a view can have only one
            // parent and addView throws otherwise.
            AdRequestHelper.removeFromParent(vpaidView);
            linearLayout.addView(vpaidView);
            int showDelay = disableFist.showDelaySeconds;
            // Delays are given in seconds and only positive values are applied, e.g. 3 becomes
            // 3000 ms; zero or a negative value leaves the layer's current delay unchanged.
            if (showDelay > 0) {
                vpaidView.setShowDelayInMillis(showDelay * 1000L);
            }
            int hideDelay = disableFist.hideDelaySeconds;
            if (hideDelay > 0) {
                vpaidView.setHideDelay(hideDelay * 1000L);
            }
        }
    }
}
