// Stand-in for AppLovin's start-up configuration (com.applovin.sdk.AppLovinSdkConfiguration).
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
    public String getCountryCode() { return ""; }
}
