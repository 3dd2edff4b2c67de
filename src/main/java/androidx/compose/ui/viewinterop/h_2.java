/*
 * Supplies the no-argument callbacks built around a ViewFactoryHolder, with the variant byte
 * choosing the body. Most bodies pass the wrapped view B to the holder's release, reset or update
 * block. Others save B's hierarchy state into a new SparseArray and return it, or call x on the
 * layout node. Variant 1 requests an update through AndroidViewHolder.c(holder).a with b_2.j and
 * the holder's update callback, but only when the holder is ready for it.
 */
package androidx.compose.ui.viewinterop;

import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class h_2 extends Lambda implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final byte i;
    public final ViewFactoryHolder j;

    public h_2(ViewFactoryHolder holder, byte variant) {
        super(0);
        i = variant;
        j = holder;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        ViewFactoryHolder holder = this.j;
        switch (this.i) {
            case 0:
                holder.getLayoutNode().x();
                return unit;
            case 1:
                // The update is requested only when f_3 is set, the holder is attached to a window
                // and it still parents its view, so a detached or re-parented view is left alone.
                if (holder.f_3 && holder.isAttachedToWindow() && holder.getView().getParent() == holder) {
                    AndroidViewHolder.c(holder).a(holder, b_2.j, holder.getUpdate());
                }
                return unit;
            case 2:
                {
                    SparseArray<Parcelable> state = new SparseArray<>();
                    holder.B.saveHierarchyState(state);
                    return state;
                }
            case 3:
                {
                    View view = holder.B;
                    holder.getReleaseBlock().invoke(view);
                    // h runs only after the release block has been given the view.
                    holder.h();
                    return unit;
                }
            case 4:
                {
                    View view = holder.B;
                    holder.getResetBlock().invoke(view);
                    return unit;
                }
            default:
                {
                    View view = holder.B;
                    holder.getUpdateBlock().invoke(view);
                    return unit;
                }
        }
    }
}
