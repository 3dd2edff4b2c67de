package android.support.v4.media.session;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Hands messages from worker threads to the main thread: u0 sends a message, a0 handles it there.
 */
public class b_2 {
	public final Handler handler;

	public b_2(int kind) {
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				a0(msg);
			}
		};
	}

	public void u0(Message msg) {
		handler.sendMessage(msg);
	}

	public void a0(Message msg) {
	}
}
