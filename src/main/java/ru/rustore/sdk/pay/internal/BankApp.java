/*
 * Describes a bank app by its name, logo URL, package name and schema. Two apps are equal only
 * when all four fields are equal.
 */
package ru.rustore.sdk.pay.internal;

import org.jetbrains.annotations.NotNull;

import ru.rustore.sdk.pay.model.PackageName;
import ru.rustore.sdk.pay.model.Url;

public final class BankApp {

    @NotNull public final BankName name;

    @NotNull public final Url logoUrl;

    @NotNull public final PackageName packageName;

    @NotNull public final BankSchema schema;

    public BankApp(
            @NotNull BankName name,
            @NotNull Url logoUrl,
            @NotNull PackageName packageName,
            @NotNull BankSchema schema
    ) {
        this.name = name;
        this.logoUrl = logoUrl;
        this.packageName = packageName;
        this.schema = schema;
    }

    public final boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof BankApp)) return false;

        BankApp that = (BankApp) o;

        if (!this.name.equals(that.name)) return false;

        if (!this.logoUrl.equals(that.logoUrl)) return false;

        if (!this.packageName.equals(that.packageName)) return false;

        if (!this.schema.equals(that.schema)) return false;

        return true;
    }

    public final int hashCode() {
        // Name and schema contribute the hash of their value field, while the logo URL and package
        // name contribute their own hashCode; all four are combined in field order with multiplier
        // 31. Equal apps therefore hash alike only while equal BankName and BankSchema objects
        // also have equal value fields.
        int result = this.name.value.hashCode();
        result = result * 31 + this.logoUrl.hashCode();
        result = result * 31 + this.packageName.hashCode();
        result = result * 31 + this.schema.value.hashCode();
        return result;
    }

    public final String toString() {
        return "BankApp(name=" + this.name + ", logoUrl=" + this.logoUrl + ", packageName=" + this.packageName + ", schema=" + this.schema + ")";
    }
}
