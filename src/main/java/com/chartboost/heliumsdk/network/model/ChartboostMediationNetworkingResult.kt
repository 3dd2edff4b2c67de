/*
 * Turns a Retrofit string response into one of three outcomes: a success with an optionally
 * decoded body, a failure with an error code, or a JSON parsing failure. makeResult decodes the
 * body with heliumJson only on HTTP 200. Exceptions thrown during that step become results with
 * code -1 instead of propagating. Non-successful responses keep their HTTP code and take the error
 * from the supplied NetworkError if there is one.
 */
package com.chartboost.heliumsdk.network.model

import com.chartboost.heliumsdk.domain.ChartboostMediationError
import com.chartboost.heliumsdk.network.NetworkError
import com.chartboost.heliumsdk.utils.heliumJson
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import okhttp3.Headers
import retrofit2.Response

sealed class ChartboostMediationNetworkingResult<out T> {
    /**
     * body is null for any successful code other than 200, for example 204.
     */
    class Success<T> @PublishedApi internal constructor(val httpCode: Int, val headers: Headers, val body: T?) :
        ChartboostMediationNetworkingResult<T>()

    /**
     * code is the HTTP status for error responses, or -1 when an exception was thrown while
     * building the success result.
     */
    class Failure @PublishedApi internal constructor(
        val code: Int,
        val headers: Headers?,
        val error: ChartboostMediationError,
        val throwable: Throwable? = null
    ) : ChartboostMediationNetworkingResult<Nothing>()

    class JsonParsingFailure @PublishedApi internal constructor(
        val code: Int,
        val headers: Headers,
        val error: ChartboostMediationError,
        val exception: SerializationException
    ) : ChartboostMediationNetworkingResult<Nothing>()

    companion object {
        inline fun <reified T> makeResult(
            response: Response<String>,
            error: NetworkError?
        ): ChartboostMediationNetworkingResult<T> {
            return if (response.isSuccessful) {
                try {
                    Success(
                        response.code(),
                        response.headers(),
                        if (response.code() == 200) heliumJson.decodeFromString<T>(
                            response.body() ?: ""
                        ) else null
                    )
                } catch (e: SerializationException) {
                    // SerializationException must be caught before Throwable, otherwise parse
                    // errors would be reported as a plain Failure.
                    JsonParsingFailure(
                        -1,
                        response.headers(),
                        ChartboostMediationError.CM_INTERNAL_ERROR,
                        e
                    )
                } catch (e: Throwable) {
                    Failure(
                        -1,
                        response.headers(),
                        ChartboostMediationError.CM_INTERNAL_ERROR,
                        e
                    )
                }
            } else {
                // If no NetworkError is supplied, or it has no mapped error, the failure falls
                // back to CM_INTERNAL_ERROR.
                Failure(
                    response.code(),
                    response.headers(),
                    error?.chartboostMediationError
                        ?: ChartboostMediationError.CM_INTERNAL_ERROR
                )
            }
        }
    }
}
