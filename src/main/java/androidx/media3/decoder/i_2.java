package androidx.media3.decoder;

import com.lanletra.ActivityPrint;
import com.lanletra.App;
import com.lanletra.PreviewView;

/**
 * Worker thread whose job the kind picks; c is the object it works for (an activity, a search or a
 * socket). Each kind is written beside the code that starts it. Kind 6 renders ActivityPrint's
 * preview thumbnails.
 */
public final class i_2 extends Thread {
	public final byte kind;
	public final Object c;

	public i_2(byte kind, Object c, boolean unused) {
		this.kind = kind;
		this.c = c;
	}

	@Override
	public void run() {
		switch (kind) {
			case 6: {
				// ActivityPrint's thumbnail renderer: draws the queued preview views one by one
				// until the queue is empty or the activity stops rendering (renderThread changes).
				ActivityPrint activity = (ActivityPrint) c;
				while (true) {
					PreviewView view;
					synchronized (activity) {
						if (activity.renderThread != this || activity.pendingViews.isEmpty())
							return;
						view = activity.pendingViews.remove(0);
						activity.dirtyFlags[0] = false;
					}
					try {
						if (view.getMeasuredWidth() > 0 && view.getMeasuredHeight() > 0)
							activity.renderPage(view);
					} catch (Throwable e) {
						e.printStackTrace();
						App.reportError(null, e);
					}
				}
			}
			case 8: {
				// A Bluetooth printer connection parked by TypedHolder.deferClose is closed after a
				// minute, unless the next connection has closed it already.
				com.tappx.ads.TypedHolder holder = (com.tappx.ads.TypedHolder) c;
				try {
					Thread.sleep(60000L);
				} catch (InterruptedException ignored) {
				}
				synchronized (com.lanletra.bt.BtSocketMethods.pending) {
					if (com.lanletra.bt.BtSocketMethods.pending[0] == holder) {
						try {
							((com.lanletra.bt.BtSocketMethods) holder.second).closeMethod.invoke(holder.first, (Object[]) null);
						} catch (Exception e) {
							e.printStackTrace();
							com.lanletra.App.reportException(null, e);
						}
						com.lanletra.bt.BtSocketMethods.pending[0] = null;
					}
				}
				break;
			}
			default:
				break;
		}
	}
}
