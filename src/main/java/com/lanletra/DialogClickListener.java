/*
 * Click handler for dialog buttons. The action byte chooses the behaviour, and host and data hold
 * objects whose types depend on it. Every action dismisses the dialog first.
 */
package com.lanletra;

import android.app.AlertDialog;
import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
	public final AlertDialog dialog;
	public final Object data;
	public final Object host;
	public final byte action;

	public DialogClickListener(final Object host, final AlertDialog dialog, final Object data, final byte action) {
		this.action = action;
		this.dialog = dialog;
		this.data = data;
		this.host = host;
	}

	@Override
	public final void onClick(final View v) {
		switch (action) {
			case 0:
				dialog.dismiss();

				final com.mbridge.msdk.internal.v7.g_2 cb = new com.mbridge.msdk.internal.v7.g_2(
						this, dialog, (byte)8
				);

				// Shows a progress message. WorkerThread type 0 then waits in the background for
				// the host to become ready before posting the Runnable in data, together with cb,
				// back to the UI thread.
				final ActivityBase base = (ActivityBase)host;
				base.showProgress(base.getResources().getString(R.string.message_processing));
				new WorkerThread(this, (Runnable)data, cb).start();
				break;
			case 1:
				// Records the click time before running the optional Runnable in data; a null data
				// just closes the dialog.
				dialog.dismiss();
				((ActivityBase)host).setLastActionTime(System.currentTimeMillis());

				final Runnable justDoIt = (Runnable)data;
				if (justDoIt != null)
					justDoIt.run();
				break;
			default:
				// Shows the subscription agreement as a dialog that cannot be cancelled. The
				// activity is reached through host's activity(). The agree button receives data as a
				// PurchaseClickListener, together with the clicked view.
				try {
					dialog.dismiss();

					new DialogBuilder(((androidx.appcompat.view.menu.f)host).activity()).
							setTitle(R.string.subs_agreement_title).
							setMessage(R.string.subs_agreement_text).
							setPositiveButton(R.string.button_agree, new DialogClickListener2(
									(PurchaseClickListener)data, v
							)).
							setNegativeButton(R.string.button_cancel, new com.huawei.opendevice.open.i_2(dialog, (byte)1)).
							setCancelable(false).show();
				}
				catch (final Exception e) {
					e.printStackTrace();

					App.reportException(null, e);
				}
		}
	}
}
