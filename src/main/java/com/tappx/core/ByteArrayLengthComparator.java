package com.tappx.core;

import java.util.Comparator;

// responsible for comparing two byte arrays and determining their order based on their length
public final class ByteArrayLengthComparator implements Comparator {
    @Override
    public final int compare(Object testName1, Object testName2) {
        byte[] first = (byte[]) testName1;
        byte[] second = (byte[]) testName2;
        return first.length - second.length;
    }
}
