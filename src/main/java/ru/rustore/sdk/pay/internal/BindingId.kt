/*
 * Types a binding identifier string as a Serializable inline value class.
 */
package ru.rustore.sdk.pay.internal

import java.io.Serializable
import kotlin.jvm.JvmInline

@JvmInline
internal value class BindingId(val value: String) : Serializable
