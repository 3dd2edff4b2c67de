/*
 * Value type for a public key with an id and key text. Construction rejects key text that fails a
 * check. Equality, hashing and text cover both fields.
 */
package ru.rustore.sdk.pay.internal;

public final class PublicKeyInfo {

    public final String id;
    public final String value;

    public PublicKeyInfo(String id, String value) {
        this.id = id;
        this.value = value;
        // When kotlin.text.m_2.o0(value) is true, the constructor calls the helper with "Check
        // failed." and then throws, so it never returns normally.
        if (kotlin.text.m_2.o0(value)) {
            io.ktor.http.m_2.z("Check failed.");
            throw null;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PublicKeyInfo)) {
            return false;
        }
        PublicKeyInfo other = (PublicKeyInfo) o;
        return this.id.equals(other.id) && this.value.equals(other.value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode() + (this.id.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // The text labels the type PublicKey and nests the id inside PublicKeyId(value=...).
        return androidx.compose.runtime.l1.p(new StringBuilder("PublicKey(id=")
                .append((Object) ("PublicKeyId(value=" + this.id + ")")).append(", value="), this.value, ')');
    }
}
