/*
 * Value class for a purchase id string, with equals, hashCode and toString all derived from id.
 */
package ru.rustore.sdk.pay.internal;

/**
 * Идентификатор покупки
 *
 * @property id идентификатор покупки
 */
public final class PurchaseIdDto {
    public final String id;

    public PurchaseIdDto(String id) {
        this.id = id;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PurchaseIdDto)) {
            return false;
        }
        // Both equals and hashCode call methods on id, so an instance built with a null id throws
        // from either one.
        return id.equals(((PurchaseIdDto) obj).id);
    }

    public final int hashCode() {
        return this.id.hashCode();
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("PurchaseIdDto(id=");
        return builder.append(this.id).append(')').toString();
    }
}
