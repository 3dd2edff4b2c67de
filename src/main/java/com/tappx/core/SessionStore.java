/*
 * Returns request stats parsed from one stored preference string, or zeroed stats when the string
 * is absent or fails to parse.
 */
package com.tappx.core;

/**
 * SessionStore
 * Reads the persisted request stats.
 */
public final class SessionStore {
	
	private static final String SESSION_KEY = "fmbsFqoQ9gayIMOwwSQk";
	
	public final PreferenceStore prefs;
	public RequestStats cached = null;

	public SessionStore(PreferenceStore sharedPreferences) {
		this.prefs = sharedPreferences;
    }

	public final RequestStats loadSession() {
		// cached is only read here and never assigned in this class, so this early return applies
		// only when the field is set from outside.
		if (cached != null) {
			return cached;
		}
		
		String content = prefs.getString(SESSION_KEY, null);
		if (content != null) {
			// parse from cache if we have it
			try {
				return ResponseCodeJson.parse(content);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// default
		RequestStats summary = new RequestStats();
		summary.attempts = 0;
		summary.startedAt = 0;
		summary.finishedAt = 0;
		summary.errorMessage = null;
		summary.errorCode = null;
		return summary;
	}
	
}
