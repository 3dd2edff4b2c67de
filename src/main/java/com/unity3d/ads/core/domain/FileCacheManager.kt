/*
 * Fetches files through fileRepository and records each cached File in a shared in-memory index
 * keyed by owner and file name. Both public methods return early when a configRepository flag is
 * off. cacheFileEntries keeps whatever succeeds, while cacheUrls stops at the first failure.
 */
package com.unity3d.ads.core.domain

import com.unity3d.ads.core.data.model.n_2
import com.unity3d.ads.core.data.model.y0
import com.unity3d.ads.core.data.repository.e0
import com.unity3d.ads.core.data.repository.l_2
import com.unity3d.ads.core.data.repository.u0
import java.io.File
import java.util.concurrent.ConcurrentHashMap

class FileCacheManager(
    private val fileRepository: l_2,
    private val configRepository: u0) {
    /**
     * Keys come from makeCacheKey, so two urls with the same owner and last path segment share one
     * entry, and the later write wins.
     */
    private val fileIndex: ConcurrentHashMap<String, File> = ConcurrentHashMap()

    suspend fun cacheFileEntries(request: y0, flag: Boolean) {
        if (!(configRepository as e0).d().r().z()) {
            return
        }
        if (request.b.isNotEmpty()) {
            val result = fileRepository.d(request.b, request.d, flag)
            if (result is n_2) {
                // Only an n_2 result is recorded; any other result is skipped without error, and
                // the loop below still runs.
                fileIndex[makeCacheKey(request.b, request.d)] = result.a.c
            }
        }
        for (url in request.c) {
            if (url.isEmpty()) {
                continue
            }
            val value = fileRepository.d(url, request.d, flag)
            if (value is n_2) {
                fileIndex[makeCacheKey(url, request.d)] = value.a.c
            }
        }
    }

    // Returns true only if every non-empty url of the request was cached.
    suspend fun cacheUrls(request: y0): Boolean {
        if (!(configRepository as e0).d().r().z()) {
            return false
        }
        if (!request.b.isNotEmpty()) {
            return false
        }
        // The converted request.b is appended after the filtered request.c urls, so it is handled
        // last.
        val first = android.support.v4.media.b_2.t(request.b) as Collection<String>
        val plus =
            request.c.filter {
                it.isNotEmpty() }.plus(first)
        if (plus.isEmpty()) {
            return true
        }
        for (url in plus) {
            val cacheDir = fileRepository.m.value
            val result = if (cacheDir == null) {
                l_2.a()
            } else {
                val file = fileRepository.h.a(cacheDir, request.d)
                val fileName = fileRepository.j.a(url)
                com.facebook.appevents.n_2.p(fileRepository.b, file, fileName, url, 0)
            }
            // A result that is not n_2 ends the method with false, but entries already written for
            // earlier urls stay in fileIndex.
            val cached = (result as? n_2)?.a?.c ?: return false
            fileIndex[makeCacheKey(url, request.d)] = cached
        }
        return true
    }
    companion object {
        // Owner, a slash, then the last path segment of the url without its query.
        @JvmStatic
        fun makeCacheKey(url: String, owner: String): String {
            val sb = StringBuilder(owner)
            sb.append('/')
            val sSubstringBefore = url.substringBefore('?')
            // For url a/b/c.png?v=1 and owner o, the query is dropped and c.png remains, giving
            // o/c.png; a url with no slash is kept whole.
            sb.append(sSubstringBefore.substringAfterLast('/', sSubstringBefore))
            return sb.toString()
        }
    }
}
