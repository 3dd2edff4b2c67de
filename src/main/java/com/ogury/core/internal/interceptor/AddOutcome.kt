/*
 * Result of tryAdd: either the interceptor was stored, or it was turned away together with the
 * validator's issues.
 */
package com.ogury.core.internal.interceptor

sealed interface AddOutcome {
    /**
     * Interceptor was added to the registry.
     */
    object Added : AddOutcome

    /**
     * Interceptor was rejected by preflight validation. Registry is unchanged.
     */
    data class Rejected(
        val issues: List<RequestInterceptorValidator.ValidationIssue>,
    ) : AddOutcome
}
