package androidx.appcompat.view.menu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lanletra.ActivityBase;
import com.lanletra.App;
import com.lanletra.BillingCallback;
import com.lanletra.DialogBuilder;
import com.lanletra.DialogDismissTask;
import com.lanletra.PurchaseClickListener;
import com.lanletra.PurchaseItem;
import com.lanletra.R;
import com.lanletra.StoreProvider;

/**
 * The product dialog of the "remove ads" purchase, picked by kind.
 * Kind 18 (f_3: the DialogDismissTask holding the products): shows one button per product found,
 * worded one-time, monthly or annual by its id ("subs_" ids are subscriptions, "annual" ones
 * yearly). A subscription asks for the subscription agreement first. A tap buys through
 * PurchaseClickListener; cancelling brings back the ads dialog.
 * Kind 19 (f_3: the PurchaseClickListener): the result of starting the store's purchase screen;
 * when it did not start, the product dialog comes back.
 * Kind 20: the agreement dialog's button, which goes on with the purchase of the tapped product.
 */
public final class f extends BillingCallback implements View.OnClickListener, DialogInterface.OnClickListener,
        DialogInterface.OnShowListener, DialogInterface.OnCancelListener {
    public final byte kind;
    public final Object f_3;
    public final com.google.android.play.core.hsdp.service.t session;
    public final Runnable onFinish;
    public final AlertDialog dialog;
    public PurchaseClickListener buy;
    public View tapped;

    public f(Object state, com.google.android.play.core.hsdp.service.t session, Runnable onFinish, AlertDialog dialog, byte kind) {
        this.kind = kind;
        this.f_3 = state;
        this.session = session;
        this.onFinish = onFinish;
        this.dialog = dialog;
    }

    public final ActivityBase activity() {
        return (ActivityBase) ((DialogDismissTask) (kind == 18 ? f_3 : ((PurchaseClickListener) f_3).activity.f_3)).owner.f_3;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 18:
                showProducts();
                return;
            default: {
                final ActivityBase activity = activity();
                activity.runOnUiThread(new f(this, session, null, dialog, (byte) 21));
                return;
            }
            case 21: {
                // On the UI thread: a purchase screen that did not start brings back the products.
                f result = (f) f_3;
                ActivityBase activity = result.activity();
                if (!Boolean.TRUE.equals(result.launched)) {
                    activity.hideProgress();
                    if (!activity.finishing)
                        dialog.show();
                }
            }
        }
    }

    private void showProducts() {
        ActivityBase activity = activity();
        try {
            PurchaseItem[] products = (PurchaseItem[]) ((DialogDismissTask) f_3).payload;
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            AlertDialog products_dialog = new DialogBuilder(activity).setTitle(R.string.activity_home_menu_disable_ads)
                    .setView(layout).setNegativeButton(R.string.button_cancel, this).create();
            products_dialog.setOnShowListener(this);
            products_dialog.setOnCancelListener(this);
            StoreProvider store = (StoreProvider) session.b;
            buy = new PurchaseClickListener(this, session, products_dialog, store.getStoreId(), onFinish, products_dialog);
            if (products != null)
                for (PurchaseItem product : products) {
                    if (product == null)
                        continue;
                    String id = product.contentId;
                    int title = id.startsWith("subs_") ? (id.contains("annual")
                            ? R.string.dialog_purchase_button_annual_payment_title
                            : R.string.dialog_purchase_button_monthly_payment_title)
                            : R.string.dialog_purchase_button_onetime_payment_title;
                    Button button = new Button(activity);
                    button.setText(activity.getString(title) + (product.name != null ? "\n" + product.name : ""));
                    button.setTag(product);
                    button.setOnClickListener(this);
                    layout.addView(button);
                }
            products_dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            App.reportError(null, e);
            activity.hideProgress();
        }
    }

    @Override
    public final void onClick(View v) {
        PurchaseItem product = (PurchaseItem) v.getTag();
        ActivityBase activity = activity();
        tapped = v;
        try {
            // Tapping a product leaves the dialog; it comes back when the purchase does not go
            // through, and its show listener then hides the progress.
            buy.dialog.dismiss();
            if (product.contentId.startsWith("subs_")) {
                new DialogBuilder(activity).setTitle(R.string.subs_agreement_title)
                        .setMessage(R.string.subs_agreement_text)
                        .setPositiveButton(R.string.button_agree, new f(this, session, null, null, (byte) 20))
                        .setNegativeButton(R.string.button_cancel, new f(this, session, null, buy.dialog, (byte) 22))
                        .setCancelable(false).show();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            App.reportError(null, e);
        }
        buy.onClick(v);
    }

    @Override
    public final void onClick(DialogInterface d, int which) {
        switch (kind) {
            case 20:
                ((f) f_3).buy.onClick(((f) f_3).tapped);
                return;
            case 22:
                dialog.show();
                return;
            default:
                // Cancel in the product dialog.
                d.cancel();
        }
    }

    @Override
    public final void onCancel(DialogInterface d) {
        dialog.show();
    }

    @Override
    public final void onShow(DialogInterface d) {
        activity().hideProgress();
    }
}
