/*
 * Holds the parameters of one page request: the target page identity, slot, request and trace ids,
 * a listener and a timeout. The timeout is never negative. isValid checks only the page identity
 * and the slot id.
 */
package com.bytedance.sdk.openadsdk.playback;

import com.bytedance.sdk.openadsdk.pageflow.PageIdentity;
import com.bytedance.sdk.openadsdk.pageflow.PageModel;

public interface RewardTypes {

    /**
     * Immutable once built. All fields are final and only getters are exposed.
     */
    final class RequestInfo {
        private final PageIdentity ad;
        private final String slotId;
        private final String requestId;
        private final String traceId;
        private final PageModel.Listener listener;
        private final long timeout;

        public RequestInfo(PageIdentity ad, String slotId, String requestId, String traceId, PageModel.Listener listener, long timeout) {
            this.ad = ad;
            this.slotId = slotId;
            this.requestId = requestId;
            this.traceId = traceId;
            this.listener = listener;
            // Negative timeouts are clamped to zero, so -5 becomes 0 and 300 stays 300.
            this.timeout = Math.max(timeout, 0L);
        }

        public String getSlotId() {
            return slotId;
        }

        public PageIdentity getAd() {
            return ad;
        }

        public PageModel.Listener getListener() {
            return listener;
        }

        public long getTimeout() {
            return timeout;
        }

        public String getRequestId() {
            return requestId;
        }

        public String getTraceId() {
            return traceId;
        }

        public boolean isValid() {
            // Valid needs a non-null, valid page identity and a non-empty slot id. Request id,
            // trace id, listener and timeout are not checked.
            return ad != null && ad.isValid() && slotId != null && slotId.length() > 0;
        }
    }
}
