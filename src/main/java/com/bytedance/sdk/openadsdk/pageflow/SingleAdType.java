/*
 * Enumerates the single-ad kinds: base, ad, playable, landing and endcard.
 */
package com.bytedance.sdk.openadsdk.pageflow;

public enum SingleAdType {
   SINGLE_AD_BASE,
   SINGLE_AD_AD,
   SINGLE_AD_PLAYABLE,
   SINGLE_AD_LANDING,
   SINGLE_AD_ENDCARD;
}
