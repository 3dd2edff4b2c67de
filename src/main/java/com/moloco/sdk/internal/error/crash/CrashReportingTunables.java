/*
 * Immutable value holder for the numeric limits of crash reporting. It covers how many reports are
 * kept and how often delivery is retried, how long a report lives, how much of an ANR scan is
 * captured, how deep stacks and cause chains go, and how large a report may be. Equality, hashing
 * and toString cover all nine fields, so two instances with the same limits are interchangeable.
 */
package com.moloco.sdk.internal.error.crash;

public final class CrashReportingTunables {

    /**
     * Values map to the constructor in order: maxStoredReports 20, maxDeliveryAttempts 10,
     * reportTtlMs 864000000, maxAnrsPerScan 5, maxThreadsPerAnr 40, maxFramesPerStack 250,
     * maxCauseChainDepth 20, maxAnrTotalFrames 2000, maxReportChars 524288. As a worked example,
     * 864000000 ms is 864000 s, which is 240 hours or 10 days, and 524288 is 512 × 1024.
     */
    public static final CrashReportingTunables DEFAULT = new CrashReportingTunables(20, 10, 864000000L, 5, 40, 250, 20, 2000, 524288);
    /**
     * Fields are declared alphabetically, but the constructor takes them in a different order, so
     * read DEFAULT against the constructor, not this list.
     */
    public final int maxAnrTotalFrames;
    public final int maxAnrsPerScan;
    public final int maxCauseChainDepth;
    public final int maxDeliveryAttempts;
    public final int maxFramesPerStack;
    public final int maxReportChars;
    public final int maxStoredReports;
    public final int maxThreadsPerAnr;
    public final long reportTtlMs;

    /**
     * No checks are made, so zero or negative limits are stored as given. Arguments are
     * positional, and swapping two int limits compiles without complaint.
     */
    public CrashReportingTunables(int maxStoredReports, int maxDeliveryAttempts, long reportTtlMs, int maxAnrsPerScan, int maxThreadsPerAnr, int maxFramesPerStack, int maxCauseChainDepth, int maxAnrTotalFrames, int maxReportChars) {
        this.maxStoredReports = maxStoredReports;
        this.maxDeliveryAttempts = maxDeliveryAttempts;
        this.reportTtlMs = reportTtlMs;
        this.maxAnrsPerScan = maxAnrsPerScan;
        this.maxThreadsPerAnr = maxThreadsPerAnr;
        this.maxFramesPerStack = maxFramesPerStack;
        this.maxCauseChainDepth = maxCauseChainDepth;
        this.maxAnrTotalFrames = maxAnrTotalFrames;
        this.maxReportChars = maxReportChars;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CrashReportingTunables)) {
            return false;
        }
        CrashReportingTunables other = (CrashReportingTunables) obj;
        // Compares every limit exactly, with reportTtlMs compared as a long. A field added to the
        // class must be added here and in hashCode to keep the two consistent.
        return this.maxStoredReports == other.maxStoredReports &&
                this.maxDeliveryAttempts == other.maxDeliveryAttempts &&
                this.reportTtlMs == other.reportTtlMs &&
                this.maxAnrsPerScan == other.maxAnrsPerScan &&
                this.maxThreadsPerAnr == other.maxThreadsPerAnr &&
                this.maxFramesPerStack == other.maxFramesPerStack &&
                this.maxCauseChainDepth == other.maxCauseChainDepth &&
                this.maxAnrTotalFrames == other.maxAnrTotalFrames &&
                this.maxReportChars == other.maxReportChars;
    }

    @Override
    public final int hashCode() {
        // Starts from Integer.hashCode(maxStoredReports) * 31 and nests each later field, in
        // constructor order, through the helper calls, each given 31.
        // Integer.hashCode(maxReportChars) is added outermost.
        return Integer.hashCode(this.maxReportChars) + androidx.privacysandbox.ads.adservices.java.internal.a_2.a(this.maxAnrTotalFrames, androidx.privacysandbox.ads.adservices.java.internal.a_2.a(this.maxCauseChainDepth, androidx.privacysandbox.ads.adservices.java.internal.a_2.a(this.maxFramesPerStack, androidx.privacysandbox.ads.adservices.java.internal.a_2.a(this.maxThreadsPerAnr, androidx.privacysandbox.ads.adservices.java.internal.a_2.a(this.maxAnrsPerScan, androidx.privacysandbox.ads.adservices.java.internal.a_2.d(androidx.privacysandbox.ads.adservices.java.internal.a_2.a(this.maxDeliveryAttempts, Integer.hashCode(this.maxStoredReports) * 31, 31), 31, this.reportTtlMs), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // Lists the fields in constructor order. The helper on the next line appends the last
        // value and the closing parenthesis.
        StringBuilder append = new StringBuilder("CrashReportingTunables(maxStoredReports=").append(this.maxStoredReports).append(", maxDeliveryAttempts=").append(this.maxDeliveryAttempts).append(", reportTtlMs=").append(this.reportTtlMs).append(", maxAnrsPerScan=").append(this.maxAnrsPerScan).append(", maxThreadsPerAnr=").append(this.maxThreadsPerAnr).append(", maxFramesPerStack=").append(this.maxFramesPerStack).append(", maxCauseChainDepth=").append(this.maxCauseChainDepth).append(", maxAnrTotalFrames=").append(this.maxAnrTotalFrames).append(", maxReportChars=");
        return androidx.privacysandbox.ads.adservices.java.internal.a_2.r(append, this.maxReportChars, ')');
    }
}
