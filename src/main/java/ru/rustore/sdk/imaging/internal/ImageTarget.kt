/*
 * Applies loading results to an ImageView by posting to the view, so each change runs on the
 * view's UI thread. Every posted action first checks that the view's URL tag still equals the
 * request URL. A result for a view that has since been given another URL is therefore dropped. The
 * fade tag is set when a placeholder is shown and cleared on each delivered bitmap; it tells
 * postBitmap whether to crossfade.
 */
package ru.rustore.sdk.imaging.internal

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.TransitionDrawable
import ru.rustore.sdk.imaging.model.ImageRequest

class ImageTarget(private val context: Context) {

    fun postPlaceholder(request: ImageRequest) {
        val imageView = request.imageView ?: return
        imageView.post({
            val view = request.imageView ?: return@post
            if ((view.getTag(URL_TAG) as? String) == request.url) {
                request.placeholder?.let {
                    view.setImageDrawable(it)
                    view.setTag(FADE_TAG, true)
                }
            }
        })
    }

    fun postBitmap(bitmap: Bitmap, request: ImageRequest) {
        val imageView = request.imageView ?: return
        imageView.post({
            val view = request.imageView ?: return@post
            if ((view.getTag(URL_TAG) as? String) == request.url) {
                val hadPlaceholder = (view.getTag(FADE_TAG) as? Boolean) == true
                view.setTag(FADE_TAG, null)
                val current = view.drawable
                view.setImageDrawable(null)

                val drawable = BitmapDrawable(context.resources, bitmap)
                // A crossfade needs both the request's crossfade flag and a placeholder shown by
                // postPlaceholder. Otherwise the bitmap replaces the drawable at once.
                if (request.crossfade && hadPlaceholder) {
                    val previous = current
                    if (previous != null) {
                        val transition = TransitionDrawable(arrayOf(previous, drawable))
                        view.setImageDrawable(transition)
                        transition.startTransition(FADE_DURATION_MS)
                    } else {
                        view.setImageDrawable(drawable)
                    }
                } else {
                    view.setImageDrawable(drawable)
                }
            }
        })
    }

    fun postError(request: ImageRequest) {
        val imageView = request.imageView ?: return
        imageView.post({
            val view = request.imageView ?: return@post
            if ((view.getTag(URL_TAG) as? String) == request.url) {
                request.error?.let { view.setImageDrawable(it) }
            }
        })
    }

    companion object {
        /**
         * Negative view tag keys. URL_TAG is also written by ImageLoader before each load.
         */
        internal const val URL_TAG = -10002
        private const val FADE_TAG = -10001
        private const val FADE_DURATION_MS = 300
    }
}
