/*
 * Holds three strings, keyId, value and responseData, as one response. Two instances are equal
 * only when all three match. Each string must be non-null, because equals and hashCode dereference
 * it.
 */
package ru.rustore.sdk.pay.internal;

public final class SignatureResponseDto {
    public final String keyId;
    public final String responseData;
    public final String value;

    /**
     * Parameters come in the order keyId, value, responseData, which differs from the field
     * declaration order, so positional callers must follow this signature.
     */
    public SignatureResponseDto(String keyId, String value, String responseData) {
        this.keyId = keyId;
        this.value = value;
        this.responseData = responseData;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof SignatureResponseDto)) {
                return false;
            }
            SignatureResponseDto other = (SignatureResponseDto) obj;
            if (!this.keyId.equals(other.keyId) || !this.value.equals(other.value) || !this.responseData.equals(other.responseData)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields in the order keyId, value, responseData. a_2.e receives keyId's hash
        // times 31, the multiplier 31 and value, and responseData's hash is added last.
        return this.responseData.hashCode() + androidx.privacysandbox.ads.adservices.java.internal.a_2.e(this.keyId.hashCode() * 31, 31, this.value);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SignatureResponseDto(keyId=");
        sb.append(this.keyId);
        sb.append(", value=");
        sb.append(this.value);
        sb.append(", responseData=");
        return androidx.compose.runtime.l1.p(sb, this.responseData, ')');
    }
}
