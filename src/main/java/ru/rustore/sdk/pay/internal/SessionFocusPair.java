/*
 * Immutable pairing of an io.ktor.websocket.w value with an androidx.compose.ui.focus.j_2 value.
 * Neither value is null-checked.
 */
package ru.rustore.sdk.pay.internal;

public final class SessionFocusPair {

    public final io.ktor.websocket.w session;
    public final androidx.compose.ui.focus.j_2 focusRequester;

    public SessionFocusPair(io.ktor.websocket.w session, androidx.compose.ui.focus.j_2 focusRequester) {
        this.session = session;
        this.focusRequester = focusRequester;
    }
}
