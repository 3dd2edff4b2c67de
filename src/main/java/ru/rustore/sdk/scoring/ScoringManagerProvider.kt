package ru.rustore.sdk.scoring

import android.content.Context
import ru.rustore.sdk.scoring.internal.di.DiComponent

/**
 * Класс, предоставляющий возможность получить экземпляр ScoringManager
 */
object ScoringManagerProvider {

    /**
     * Метод, предоставляющий экземпляр ScoringManager
     *
     * @param context - Context, передавая application контекст
     *
     * @return ScoringManager объект, предоставляющий методы для управления SDK ФПР
     */
    fun provide(context: Context): ScoringManager {
        // The lock makes concurrent first calls build a single DiComponent. Later calls reuse it,
        // so only the first caller's application context is ever kept.
        val diComponent = synchronized(DiComponent.lock) {
            DiComponent.instance
                ?: DiComponent(context.applicationContext).also {
                    DiComponent.instance = it
                }
        }
        return diComponent.scoringManager.value
    }
}
