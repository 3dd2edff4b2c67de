/*
 * Saves pending events: saveEvents converts each PendingEvent to a StoredEvent through mapper, in
 * list order, and writes all of them with a single database.insert call.
 */
package ru.rustore.sdk.metrics.internal;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class EventStorage {
    @NotNull
    public final EventDatabase database;
    @NotNull
    public final EventRecordFactory recordFactory;
    @NotNull
    public final EventMapper mapper;
    @NotNull
    public final ErrorReporter errorReporter;

    public EventStorage(
            @NotNull EventDatabase database,
            @NotNull EventRecordFactory recordFactory,
            @NotNull EventMapper mapper,
            @NotNull ErrorReporter errorReporter
    ) {
        this.database = database;
        this.recordFactory = recordFactory;
        this.mapper = mapper;
        this.errorReporter = errorReporter;
    }

    /**
     * Сохранить события
     *
     * @param events Список событий для сохранения
     */
    public final void saveEvents(@NotNull List<PendingEvent> events) {
        final List<StoredEvent> records = new ArrayList<>();
        for (PendingEvent job : events) {
            records.add(mapper.toStoredEvent(job));
        }
        // The whole list goes in one call, so an empty input still reaches insert, with an empty
        // list.
        database.insert(records);
    }
}
