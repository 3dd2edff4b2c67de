/*
 * Reads a thread dump line by line, opening a pending thread block at each quoted header line and
 * adding the indented `at` lines that follow as frames. The pending header, frames and Moloco flag
 * live in local variables that the loop and the local `flushPending` share. `flushPending` must
 * run before a new header replaces the pending one, and once more after the last line. The first
 * `main` block is always kept and is scanned past the frame cap for a Moloco frame. Later blocks
 * are kept only when they have frames and the non-main count is below `maxThreads`.
 */
package com.moloco.sdk.internal.error.crash.anr

import java.io.BufferedReader
import java.io.IOException

/**
 * Parses an ANR thread dump into [AnrThread]s and notes whether a Moloco frame is on the main
 * thread's stack.
 *
 * Pure logic: reads from any [BufferedReader] and classifies frames through an injected predicate.
 */
internal object AnrTraceParser {

    /** Parses thread headers such as `"main" prio=5 tid=1 Blocked` and captures thread metadata. */
    private val HEADER_PATTERN = Regex("""^"(.+)"(?: daemon)? prio=\d+ tid=(\d+) (\S+)""")

    /** Parses frames such as `at com.moloco...Func(Source.kt:10)`. */
    private val FRAME_PATTERN = Regex("""^\s+at\s+([\w.$]+)\.([\w$<>-]+)\((.*)\)\s*$""")

    /** Extracts the file and line from location specs such as `Source.kt:10` or `Source.kt:-1`. */
    private val CAUSE_PATTERN = Regex("""^(.+):(-?\d+)$""")

    /**
     * Parses [reader] and returns the detected ANR threads.
     *
     * @param reader       the trace lines, closed by the caller.
     * @param maxThreads   maximum number of non-main threads to collect.
     * @param maxFrames    maximum stack frames captured per thread. The main thread's remaining
     *                     frames are still scanned for a Moloco frame.
     * @param isMoloco     predicate on a frame's class name that marks Moloco code.
     * @param onError      called with an [IOException] raised while reading the trace; parsing
     *                     then stops and the threads collected so far are returned.
     */
    fun parseAnrTrace(
        reader: BufferedReader,
        maxThreads: Int,
        maxFrames: Int,
        isMoloco: (String) -> Boolean,
        onError: (IOException) -> Unit,
    ): List<AnrThread> {
        val result = ArrayList<AnrThread>()

        // Accumulator for the thread currently being read.
        var header: MatchResult? = null
        // Each finished list goes straight into an `AnrThread`, so `flushPending` assigns a new
        // list rather than clearing this one, which would empty the stored thread.
        var frames = ArrayList<StackFrame>()
        var molocoOnStack = false
        // Whether the block being read is the first main thread; only its frames are checked
        // for Moloco code.
        var isMainThread = false

        // Whether the main thread has already been added to the result.
        var mainAppended = false
        // Counts only non-main threads added to the result; with `maxThreads` of 0 no non-main
        // thread is ever kept.
        var nonMainThreadCount = 0

        // Frame cap for the block being read: `maxFrames`, or 0 for a non-main block once
        // `maxThreads` non-main threads are collected.
        var frameLimit = Int.MAX_VALUE

        /**
         * Appends the pending thread when it deserves processing. The first main thread is kept
         * even when it has no frames.
         */
        fun flushPending() {
            // Lines before the first header leave `header` null, so the first flush only resets
            // state.
            header?.let { h ->
                val name = h.groupValues[1]
                // The tid group holds only digits, so the fallback of -1 applies only to a value
                // too large for a Long.
                val tid = h.groupValues[2].toLongOrNull() ?: -1L
                val state = h.groupValues[3]

                // A second block named `main` falls through to the non-main branch and is counted
                // against `maxThreads`.
                if (name == "main" && !mainAppended) {
                    mainAppended = true
                    result.add(
                        AnrThread(
                            threadName = name,
                            status = state,
                            nativeId = tid,
                            molocoOnStack = molocoOnStack,
                            frames = frames,
                        ),
                    )
                } else if (frames.isNotEmpty() && nonMainThreadCount < maxThreads) {
                    // Other threads are kept only with frames and while below `maxThreads`.
                    nonMainThreadCount += 1
                    result.add(
                        AnrThread(
                            threadName = name,
                            status = state,
                            nativeId = tid,
                            molocoOnStack = molocoOnStack,
                            frames = frames,
                        ),
                    )
                }
            }
            // Resetting every field keeps one block's frames and Moloco flag from carrying into
            // the next block.
            header = null
            frames = ArrayList()
            molocoOnStack = false
            isMainThread = false
        }

        try {
            for (line in reader.lineSequence()) {
                val headerMatch = HEADER_PATTERN.find(line)
                if (headerMatch != null) {
                    flushPending()

                    // Once main is stored and the quota is full, no later block can be added, so
                    // the rest of the trace is skipped.
                    if (mainAppended && nonMainThreadCount >= maxThreads) {
                        return result
                    }

                    header = headerMatch
                    isMainThread = headerMatch.groupValues[1] == "main" && !mainAppended

                    // A non-main block gets no frames once enough non-main threads are collected.
                    frameLimit = if (isMainThread || nonMainThreadCount < maxThreads) maxFrames else 0
                } else {
                    // Lines outside any thread block, such as a preamble, are ignored.
                    if (header == null) continue
                    // Keep scanning the main thread after ordinary capture fills, but only to
                    // find Moloco proof. Other threads still stop once capture is full.
                    if (frames.size < frameLimit || isMainThread) {
                        FRAME_PATTERN.find(line)?.let { frameMatch ->
                            if (isMainThread && !molocoOnStack && isMoloco(frameMatch.groupValues[1])) {
                                molocoOnStack = true
                            }
                            if (frames.size < frameLimit) {
                                frames.add(parseFrame(frameMatch))
                            }
                        }
                    }
                }
            }
        } catch (error: IOException) {
            // Keep the threads collected before the read failed.
            onError(error)
        }

        // Also runs after an `IOException`, so the block being read when the failure happened is
        // still considered.
        flushPending()

        return result
    }

    /** Builds a [StackFrame] from a matched regex line. */
    private fun parseFrame(match: MatchResult): StackFrame {
        val rawFile = match.groupValues[3]
        val causeMatch = CAUSE_PATTERN.find(rawFile)
        val file = if (causeMatch != null) {
            causeMatch.groupValues[1]
        } else {
            // Without a trailing number, `Foo.java` is kept as the file, while `Native Method`,
            // `Unknown Source` and blank text give a null file.
            rawFile.ifBlank { null }
                ?.takeIf { !it.equals("Native Method", ignoreCase = true) && it != "Unknown Source" }
        }
        // A negative line such as `Source.kt:-1` keeps the file but yields a null line.
        val line = causeMatch?.groupValues?.get(2)?.toIntOrNull()
            ?.takeIf { it >= 0 }
        return StackFrame(
            module = match.groupValues[1],
            function = match.groupValues[2],
            file = file,
            line = line,
        )
    }
}
