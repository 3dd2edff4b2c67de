/*
 * Styles clickable text and error snackbars for the payment screens. setClickableText colours a
 * span over clickablePart with the theme accent and routes clicks to ClickableTextSpan through
 * LinkMovementMethod. showErrorSnackbar climbs from the given view to a parent group and inflates
 * a snackbar there with an error icon and white text. It attaches a fresh e_2 listener to the
 * view, then registers the snackbar's callback with the u9 manager inside that manager's lock.
 */
package ru.rustore.sdk.pay.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.SnackbarContentLayout;

import java.util.WeakHashMap;

import org.jetbrains.annotations.NotNull;

import ru.rustore.sdk.pay.R;

public final class SnackbarUtils {

    public static final void setClickableText(@NotNull TextView textView, @NotNull String text, @NotNull String clickablePart, @NotNull kotlin.jvm.functions.a_2 onClick) {
        textView.getClass();
        text.getClass();
        clickablePart.getClass();
        onClick.getClass();
        SpannableString spannableString = new SpannableString(text);
        Context context = textView.getContext();
        context.getClass();
        setClickableSpan(spannableString, text, clickablePart, androidx.core.content.a_2.getColor(context, ThemeColors.resolveColorRes(context, R.attr.sdk_pay_text_accent, R.color.sdk_pay_text_accent_light)), onClick);
        textView.setText(spannableString);
        // Without LinkMovementMethod the TextView does not route touches to clickable spans, so
        // the part would be coloured but not clickable.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static final void setClickableSpan(@NotNull SpannableString spannableString, @NotNull String text, @NotNull String clickablePart, int color, @NotNull kotlin.jvm.functions.a_2 onClick) {
        spannableString.getClass();
        text.getClass();
        clickablePart.getClass();
        onClick.getClass();
        int start = kotlin.text.m_2.g0(text, clickablePart, 0, false, 6);
        // A negative start leaves the text plain. Otherwise the span covers clickablePart.length()
        // characters from start, so a start of 5 with a five-letter part spans 5 to 10. Flag 33
        // makes both ends exclusive, so text inserted at either edge stays outside the span.
        if (start >= 0) {
            spannableString.setSpan(new ClickableTextSpan(onClick, color), start, clickablePart.length() + start, 33);
        }
    }

    public static final void showErrorSnackbar(@NotNull View view, @NotNull String str) {
        View view2;
        ViewGroup parentGroup = null;
        String str2 = str;
        view.getClass();
        str2.getClass();
        int[] iArr = com.google.android.material.snackbar.g_2.C;
        View view3 = view;
        // Walk up the hierarchy looking for a suitable snackbar parent
        do {
            // A CoordinatorLayout ends the walk at once, as does the FrameLayout whose id is
            // android.R.id.content. Any other FrameLayout is only remembered, so if neither stop
            // case occurs, the highest one passed wins.
            if (view3 instanceof CoordinatorLayout) {
                parentGroup = (ViewGroup) view3;
                break;
            }
            if (view3 instanceof FrameLayout) {
                if (view3.getId() == android.R.id.content) {
                    parentGroup = (ViewGroup) view3;
                    break;
                }
                parentGroup = (ViewGroup) view3;
            }
            ViewParent parent = view3.getParent();
            if (parent instanceof View) {
                view2 = (View) parent;
            } else {
                view2 = null;
            }
            view3 = view2;
        } while (view3 != null);
        // If there is no CoordinatorLayout or FrameLayout at or above view, parentGroup stays
        // null. No snackbar is built, and the final call receives its message instead.
        if (parentGroup != null) {
            Context context = parentGroup.getContext();
            LayoutInflater from = LayoutInflater.from(context);
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(com.google.android.material.snackbar.g_2.C);
            int resourceId = obtainStyledAttributes.getResourceId(0, -1);
            int resourceId2 = obtainStyledAttributes.getResourceId(1, -1);
            obtainStyledAttributes.recycle();
            // If either of the two styled attributes read from g_2.C is missing, the design
            // snackbar layout is used; otherwise the mtrl one is. Either way it is inflated with
            // attachToRoot false.
            SnackbarContentLayout inflate = (SnackbarContentLayout) from.inflate((resourceId == -1 || resourceId2 == -1) ? com.lanletra.R.layout.design_layout_snackbar_include : com.lanletra.R.layout.mtrl_layout_snackbar_include, parentGroup, false);
            com.google.android.material.snackbar.g_2 snackbar = new com.google.android.material.snackbar.g_2(context, parentGroup, inflate, inflate);
            ((SnackbarContentLayout) snackbar.i.getChildAt(0)).getMessageView().setText(str2);
            com.google.android.material.snackbar.e_2 anchorListener = snackbar.k;
            // An earlier e_2 listener stored in k has a() called before it is replaced. The new
            // listener is always registered on view for attach changes, and for global layout only
            // when view is already attached.
            if (anchorListener != null) {
                anchorListener.a();
            }
            com.google.android.material.snackbar.e_2 newAnchorListener = new com.google.android.material.snackbar.e_2(snackbar, view);
            WeakHashMap weakHashMap = androidx.core.view.b1.a;
            if (view.isAttachedToWindow()) {
                view.getViewTreeObserver().addOnGlobalLayoutListener(newAnchorListener);
            }
            view.addOnAttachStateChangeListener(newAnchorListener);
            snackbar.k = newAnchorListener;
            snackbar.i.setBackground(androidx.core.content.a_2.getDrawable(snackbar.i.getContext(), R.drawable.sdk_pay_bg_snack_bar));
            View findViewById = snackbar.i.findViewById(com.lanletra.R.id.snackbar_text);
            findViewById.getClass();
            TextView textView = (TextView) findViewById;
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sdk_pay_ic_snackbar_error, 0, 0, 0);
            // -1 is opaque white as an ARGB int.
            textView.setTextColor(-1);
            textView.setCompoundDrawablePadding(view.getResources().getDimensionPixelOffset(R.dimen.sdk_pay_spacer_xs));
            com.google.android.gms.internal.ads.u9 manager = com.google.android.gms.internal.ads.u9.u();
            int h = snackbar.h();
            com.google.android.material.snackbar.d_2 managerCallback = snackbar.u;
            // Inside manager.d, when v reports this callback as current, only the current record's
            // duration b is updated. Handler messages whose token is that record are dropped, and
            // then y receives the record.
            synchronized (manager.d) {
                if (manager.v(managerCallback)) {
                    com.google.android.material.snackbar.i_2 record = (com.google.android.material.snackbar.i_2) manager.c;
                    record.b = h;
                    ((Handler) manager.e).removeCallbacksAndMessages(record);
                    manager.y((com.google.android.material.snackbar.i_2) manager.c);
                } else {
                    // Otherwise the pending slot f_3 is reused when it already belongs to this
                    // callback; if not, it is replaced by a new record with duration h.
                    com.google.android.material.snackbar.i_2 nextRecord = (com.google.android.material.snackbar.i_2) manager.f_3;
                    boolean z = false;
                    if (nextRecord != null && nextRecord.a.get() == managerCallback) {
                        z = true;
                    }
                    if (z) {
                        ((com.google.android.material.snackbar.i_2) manager.f_3).b = h;
                    } else {
                        manager.f_3 = new com.google.android.material.snackbar.i_2(h, managerCallback);
                    }
                    com.google.android.material.snackbar.i_2 currentRecord = (com.google.android.material.snackbar.i_2) manager.c;
                    if (currentRecord == null || !manager.s(currentRecord, 4)) {
                        manager.c = null;
                        manager.z();
                    }
                }
            }
            return;
        }
        io.bidmachine.media3.extractor.ts.a_2.u("No suitable parent found from the given view. Please provide a valid view.");
    }
}
