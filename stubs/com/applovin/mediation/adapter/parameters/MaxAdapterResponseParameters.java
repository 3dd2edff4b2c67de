// Stand-in for AppLovin MAX's adapter load parameters (com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters).
package com.applovin.mediation.adapter.parameters;

public interface MaxAdapterResponseParameters extends MaxAdapterParameters {
    String getThirdPartyAdPlacementId();
}
