/*
 * Exposes the activity an event refers to, held through a weak reference.
 */
package com.unity3d.ads.core.domain;

import java.lang.ref.WeakReference;

public interface ActivityEvent {
   WeakReference getActivity();
}
