/*
 * Turns a video position and a maximum width and height into a VastRequest, which also carries the
 * generator, placement and token fixed at construction.
 */
package com.tappx.core;

import com.tappx.sdk.android.vastgenerator.TappxVastGeneratorRequest;
import com.tappx.sdk.android.vastgenerator.TappxVastGeneratorRequestInitializer;
import com.tappx.sdk.android.vastgenerator.TappxVideoPosition;

public final class VastRequestInitializer implements TappxVastGeneratorRequestInitializer {
	public final VastGenerator generator;
	public final String placement;
	public final String token;
	public VastRequestInitializer(VastGenerator generator, String placement, String token) {
		this.generator = generator;
		this.placement = placement;
		this.token = token;
	}
	@Override
	public TappxVastGeneratorRequest init(TappxVideoPosition position, int maxWidth, int maxHeight) {
		return new VastRequest(generator, placement, token, position, maxWidth, maxHeight);
	}
}
