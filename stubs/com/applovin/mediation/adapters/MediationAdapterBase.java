// Stand-in for AppLovin MAX's adapter base class (com.applovin.mediation.adapters.MediationAdapterBase).
package com.applovin.mediation.adapters;

import android.content.Context;

import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.sdk.AppLovinSdk;

public abstract class MediationAdapterBase implements MaxAdapter {
    private final AppLovinSdk sdk;

    public MediationAdapterBase(AppLovinSdk sdk) { this.sdk = sdk; }

    protected AppLovinSdk getWrappingSdk() { return sdk; }

    protected Context getApplicationContext() { return sdk.getApplicationContext(); }
}
