/*
 * Data class holding a script's api framework, optional-browser flag and uri, all nullable.
 */
package com.chartboost.sdk.impl

internal data class JavaScriptResource(val apiFramework: String?, val browserOptional: Boolean?, val uri: String?)
