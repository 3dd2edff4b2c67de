/*
 * Wraps one schema string and rejects some values at construction; equality, hash and text form
 * all derive from value alone.
 */
package ru.rustore.sdk.pay.internal;

public final class BankSchema {
    public final String value;

    public BankSchema(String value) {
        this.value = value;
        // When m_2.o0 returns true for value, z is called with "Check failed." and the throw null
        // after it means construction never completes, so no such instance can exist.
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
        if (!(o instanceof BankSchema)) {
            return false;
        }
        BankSchema other = (BankSchema) o;
        return value.equals(other.value);
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }

    @Override
    public final String toString() {
        return androidx.compose.runtime.l1.p(new StringBuilder("BankSchema(value="), value, ')');
    }
}
