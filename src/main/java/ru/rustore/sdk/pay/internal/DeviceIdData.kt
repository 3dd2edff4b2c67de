/*
 * Captures four Build strings of the running device and compares instances by those values.
 */
package ru.rustore.sdk.pay.internal

import android.os.Build

internal class DeviceIdData {
    /**
     * Read when an instance is created; the Build values don't change at runtime, so all instances
     * in one process compare equal.
     */
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    val hardware = Build.HARDWARE
    val device = Build.DEVICE

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceIdData) return false
        if (manufacturer != other.manufacturer) return false
        if (model != other.model) return false
        if (hardware != other.hardware) return false
        if (device != other.device) return false
        return true
    }

    override fun hashCode(): Int {
        // Hash is ((m*31 + mo)*31 + h)*31 + d over the four string hashes, the same fields equals
        // checks, so equal instances hash alike.
        var result = manufacturer.hashCode()
        result = 31 * result + model.hashCode()
        result = 31 * result + hardware.hashCode()
        result = 31 * result + device.hashCode()
        return result
    }

    override fun toString(): String {
        return "DeviceIdData(manufacturer=$manufacturer, model=$model, hardware=$hardware, device=$device)"
    }
}
