/*
 * Exposes isClassResolvable as a function value taking a String and returning a Boolean.
 */
package com.unity3d.ads.core.domain.capability

val IsClassResolvableFunction: (String) -> Boolean = ::isClassResolvable
