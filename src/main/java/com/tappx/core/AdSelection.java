/*
 * Plain holder set up either around one AdResponse2 or around two AdCandidate creatives; whichever
 * constructor runs leaves the other fields null.
 */
package com.tappx.core;

public final class AdSelection {
    public AdResponse2 ad;

    public AdCandidate firstCreative;

    public AdCandidate secondCreative;

    public AdSelection(AdResponse2 adResponse2) {
        ad = adResponse2;
    }


    public AdSelection(AdCandidate creativeA, AdCandidate creativeB) {
        firstCreative = creativeA;
        secondCreative = creativeB;
    }
}
