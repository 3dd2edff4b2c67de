package ru.rustore.sdk.metrics.internal;

import kotlin.text.Charsets;
import org.jetbrains.annotations.NotNull;

import ru.rustore.sdk.metrics.MetricsEvent;

/**
 * Фабрика для создания записей событий перед сохранением в БД
 *
 * Класс преобразует {@link MetricsEvent} в {@link StoredEvent} для сохранения.
 */
public final class EventRecordFactory {

    public EventRecordFactory(
            @NotNull EventSerializer serializer,
            @NotNull EventConfig config
    ) {
    }

    /**
     * Создать запись события для сохранения в БД
     *
     * @param event Исходное событие
     * @return Запись события для сохранения в БД
     */
    @NotNull
    public final StoredEvent createRecord(@NotNull MetricsEvent event) {
        final String serializedEventPayload = EventSerializer.serialize(event);

        return new StoredEvent(
                androidx.media3.extractor.metadata.id3.a_2.g(),
                serializedEventPayload.getBytes(Charsets.UTF_8)
        );
    }
}
