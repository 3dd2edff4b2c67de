// Stand-in for AppLovin MAX's adapter parameters (com.applovin.mediation.adapter.parameters.MaxAdapterParameters).
package com.applovin.mediation.adapter.parameters;

import android.os.Bundle;

import java.util.Map;

public interface MaxAdapterParameters {
    Bundle getServerParameters();

    Map<String, Object> getLocalExtraParameters();
}
