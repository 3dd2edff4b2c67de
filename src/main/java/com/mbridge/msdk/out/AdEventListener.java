/*
 * Callback contract for ad lifecycle events: the load outcome, the impression, a click, leaving
 * the app, and full-screen or banner display changes, each tagged with the ad's identifiers.
 */
package com.mbridge.msdk.out;

public interface AdEventListener {
    void closeFullScreen(AdIdentifiers adIdentifiers);

    void onClick(AdIdentifiers adIdentifiers);

    void onCloseBanner(AdIdentifiers adIdentifiers);

    void onLeaveApp(AdIdentifiers adIdentifiers);

    void onLoadFailed(AdIdentifiers adIdentifiers, String str);

    void onLoadSuccessed(AdIdentifiers adIdentifiers);

    void onLogImpression(AdIdentifiers adIdentifiers);

    void showFullScreen(AdIdentifiers adIdentifiers);
}
