/*
 * Exposes one shared FeedbackConfigStore, created with mode 0 when this class is first loaded.
 */
package com.mbridge.msdk.internal.feedback;

public abstract class FeedbackConfigHolder {
    public static final FeedbackConfigStore instance = new FeedbackConfigStore((byte) 0);
}
