/*
 * Drives one interaction flow through a page engine. start checks the spec's preflight result,
 * picks the entry page, builds it and shows it. The other public methods forward lifecycle and
 * query calls to the engine; with no engine they do nothing or return null or false. Failures are
 * not thrown but sent to the event sink as error-code events. The page host and resource store are
 * used only to load a fallback resource when preflight is fatal.
 */
package com.bytedance.sdk.openadsdk.playflow;

import com.bytedance.sdk.openadsdk.interaction.model.FlowSpec;
import com.bytedance.sdk.openadsdk.endcard.flow.CountdownState;
import com.bytedance.sdk.openadsdk.interaction.playflow.state.FlowState;
import com.bytedance.sdk.openadsdk.interaction.report.ActionReporter;

public final class FlowController {

    private final PageHost pageHost;
    private final FlowSpec spec;
    private final PageEngine engine;
    private final EventSink eventSink;
    private final ActionReporter reporter;
    private final ResourceStore resourceStore;

    public FlowController(
            PageHost pageHost,
            FlowSpec spec,
            PageEngine engine,
            EventSink eventSink,
            ActionReporter reporter,
            ResourceStore resourceStore
    ) {
        this.pageHost = pageHost;
        this.spec = spec;
        this.engine = engine;
        this.eventSink = eventSink;
        this.reporter = reporter;
        this.resourceStore = resourceStore;
    }

    public ResourceStore getResourceStore() {
        return resourceStore;
    }

    /**
     * Steps run in this order: report preflight, check for a fatal error, resolve the entry page,
     * build it, show it. A missing spec or engine emits FATAL_PREFLIGHT with null data and reports
     * nothing. A failed build emits ENTRY_PAGE_BUILD_FAILED with the page id, and showPage is not
     * called.
     */
    public void start(String firstMaterialId) {
        if (spec == null || engine == null) {
            emitEvent(ErrorCode.FATAL_PREFLIGHT, null);
            return;
        }

        // Reporting comes before the fatal check, so preflight is reported even for specs that
        // then abort.
        if (reporter != null) {
            reporter.reportPreflight(spec.getPreflightResult());
        }

        if (spec.hasFatalError()) {
            // Loads the "fatal_preflight" resource into the page host, if the store has one,
            // before the event is emitted.
            preloadResource("fatal_preflight");
            emitEvent(ErrorCode.FATAL_PREFLIGHT, spec.getPreflightResult());
            return;
        }

        // The engine's mapping from the first material id takes priority. The spec's entry id is
        // used only when that mapping returns null, and it may itself be null when passed to
        // buildPage.
        String entryPageId = engine.resolveEntryPage(firstMaterialId);
        if (entryPageId == null) {
            entryPageId = spec.getEntryId();
        }

        boolean built = engine.buildPage(entryPageId);
        if (!built) {
            emitEvent(ErrorCode.ENTRY_PAGE_BUILD_FAILED, entryPageId);
            return;
        }

        engine.showPage(entryPageId);
    }

    /**
     * This method and the lifecycle methods after it forward straight to the engine and do nothing
     * when it is null.
     */
    public void skip() {
        if (engine != null) {
            engine.skip();
        }
    }

    public void pause() {
        if (engine != null) {
            engine.pause();
        }
    }

    public void resume() {
        if (engine != null) {
            engine.resume();
        }
    }

    public void stop() {
        if (engine != null) {
            engine.stop();
        }
    }

    public void reload() {
        if (engine != null) {
            engine.reload();
        }
    }

    public void destroy() {
        if (engine != null) {
            engine.destroy();
        }
    }

    public void setMuted(boolean muted) {
        if (engine != null) {
            engine.setMuted(muted);
        }
    }

    public void setFocused(boolean focused) {
        if (engine != null) {
            engine.setFocused(focused);
        }
    }

    public String getCurrentPageId() {
        return engine == null ? null : engine.getCurrentPageId();
    }

    /**
     * Returns false when there is no engine.
     */
    public boolean isReady() {
        return engine != null && engine.isReady();
    }

    public FlowState getState() {
        return engine == null ? null : engine.getState();
    }

    public CountdownState getPageInfo() {
        return engine == null ? null : engine.getPageInfo();
    }

    /**
     * Quietly does nothing if the store, the host or the resource is missing.
     */
    private void preloadResource(String resId) {
        if (resourceStore == null || pageHost == null) {
            return;
        }
        Resource res = resourceStore.find(resId);
        if (res != null) {
            pageHost.load(res);
        }
    }

    /**
     * Events are dropped when there is no event sink.
     */
    private void emitEvent(ErrorCode code, Object data) {
        if (eventSink != null) {
            eventSink.onEvent(code, data);
        }
    }
}
