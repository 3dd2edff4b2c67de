package com.ogury.ad.mraid.testhooks

/**
 * Internal hook for SDK tests that need to run JavaScript inside the WebView.
 */
internal object TestWebViewScripts {

    enum class Phase {
        PAGE_STARTED,
        CONTENT_READY
    }

    /**
     * Volatile so readers on other threads see the most recently set map.
     */
    @Volatile
    private var scriptsByPhase: Map<Phase, List<String>> = emptyMap()

    fun setScripts(scriptsByPhase: Map<Phase, List<String>>) {
        this.scriptsByPhase = scriptsByPhase
    }

    /**
     * A phase with no entry yields an empty list.
     */
    fun scriptsFor(phase: Phase): List<String> = scriptsByPhase[phase].orEmpty()
}
