package androidx.media;

import android.content.DialogInterface;

import com.lanletra.ActivityBase;
import com.lanletra.App;
import com.lanletra.DialogBuilder;
import com.lanletra.DialogDismissTask;
import com.lanletra.ListAdapter2;
import com.lanletra.R;
import com.lanletra.StoreProvider;

import java.util.ArrayList;

/**
 * The store chooser of the "remove ads" purchase. It lists the stores that sell in-app products
 * here (list_item_store rows); with a single store it goes straight on. The chosen store is asked
 * for the products, and DialogDismissTask shows the product dialog, or this chooser again when the
 * store has none of them and another store could be tried.
 */
public final class d_2 implements Runnable, DialogInterface.OnClickListener {
    /** Product ids offered: one-time, monthly, annual (R.array.purchase_skus unless set). */
    public static String[] productIds;

    public final androidx.appcompat.app.f0 f;
    public final ArrayList stores = new ArrayList();

    public d_2(androidx.appcompat.app.f0 f) {
        this.f = f;
        for (Object store : StoreProvider.buildStoreList(f.f_3))
            if (((StoreProvider) store).isAvailable())
                stores.add(store);
    }

    @Override
    public final void run() {
        ActivityBase activity = f.f_3;
        try {
            if (stores.size() == 1) {
                start((StoreProvider) stores.get(0));
                return;
            }
            // Without any store that sells here, the ads dialog comes back.
            if (stores.isEmpty()) {
                f.dialog.show();
                return;
            }
            new DialogBuilder(activity).setTitle(R.string.activity_home_menu_disable_ads)
                    .setAdapter(new ListAdapter2(this, stores, (byte) 0), this)
                    .setOnCancelListener(new com.google.android.play.core.hsdp.service.t(this, f.dialog, false, (byte) 15))
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
            App.reportError(null, e);
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        start((StoreProvider) stores.get(which));
    }

    public final void start(StoreProvider store) {
        ActivityBase activity = f.f_3;
        try {
            if (productIds == null)
                productIds = activity.getResources().getStringArray(R.array.purchase_skus);
            activity.showProgress(activity.getResources().getString(R.string.message_processing));
            DialogDismissTask show = new DialogDismissTask(f,
                    new com.google.android.play.core.hsdp.service.t(this, store, false, (byte) 14), f.action, f.dialog, (byte) 0);
            store.queryProducts(productIds, new DialogDismissTask(f, stores, this, show, (byte) 1));
        } catch (Exception e) {
            e.printStackTrace();
            App.reportError(null, e);
            activity.hideProgress();
        }
    }
}
