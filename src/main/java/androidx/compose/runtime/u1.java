/*
 * Joins i1 and CoroutineScope into one interface without adding members.
 */
package androidx.compose.runtime;

import kotlinx.coroutines.CoroutineScope;

public interface u1 extends i1, CoroutineScope {}
