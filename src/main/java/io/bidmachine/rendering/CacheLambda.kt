/*
 * Picks one value from the wrapped HoldCache according to kind: the cache itself, a new
 * CacheConfig from its dispatcher provider and limits, a text report of its holders, or a
 * coroutine scope.
 */
package io.bidmachine.rendering

import io.bidmachine.media3.common.audio.c
import io.bidmachine.util.cache.CacheConfig
import io.bidmachine.util.cache.HoldCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class CacheLambda(private val cache: HoldCache, private val kind: Byte) : () -> Any? {
    /**
     * kind is compared as an Int, so 3 and above and all negative values fall through to the scope
     * branch.
     */
    override fun invoke(): Any? = when (kind.toInt()) {
        0 -> cache
        1 -> CacheConfig(cache.dispatcherProvider, cache.limits)
        2 -> StringBuilder("Holder stat:").apply {
            // The holders map is read only while holding cache.lock, so the report is built from
            // one consistent view of it.
            synchronized(cache.lock) {
                if (cache.holders.isEmpty()) {
                    append("\n No active holds")
                } else {
                    cache.holders.forEach { (file, activeHolders) ->
                        append("\nFile: ${file}\nHolders: [${activeHolders.joinToString(", ")}]")
                    }
                }
            }
        }.toString()
        // Scope backed by a supervisor job on the cache's dispatcher
        else -> CoroutineScope(
            c.w(SupervisorJob(), cache.dispatcherProvider.dispatcher())
        )
    }
}
