/*
 * Adapter source that claims only AdEventEntry instances. Each createAdapter call builds a new
 * RewardedAdController, and all of them share the one context and bid manager given here.
 */
package com.tappx.core;

public final class AdapterFactory implements AdapterSource {

	public final AdContext adContext;
	public final BidManager bidManager;

	public AdapterFactory(AdContext adContext, BidManager bidManager) {

		this.adContext = adContext;

		this.bidManager = bidManager;

	}

	@Override
	public final boolean supports(AdEntry entry) {

		// instanceof also yields false for a null entry.
		return entry instanceof AdEventEntry;

	}

	@Override
	public final AdAdapter createAdapter() {

		return new RewardedAdController(this.adContext, this.bidManager);

	}

}
