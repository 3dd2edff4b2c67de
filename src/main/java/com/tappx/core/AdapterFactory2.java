/*
 * Picks one of two adapter types by the kind byte. Kind 0 builds a BridgeRenderer2 and accepts
 * only VastAdData entries; any other kind builds a RenderAdAction and accepts only RenderAdData.
 * Both adapters get the same stored context and prefs state.
 */
package com.tappx.core;

/**
 * AdapterFactory2
 * A strategy for creating an appropriate adapter for a given ad.
 */
public final class AdapterFactory2 implements TaskFactory {

	public final byte kind;
	public final AdContext context;
	public final PrefsState helper;

	public AdapterFactory2(AdContext adContext, PrefsState loader, final byte _k) {
		kind = _k;
		context = adContext;
		helper = loader;
	}

	@Override
	public final AdAdapter create() {
		switch (kind) {
			case 0:
				return new BridgeRenderer2(context, helper);
		default:
				return new RenderAdAction(context, helper);
		}
	}

	@Override
	public final boolean accepts(AdEntry ad) {
		switch (kind) {
			case 0:
				return ad instanceof VastAdData;
			default:
				return ad instanceof RenderAdData;
		}
	}

}
