/*
 * Suspend function whose branch the case index picks: case 0 decodes one token segment into an
 * expiration result, and any other case writes the token to private shared preferences and returns
 * Unit.
 */
package com.moloco.sdk.internal.bidtoken

import android.content.Context
import android.util.Base64

import com.moloco.sdk.internal.ErrorDetails
import com.moloco.sdk.internal.Failure
import com.moloco.sdk.internal.Success

import kotlinx.coroutines.CoroutineScope

import org.json.JSONObject

/**
 * Suspend block with two cases: case 0 reads the "exp" value from the payload of [token],
 * any other case stores [token] as the last successful init in shared preferences.
 */
internal class BidTokenLambda(
    private val caseIndex: Byte,
    private val token: String,
) : suspend (CoroutineScope) -> Any? {
    override suspend operator fun invoke(
        scope: CoroutineScope,
    ): Any? {
        return when (caseIndex) {
            0.toByte() -> {
                return try {
                    // Takes the text after the first colon, then its second dot-separated segment;
                    // for "a:h.p.s" this yields "p", and too few parts throw into the catch.
                    val tokenToCheck = this.token.split(":")[1].split(".")[1]
                    val base64Decoded = Base64.decode(tokenToCheck, Base64.DEFAULT)
                    val base64DecodedString = String(base64Decoded)

                    val jsonObject = JSONObject(base64DecodedString)
                    Success(BidTokenExpiration(jsonObject.getLong("exp")))
                } catch (e: Exception) {
                    // Any parse failure, including a missing exp key, becomes a Failure with code
                    // -1.
                    Failure(ErrorDetails(e.toString(), -1))
                }
            }

            else -> {
                // A null preferences object skips the write; commit writes synchronously.
                com.unity3d.services.core.properties.b_2.b.getSharedPreferences("unityads-optimistic-init", Context.MODE_PRIVATE)?.edit()?.run {
                    putString("last_init_success", this@BidTokenLambda.token)
                    commit()
                }
                Unit
            }
        }
    }
}
