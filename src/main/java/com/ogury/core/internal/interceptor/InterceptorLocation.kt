/*
 * Whether an interceptor targets outgoing or incoming traffic.
 */
package com.ogury.core.internal.interceptor

enum class InterceptorLocation {
    OUTGOING,
    INCOMING
}
