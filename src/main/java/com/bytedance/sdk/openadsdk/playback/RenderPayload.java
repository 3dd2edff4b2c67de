/*
 * Immutable holder for a render stage's outcome: the template result, whether it came from cache
 * or a fallback, and a source label.
 */
package com.bytedance.sdk.openadsdk.playback;

import com.bytedance.sdk.openadsdk.template.model.TemplateResult;

/**
 * Outcome of a render stage.
 */
public final class RenderPayload {
	private final TemplateResult result;
	private final boolean cached;
	private final boolean fallback;
	/**
	 * Free-form label copied from the caller, never checked here.
	 */
	private final String source;

	public RenderPayload(TemplateResult entity, boolean isCache, boolean isFallback, String source) {
		this.result = entity;
		this.cached = isCache;
		this.fallback = isFallback;
		this.source = source;
	}

	public String getSource() {
		return source;
	}

	public TemplateResult getResult() {
		return result;
	}

	public boolean isCached() {
		return cached;
	}

	public boolean isFallback() {
		return fallback;
	}
}
