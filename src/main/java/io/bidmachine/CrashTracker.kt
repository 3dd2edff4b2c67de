/*
 * Persists crashes to files and reports them on a later start. reportAndInit first launches a
 * background sweep of the crash directory: each readable file is parsed into key=value pairs, sent
 * as a CrashReport event, then deleted. It then installs BidMachineExceptionHandler at most once
 * per process, chaining the previous default handler. That handler calls saveCrashToFile, which
 * writes the session start, crash time, message and cause message as lines of one file.
 */
package io.bidmachine

import android.content.Context
import android.text.TextUtils
import androidx.annotation.VisibleForTesting
import io.bidmachine.protobuf.SdkCrashSignalConfig
import io.bidmachine.util.BidMachineDispatchers
import io.bidmachine.utils.ErrorInfo
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

private const val CRASH_DEFAULT_EXTENDED_MESSAGE = "Unknown"
private const val CRASH_DEFAULT_MESSAGE = "Exception"
private const val CRASH_DIR_NAME = "bidmachine/crashes"
private const val CRASH_FILE_KEY_EXTENDED_MESSAGE = "extendedMessage"
private const val CRASH_FILE_KEY_FINISH_MS = "finishMs"
private const val CRASH_FILE_KEY_MESSAGE = "message"
private const val CRASH_FILE_KEY_START_MS = "startMs"
private const val CRASH_FILE_PARAMETER_DELIMITER = '='

internal object CrashTracker {

    private val dispatchers = BidMachineDispatchers

    private val scope = CoroutineScope(SupervisorJob() + dispatchers.coroutineDispatcher())

    /**
     * Set before installation is attempted, so a failed install is not retried by later calls.
     */
    private val crashTrackerStarted = AtomicBoolean(false)

    @JvmStatic
    fun reportAndInit(context: Context, crashSignalConfig: SdkCrashSignalConfig) {
        val appContext = context.applicationContext

        // Runs even when crash tracking is disabled, so crashes saved earlier are still reported.
        scope.launch { reportPendingCrashes(appContext) }

        // Only one SDK instance should install the UncaughtExceptionHandler
        if (crashSignalConfig.crashTrackingEnabled && crashTrackerStarted.compareAndSet(false, true)) {
            try {
                val existing = Thread.getDefaultUncaughtExceptionHandler()
                Thread.setDefaultUncaughtExceptionHandler(BidMachineExceptionHandler(appContext, existing))
            } catch (t: Throwable) {
            }
        }
    }

    @VisibleForTesting
    fun reportPendingCrashes(applicationContext: Context) {
        applicationContext.crashFiles().forEach { file ->
            if (file.isFile) {
                // Unreadable files are skipped and stay on disk. A file is deleted only after its
                // event has been sent.
                runCatching { file.readText(Charsets.UTF_8) }.getOrNull()?.let { contents ->
                    trackCrash(contents.parseCrash())
                    file.delete()
                }
            }
        }
    }

    private fun trackCrash(parameters: Map<String, String>) {
        // Missing start or finish times, or non-numeric ones, become 0. The cause text is attached
        // as a nested ErrorInfo with code -1 unless it is empty.
        val extendedMessage = parameters[CRASH_FILE_KEY_EXTENDED_MESSAGE] ?: CRASH_DEFAULT_EXTENDED_MESSAGE
        BidMachineTrackingObject().trackEvent(
            TrackEventType.CrashReport,
            parameters[CRASH_FILE_KEY_START_MS]?.toLongOrNull() ?: 0L,
            parameters[CRASH_FILE_KEY_FINISH_MS]?.toLongOrNull() ?: 0L,
            null,
            null,
            ErrorInfo(
                104,
                parameters[CRASH_FILE_KEY_MESSAGE] ?: CRASH_DEFAULT_MESSAGE,
                true,
                if (!TextUtils.isEmpty(extendedMessage)) ErrorInfo(-1, extendedMessage) else null
            )
        )
    }
}

fun Context.crashDir(): File = File(filesDir, CRASH_DIR_NAME)

/**
 * listFiles returns null when the directory is missing or unreadable, and that case is treated as
 * no files.
 */
internal fun Context.crashFiles(): Array<File> = crashDir().listFiles() ?: emptyArray()

// Each line of a crash file is a "key=value" pair
internal fun String.parseCrash(): Map<String, String> =
    lineSequence()
        .mapNotNull { line ->
            val delimiterIndex = line.indexOf(CRASH_FILE_PARAMETER_DELIMITER)
            if (delimiterIndex < 0) {
                null
            } else {
                // Splits at the first '=', so values may contain '='. For example, "message=a=b"
                // gives message to "a=b". Lines without '=' are dropped, and for a repeated key
                // the later line wins.
                line.substring(0, delimiterIndex) to line.substring(delimiterIndex + 1)
            }
        }
        .toMap()

@Throws(IOException::class)
internal fun Throwable.saveCrashToFile(applicationContext: Context) {
    // Nothing is written unless c.k accepts the directory or mkdirs creates it.
    val crashDir = File(applicationContext.filesDir, CRASH_DIR_NAME)
        .takeIf { com.huawei.secure.android.common.ssl.util.c.k(it) || it.mkdirs() } ?: return
    val sessionStartTime = SessionManager.get().sessionStartTime
    val currentTimeMillis = System.currentTimeMillis()
    // Line breaks become spaces because each file line must hold exactly one key=value pair. A
    // null or blank result falls back to the default text.
    val message = toErrorMessage()?.replace('\r', ' ')?.replace('\n', ' ')
        ?.takeIf { it.isNotBlank() } ?: CRASH_DEFAULT_MESSAGE
    val extendedMessage = cause.toErrorMessage()?.replace('\r', ' ')?.replace('\n', ' ')
        ?.takeIf { it.isNotBlank() } ?: CRASH_DEFAULT_EXTENDED_MESSAGE
    val content = "startMs=$sessionStartTime\nfinishMs=$currentTimeMillis\nmessage=$message\nextendedMessage=$extendedMessage\n"
    // The file name carries the crash time in milliseconds, for example crash_1700000000000.txt.
    FileOutputStream(File(crashDir, "crash_$currentTimeMillis.txt")).use { stream ->
        stream.write(content.toByteArray(Charsets.UTF_8))
    }
}

/**
 * Produces "ClassName: message", or only the class name when the message is null or empty. Returns
 * null for a null throwable or if formatting throws.
 */
private fun Throwable?.toErrorMessage(): String? {
    if (this == null) {
        return null
    }
    return try {
        val builder = StringBuilder()
        builder.append(javaClass.name)
        val message = message
        if (!message.isNullOrEmpty()) {
            builder.append(": ")
            builder.append(this.message)
        }
        builder.toString()
    } catch (t: Throwable) {
        null
    }
}
