// Stand-in for RuStore pay (ru.rustore.sdk.pay.model).
package ru.rustore.sdk.pay.model;

public enum UserAuthorizationStatus { AUTHORIZED, UNAUTHORIZED }
