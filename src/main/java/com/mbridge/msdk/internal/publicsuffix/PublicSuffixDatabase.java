/*
 * Loads a gzipped public-suffix rule list from a class resource and finds the rule matching a
 * domain's labels. readTheList reads two length-prefixed byte blocks and publishes them under the
 * instance lock. It then opens readyLatch. The static findMatchingRule works on whatever byte
 * block and label arrays it is given.
 */
package com.mbridge.msdk.internal.publicsuffix;

import com.mbridge.msdk.internal.stream.GzipSource;
import com.mbridge.msdk.internal.stream.InputStreamSource;
import com.mbridge.msdk.internal.stream.Logs;
import com.mbridge.msdk.internal.stream.RealBufferedSource;
import com.mbridge.msdk.internal.util.Util;
import com.mbridge.msdk.thrid.okio.h_2;

import java.io.EOFException;
import java.io.InputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

public final class PublicSuffixDatabase {
    public static final String[] EMPTY_RULES = new String[0];
    public static final byte[] WILDCARD_LABEL_BYTES = {42};
    public static final String[] WILDCARD_RULES = {"*"};
    /**
     * Assigned together with publicSuffixes inside the synchronized block of readTheList; both
     * stay null until then.
     */
    public byte[] exceptionRules;
    public final AtomicBoolean listLoaded = new AtomicBoolean(false);
    /**
     * Counted down only after both arrays have been published.
     */
    public final CountDownLatch readyLatch = new CountDownLatch(1);
    public byte[] publicSuffixes;
    public static final PublicSuffixDatabase INSTANCE = new PublicSuffixDatabase();

    // Binary search over newline-separated rules for the labels starting at labelIndex, joined by '.'
    public static String findMatchingRule(byte[] publicSuffixBytes, byte[][] exceptionRulesBytes, int labelIndex) {
        int lo, hi, mid;
        int lineLength;
        int charOffset, labelOffset, segmentOffset;
        boolean nextLabel;
        int publicSuffixValue, exceptionRuleValue, rulesLength, publicSuffixLength, publicSuffixBytesLeft;
        lo = 0;
        hi = publicSuffixBytes.length;
        while (lo < hi) {
            mid = (lo + hi) / 2;
            // A probe can land mid-line, so this walks back to just after the previous newline;
            // stopping at -1 lets mid++ land on index 0 for the first line.
            while (mid > -1 && publicSuffixBytes[mid] != '\n') {
                mid--;
            }
            mid++;

            lineLength = 1;
            // Every rule, including the last, needs a trailing newline for this scan to stop.
            while (publicSuffixBytes[mid + lineLength] != '\n') {
                lineLength++;
            }

            publicSuffixLength = mid + lineLength - mid;

            charOffset = 0;
            labelOffset = 0;
            segmentOffset = labelIndex;
            nextLabel = false;
            // Compares the labels from labelIndex on against the line byte by byte, inserting a
            // '.' between labels. It stops at the first difference, at the end of the line, or
            // once the last label is used up.
            while (true) {
                if (nextLabel) {
                    nextLabel = false;
                    publicSuffixValue = '.';
                } else {
                    publicSuffixValue = exceptionRulesBytes[segmentOffset][labelOffset] & 0xff;
                }

                // Bytes are compared unsigned, so a negative value means the labels sort before
                // this line.
                exceptionRuleValue = publicSuffixValue - (publicSuffixBytes[mid + charOffset] & 0xff);

                if (exceptionRuleValue != 0) {
                    break;
                }

                charOffset++;
                labelOffset++;
                if (charOffset == publicSuffixLength) {
                    break;
                }

                if (exceptionRulesBytes[segmentOffset].length != labelOffset) {
                    continue;
                }

                if (segmentOffset == exceptionRulesBytes.length - 1) {
                    break;
                }

                segmentOffset++;
                // Set to -1 because the next pass emits the '.' and the increment then lands on
                // index 0 of the new label.
                labelOffset = -1;
                nextLabel = true;
            }

            if (exceptionRuleValue < 0) {
                hi = mid - 1;
            } else if (exceptionRuleValue > 0) {
                lo = mid + lineLength + 1;
            } else {
                // With an equal prefix, the shorter side sorts first, so the rest of the line is
                // compared with the bytes left in the current and later labels. For example,
                // labels {b, c} against line "b.c" match b, '.', c, leaving 0 on both sides, so
                // "b.c" is returned.
                publicSuffixBytesLeft = publicSuffixLength - charOffset;
                rulesLength = exceptionRulesBytes[segmentOffset].length - labelOffset;

                while (true) {
                    segmentOffset++;
                    if (segmentOffset >= exceptionRulesBytes.length) {
                        break;
                    }
                    rulesLength += exceptionRulesBytes[segmentOffset].length;
                }

                if (rulesLength < publicSuffixBytesLeft) {
                    hi = mid - 1;
                } else if (rulesLength > publicSuffixBytesLeft) {
                    lo = mid + lineLength + 1;
                } else {
                    return new String(publicSuffixBytes, mid, publicSuffixLength, Util.UTF_8);
                }
            }
        }
        return null;
    }

    public final void readTheList() throws EOFException {
        // Without the resource the method returns before assigning either array or opening the
        // latch.
        InputStream inputStream = PublicSuffixDatabase.class.getResourceAsStream("publicsuffixes.gz");
        if (inputStream == null) {
            return;
        }
        Logger logger = Logs.logger;
        h_2 timeout = new h_2();
        InputStreamSource inputStreamSource = new InputStreamSource(timeout, inputStream);
        GzipSource source = new GzipSource(inputStreamSource);
        RealBufferedSource bufferedSource = new RealBufferedSource(source);
        byte[] publicSuffixesBytes;
        byte[] exceptionRulesBytes;
        try {
            // The stream holds a 4-byte length followed by that many suffix bytes, then a second
            // length and the exception bytes, so the reads must stay in this order.
            int totalBytes = bufferedSource.readInt();
            publicSuffixesBytes = new byte[totalBytes];
            bufferedSource.readFully(publicSuffixesBytes);
            totalBytes = bufferedSource.readInt();
            exceptionRulesBytes = new byte[totalBytes];
            bufferedSource.readFully(exceptionRulesBytes);
        } finally {
            // Closes the source chain even when a read throws.
            Util.closeQuietly(bufferedSource);
        }
        // Publishing both arrays under one lock lets readers that synchronize on this see them as
        // a pair.
        synchronized (this) {
            publicSuffixes = publicSuffixesBytes;
            exceptionRules = exceptionRulesBytes;
        }
        readyLatch.countDown();
    }
}
