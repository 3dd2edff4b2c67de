/*
 * Single-method lookup that returns a c1 for a given m0 key.
 */
package androidx.compose.animation.core;

public interface i_2 {
    c1 a(com.tappx.a.m0 key);
}
