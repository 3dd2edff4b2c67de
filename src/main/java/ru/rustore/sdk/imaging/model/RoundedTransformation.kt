package ru.rustore.sdk.imaging.model

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader.TileMode
import kotlin.math.min

/**
 * Класс, образующий закругленные углы изображения.
 *
 * @param cornerRadius радиус угла (применяется ко всем углам).
 */
internal class RoundedTransformation(private val cornerRadius: Float) : Transformation() {

    /**
     * A negative radius fails at construction; zero is allowed and later returns the source
     * untouched.
     */
    init {
        require(cornerRadius >= 0f) { "Corner radius must be >= 0" }
    }

    override fun transform(source: Bitmap): Bitmap {
        // Example: a 400x200 bitmap caps the radius at 200 * 0.25 = 50, so a requested 80 is drawn
        // as 50.
        val maxCornerRadiusAllowed =
            min(source.width, source.height) * MAX_RADIUS_RATIO// радиус угла ограничен 1/4 размера изображения
        val finalRadius = min(cornerRadius, maxCornerRadiusAllowed)
        // Also covers a zero-width or zero-height bitmap: the source comes back as is and is not
        // recycled.
        if (finalRadius <= 0f) return source
        val result = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isDither = true
            isFilterBitmap = true
            shader = BitmapShader(source, TileMode.CLAMP, TileMode.CLAMP)
        }
        Canvas(result).apply {
            drawRoundRect(
                RectF(0f, 0f, source.width.toFloat(), source.height.toFloat()),
                finalRadius,
                finalRadius,
                paint,
            )
        }
        // After this the source is recycled, so callers must use only the returned bitmap.
        if (source != result) source.recycle() // используется другой bitmap, нужно вызвать recycle() для промежуточного результата
        return result
    }

    private companion object {
        /**
         * Радиус угла ограничен 1/4 размера изображения.
         */
        const val MAX_RADIUS_RATIO = 0.25f
    }
}
