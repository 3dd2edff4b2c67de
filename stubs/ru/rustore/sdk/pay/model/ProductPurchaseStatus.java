// Stand-in for RuStore pay (ru.rustore.sdk.pay.model).
package ru.rustore.sdk.pay.model;

public enum ProductPurchaseStatus { INVOICE_CREATED, CANCELLED, PROCESSING, EXECUTING, PAID, CONFIRMED, REFUNDED, EXPIRED }
