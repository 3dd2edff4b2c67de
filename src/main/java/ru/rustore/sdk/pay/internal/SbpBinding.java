/*
 * Immutable description of a binding result: its id, bank icon, name and payment system icon,
 * compared field by field.
 */
package ru.rustore.sdk.pay.internal;

import ru.rustore.sdk.pay.model.Url;

public final class SbpBinding implements MethodResult {
    public final String bindingId;
    public final Url bankIcon;
    public final SbpBindingName bindingName;
    public final Url paymentSystemIcon;

    public SbpBinding(String bindingId, Url bankIcon, SbpBindingName bindingName, Url paymentSystemIcon) {
        this.bindingId = bindingId;
        this.bankIcon = bankIcon;
        this.bindingName = bindingName;
        this.paymentSystemIcon = paymentSystemIcon;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SbpBinding)) {
            return false;
        }

        SbpBinding otherBinding = (SbpBinding) other;
        // All four fields take part and each is dereferenced, so a binding with a null field
        // throws NullPointerException when it is the object being compared.
        if (!this.bindingId.equals(otherBinding.bindingId)) {
            return false;
        }
        if (!this.bankIcon.equals(otherBinding.bankIcon)) {
            return false;
        }
        if (!this.bindingName.equals(otherBinding.bindingName)) {
            return false;
        }
        return this.paymentSystemIcon.equals(otherBinding.paymentSystemIcon);
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier chain in field order. Unlike equals, the name is mixed in
        // through bindingName.value passed to a0.b, not through the SbpBindingName object.
        int result = this.bindingId.hashCode() * 31;
        result = (this.bankIcon.hashCode() + result) * 31;
        result = com.mbridge.msdk.internal.k4.a0.b(this.bindingName.value, result);
        return this.paymentSystemIcon.hashCode() + result;
    }

    @Override
    public final String toString() {
        // The id is printed wrapped as BindingId(value=...) even though it is stored as a plain
        // String.
        return "SbpBinding(bindingId=" + String.valueOf("BindingId(value=" + this.bindingId + ")") +
            ", bankIcon=" + this.bankIcon +
            ", bindingName=" + this.bindingName +
            ", paymentSystemIcon=" + this.paymentSystemIcon + ")";
    }
}
