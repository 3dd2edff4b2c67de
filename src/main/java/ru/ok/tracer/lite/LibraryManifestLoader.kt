/*
 * Produces manifest data for one library when invoked. Type 0 reads the library's lite manifest
 * into a ManifestInfo. Any other type does a lookup by library name, and if that lookup throws an
 * exception it logs the failure and returns null.
 */
package ru.ok.tracer.lite

import android.util.Log
import io.bidmachine.media3.common.audio.b_2
import ru.ok.tracer.manifest.TracerLiteManifest

class LibraryManifestLoader(private val library: LibraryInfo, private val type: Byte) :
    () -> Any? {

    override fun invoke(): Any? {
        return when (type) {
            0.toByte() -> {
                val name = library.name
                val liteManifest = library.manifest.value as TracerLiteManifest?
                val version = liteManifest?.versionName() ?: "NA"
                val buildId = liteManifest?.buildUuid()
                val environment = liteManifest?.environment()
                ManifestInfo(name, version, buildId, environment)
            }
            else -> {
                val name = library.name
                try {
                    b_2.C(name)
                } catch (e: Exception) {
                    Log.e("Tracer", "Could not find manifest for library $name")
                    null
                }
            }
        }
    }
}
