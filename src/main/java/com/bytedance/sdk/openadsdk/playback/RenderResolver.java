package com.bytedance.sdk.openadsdk.playback;

/**
 * Strategy interface for resolving render inputs.
 */
public interface RenderResolver {

	/**
	 * Resolves a render payload for the given input.
	 */
	RenderPayload resolve(RenderInput input);
}
