/*
 * Suspending callback that ignores its argument. For caseIndex 0 it emits an OpportunityEvent for
 * owner's opportunity, and for every other index, including negatives, it calls
 * owner.updateState().
 */
package com.unity3d.ads.adplayer

internal class AdPlayerEventLambda(val owner: AdPlayerController, val caseIndex: Byte) :
    suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) {
        when (caseIndex.toInt()) {
            0 -> {
                AdPlayerController.displayMessages.emit(
                    OpportunityEvent(owner.opportunityId)
                )
            }

            1 -> {
                owner.updateState()
            }

            2 -> {
                owner.updateState()
            }

            else -> {
                owner.updateState()
            }
        }
    }
}
