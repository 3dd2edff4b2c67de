/*
 * Pairs a key id with its value; two instances are equal only when both strings match, and
 * hashCode folds both in.
 */
package ru.rustore.sdk.pay.internal;

public final class PublicKeyDto {
    public final String id;
    public final String value;

    public PublicKeyDto(String id, String value) {
        this.id = id;
        this.value = value;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PublicKeyDto)) {
            return false;
        }
        PublicKeyDto publicKeyDto = (PublicKeyDto) obj;
        return this.id.equals(publicKeyDto.id) && value.equals(
                publicKeyDto.value);
    }

    public final int hashCode() {
        // For id "a" (hash 97) and value "b" (hash 98) the result is 98 + 97 * 31 = 3105; only id
        // is weighted, so swapping the two strings changes the hash.
        return value.hashCode() + (this.id.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("PublicKeyDto(id=");
        stringBuilder.append(this.id);
        stringBuilder.append(", value=");
        return stringBuilder.append(value).append(')').toString();
    }
}
