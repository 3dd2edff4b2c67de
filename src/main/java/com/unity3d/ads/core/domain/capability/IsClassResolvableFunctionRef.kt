/*
 * A second function value bound to the same isClassResolvable reference as
 * IsClassResolvableFunction.
 */
package com.unity3d.ads.core.domain.capability

val IsClassResolvableFunctionRef: (String) -> Boolean = ::isClassResolvable
