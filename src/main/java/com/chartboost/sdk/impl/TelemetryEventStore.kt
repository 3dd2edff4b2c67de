package com.chartboost.sdk.impl

import java.io.File
import org.json.JSONArray

/**
 * Persists pending telemetry events to disk so they can be read back and delivered later.
 *
 * The store is bounded by [capacity] entries to prevent unlimited growth; once the cap is exceeded the
 * oldest queued events are discarded so the most recent events are preserved.
 *
 * Thread-safe: every public read and write holds [lock] for the duration of the operation, and removal of
 * events is keyed by event id so a queued event with a different id is not dropped.
 */
internal class TelemetryEventStore(
    directory: File,
    private val capacity: Int = 200,
) {
    private val lock = Any()
    private val file = File(directory, "chartboost_pending_telemetry_events.json")

    /**
     * Appends [event] to the current store contents and persists them to disk. If the store then exceeds
     * [capacity], the oldest entries are dropped to keep the newest `capacity` entries (including [event]).
     * Before appending, any existing queued events sharing [event]'s id are removed, so only a single record
     * with a given id is persisted.
     */
    fun addEvent(event: HttpRequestData) = synchronized(lock) {
        // Every call re-reads the file; there is no in-memory copy to keep in sync.
        val current = readEvents().toMutableList()
        // Replace any entry already queued with the same id so the store never holds two records carrying that id.
        current.removeAll { it.id == event.id }
        current.add(event)
        // Drop the oldest entries (front of list) so the most recent queue entries are preserved if the store
        // exceeds capacity.
        val overflow = current.size - capacity
        if (overflow > 0) {
            // The newest event sits last, so only older entries go; with capacity 200 and 202
            // entries, the first two are removed.
            repeat(overflow) { current.removeAt(0) }
            Logger.error(
                "Pending telemetry event store exceeded cap of $capacity; dropped $overflow oldest event(s).",
            )
        }
        writeEvents(current)
    }

    /**
     * Removes every queued event whose id matches [id] and, if any was removed, persists the remaining contents
     * to disk. Only entries with a matching id are removed.
     */
    fun removeEventsById(id: String) = synchronized(lock) {
        val remaining = readEvents().toMutableList()
        // removeAll reports whether anything matched, so an unknown id leaves the file untouched.
        if (remaining.removeAll { it.id == id }) writeEvents(remaining)
    }

    /**
     * Snapshots the current queued events from disk. The returned list is decoupled from the underlying file;
     * mutating it does not affect persisted state.
     */
    fun getEvents(): List<HttpRequestData> = synchronized(lock) { readEvents() }

    private fun readEvents(): List<HttpRequestData> {
        if (!file.exists()) return emptyList()
        return try {
            val contents = file.readText()
            // This return exits readEvents from inside the try, so a blank file counts as an empty
            // store rather than a parse error.
            if (contents.isBlank()) return emptyList()
            val json = JSONArray(contents)
            val events = mutableListOf<HttpRequestData>()
            // Skip any individual record that no longer parses so a single malformed entry can't wipe the whole
            // queued batch. Only the unreadable record is dropped.
            for (i in 0 until json.length()) {
                // runCatching also covers getJSONObject, so an array element that is not an object
                // is skipped like a bad record.
                runCatching { TelemetryEventCodec.fromJson(json.getJSONObject(i)) }
                    .onFailure { e ->
                        Logger.error("Skipping unreadable persisted telemetry event record: ${e::class.java.simpleName}")
                    }
                    .getOrNull()
                    ?.let(events::add)
            }
            events
        } catch (e: Exception) {
            // Any whole-file failure yields an empty list, so the next addEvent writes over the
            // unreadable file with only the new event.
            Logger.error("Failed to read pending telemetry event store; starting empty: ${e::class.java.simpleName}")
            emptyList()
        }
    }

    private fun writeEvents(events: List<HttpRequestData>) {
        // Write to a sibling temp file first and then rename it into place, so a process kill mid-write
        // can't leave the live store truncated/empty. The temp file sits in the same directory as [file] so the
        // rename never crosses a filesystem boundary.
        val tempFile = File(file.parentFile, "${file.name}.tmp")
        try {
            val json = JSONArray().apply { events.forEach { put(TelemetryEventCodec.toJson(it)) } }
            tempFile.writeText(json.toString())
            if (!tempFile.renameTo(file)) {
                // File.renameTo can fail without throwing
                Logger.error(
                    "Failed to atomically rename pending telemetry event store; on-disk store left unchanged for this write.",
                )
                tempFile.delete()
            }
        } catch (e: Exception) {
            Logger.error("Failed to persist pending telemetry event store: ${e::class.java.simpleName}")
            // The temp file is removed after a failed write so a partial copy is not left beside
            // the store.
            tempFile.delete()
        }
    }
}
