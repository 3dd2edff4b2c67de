package ru.rustore.sdk.scoring

/**
 * API провайдер SDK ФПР
 */
interface ScoringManager {

    /**
     * Метод, необходимый вызвать для начала замеров сигналов скоринга
     */
    fun resume()

    /**
     * Метод, необходимый вызвать для приостановки замеров сигналов скоринга
     */
    fun pause()

    /**
     * Метод, необходимый вызвать для регистрации события
     */
    fun sendEvent(channelName: String)

    /**
     * Метод, необходимый вызвать для получения результата сбора метрик
     */
    fun getSession(channelName: String): String
}
