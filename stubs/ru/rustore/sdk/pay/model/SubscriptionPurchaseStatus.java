// Stand-in for RuStore pay (ru.rustore.sdk.pay.model).
package ru.rustore.sdk.pay.model;

public enum SubscriptionPurchaseStatus { INVOICE_CREATED, CANCELLED, PROCESSING, EXECUTING, ACTIVE, PAUSED, TERMINATED, EXPIRED }
