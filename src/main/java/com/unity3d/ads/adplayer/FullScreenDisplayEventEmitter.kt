/*
 * Suspending function object that does one fixed action for display's opportunity, chosen by
 * caseIndex when it is built. Most cases emit one event into AdPlayerController.displayMessages,
 * and case 4 instead suspends while it subscribes to those messages. Each event reads its fields
 * from display only when invoke runs. So display must already hold opportunityId, and also
 * errorCode, errorMessage or failureReason for the error and failure cases.
 */
package com.unity3d.ads.adplayer

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.suspendCancellableCoroutine

internal class FullScreenDisplayEventEmitter(
    val display: FullScreenWebViewDisplay,
    val caseIndex: Byte
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		// toInt keeps the sign, so -1 and 8 both fall to the else branch and emit ReadyEvent with
		// true.
		when (caseIndex.toInt()) {
            0 -> {
                AdPlayerController.displayMessages.emit(
                    ClientErrorEventImpl(display.opportunityId, display.errorCode, display.errorMessage)
                )
            }

            // Cases 1 to 3 emit a plain ErrorEvent whose message is a fixed text and not taken
            // from display.
            1 -> {
                AdPlayerController.displayMessages.emit(ErrorEvent(display.opportunityId, "WebView failed to attach to " + "FullScreenWebViewDisplay."))
            }

            2 -> {
                AdPlayerController.displayMessages.emit(ErrorEvent(display.opportunityId, "Opportunity ID not found"))
            }

            3 -> {
                AdPlayerController.displayMessages.emit(
                    ErrorEvent(
                        display.opportunityId,
                        "AdPlayer is not active. Could be because show was called while " + "the app was in background."
                    )
                )
            }

            // The continuation is given only to the q_2 callback that onSubscription runs, so
            // whether this case ever resumes depends on that callback.
            4 -> {
                // Subscribes to the display messages and suspends until the continuation is resumed
                suspendCancellableCoroutine<Unit> { continuation ->
                    val subscribedMessages =
                        AdPlayerController.displayMessages.onSubscription(
                            androidx.datastore.core.q_2(
                                display,
                                continuation,
                                null,
                                26.toByte()
                            )
                        )
                    // launchIn starts the collection in display.lifecycleScope, so it lives as
                    // long as that scope and not as long as this coroutine.
                    androidx.room.x(
                        subscribedMessages,
                        display,
                        4.toByte()
                    )
                        .onEach(androidx.datastore.core.q_2(display, null, 27.toByte()))
                        .launchIn(display.lifecycleScope)
                }
            }

            // Cases 5 and 7 emit the same ClientShowFailureEventImpl, built from
            // display.failureReason.
            5 -> {
                AdPlayerController.displayMessages.emit(
                    ClientShowFailureEventImpl(
                        display.opportunityId,
                        display.failureReason
                    )
                )
            }

            // Case 6 emits ReadyEvent with false, and every index without its own case emits it
            // with true.
            6 -> {
                AdPlayerController.displayMessages.emit(ReadyEvent(display.opportunityId, false))
            }

            7 -> {
                AdPlayerController.displayMessages.emit(
                    ClientShowFailureEventImpl(
                        display.opportunityId,
                        display.failureReason
                    )
                )
            }

            else -> {
                AdPlayerController.displayMessages.emit(ReadyEvent(display.opportunityId, true))
            }
        }
	}
}
