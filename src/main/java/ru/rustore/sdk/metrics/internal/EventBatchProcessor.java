/*
 * Takes one batch of stored rows, at most ten, from metrics_event_table and decodes each UTF-8
 * JSON payload back into a MetricsEvent tagged with its row uuid. It then hands the batch to the
 * uploader. processBatch reports the loaded records before parsing them and maps the outcome to a
 * SendResult. trySendAll turns any throw from the uploader into a return value, so the retry case
 * can be told apart from other failures. Nothing is deleted or updated here.
 */
package ru.rustore.sdk.metrics.internal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import ru.rustore.sdk.metrics.MetricsEvent;

/**
 * Обработчик батчей событий из очереди
 *
 * <p>Отвечает за извлечение, десериализацию и отправку событий из БД.
 *
 */
public final class EventBatchProcessor {
    @NotNull
    public final EventStorage storage;
    @NotNull
    public final EventUploader uploader;

    public EventBatchProcessor(
            @NotNull EventStorage storage,
            @NotNull EventUploader uploader
    ) {
        this.storage = storage;
        this.uploader = uploader;
    }

    /**
     * Отправить события
     *
     * @return Ошибка отправки или null, если отправка прошла успешно
     */
    @Nullable
    private Throwable trySendAll(List<PendingEvent> events) {
        try {
            uploader.sendEvents(events);

            return null;
        } catch (Throwable e) {
            return e;
        }
    }

    /**
     * Обработать очередной батч событий
     *
     * @return Результат отправки и соответствующие события
     */
    @NotNull
    public final SendResult processBatch() {
        final EventDatabase database = storage.database;
        // LIMIT 10 caps each call, so with 25 rows stored one call reads only 10 of them.
        final String query = StringsKt.trimIndent("\n            SELECT * FROM metrics_event_table\n            LIMIT 10\n        ");
        final List<StoredEvent> records = new ArrayList<>();
        // try-with-resources closes the cursor even if a column lookup throws;
        // getColumnIndexOrThrow fails with IllegalArgumentException when a column is missing.
        try (Cursor cursor = ((SQLiteDatabase) database.sqliteDatabase.getValue()).rawQuery(query, new String[0])) {
            final int uuidColumn = cursor.getColumnIndexOrThrow("uuid");
            final int eventColumn = cursor.getColumnIndexOrThrow("metrics_event");
            while (cursor.moveToNext()) {
                records.add(new StoredEvent(cursor.getString(uuidColumn), cursor.getBlob(eventColumn)));
            }
        }
        final List<StoredEvent> storedEvents = CollectionsKt.toList(records);

        // Сообщаем о прочитанных из БД записях
        database.reporter.report(new EventsLoaded(storedEvents));

        final List<PendingEvent> events = new ArrayList<>(storedEvents.size());
        try {
            for (StoredEvent storedEvent : storedEvents) {
                final String json = StringsKt.decodeToString(storedEvent.payload);
                final JSONObject jsonObject = new JSONObject(json);
                final String name = jsonObject.getString("name");
                final JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                final ArrayList<Pair<String, String>> params = new ArrayList<>();
                final Iterator<String> keys = jsonObjectData.keys();
                while (keys.hasNext()) {
                    final String key = keys.next();
                    // Each value is kept as text: a number 5 becomes "5" and a nested object
                    // becomes its JSON string.
                    final String value = jsonObjectData.get(key).toString();
                    params.add(new Pair<>(key, value));
                }
                final Map<String, String> data = MapsKt.toMap(params);
                final long time = jsonObject.getLong("time");
                final MetricsEvent event = new MetricsEvent(name, data, time);
                events.add(new PendingEvent(storedEvent.uuid, event));
            }
        } catch (JSONException e) {
            // A single malformed record aborts the whole batch: the JSONException escapes
            // processBatch unchecked and no SendResult is returned.
            throw sneakyThrow(e);
        }
        // An empty table gives Success without calling the uploader.
        if (events.isEmpty()) return SendResult.Success.INSTANCE;

        final Throwable error = trySendAll(events);
        if (error == null) return new SendResult.Sent(events);

        // Only RetryableSendException keeps the events for a retry; any other throwable, an Error
        // included, ends in Failure without them.
        if (error instanceof RetryableSendException)
            return new SendResult.Retry(events);

        return SendResult.Failure.INSTANCE;
    }

    // Пробрасывает проверяемое исключение без объявления в сигнатуре метода
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the original exception is thrown unchanged; the
        // throw at the call site is never reached and only tells the compiler that the path ends.
        throw (T) thrown;
    }
}
