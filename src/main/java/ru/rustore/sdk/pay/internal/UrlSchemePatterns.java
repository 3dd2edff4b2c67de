package ru.rustore.sdk.pay.internal;

public final class UrlSchemePatterns {

    public static final kotlin.text.Regex URL_SCHEME_REGEX = new kotlin.text.Regex("^[a-zA-Z][a-zA-Z0-9+.-]*(://.+)*$");

}
