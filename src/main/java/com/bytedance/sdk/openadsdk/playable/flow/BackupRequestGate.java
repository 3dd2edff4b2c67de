/*
 * Turns page and ad lifecycle events into ActionRequests for backup handling, with state shared
 * across calls: onPageReady records the current page, onRetry passes only for that same page, and
 * onAdReady lets each ad identity through once. reset closes the gate for good, since nothing else
 * writes the closed flag, so every later event is dropped as stale.
 */
package com.bytedance.sdk.openadsdk.playable.flow;

import com.bytedance.sdk.openadsdk.landing.AdRenderInfo;
import com.bytedance.sdk.openadsdk.pageflow.ActionRequest;
import com.bytedance.sdk.openadsdk.pageflow.AdShowState;
import com.bytedance.sdk.openadsdk.pageflow.PageIdentity;

import java.util.HashSet;
import java.util.Set;

final class BackupRequestGate implements BackupPolicy {

    private final Set<PageIdentity> seenSessions = new HashSet<>();
    private PageIdentity currentSession;
    private boolean closed;

    @Override
    public ActionRequest onPageReady(PageIdentity pageIdentity) {
        if (closed || pageIdentity == null || !pageIdentity.isValid()) {
            return ActionRequest.of(ActionRequest.Action.DROP_STALE, pageIdentity);
        }
        currentSession = pageIdentity;
        return ActionRequest.of(ActionRequest.Action.STAY, pageIdentity);
    }

    @Override
    public ActionRequest onAdReady(AdShowState adShowState) {
        PageIdentity identity = adShowState == null ? null : adShowState.getAdInfo();
        if (closed || adShowState == null || !adShowState.isReady()) {
            return ActionRequest.of(ActionRequest.Action.DROP_STALE, identity);
        }
        // Set.add returns false for an identity already seen, so dedup relies on PageIdentity
        // equality; a ready state with a null identity also passes once.
        if (!seenSessions.add(identity)) {
            return ActionRequest.of(ActionRequest.Action.DROP_DUPLICATE, identity);
        }
        // The ENDCARD_DIRECT render type keeps its existing backup and all other types emit one,
        // and this result carries the full show state rather than the identity.
        return ActionRequest.of(adShowState.getAdState() == AdRenderInfo.RenderType.ENDCARD_DIRECT
                        ? ActionRequest.Action.KEEP_EXISTING_ENDCARD_DIRECT_BACKUP
                        : ActionRequest.Action.EMIT_EXISTING_BACKUP_REQUEST,
                adShowState);
    }

    @Override
    public ActionRequest onRetry(PageIdentity pageIdentity) {
        if (closed || pageIdentity == null || !pageIdentity.equals(currentSession)) {
            return ActionRequest.of(ActionRequest.Action.DROP_STALE, pageIdentity);
        }
        return ActionRequest.of(ActionRequest.Action.EMIT_EXISTING_BACKUP_REQUEST, pageIdentity);
    }

    @Override
    public void reset() {
        closed = true;
        currentSession = null;
        seenSessions.clear();
    }
}
