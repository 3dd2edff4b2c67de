/*
 * Provider source whose createSession builds a new AdLoaderAdapter over the given context and
 * params on each call.
 */
package com.tappx.core;

public final class ProviderFactory implements ProviderSource {

	public final AdContext source;
	public final AdParams2 cache;

	public ProviderFactory(AdContext source, AdParams2 cache) {

		this.source = source;

		this.cache = cache;

	}

	@Override
	public final ProviderResult createSession() {

		return new AdLoaderAdapter(this.source, this.cache);

	}

	@Override
	public final boolean accepts(AdEntry entry) {

		// Returns false for every entry, so this source accepts none through this check.
		return false;

	}

}
