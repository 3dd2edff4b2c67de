// Stand-in for AppLovin MAX's loaded ad (com.applovin.mediation.MaxAd).
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();

    MaxAdFormat getFormat();

    double getRevenue();

    String getNetworkName();
}
