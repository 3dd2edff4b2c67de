/*
 * An immutable pair of an int value and an int minSdk. Two LaunchFlags are equal when both fields
 * match, and the hash code is built from both fields.
 */
package com.unity3d.ads.core.domain;

public final class LaunchFlag {
    public final int value;
    public final int minSdk;

    public LaunchFlag(int value, int minSdk) {
        this.value = value;
        this.minSdk = minSdk;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LaunchFlag)) {
            return false;
        }
        LaunchFlag launchFlag = (LaunchFlag) obj;
        if (this.value != launchFlag.value) {
            return false;
        }
        return this.minSdk == launchFlag.minSdk;
    }

    public final int hashCode() {
        // Integer.hashCode returns the int itself, so value 2 with minSdk 23 hashes to 2*31+23 =
        // 85. This is consistent with equals, which compares both fields.
        return Integer.hashCode(this.minSdk) + (Integer.hashCode(this.value) * 31);
    }

    public final String toString() {
        return new StringBuilder("LaunchFlag(value=").append(this.value).append(", minSdk=").append(this.minSdk).append(')').toString();
    }
}
