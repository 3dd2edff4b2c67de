/*
 * A MethodResult that carries only a method name. equals and hashCode depend solely on that name,
 * so two instances with the same name are equal. toString prints the form
 * Unsupported(methodName=...).
 */
package ru.rustore.sdk.pay.internal;

public final class UnsupportedMethod implements MethodResult {
    public final String methodName;

    /**
     * A null name is accepted here, but hashCode then throws NullPointerException, and so does
     * equals against any other instance.
     */
    public UnsupportedMethod(String str) {
        this.methodName = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UnsupportedMethod) {
                UnsupportedMethod that = (UnsupportedMethod) obj;
                if (methodName.equals(that.methodName)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return methodName.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("Unsupported(methodName=").append(methodName).append(')').toString();
    }
}
