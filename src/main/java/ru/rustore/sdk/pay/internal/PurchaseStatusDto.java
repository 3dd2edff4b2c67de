/*
 * Status record for one purchase holding its id, its product type and a value string, all compared
 * by content.
 */
package ru.rustore.sdk.pay.internal;

public final class PurchaseStatusDto {
    public final String productType;
    public final String purchaseId;
    public final String value;

    /**
     * The constructor order is purchaseId, productType, value, unlike the field declaration order,
     * so swapping the first two strings still compiles.
     */
    public PurchaseStatusDto(String purchaseId, String productType, String value) {
        this.purchaseId = purchaseId;
        this.productType = productType;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Every field is dereferenced, so null strings throw NullPointerException in equals or
        // hashCode.
        return (obj instanceof PurchaseStatusDto) && this.purchaseId.equals(((PurchaseStatusDto) obj).purchaseId) && this.productType.equals(((PurchaseStatusDto) obj).productType) && this.value.equals(((PurchaseStatusDto) obj).value);
    }

    @Override
    public final int hashCode() {
        // Starts from the purchaseId hash times 31, mixes in productType, then adds the value
        // hash, covering the same three fields equals compares.
        return this.value.hashCode() + (this.purchaseId.hashCode() * 31 + this.productType.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PurchaseStatusDto(purchaseId=");
        sb.append(this.purchaseId);
        sb.append(", productType=");
        sb.append(this.productType);
        sb.append(", value=");
        return sb.append(this.value).append(')').toString();
    }
}
