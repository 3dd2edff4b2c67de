/*
 * Reports whether a resource's type passes kotlin.text.m_2.Z against "javascript" with the flag
 * true; a null type gives false.
 */
package com.chartboost.sdk.impl;

public abstract class JavascriptCheckKt {
    public static final boolean isJavascript(TypedResource resource) {
        String type = resource.getType();
        return type != null && kotlin.text.m_2.Z(type, "javascript", true);
    }
}
