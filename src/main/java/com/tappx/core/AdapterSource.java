/*
 * Contract for a source that says whether it handles a given entry and builds ad adapters.
 */
package com.tappx.core;

public interface AdapterSource {

	boolean supports(AdEntry entry);

	AdAdapter createAdapter();

}
