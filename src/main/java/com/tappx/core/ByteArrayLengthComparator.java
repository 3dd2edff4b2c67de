package com.tappx.core;

import java.util.Comparator;

// responsible for comparing two byte arrays and determining their order based on their length
public final class ByteArrayLengthComparator implements Comparator {
    @Override
    public final int compare(Object left, Object right) {
        byte[] first = (byte[]) left;
        byte[] second = (byte[]) right;
        return first.length - second.length;
    }
}
