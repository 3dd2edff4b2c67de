// Stand-in for RuStore pay (ru.rustore.sdk.pay.model).
package ru.rustore.sdk.pay.model;

public enum PreferredPurchaseType { ONE_STEP, TWO_STEP }
