/*
 * Holds one shared AdLoadController, created once with the byte argument zero.
 */
package com.mbridge.msdk.internal.campaignload;

public abstract class ReportCompanion {
    public static final AdLoadController companion = new AdLoadController((byte) 0);
}
