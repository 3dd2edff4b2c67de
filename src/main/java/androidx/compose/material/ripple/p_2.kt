/*
 * Provider that reads c.a afresh on every call.
 */
package androidx.compose.material.ripple

internal val p_2: () -> Any? = { c.a }
