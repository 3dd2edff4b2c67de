/*
 * Empty abstract base shared by the Failure and f types.
 */
package com.unity3d.ads.core.domain.billing;

public abstract class h_2 {
}
