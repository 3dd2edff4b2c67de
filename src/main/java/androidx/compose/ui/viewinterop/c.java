/*
 * Builds the callbacks that tie a ViewFactoryHolder to its layout node g0, with the variant byte
 * choosing the body. Variant 0 handles attachment: given an AndroidComposeView, it registers the
 * holder and node in both maps of the view's android-views handler, adds the holder there and
 * installs an n_2 through b1.o. It then makes sure the wrapped view is a child of the holder.
 * Variant 1 calls i_2.f on the pair. The remaining variant does the same on a coordinates change,
 * then records the new screen position and size and re-dispatches stored insets when either
 * changed.
 */
package androidx.compose.ui.viewinterop;

import android.view.WindowInsets;

import androidx.compose.ui.node.g0;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.core.view.b1;
import androidx.core.view.l2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class c extends Lambda implements Function1 {
    // Selects which of the merged lambda bodies runs.
    public final byte i;
    public final ViewFactoryHolder j;
    public final g0 k;

    public c(ViewFactoryHolder holder, g0 node, byte variant) {
        super(1);
        i = variant;
        j = holder;
        k = node;
    }

    @Override
    public final Object invoke(Object o) {
        Unit unit = Unit.INSTANCE;
        g0 node = this.k;
        ViewFactoryHolder holder = this.j;
        switch (this.i) {
            case 0:
                {
                    AndroidComposeView view;
                    // Any other owner gives null, which skips registration but still lets the
                    // wrapped view be attached to the holder below.
                    if (o instanceof AndroidComposeView) {
                        view = (AndroidComposeView) o;
                    } else {
                        view = null;
                    }
                    if (view != null) {
                        // Filling both maps lets lookups go from holder to node and from node to
                        // holder, and addView puts the holder into the handler's view hierarchy.
                        view.getAndroidViewsHandler$ui_release().getHolderToLayoutNode().put(holder, node);
                        view.getAndroidViewsHandler$ui_release().addView(holder);
                        view.getAndroidViewsHandler$ui_release().getLayoutNodeToHolder().put(node, holder);
                        // 1 is View.IMPORTANT_FOR_ACCESSIBILITY_YES, so accessibility services see
                        // the holder.
                        holder.setImportantForAccessibility(1);
                        b1.o(holder, new androidx.compose.ui.platform.n_2(view, node, view));
                    }
                    // The parent check keeps the same view from being added to the holder a second
                    // time, which Android rejects for a view that already has a parent.
                    if (holder.getView().getParent() != holder) {
                        holder.addView(holder.getView());
                    }
                    return unit;
                }
            case 1:
                {
                    i_2.f(holder, node);
                    return unit;
                }
            default:
                {
                    androidx.compose.ui.layout.o_2 coordinates = (androidx.compose.ui.layout.o_2) o;
                    i_2.f(holder, node);
                    ((AndroidComposeView) holder.d).B = true;
                    // holder.o is reused as the output buffer for getLocationOnScreen, so the old
                    // coordinates are copied out before the call overwrites them.
                    int[] location = holder.o;
                    int oldX = location[0];
                    int oldY = location[1];
                    holder.getView().getLocationOnScreen(location);
                    long oldSize = holder.p;
                    // The new size from coordinates.c() is stored back into holder.p, so the next
                    // call compares against it.
                    long newSize = holder.p = coordinates.c();
                    l2 insets = holder.q;
                    // Re-dispatch insets when the view moved on screen or changed size.
                    if (insets != null && (oldX != location[0] || oldY != location[1] || !androidx.compose.ui.unit.k_2.a(oldSize, newSize))) {
                        // holder.f adapts the saved insets before conversion; if the platform
                        // WindowInsets comes back null, nothing is dispatched.
                        WindowInsets windowInsets = holder.f(insets).g();
                        if (windowInsets != null) {
                            holder.getView().dispatchApplyWindowInsets(windowInsets);
                        }
                    }
                    return unit;
                }
        }
    }
}
