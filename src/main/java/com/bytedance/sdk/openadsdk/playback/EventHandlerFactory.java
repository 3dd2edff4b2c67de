/*
 * Chooses how playback and page events from a reward page reach the session's listener.
 * createHandler returns a forwarding handler unless the binding config is null or uses the
 * ONE_TO_N mode; in those cases it returns a handler that drops every event. The forwarding
 * handler keeps the listener it was given for its whole life and checks it for null on every call,
 * so a session without a listener also drops events. isEnabled is the only way a caller can tell
 * the two handlers apart.
 */
package com.bytedance.sdk.openadsdk.playback;

import com.bytedance.sdk.openadsdk.endcard.SessionContext;
import com.bytedance.sdk.openadsdk.playable.flow.BindingConfig;
import com.bytedance.sdk.openadsdk.playable.flow.BindingMode;

public final class EventHandlerFactory {

    /**
     * A null config and ONE_TO_N both give the no-op handler; any other mode, such as a non-null
     * config with a different mode, gives the forwarding one.
     */
    public EventHandler createHandler(BindingConfig params,
                                      SessionContext runtimeSession) {
        if (params != null && params.getBindingMode() != BindingMode.ONE_TO_N) {
            // The listener is read once here and stored in a final field, so the handler keeps
            // whatever object the session returned at this moment; a null session gives a null
            // delegate.
            return new DelegatingEventHandler(runtimeSession == null ? null : runtimeSession.getListener());
        }
        return new NoOpEventHandler();
    }

    /**
     * Every callback has an empty body, so events passed here are discarded without being read.
     */
    private static final class NoOpEventHandler implements EventHandler {
        @Override
        public void onFailure(com.bytedance.sdk.openadsdk.pageflow.PageFailureEvent result) {
        }

        @Override
        public void onFailureHandled(com.bytedance.sdk.openadsdk.pageflow.PageFailureEvent result) {
        }

        @Override
        public void onRequestFailed(com.bytedance.sdk.openadsdk.playable.flow.PageContext request, int code, String msg) {
        }

        @Override
        public void onPageRendered(com.bytedance.sdk.openadsdk.show.pageflow.RenderedPage page) {
        }

        @Override
        public void onCompleted(EventHandler.CompletionKind kind,
                        String class_id,
                        String ad_extra_data,
                        long play_beginning_time,
                        long play_start_time,
                        long play_end_time) {
        }

        @Override
        public void onLoaded(EventHandler.LoadType type,
                        String error_msg,
                        long first_play_load_time,
                        long next_play_load_time,
                        long jump_time) {
        }

        @Override
        public void onTiming(String class_id,
                        long play_beginning_time,
                        long play_start_time,
                        long play_end_time) {
        }

        @Override
        public void onMetrics(String scene,
                        String type,
                        long dur,
                        long from,
                        long to) {
        }

        @Override
        public void onRenderDescriptor(com.bytedance.sdk.openadsdk.pageflow.RenderDescriptor descriptor) {
        }

        @Override
        public boolean isEnabled() {
            // Reports false so a caller checking isEnabled can tell that nothing it sends will be
            // delivered.
            return false;
        }
    }

    /**
     * Forwards each callback to the matching listener method, or does nothing when no listener was
     * captured.
     */
    private static final class DelegatingEventHandler implements EventHandler {

        /**
         * May be null; each method checks it before forwarding, so calls never fail for a missing
         * listener.
         */
        private final SessionContext.Listener delegate;

        private DelegatingEventHandler(SessionContext.Listener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onFailureHandled(com.bytedance.sdk.openadsdk.pageflow.PageFailureEvent result) {
            if (delegate != null) {
                // Handled failures go to the same listener method, onAction, as plain failures.
                delegate.onAction(result);
            }
        }

        @Override
        public void onPageRendered(com.bytedance.sdk.openadsdk.show.pageflow.RenderedPage page) {
            if (delegate != null) {
                delegate.onRender(page);
            }
        }

        @Override
        public void onRenderDescriptor(com.bytedance.sdk.openadsdk.pageflow.RenderDescriptor descriptor) {
            if (delegate != null) {
                // Render descriptors reach the listener through its generic onEvent method.
                delegate.onEvent(descriptor);
            }
        }

        @Override
        public void onFailure(com.bytedance.sdk.openadsdk.pageflow.PageFailureEvent result) {
            if (delegate != null) {
                // Plain failures and handled failures both arrive at onAction, so the listener
                // cannot tell them apart by method.
                delegate.onAction(result);
            }
        }

        @Override
        public void onRequestFailed(com.bytedance.sdk.openadsdk.playable.flow.PageContext request, int code, String msg) {
            if (delegate != null) {
                delegate.onRequestFailed(request, code, msg);
            }
        }

        @Override
        public void onCompleted(EventHandler.CompletionKind kind,
                        String class_id,
                        String ad_extra_data,
                        long play_beginning_time,
                        long play_start_time,
                        long play_end_time) {
            if (delegate != null) {
                delegate.onCompleted(kind, class_id, ad_extra_data, play_beginning_time, play_start_time, play_end_time);
            }
        }

        @Override
        public void onLoaded(EventHandler.LoadType type,
                        String error_msg,
                        long first_play_load_time,
                        long next_play_load_time,
                        long jump_time) {
            if (delegate != null) {
                delegate.onLoaded(type, error_msg, first_play_load_time, next_play_load_time, jump_time);
            }
        }

        @Override
        public void onTiming(String class_id,
                        long play_beginning_time,
                        long play_start_time,
                        long play_end_time) {
            if (delegate != null) {
                delegate.onTiming(class_id, play_beginning_time, play_start_time, play_end_time);
            }
        }

        @Override
        public void onMetrics(String scene,
                        String type,
                        long dur,
                        long from,
                        long to) {
            if (delegate != null) {
                delegate.onMetrics(scene, type, dur, from, to);
            }
        }

        @Override
        public boolean isEnabled() {
            // Returns true even when the delegate is null and every call would be dropped.
            return true;
        }
    }
}
