// Stand-in for RuStore pay (ru.rustore.sdk.pay.model): the result of a paid product purchase.
package ru.rustore.sdk.pay.model;

public final class ProductPurchaseResult {
}
