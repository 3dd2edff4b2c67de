/*
 * Installs Compose content as an activity's content. A ComposeView that is already the first child
 * of the content frame is reused; otherwise a new one is created and attached with wrap-content
 * layout parameters. Before attaching a new view, any view-tree owner missing from the decor view
 * is filled in with the activity itself.
 */
package androidx.activity.compose;

import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;

import com.facebook.appevents.n_2;
import com.lanletra.R;

public abstract class h_2 {
    /**
     * -2 is ViewGroup.LayoutParams.WRAP_CONTENT, used for both width and height.
     */
    public static final ViewGroup.LayoutParams a = new ViewGroup.LayoutParams(-2, -2);

    public static void a(ComponentActivity activity, androidx.compose.runtime.internal.j_2 content) {
        // When the content frame has no children, getChildAt(0) returns null and the new-view path
        // is taken.
        View firstChild = ((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content))
                .getChildAt(0);
        ComposeView existingView;
        if (firstChild instanceof ComposeView) {
            existingView = (ComposeView) firstChild;
        } else {
            existingView = null;
        }
        // Reuse a ComposeView that is already the activity's content.
        if (existingView != null) {
            existingView.setParentCompositionContext(null);
            existingView.setContent(content);
            return;
        }
        ComposeView composeView = new ComposeView(activity);
        composeView.setParentCompositionContext(null);
        composeView.setContent(content);
        View decorView = activity.getWindow().getDecorView();
        // Each owner is set only when absent, so owners already on the decor view are kept. All of
        // them are in place before setContentView attaches the new view.
        if (ViewTreeLifecycleOwner.get(decorView) == null) {
            ViewTreeLifecycleOwner.set(decorView, activity);
        }
        if (ViewTreeViewModelStoreOwner.get(decorView) == null) {
            ViewTreeViewModelStoreOwner.set(decorView, activity);
        }
        // The activity is stored under the view_tree_saved_state_registry_owner tag only when
        // n_2.n returns null for the decor view.
        if (n_2.n(decorView) == null) {
            decorView.setTag(R.id.view_tree_saved_state_registry_owner, activity);
        }
        activity.setContentView(composeView, a);
    }
}
