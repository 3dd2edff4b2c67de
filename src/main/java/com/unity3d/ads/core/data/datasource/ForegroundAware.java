/*
 * Empty interface, implemented by ForegroundObserver and accepted by AsyncStateHolder's
 * constructor.
 */
package com.unity3d.ads.core.data.datasource;

public interface ForegroundAware {
}
