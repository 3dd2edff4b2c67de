// Stand-in for RuStore pay (ru.rustore.sdk.pay.model).
package ru.rustore.sdk.pay.model;

public final class Product {
    private final ProductId id;

    public Product(ProductId id) { this.id = id; }

    public ProductId getProductId() { return id; }

    public AmountLabel getAmountLabel() { return new AmountLabel("199 RUB"); }

    public Price getPrice() { return new Price(19900); }

    public Currency getCurrency() { return new Currency("RUB"); }
}
