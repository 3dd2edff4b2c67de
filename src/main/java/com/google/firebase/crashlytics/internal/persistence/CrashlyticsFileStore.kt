package com.google.firebase.crashlytics.internal.persistence

import android.content.Context
import android.util.Log
import com.google.firebase.crashlytics.internal.c
import com.google.firebase.crashlytics.internal.common.f
import com.google.firebase.crashlytics.internal.model.f1
import java.io.File

/**
 * A file store for Crashlytics that uses directories specific to this Crashlytics installation.
 */
class CrashlyticsFileStore(context: Context) {
  val directoryKey: String = (c.b.d(context) as f1).a

  val filesDir: File = context.filesDir

  lateinit var rootDir: File
    private set

  lateinit var openSessionsDir: File
    private set

  lateinit var reportsDir: File
    private set

  lateinit var priorityReportsDir: File
    private set

  lateinit var nativeReportsDir: File
    private set

  init {
    val str =
        when {
          // For a non-empty key of at most 40 characters, every character other than letters,
          // digits and dots becomes "_". For example, "ab:c-1" gives the root
          // ".crashlytics.v3/ab_c_1".
          directoryKey.isEmpty() -> ".com.google.firebase.crashlytics.files.v1"
          else ->
              buildString {
                append(".crashlytics.v3")
                append(File.separator)
                // Long keys are hashed, shorter ones are sanitized for use as a directory name.
                append(
                    if (directoryKey.length > 40) {
                      f.j(directoryKey)
                    } else {
                      directoryKey.replace("[^a-zA-Z0-9.]".toRegex(), "_")
                    },
                )
              }
        }
    // The root is created before the four subdirectories below it, and rootDir is assigned from
    // it. Because ensureDirectoryExists uses mkdirs, any missing parents such as the
    // ".crashlytics.v3" folder are also created.
    val file = ensureDirectoryExists(File(filesDir, str)).also { rootDir = it }
    openSessionsDir = ensureDirectoryExists(File(file, "open-sessions"))
    reportsDir = ensureDirectoryExists(File(file, "reports"))
    priorityReportsDir = ensureDirectoryExists(File(file, "priority-reports"))
    nativeReportsDir = ensureDirectoryExists(File(file, "native-reports"))
  }

  /**
   * Only builds the path under rootDir. Nothing is created on disk.
   */
  fun rootChildFile(filename: String): File = File(rootDir, filename)

  fun nestedFile(
      nestedDirName: String,
      filename: String,
  ): File {
    // Session subfolders live under openSessionsDir, not rootDir. The result of mkdirs is ignored,
    // and the returned file itself is not created.
    val nestedDir = File(openSessionsDir, nestedDirName)

    // Make sure the directory exists, before creating the file.
    nestedDir.mkdirs()

    return File(nestedDir, filename)
  }

  /**
   * Deletes a previous Crashlytics file system located under [filesDir].
   */
  fun deleteLegacyFileSystem(filesDirString: String) {
    val legacyDir = File(filesDir, filesDirString)
    // The && means the message is logged only when the directory existed and the final delete of
    // the top folder returned true.
    if (legacyDir.exists() && deleteRecursively(legacyDir)) {
      val message = "Deleted previous Crashlytics file system: ${legacyDir.path}"
      if (Log.isLoggable(TAG, Log.DEBUG)) {
        Log.d(TAG, message, null)
      }
    }
  }

  companion object {
    private const val TAG = "FirebaseCrashlytics"

    @JvmStatic
    @Synchronized
    fun ensureDirectoryExists(directory: File): File {
      if (directory.exists()) {
        if (directory.isDirectory) {
          return directory
        }

        val message =
            "Unexpected non-directory file: $directory; deleting file and creating new directory."
        if (Log.isLoggable(TAG, Log.DEBUG)) {
          Log.d(TAG, message, null)
        }
        directory.delete()
      }

      if (!directory.mkdirs()) {
        Log.e(TAG, "Could not create Crashlytics-specific directory: $directory", null)
      }

      return directory
    }

    @JvmStatic
    fun deleteRecursively(from: File): Boolean {
      // Children are deleted first because File.delete fails on a non-empty directory. listFiles
      // returns null for a plain file, so nothing is done for it. Only the top-level delete
      // decides the result.
      from.listFiles()?.forEach { deleteRecursively(it) }
      return from.delete()
    }

    @JvmStatic
    fun <T> Array<T>?.asListOrEmpty(): List<T> = this?.asList() ?: emptyList()
  }
}
