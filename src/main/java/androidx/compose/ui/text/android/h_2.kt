package androidx.compose.ui.text.android

import android.text.Layout

/**
 * Looks up the ALIGN_LEFT and ALIGN_RIGHT alignments by name, falling back to ALIGN_NORMAL
 * when the platform does not expose them.
 */
object h_2 {
    @JvmField
    val alignLeft: Layout.Alignment

    @JvmField
    val alignRight: Layout.Alignment

    init {
        // Both start as ALIGN_NORMAL, so a platform that lacks ALIGN_LEFT or ALIGN_RIGHT still
        // gets a usable alignment for that slot.
        var left = Layout.Alignment.ALIGN_NORMAL
        var right = left
        for (value in Layout.Alignment.values()) {
            if (value.name == "ALIGN_LEFT") {
                left = value
            } else if (value.name == "ALIGN_RIGHT") {
                right = value
            }
        }
        alignLeft = left
        alignRight = right
    }
}
