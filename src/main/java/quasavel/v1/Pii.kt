/*
 * Adds Kotlin builder functions for `Pii` messages. Each one runs the caller's block on a
 * `PiiKt.Dsl` and returns the finished message.
 */
@file:kotlin.jvm.JvmName("PiiKtKt")

package quasavel.v1

/**
 * Starts from an empty builder, so any field the block leaves alone keeps its protobuf default.
 */
@kotlin.jvm.JvmName("-initializepii")
inline fun pii(block: PiiKt.Dsl.() -> kotlin.Unit): quasavel.v1.PiiOuterClass.Pii =
  PiiKt.Dsl._create(quasavel.v1.PiiOuterClass.Pii.newBuilder()).apply { block() }._build()
/**
 * Starts from `toBuilder()` of the receiver, so every field the block leaves alone keeps its
 * current value and the receiver itself stays unchanged.
 */
inline fun quasavel.v1.PiiOuterClass.Pii.copy(block: PiiKt.Dsl.() -> kotlin.Unit): quasavel.v1.PiiOuterClass.Pii =
  PiiKt.Dsl._create(this.toBuilder()).apply { block() }._build()
