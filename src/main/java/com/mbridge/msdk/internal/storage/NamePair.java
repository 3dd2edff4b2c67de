package com.mbridge.msdk.internal.storage;

import java.io.Serializable;

public final class NamePair implements Serializable {

    public final String key;

    public final String value;

    public NamePair(String str1, String str2) {
        this.key = str1;
        this.value = str2;
    }
}
