// Stand-in for AppLovin MAX's adapter start-up parameters (com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters).
package com.applovin.mediation.adapter.parameters;

public interface MaxAdapterInitializationParameters extends MaxAdapterParameters {
}
