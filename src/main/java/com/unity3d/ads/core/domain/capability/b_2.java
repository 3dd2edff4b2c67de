/*
 * Contract for a single invoke call that returns a raw List.
 */
package com.unity3d.ads.core.domain.capability;

import java.util.List;

public interface b_2 {
    List invoke();
}
