/*
 * Immutable record that ties a callback id, a callback type and a method name to the page identity
 * that registered it. isValid decides whether a binding can be used, and toKey builds its lookup
 * string from the source and the id.
 */
package com.bytedance.sdk.openadsdk.pageflow;

/**
 * 页面回调绑定。
 */
public final class CallbackBinding {

    /**
     * 回调类型。
     */
    public enum CallbackType {
        WEB_DOWNLOAD_CALLBACK(true),

        LANDING_TOUCH_CALLBACK(false),

        REWARD_BAR_CALLBACK(true);

        /**
         * Fixed per constant: web download and reward bar bindings are persistent, and landing
         * touch bindings are not.
         */
        private final boolean persistent;

        CallbackType(boolean persistent) {
            this.persistent = persistent;
        }

        public boolean isPersistent() {
            return persistent;
        }
    }

    private final PageIdentity source;
    private final String callbackId;
    private final CallbackType type;
    private final String methodName;

    public CallbackBinding(PageIdentity source, String callbackId,
                           CallbackType type, String methodName) {
        this.source = source;
        this.callbackId = callbackId;
        this.type = type;
        this.methodName = methodName;
    }

    /**
     * Needs a valid source, a non-empty id and a type. methodName is not checked, so a valid
     * binding may still carry a null method name.
     */
    public boolean isValid() {
        return source != null && source.isValid()
                && callbackId != null && callbackId.length() > 0
                && type != null;
    }

    /** 绑定键：source#callbackId */
    public String toKey() {
        // Relies on the string form of the source. A null id still yields a key, ending in the
        // text "null" after the separator.
        return source + "#" + callbackId;
    }

    public PageIdentity getSource() {
        return source;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public CallbackType getType() {
        return type;
    }

    public String getMethodName() {
        return methodName;
    }
}
