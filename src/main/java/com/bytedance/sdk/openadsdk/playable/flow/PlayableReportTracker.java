/*
 * Remembers which landing pages and media bindings have already been reported, so that each counts
 * once until clearReports runs. Before anything is counted, the RenderEligibility port is asked
 * whether it may go out.
 */
package com.bytedance.sdk.openadsdk.playable.flow;

import com.bytedance.sdk.openadsdk.pageflow.CallbackBinding;
import com.bytedance.sdk.openadsdk.pageflow.PageIdentity;
import com.bytedance.sdk.openadsdk.playback.RenderEligibility;

import io.ktor.http.m_2;

import java.util.HashSet;
import java.util.Set;

public final class PlayableReportTracker {
    private final Set<PageIdentity> reportedCards = new HashSet<>();
    private final Set<String> reportedMedia = new HashSet<>();
    private final RenderEligibility reportPort;

    public PlayableReportTracker(RenderEligibility reportPort) {
        if (reportPort == null) {
            m_2.B("Playable report port is required");
            throw null;
        }
        this.reportPort = reportPort;
    }

    /**
     * Not deduplicated: every valid binding is checked for eligibility again on each call.
     */
    public boolean reportMediaNow(CallbackBinding binding) {
        if (binding == null || !binding.isValid()) {
            return false;
        }
        return reportPort.isEligible(binding);
    }

    /**
     * Checks eligibility on the binding's source rather than on the binding, records its key and
     * returns true only the first time; it does not call report itself.
     */
    public boolean reportMediaOnce(CallbackBinding binding) {
        if (binding == null || !binding.isValid() || reportedMedia.contains(binding.toKey()) || !reportPort.isEligible(binding.getSource())) {
            return false;
        }
        reportedMedia.add(binding.toKey());
        return true;
    }

    public boolean reportLandingPage(PageIdentity identity, boolean inSequence) {
        if (!inSequence || identity == null || !identity.isValid() || reportedCards.contains(identity)) {
            return false;
        }
        if (!reportPort.isEligible(identity)) {
            return false;
        }
        // Recorded before report() runs, so a page whose report returns false is not retried until
        // clearReports.
        reportedCards.add(identity);
        return reportPort.report(identity);
    }

    public void clearReports() {
        reportedCards.clear();
        reportedMedia.clear();
    }
}
