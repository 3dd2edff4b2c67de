/*
 * Controls SDK initialisation for a single app key. It replays init data cached in shared
 * preferences, and it starts network init requests whose results go to a callback tied to the
 * current session. A single lock guards the active request, so that only one is live at a time and
 * starting a new one detaches the previous one.
 */
package io.bidmachine;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import androidx.annotation.NonNull;

import io.bidmachine.core.CoreUtils;
import io.bidmachine.protobuf.InitResponse;
import io.bidmachine.util.PrefsUtils;

public final class InitManager {
    // ===========================================================================
    // Members
    // ===========================================================================

    public final String appKey;
    public final Context context;
    public final InitResultCallback sessionState;
    public final com.mbridge.msdk.nativex.view.mbfullview.c fullViewHolder;

    public InitRequest initRequest = null;
    public final Object lock = new Object();

    // ===========================================================================
    // Constructors
    // ===========================================================================

    public InitManager(@NonNull Context context,
                       @NonNull String appKey,
                       @NonNull com.mbridge.msdk.nativex.view.mbfullview.c fullViewHolder) {
        // Captures the session id current at construction. The observer registered below keeps
        // this manager in step with later session changes.
        SessionManager sessionManager = SessionManager.get();
        this.context = context;
        this.appKey = appKey;
        this.fullViewHolder = fullViewHolder;
        final InitSessionObserver sessionObserver = new InitSessionObserver(this);
        this.sessionState = new InitResultCallback(this,
                                                   sessionManager.getSessionId());
        sessionManager.addObserver(sessionObserver);
    }

    // ===========================================================================
    // Initialisation
    // ===========================================================================

    public void loadInitData(@NonNull final Executable executable) {
        final Context context = this.context;
        final SharedPreferences preferences = com.mbridge.msdk.internal.e5.b_2.a(context);
        final String b64Data = preferences.getString("initData", null);
        InitResponse initResponse = null;
        try {
            // If the stored value is missing, malformed or fails to parse, the catch removes the
            // key, so a bad entry is not retried on the next load.
            initResponse = InitResponse.parseFrom(Base64.decode(b64Data, Base64.DEFAULT));
        } catch (Exception e) {
            PrefsUtils.remove(preferences, "initData");
        }
        final String prevSessionId = PrefsUtils.getString(com.mbridge.msdk.internal.e5.b_2.a(context), "init_data_session_id");
        // Falls back to an empty string so that InitResponseTask is never given a null session id.
        final String sessionId = prevSessionId != null ? prevSessionId : "";
        // Nothing is scheduled when there is no usable cached response.
        if (initResponse != null) {
            executable.execute(new InitResponseTask(initResponse, sessionId));
        }
    }

    public void cancelInitRequest() {
        // Clearing the listener before dropping the reference stops a request that is still in
        // flight from reporting to sessionState.
        synchronized (lock) {
            if (initRequest != null) {
                initRequest.listener = null;
                initRequest = null;
            }
        }
    }

    public void startInit() {
        synchronized (lock) {
            // The lock is reentrant, so cancelling inside this block is allowed, and cancel plus
            // replace happen as one atomic step.
            cancelInitRequest();
            initRequest = new InitRequest(context, appKey, UrlProvider.getInitUrlQueue());
            initRequest.listener = sessionState;
            initRequest.trackingObject.eventStart(TrackEventType.InitLoading, null);
            // The InitLoading event is started before the task is queued, so tracking begins
            // before any result can come back.
            CoreUtils.execute(new InitRequestTask(initRequest));
        }
    }
}
