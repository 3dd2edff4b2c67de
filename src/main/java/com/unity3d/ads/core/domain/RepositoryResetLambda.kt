/*
 * Performs one of two repository resets for the owning MainInitWorker, chosen by mode: mode 0
 * writes the session repository's config bytes into its cache data source, and any other mode runs
 * ResetRepositoryBlock on the privacy repository's coroutine context.
 */
package com.unity3d.ads.core.domain

import com.unity3d.ads.core.data.repository.ResetRepositoryBlock
import com.unity3d.ads.core.data.repository.SessionRepository
import kotlinx.coroutines.withContext

internal class RepositoryResetLambda(private val owner: MainInitWorker, private val mode: Byte){
    suspend operator fun invoke(){
        when(mode){
            0.toByte() -> {
                val repo = owner.sessionRepository3 as SessionRepository
                repo.cacheDataSource.writeBytes(repo.config.toByteString())
            }
            else -> {
                val repo = owner.privacyHolder.repository
                withContext(repo.scope.coroutineContext) {
                    ResetRepositoryBlock(repo).invoke()
                }
            }
        }
    }

}
