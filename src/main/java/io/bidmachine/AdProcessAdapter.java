/*
 * A unified ad callback that passes the given AdProcessCallback to its parent constructor and adds
 * no members of its own.
 */
package io.bidmachine;

import com.google.android.gms.internal.ads.jo1;

import io.bidmachine.unified.UnifiedAdCallback;

public final class AdProcessAdapter extends jo1 implements UnifiedAdCallback {

    public AdProcessAdapter(AdProcessCallback adProcessCallback) {
        super(adProcessCallback);
    }

}
