/*
 * Posts each stored install event to the RPC client under "ev" and removes it once a fully parsed
 * response comes back. A null response is logged and its event stays stored for a later attempt.
 * Any exception stops the loop and makes the result false. Afterwards onPostExecute schedules the
 * next sync and runs the callback.
 */
package com.appbrain.ads;

import com.appbrain.promo.InstallEvent;
import com.appbrain.promo.InstallResponse;
import com.appbrain.proto.InvalidMessageException;
import com.appbrain.proto.LiteMessage;
import com.appbrain.proto.LiteParser;
import com.appbrain.proto.MessageParser;
import com.appbrain.proto.MessageRegistry;
import com.appbrain.proto.MissingFieldsException;
import com.appbrain.rpc.RpcClient;
import com.appbrain.util.BackgroundTask;
import com.appbrain.util.DebugLogger;

import java.util.Objects;

/** Sends the stored install events and then schedules the next sync. */
public final class SendEventsTask extends BackgroundTask<Void, Void, Boolean> {
  public final long delayMs;
  public final Runnable callback;
  public final EventStore store;

  public SendEventsTask(EventStore store, long delayMs, Runnable callback) {
    this.delayMs = delayMs;
    this.callback = callback;
    this.store = store;
  }

  @Override
  public final Boolean doInBackground(Void... params) {
    synchronized (store) {
      // The loop walks an array snapshot, so removing from store.events inside it is safe; the
      // lock on store is held across all the network calls.
      for (InstallEvent event : store.events.toArray(new InstallEvent[0])) {
        Objects.toString(event);
        InstallResponse response;
        try {
          RpcClient client = RpcProvider.get();
          MessageParser parser = InstallResponse.parser();
          byte[] bytes = client.sendRequest(event, "ev");
          LiteMessage message;
          if (bytes == null) {
            message = null;
          } else {
            // Parse the response and require all of its fields to be set.
            LiteParser liteParser = (LiteParser) parser;
            MessageRegistry registry = LiteParser.EMPTY_REGISTRY;
            message = LiteMessage.parsePartialFrom(liteParser.defaultInstance, bytes, bytes.length,
                registry);
            // The response is parsed partially and then checked for required fields; a missing
            // field becomes an InvalidMessageException, which the catch below turns into false.
            if (message != null && !LiteMessage.isInitialized(message, true)) {
              Throwable cause = new MissingFieldsException();
              throw new InvalidMessageException(cause.getMessage());
            }
          }
          response = (InstallResponse) message;
        } catch (Exception e) {
          // Events after the failing one are not attempted this round, and events already removed
          // stay removed.
          return false;
        }
        if (response == null) {
          DebugLogger.logError("", new IllegalStateException("Empty response saving SendAppEvent"));
        } else {
          store.events.remove(event);
        }
      }
    }
    return true;
  }

  @Override
  public final void onPostExecute(Boolean ok) {
    long schedule = delayMs;
    // After a failure, a negative delay or one above 450000 ms (7.5 minutes) is clamped to 450000,
    // e.g. 900000 becomes 450000; after success the delay is used unchanged.
    if (!ok && (schedule < 0 || schedule > 450000L)) {
      schedule = 450000L;
    }
    SyncScheduler.schedule(schedule);
    // The callback runs after scheduling whether the send succeeded or not.
    callback.run();
  }
}
