package androidx.datastore.core

import io.bidmachine.media3.extractor.ts.o_2
import java.io.File
import java.io.FileOutputStream

internal class s0(file: File, serializer: g1) : k0(file, serializer) {
  /** Writes [value] through the serializer into the file and syncs it to disk. */
  suspend fun b(value: Any?) {
    // Checked before the file is opened, so a closed scope leaves the file untouched.
    if (c.get()) {
      o_2.y("This scope has already been closed.")
      return
    }
    FileOutputStream(a).use { stream ->
      b.writeTo(value, p1(stream))
      // Flushes to disk before the stream closes, so a completed call means the bytes are stored.
      stream.fd.sync()
    }
  }
}
