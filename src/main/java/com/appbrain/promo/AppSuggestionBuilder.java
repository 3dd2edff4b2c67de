/*
 * Builder for AppSuggestion, started from its shared default instance.
 */
package com.appbrain.promo;

import com.appbrain.d.l0;

public final class AppSuggestionBuilder extends l0 {
    public AppSuggestionBuilder() {
        super(AppSuggestion.getDefaultInstance());
    }
}
