/*
 * Five permission outcomes: granted, denied, not requested, not required and none.
 */
package ru.rustore.sdk.pay.internal;

public enum PermissionState {
    GRANTED,
    DENIED,
    NOT_REQUESTED,
    NOT_REQUIRED,
    NONE
}
