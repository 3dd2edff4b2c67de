// Stand-in for the RuStore core SDK (ru.rustore.sdk.core.exception).
package ru.rustore.sdk.core.exception;

public class RuStoreException extends RuntimeException {
    public RuStoreException(String message) { super(message); }
}
