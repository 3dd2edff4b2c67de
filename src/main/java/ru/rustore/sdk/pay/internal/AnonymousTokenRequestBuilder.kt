/*
 * Builds the anonymous-token POST request. Its JSON body carries the app's package name, its
 * signature and, when present, a local user id, and it is returned paired with a base URL.
 */
package ru.rustore.sdk.pay.internal

import org.json.JSONObject

class AnonymousTokenRequestBuilder(@JvmField val dependencies: AnonymousTokenRepository, @JvmField val localUserId: String?): Function0<Pair<String, NetworkRequest.Post>> {
  public override operator fun invoke(): Pair<String, NetworkRequest.Post> {
    val params = mutableMapOf<String, Any?>()
    params["packageName"] = dependencies.context.packageName
    params["signature"] = dependencies.signatureProvider.getSignature()
    // With no local user id, the key is left out of the body entirely.
    if (localUserId != null) {
      params["localUserId"] = localUserId
    }

    // Escaping backslashes added by JSONObject are stripped from the body
    val body = JSONObject(params).toString().replace("\\", "", false)
    val request = NetworkRequest.Post(
      "v2/monetization/api/token/anonymous",
      emptyList(),
      body
    )

    // The request path above is relative, and this base URL is returned beside it as the pair's
    // first element.
    return "https://api-m.store.example/" to request
  }
}
