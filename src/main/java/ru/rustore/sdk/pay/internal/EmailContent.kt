/*
 * Immutable email input state that holds the entered email and an optional validation error, both
 * nullable. Two states with the same pair compare equal.
 */
package ru.rustore.sdk.pay.internal

import ru.rustore.sdk.pay.model.AppUserEmail

class EmailContent(
    @JvmField val email: AppUserEmail?,
    @JvmField val validationError: ApiConfig?,
) : EmailInputState {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is EmailContent) {
            return false
        }
        if (email != other.email) {
            return false
        }
        if (validationError != other.validationError) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val email = this.email
        // Uses the usual 31-multiplier combination with null counted as 0, so a state with both
        // fields null hashes to 0.
        val iHashCode = (email?.hashCode() ?: 0) * 31
        val validationError = this.validationError
        return iHashCode + (validationError?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "Content(email=" + email + ", validationError=" + validationError + ")"
    }
}
