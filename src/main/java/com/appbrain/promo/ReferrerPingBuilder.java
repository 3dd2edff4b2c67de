/*
 * Assembles a ReferrerPing held in this.b. It appends ad impressions and conversion events, marks
 * the message present and attaches client info. Each mutator calls b() first and then works only
 * through ReferrerPing's static accessors.
 */
package com.appbrain.promo;

/** Builder for {@link ReferrerPing}. */
public final class ReferrerPingBuilder extends com.appbrain.d.l0 {
    public ReferrerPingBuilder() {
        super(ReferrerPing.getDefaultInstance());
    }

    /**
     * Calls a() on the passed builder after b() to obtain the AdImpression. The list is replaced
     * via a(size << 1) when b_2's flag a is false, and the list is then re-read so the add reaches
     * the current one.
     */
    public final void addAdImpression(AdImpressionBuilder adImpressionBuilder) {
        b();
        AdImpression adImpression = (AdImpression) adImpressionBuilder.a();
        ReferrerPing referrerPing = (ReferrerPing) this.b;
        referrerPing.getClass();
        com.appbrain.d.t0 adImpressionList = ReferrerPing.getAdImpressionList(referrerPing);
        com.appbrain.d.b_2 baseList = (com.appbrain.d.b_2) adImpressionList;
        if (!baseList.a) {
            int size = adImpressionList.size();
            ReferrerPing.setAdImpressionList(referrerPing, adImpressionList.a(size << 1));
        }
        ReferrerPing.getAdImpressionList(referrerPing).add(adImpression);
    }

    /**
     * Unlike addAdImpression, this takes a finished ConversionEvent; the event is not null-checked
     * before it is added.
     */
    public final void addConversionEvent(ConversionEvent conversionEvent) {
        b();
        ReferrerPing referrerPing = (ReferrerPing) this.b;
        referrerPing.getClass();
        com.appbrain.d.t0 conversionEventList = ReferrerPing.getConversionEventList(referrerPing);
        com.appbrain.d.b_2 baseList = (com.appbrain.d.b_2) conversionEventList;
        if (!baseList.a) {
            int size = conversionEventList.size();
            ReferrerPing.setConversionEventList(referrerPing, conversionEventList.a(size << 1));
        }
        ReferrerPing.getConversionEventList(referrerPing).add(conversionEvent);
    }

    /**
     * Sets bit 4 before the flag, matching the order the ClientInfo setters use.
     */
    public final void setIsPresent() {
        b();
        ReferrerPing referrerPing = (ReferrerPing) this.b;
        ReferrerPing.setBitField0(referrerPing, ReferrerPing.getBitField0(referrerPing) | 4);
        ReferrerPing.setIsPresent(referrerPing);
    }

    /**
     * Stores the value before setting bit 1, the reverse of the other setters; clientInfo itself
     * is not checked for null.
     */
    public final void setPhone(ClientInfo clientInfo) {
        b();
        ReferrerPing referrerPing = (ReferrerPing) this.b;
        referrerPing.getClass();
        ReferrerPing.setPhone(referrerPing, clientInfo);
        ReferrerPing.setBitField0(referrerPing, ReferrerPing.getBitField0(referrerPing) | 1);
    }
}
