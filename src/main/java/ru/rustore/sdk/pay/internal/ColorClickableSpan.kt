/*
 * Clickable text span that runs action on click and draws its text in color without the underline
 * ClickableSpan would add.
 */
package ru.rustore.sdk.pay.internal

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ColorClickableSpan(
    private val color: Int,
    private val action: () -> Any?,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        action()
    }

    override fun updateDrawState(textPaint: TextPaint) {
        super.updateDrawState(textPaint)
        textPaint.color = color
        textPaint.isUnderlineText = false
    }
}
