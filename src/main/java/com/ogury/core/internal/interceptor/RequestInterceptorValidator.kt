/*
 * Checks request interceptor definitions one at a time and across the interceptors of each request
 * type. validate flags an interceptor that sets a status code while OUTGOING, or that changes
 * nothing. conflicts groups each request type's interceptors by location and reports three kinds
 * of clash: several status codes, a header key set by more than one interceptor, or a body path
 * set by more than one. Body overrides are first flattened into path strings so that they can be
 * compared.
 */
package com.ogury.core.internal.interceptor

import org.json.JSONArray
import org.json.JSONObject

internal object RequestInterceptorValidator {

    /**
     * An empty result means the interceptor is valid. An OUTGOING interceptor whose only setting
     * is a status code gets both issues, because that status code is not counted as an effect.
     */
    fun validate(candidate: RequestInterceptor): List<ValidationIssue> = ArrayList<ValidationIssue>().apply {
        if (candidate.location == InterceptorLocation.OUTGOING && candidate.statusCode != null) {
            add(ValidationIssue.STATUS_CODE_ON_OUTGOING)
        }
        // A status code only counts as an effect on an INCOMING interceptor.
        val hasEffect = (candidate.location == InterceptorLocation.INCOMING && candidate.statusCode != null) ||
            !candidate.headers.isNullOrEmpty() ||
            candidate.bodyFilename != null ||
            candidate.bodyOverride != null
        if (!hasEffect) add(ValidationIssue.NO_EFFECT)
    }

    fun conflicts(
        all: Map<InterceptedRequestType, List<RequestInterceptor>>,
    ): List<Conflict> {
        val out = mutableListOf<Conflict>()
        all.forEach { (type, list) ->
            list.groupBy { it.location }.forEach { (location, sameGroup) ->
                if (sameGroup.size < 2) return@forEach

                // 1. Two or more non-null status codes at the same location.
                val withStatus = sameGroup.filter { it.statusCode != null }
                if (withStatus.size >= 2) {
                    out += Conflict(
                        requestType = type,
                        location = location,
                        kind = ConflictKind.STATUS_CODE,
                        detail = "statusCode",
                        names = withStatus.names(),
                    )
                }

                // 2. Duplicate header keys among participants.
                val headerKeys = sameGroup.associateWith { (it.headers?.keys ?: emptySet()).toSet() }
                // Each interceptor adds its key set once, so a key counts as duplicated only when
                // two different interceptors set it.
                val headerDuplicates = duplicates(headerKeys.values.toList())
                if (headerDuplicates.isNotEmpty()) {
                    // names lists only the interceptors holding at least one duplicated key, and
                    // detail joins the keys in first-seen order.
                    out += Conflict(
                        requestType = type,
                        location = location,
                        kind = ConflictKind.HEADER,
                        detail = headerDuplicates.joinToString(", "),
                        names = headerKeys.filterValues { it.any(headerDuplicates::contains) }
                            .keys.names(),
                    )
                }

                // 3. Duplicate body paths among participants.
                val bodyKeys = sameGroup.associateWith { bodyPaths(it.bodyOverride) }
                val bodyDuplicates = duplicates(bodyKeys.values.toList())
                if (bodyDuplicates.isNotEmpty()) {
                    out += Conflict(
                        requestType = type,
                        location = location,
                        kind = ConflictKind.BODY_PATH,
                        detail = bodyDuplicates.joinToString(", "),
                        names = bodyKeys.filterValues { paths -> paths.any(bodyDuplicates::contains) }
                            .keys.names(),
                    )
                }
            }
        }
        return out
    }

    private fun bodyPaths(body: Any?): Set<String> {
        // A null override contributes no paths and so can never clash.
        body ?: return emptySet()
        val out = LinkedHashSet<String>()
        flatten(prefix = "", element = body, out = out)
        return out
    }

    /**
     * Object keys are joined with dots and array items get [index]. For example,
     * {"a":{"b":1},"c":[2,{}]} yields a.b, c[0] and c[1]. An empty array adds nothing, so it is
     * never compared.
     */
    private fun flatten(prefix: String, element: Any?, out: MutableSet<String>) {
        when (element) {
            is JSONObject -> {
                if (element.length() == 0) {
                    // An empty object is still recorded as a path, so two interceptors that both
                    // set the same key to {} clash. An empty or scalar value at the top level is
                    // recorded as (root).
                    out += prefix.ifEmpty { "(root)" }
                    return
                }
                element.keys().forEach { key ->
                    val nextPrefix = if (prefix.isEmpty()) key else "$prefix.$key"
                    flatten(nextPrefix, element.get(key), out)
                }
            }
            is JSONArray -> {
                for (index in 0 until element.length()) {
                    flatten("$prefix[$index]", element.get(index), out)
                }
            }
            else -> out += prefix.ifEmpty { "(root)" }
        }
    }

    // Entries that occur in at least two of the given sets.
    private fun duplicates(sets: List<Set<String>>): List<String> {
        // LinkedHashMap keeps first-seen order. For example, the sets {a,b}, {b} and {b,c} give
        // the counts a=1, b=3 and c=1, and the result is [b].
        val counts = LinkedHashMap<String, Int>()
        sets.forEach { set ->
            set.forEach { entry -> counts.merge(entry, 1, Int::plus) }
        }
        return counts.filterValues { it >= 2 }.keys.toList()
    }

    /**
     * A null or blank name is shown as (unnamed), so duplicate labels are possible.
     */
    private fun Collection<RequestInterceptor>.names(): List<String> =
        map { it.name?.takeIf(String::isNotBlank) ?: "(unnamed)" }

    enum class ValidationIssue { STATUS_CODE_ON_OUTGOING, NO_EFFECT }

    enum class ConflictKind { STATUS_CODE, HEADER, BODY_PATH }

    /**
     * Two or more interceptors at the same [location] in the same request
     * group impose mutually-inconsistent behaviour.
     */
    data class Conflict(
        val requestType: InterceptedRequestType,
        val location: InterceptorLocation,
        val kind: ConflictKind,
        val detail: String,
        val names: List<String>,
    )
}
