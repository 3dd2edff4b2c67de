package androidx.compose.ui.text.android

import android.text.Layout.Alignment

/**
 * Both fields fall back independently, so a platform with only one of the two constants still gets
 * the other as ALIGN_NORMAL.
 */
object g_2 {
    @JvmField
    val alignLeft: Alignment
    @JvmField
    val alignRight: Alignment

    // ALIGN_LEFT and ALIGN_RIGHT are looked up by name; both fall back to ALIGN_NORMAL when missing.
    init {
        val values = Alignment.values()
        var left: Alignment = Alignment.ALIGN_NORMAL
        var right: Alignment = left
        for (alignment in values) {
            if (alignment.name == "ALIGN_LEFT") left = alignment
            else if (alignment.name == "ALIGN_RIGHT") right = alignment
        }
        alignLeft = left
        alignRight = right
    }
}
