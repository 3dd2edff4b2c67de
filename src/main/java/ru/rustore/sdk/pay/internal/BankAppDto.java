/*
 * Immutable record of a bank application: display name, logo URL, package name and schema. Equals,
 * hashCode and toString all cover the four fields.
 */
package ru.rustore.sdk.pay.internal;

public final class BankAppDto {
    public final String name;
    public final String logoUrl;
    public final String packageName;
    public final String schema;

    /**
     * All four strings must be non-null, since equals and hashCode call methods on every field.
     */
    public BankAppDto(String name, String logoUrl, String packageName, String schema) {

        this.name = name;
        this.logoUrl = logoUrl;
        this.packageName = packageName;
        this.schema = schema;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BankAppDto)) {
            return false;
        }
        BankAppDto other = (BankAppDto) o;
        // Fields are compared in declaration order, and the first mismatch stops the check.
        return this.name.equals(other.name) && this.logoUrl.equals(other.logoUrl) && this.packageName.equals(other.packageName) && this.schema.equals(other.schema);
    }

    @Override
    public final int hashCode() {
        // The running hash takes logoUrl and then packageName, each added and multiplied by 31.
        // The schema hash is added last, so all four fields feed the
        // result.
        int partial = ((this.name.hashCode() * 31 + this.logoUrl.hashCode()) * 31
                + this.packageName.hashCode()) * 31;
        return this.schema.hashCode() + partial;
    }

    @Override
    public final String toString() {
        return new StringBuilder("BankAppDto(name=").append(this.name).append(", logoUrl=")
                .append(this.logoUrl).append(", packageName=").append(this.packageName).append(", schema=").append(this.schema).append(')').toString();
    }
}
