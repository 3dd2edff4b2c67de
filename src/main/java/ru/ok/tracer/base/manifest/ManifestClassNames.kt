/*
 * Maps a manifest object to its runtime class name: type 0 casts the input to TracerLiteManifest,
 * and any other type casts it to TracerManifest.
 */
package ru.ok.tracer.base.manifest

import ru.ok.tracer.manifest.TracerLiteManifest
import ru.ok.tracer.manifest.TracerManifest

class ManifestClassNames(private val type: Byte) : (Any) -> String {

    companion object {
        @JvmField
        val instance = ManifestClassNames(0)

        @JvmField
        val fullInstance = ManifestClassNames(1)
    }

    override fun invoke(p1: Any): String {
        return when (type) {
            0.toByte() -> (p1 as TracerLiteManifest).javaClass.name
            else -> (p1 as TracerManifest).javaClass.name
        }
    }
}
