/*
 * Declares an empty abstract base type with no state or behaviour.
 */
package com.smaato.sdk.ng.contentinfo;

public abstract class ContentInfoBase {
}
