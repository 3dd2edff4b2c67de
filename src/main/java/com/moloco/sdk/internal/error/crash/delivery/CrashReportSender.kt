/*
 * Delivers stored crash reports. Each row is loaded from CrashReportStore and then dropped if it
 * is unreadable, has no URL, is over its attempt limit or is too old. It is deferred if its
 * not-before time is ahead or the device is offline, and is otherwise sent through the network
 * client. Before sending, the JSON body may be patched to flag an app version mismatch, then it is
 * UTF-8 encoded after the bytes from b_2.c. The send outcome decides whether the row is deleted,
 * marked failed or given a new not-before time. sendAllPending walks the pending rows in order and
 * halts on the first result that carries a retry time.
 */
package com.moloco.sdk.internal.error.crash.delivery

import com.google.android.play.core.assetpacks.d0
import com.google.firebase.b_2
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.error.crash.CrashConfig
import com.moloco.sdk.internal.error.crash.data.CrashReportStore
import com.moloco.sdk.internal.error.crash.data.network.ClientRejectedResponse
import com.moloco.sdk.internal.error.crash.data.network.NetworkErrorResponse
import com.moloco.sdk.internal.error.crash.data.network.RateLimitedResponse
import com.moloco.sdk.internal.error.crash.data.network.SendResult
import com.moloco.sdk.internal.error.crash.data.network.SendSuccess
import com.moloco.sdk.internal.error.crash.model.CrashReportRecord
import com.moloco.sdk.internal.error.crash.model.PendingReportEntry
import com.moloco.sdk.internal.services.encryption.ConfigSupplier
import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.CodingErrorAction
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

/**
 * Log tag shared by every message from this sender.
 */
private const val crashReportTag = "SendPendingCrashReports"

/**
 * State between attempts lives in reportStore rows (attempt count, not-before time), and the
 * sender itself keeps none.
 */
internal class CrashReportSender(
    private val reportStore: CrashReportStore,
    private val networkClient: d0,
    private val appVersionProvider: () -> String,
    private val connectivityCheck: () -> Boolean,
    private val retryPolicyProvider: ConfigSupplier,
    private val resultCallback: (result: DeliveryResult, sessionId: String) -> Unit,
) {
    /**
     * Read once per attemptDelivery, so the skip gates, the sentAt timestamp and any rate-limit
     * deadline all use the same instant.
     */
    private val clock: () -> Long = { System.currentTimeMillis() }

    /**
     * Deletes the row so later passes do not hit the same read failure again; through sendReport,
     * the SkippedResult still reaches the callback.
     */
    suspend fun handleUnreadable(rowId: Long, e: Exception): DeliveryResult {
        MolocoLogger.error(crashReportTag, "Crash report row $rowId unreadable — dropping it", e)
        reportStore.delete(rowId)
        return SkippedResult("unreadable")
    }

    // Sends one stored report and hands the outcome to the result callback.
    suspend fun sendReport(rowId: Long, sessionId: String): DeliveryResult {
        val result = attemptDelivery(rowId)
        // The callback runs for every outcome, including skips and deferrals, before the result is
        // returned.
        resultCallback(result, sessionId)
        return result
    }

    // Loads the report, checks the policy gates and connectivity, builds the envelope and sends it.
    suspend fun attemptDelivery(rowId: Long): DeliveryResult {
        val now = clock()
        // A null load yields SkippedResult("missing") without touching the store.
        val record = try {
            reportStore.load(rowId)
        } catch (e: Exception) {
            // Rows too large for the CursorWindow can never be read; drop them, rethrow anything else.
            if (e.javaClass.name != "android.database.sqlite.SQLiteBlobTooBigException") {
                if (e !is IllegalStateException) throw e
                val message = e.message
                if (message == null || !message.contains("CursorWindow")) throw e
            }
            return handleUnreadable(rowId, e)
        } ?: return SkippedResult("missing")

        val body = record.body
        val endpointUrl = record.endpointUrl

        val policy: CrashConfig = retryPolicyProvider()

        // Reports that can never be delivered are removed.
        val skipReason =
            when {
                endpointUrl.isBlank() -> "bad_url"
                // Example: with maxAttempts 3, a row whose attemptCount is already 3 is deleted
                // instead of being sent a fourth time.
                record.attemptCount >= policy.maxAttempts -> "max_attempts"
                // Example: maxAgeMs 86_400_000 and now 100_000_000 give a cutoff of 13_600_000, so
                // a row created at 10_000_000 is expired.
                record.createdAtMs < now - policy.maxAgeMs -> "expired"
                else -> null
            }
        if (skipReason != null) {
            reportStore.delete(record.id)
            return SkippedResult(skipReason)
        }

        val notBeforeMs = record.notBeforeMs
        // A future not-before time defers without sending; the returned time is non-null, which
        // also makes sendAllPending stop.
        if (notBeforeMs > now) {
            return RetryLaterResult(notBeforeMs)
        }

        // A failing connectivity check counts as online.
        val connected = runCatching { connectivityCheck() }.getOrDefault(true)
        if (!connected) {
            MolocoLogger.info(
                crashReportTag,
                "Offline — deferring crash report delivery (no attempt consumed)",
            )
            // The null retry time and the absence of any store update leave the row's attempt
            // count and schedule unchanged, and sendAllPending moves on to the next row.
            return RetryLaterResult(null)
        }

        val dsn = record.dsn
        // A new SimpleDateFormat is built per call, so no formatter instance is shared between
        // concurrent deliveries; the output is UTC with milliseconds.
        val sentAt =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }.format(now)

        val currentAppVersion = appVersionProvider()
        // If the running app version differs from the one that produced the report,
        // flag the mismatch and record the older version before sending.
        val patchedBody =
            if (currentAppVersion.isNotEmpty() && currentAppVersion != record.appVersion) {
                patchAppVersionMismatch(body, record.appVersion)
            } else {
                body
            }

        val bodyBytes = encodeBody(patchedBody, dsn, sentAt)

        // The send runs on the IO dispatcher, and its result is mapped to store updates by
        // handleSendResult.
        val result = withContext(Dispatchers.IO) { networkClient.send(endpointUrl, bodyBytes) }

        return handleSendResult(result, record, now)
    }

    // Sets the "appVersionMismatch" tag to "true" and adds "crashFromOlderAppVersion" to "extra".
    private fun patchAppVersionMismatch(body: String, oldVersion: String): String {
        val tagStr = """"appVersionMismatch":"false""""
        // Fast path: textual edit without parsing, only when the tag and the "extra" object each occur exactly once.
        var startIdx = body.indexOf(tagStr).takeIf { it >= 0 && body.lastIndexOf(tagStr) == it }
        var result = if (startIdx != null) {
            val start = startIdx!!
            val extraIdx = body.indexOf("\"extra\":{").takeIf { it >= 0 && body.lastIndexOf("\"extra\":{") == it }
            if (extraIdx != null) {
                val insertAt = extraIdx!! + "\"extra\":{".length
                // For an empty extra object the new field becomes the only member; otherwise a
                // comma follows it, ahead of the existing first member.
                val followedByClose = insertAt in body.indices && body[insertAt] == '}'
                val separator = if (followedByClose) "" else ","
                // JsonPrimitive.toString yields a quoted, escaped JSON string, so an oldVersion
                // containing quotes still produces valid JSON.
                val newFields = "${JsonPrimitive("crashFromOlderAppVersion")}:${JsonPrimitive(oldVersion)}$separator"

                val sb = StringBuilder(body.length + 1 + newFields.length)
                // Both branches copy the same segments in document order, because the tag may come
                // before or after the extra object; with extra {} and oldVersion 1.2, the output
                // gains "crashFromOlderAppVersion":"1.2" and the tag reads "true".
                if (start < insertAt) {
                    sb.append(body, 0, start)
                    sb.append("\"appVersionMismatch\":\"true\"")
                    sb.append(body, start + tagStr.length, insertAt)
                    sb.append(newFields)
                    sb.append(body, insertAt, body.length)
                } else {
                    sb.append(body, 0, insertAt)
                    sb.append(newFields)
                    sb.append(body, insertAt, start)
                    sb.append("\"appVersionMismatch\":\"true\"")
                    sb.append(body, start + tagStr.length, body.length)
                }
                sb.toString()
            } else null
        } else null

        // Slow fallback: full JSON parse/re-encode via kotlinx.serialization.json.
        return result ?: try {
            // Parse errors, or tags or extra not being objects, throw here and fall back to
            // sending the body unchanged.
            patchJsonTags(body, oldVersion)
        } catch (e: Exception) {
            MolocoLogger.error(crashReportTag, "appVersionMismatch patch failed, sending unpatched report", e)
            body
        }
    }

    /**
     * Rebuilds the root with tags and extra replaced by copies carrying the new entries; missing
     * objects are created and other root keys are kept.
     */
    private fun patchJsonTags(body: String, oldVersion: String): String {
        val rootObj: JsonObject = Json.parseToJsonElement(body).jsonObject
        val mutableRoot = rootObj.toMutableMap()

        // "tags": { "appVersionMismatch": "true" }
        val tagsObj = mutableRoot["tags"]?.jsonObject?.toMutableMap() ?: mutableMapOf()
        tagsObj["appVersionMismatch"] = JsonPrimitive("true")
        mutableRoot["tags"] = JsonObject(tagsObj)

        // "extra": { "crashFromOlderAppVersion": "<oldVersion>" }
        val extraObj = mutableRoot["extra"]?.jsonObject?.toMutableMap() ?: mutableMapOf()
        extraObj["crashFromOlderAppVersion"] = JsonPrimitive(oldVersion)
        mutableRoot["extra"] = JsonObject(extraObj)

        return JsonObject(mutableRoot).toString()
    }

    private fun encodeBody(body: String, dsn: String, sentAt: String): ByteArray {
        // UTF-8 size of the body; a lone surrogate is replaced by a single byte.
        var byteCount = 0
        var idx = 0
        while (idx < body.length) {
            val ch = body[idx]
            // Example: "aé€😀" counts 1 + 2 + 3 + 4 = 10 bytes, with the surrogate pair consuming
            // two chars.
            byteCount += when {
                ch.code < 0x80 -> 1
                ch.code < 0x800 -> 2
                ch.isHighSurrogate() && idx + 1 < body.length && body[idx + 1].isLowSurrogate() -> {
                    idx++
                    4
                }
                !ch.isSurrogate() -> 3
                else -> 1
            }
            idx++
        }

        val frame = b_2.c(byteCount, dsn, sentAt)
        // copyOf zero-pads the frame out to frame.size + byteCount, and the buffer window covers
        // exactly that tail, so the encoder writes the body directly after the frame without
        // another copy.
        val envelope = frame.copyOf(frame.size + byteCount)
        val dst = ByteBuffer.wrap(envelope, frame.size, byteCount)
        val encoder = Charsets.UTF_8.newEncoder()
            .onMalformedInput(CodingErrorAction.REPLACE)
            .onUnmappableCharacter(CodingErrorAction.REPLACE)
        val initialResult = encoder.encode(CharBuffer.wrap(body), dst, true)
        val flushResult = encoder.flush(dst)
        // Any error, overflow or unfilled space means the byte count did not match the encoder
        // output; the fallback encodes separately and calls b_2.c with the real size.
        val malformed = initialResult.isError || flushResult.isError ||
            initialResult.isOverflow || flushResult.isOverflow || dst.hasRemaining()
        if (malformed) {
            val bodyBytes = body.toByteArray(Charsets.UTF_8)
            return b_2.c(bodyBytes.size, dsn, sentAt) + bodyBytes
        }
        return envelope
    }

    private suspend fun handleSendResult(
        result: SendResult,
        record: CrashReportRecord,
        now: Long,
    ): DeliveryResult =
        when (result) {
            is SendSuccess -> {
                reportStore.delete(record.id)
                FinishedResult
            }
            is RateLimitedResponse -> {
                // Without a retryAfterMs value the backoff is 60 s: now 1_000_000 gives a
                // not-before of 1_060_000, which is stored and returned.
                val backoffMs = result.retryAfterMs ?: 60_000L
                val finalNotBeforeMs = now + backoffMs
                reportStore.updateNotBefore(record.id, finalNotBeforeMs)
                RetryLaterResult(finalNotBeforeMs)
            }
            is NetworkErrorResponse -> {
                // Unlike the offline path, this goes through markFailed; the null retry time lets
                // sendAllPending continue.
                reportStore.markFailed(record.id)
                RetryLaterResult(null)
            }
            is ClientRejectedResponse -> {
                // A rejection is final: the row is deleted rather than retried.
                reportStore.delete(record.id)
                SkippedResult("api_error")
            }
        }

    // Sends every pending report for the session, one after another.
    suspend fun sendAllPending(sessionId: String): List<DeliveryResult> {
        // Entries come from the store, queried with the current time, and are processed in the
        // order it returns them.
        val entries: List<PendingReportEntry> = reportStore.pending(clock())

        val results = mutableListOf<DeliveryResult>()
        entries.forEachIndexed { index, entry ->
            val r = sendReport(entry.id, sessionId)
            results.add(r)
            // Rate limited: stop sending the rest.
            if (r is RetryLaterResult && r.notBeforeMs != null) {
                MolocoLogger.info(
                    crashReportTag,
                    "sendAllPending stopped early — rate limited (notBeforeMs=${r.notBeforeMs})",
                )
                // This covers both rate-limit backoff and a stored future not-before time; the
                // stopping result is included, and later rows wait for another pass.
                return results
            }
            if (index < entries.lastIndex) {
                // A 100 ms pause separates sends, and none follows the last entry.
                delay(100)
            }
        }
        return results
    }
}
