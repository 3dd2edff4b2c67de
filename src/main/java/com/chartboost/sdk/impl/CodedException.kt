/*
 * Abstract exception adding an optional fixed code and a changeable subCode.
 */
package com.chartboost.sdk.impl

internal abstract class CodedException(message: String, val code: Int? = null, var subCode: Int? = null) : Exception(message)
