/*
 * Turns a batch of PendingEvents into UploadEvents and passes them to the network client in one
 * send call. The package name, user id and session id are read once per call and copied into every
 * event of the batch, next to each event's own uuid and MetricsEvent.
 */
package ru.rustore.sdk.metrics.internal;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.rustore.sdk.metrics.MetricsException;

/**
 * Отправщик событий: осуществляет отправку запросов на сервер.
 *
 * <p>Класс инкапсулирует логику подготовки и отправки батча событий,
 * скрывая детали взаимодействия с сетевым слоем.</p>
 *
 */
public final class EventUploader {
    @NotNull
    public final UserIdProvider userIdProvider;
    @NotNull
    public final AppContextHolder appContextHolder;
    @NotNull
    public final EventSender sender;
    @NotNull
    public final SessionHolder sessionHolder;

    public EventUploader(
            @NotNull UserIdProvider userIdProvider,
            @NotNull AppContextHolder appContextHolder,
            @NotNull EventSender sender,
            @NotNull SessionHolder sessionHolder
    ) {
        this.userIdProvider = userIdProvider;
        this.appContextHolder = appContextHolder;
        this.sender = sender;
        this.sessionHolder = sessionHolder;
    }

    /**
     * @throws RetryableSendException если отправку можно повторить
     */
    public final void sendEvents(@NotNull List<PendingEvent> events) throws MetricsException.NetworkError, RetryableSendException {
        final String appName = appContextHolder.applicationContext.getPackageName();

        final String userId = userIdProvider.getUserId();
        final SessionInfo sessionInfo = (SessionInfo) sessionHolder.sessionInfo.getValue();
        // With no current session the session id is null for every event of this batch.
        final String sessionId = sessionInfo != null ? sessionInfo.sessionId : null;

        final List<UploadEvent> uploadEvents = new ArrayList<>();
        for (PendingEvent event : events) {
            uploadEvents.add(new UploadEvent(appName, event.uuid, userId, sessionId, event.metricsEvent));
        }

        // Exceptions from send propagate unchanged; EventBatchProcessor tells
        // RetryableSendException apart from the rest.
        sender.client.send(uploadEvents);
    }
}
