/*
 * Holds the name of an action as a one-field data class.
 */
package com.chartboost.sdk.impl

internal data class UrlActionResult(
    val actionName: String
)
