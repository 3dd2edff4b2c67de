package ru.rustore.sdk.imaging.model

import android.graphics.Bitmap

/**
 * Класс, представляющий базовые преобразования изображения.
 */
sealed class Transformation internal constructor() {

    /**
     * Implementations may recycle source; only the returned bitmap stays valid.
     */
    internal abstract fun transform(source: Bitmap): Bitmap

    /**
     * With an internal constructor, these factories are the only public way to get a
     * Transformation.
     */
    companion object {

        /**
         * Создать преобразователь, который образует круглое изображение.
         */
        fun circle(): Transformation = CircleTransformation()

        /**
         * Создать преобразователь, который образует изображение с закругленными углами.
         *
         * @param cornerRadius радиус угла (применяется ко всем углам).
         */
        fun roundedCorners(cornerRadius: Float): Transformation =
            RoundedTransformation(cornerRadius)

    }
}
