/*
 * Contract for running an HttpRequest as a suspending call, with optional streaming.
 */
package com.unity3d.services.core.network.core

import com.unity3d.services.core.network.model.HttpRequest

internal interface NetworkResult {

    suspend fun execute(request: HttpRequest, useStream: Boolean): Any?
}
