/*
 * Declares nothing beyond the implicit default constructor.
 */
package com.unity3d.ads.core.domain;

public final class EmptyUseCase {
}
