/*
 * Full-screen preview of a page Picture handed over through the static
 * ActivityPrint.previewPicture, which onCreate takes and clears. PageImageView draws it through a
 * PagePictureDrawable using a draw matrix made from a fit-to-view base matrix followed by a user
 * matrix. The scale and scroll listeners change the user matrix to pan and zoom. Touch events no
 * child view consumed go to both gesture detectors, and lifting a finger after a pinch triggers
 * any deferred redraw. Back resets zoom before leaving, and configuration changes, layout and
 * destroy re-fit or release the picture.
 */
package com.lanletra;

import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Picture;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.PictureDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class ActivityPreview extends ActivityRoot {

    {
        adUnits.put("admob_banner", "YOUR_ADMOB_BANNER_ID");
        adUnits.put("admob_leaderboard", "YOUR_ADMOB_LEADERBOARD_ID");
        adUnits.put("admob_mrec", "YOUR_ADMOB_MREC_ID");
        adUnits.put("admob_native", "YOUR_ADMOB_NATIVE_ID");
        adUnits.put("admob_native_banner", "YOUR_ADMOB_NATIVE_BANNER_ID");

        adUnits.put("applovin_banner", "YOUR_APPLOVIN_BANNER_ID");
        adUnits.put("applovin_leaderboard", "YOUR_APPLOVIN_LEADERBOARD_ID");
        adUnits.put("applovin_mrec", "YOUR_APPLOVIN_MREC_ID");
        adUnits.put("applovin_native", "YOUR_APPLOVIN_NATIVE_ID");
        adUnits.put("applovin_native_banner", "YOUR_APPLOVIN_NATIVE_BANNER_ID");

        adUnits.put("huawei_banner", "YOUR_HUAWEI_BANNER_ID");
        adUnits.put("huawei_leaderboard", "YOUR_HUAWEI_LEADERBOARD_ID");
        adUnits.put("huawei_mrec", "YOUR_HUAWEI_MREC_ID");
        adUnits.put("huawei_china_small", "YOUR_HUAWEI_CHINA_SMALL_ID");
        adUnits.put("huawei_china_large", "YOUR_HUAWEI_CHINA_LARGE_ID");

        adUnits.put("appbrain_banner", "YOUR_APPBRAIN_BANNER_ID");
    }

    /**
     * Read from the layout container's background in onCreate and reused for the image view and
     * navigation bar, so it must be set before PageImageView is built.
     */
    public int backgroundColor;

    /**
     * Both this flag and redrawPending are cleared in dispatchTouchEvent when a finger lifts
     * during a pinch, and the drawable is invalidated once if a redraw was requested.
     */
    public boolean scaling = false;
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;

    public FrameLayout contentContainer;
    public boolean redrawPending = false;

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // The non-short-circuit & evaluates both sides; with two booleans the result equals that
        // of &&.
        if (event.getAction() == MotionEvent.ACTION_UP & scaling) {
            scaling = false;
            if (redrawPending)
                pageImage.drawable.invalidateSelf();
            redrawPending = false;
        }
        // Detectors see only events no child view consumed, and the method always reports the
        // event as handled.
        if (!super.dispatchTouchEvent(event)) {
            scaleDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    public PageImageView pageImage;

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-showing the same Picture recomputes the dp size tag, fit matrix and maximum scale for
        // the new screen, and drops any zoom.
        if (pageImage.drawable != null)
            pageImage.showPicture(pageImage.drawable.getPicture());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_main);
        backgroundColor = ((ColorDrawable)findViewById(R.id.main_container).getBackground()).getColor();

        scaleDetector = new ScaleGestureDetector(this, new PreviewScaleListener(this));
        gestureDetector = new GestureDetector(this, new PreviewScrollListener(this));
        contentContainer = findViewById(R.id.content_container);
        pageImage = new PageImageView(this);
        contentContainer.addView(pageImage);
        pageImage.showPicture(ActivityPrint.previewPicture);
        // Clearing the static hand-off leaves this view's drawable as the holder of the picture;
        // onDestroy detaches it from there too.
        ActivityPrint.previewPicture = null;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setNavigationBarColor(backgroundColor);
    }

    @Override
    public final void onDestroy() {
        pageImage.showPicture(null);
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (pageImage.getVisibility() == View.VISIBLE && keyCode == KeyEvent.KEYCODE_BACK) {
            Matrix m = pageImage.userMatrix;
            float[] pts = pageImage.matrixValues;
            m.getValues(pts);
            // zoomed in: reset the zoom around the view center instead of leaving
            if (pts[Matrix.MSCALE_X] > 1) {
                PageImageView iv = pageImage;
                float centerX = iv.getWidth() / 2.0f;
                float centerY = iv.getHeight() / 2.0f;
                m = iv.userMatrix;
                pts = iv.matrixValues;
                m.getValues(pts);
                // Post-scaling by the reciprocal of the current scale around the center returns
                // the scale to 1, e.g. 2.5 gives a factor of 0.4. centerImage then closes any gap
                // left at the edges.
                float scale = 1f / pts[Matrix.MSCALE_X];
                m.postScale(scale, scale, centerX, centerY);
                iv.setImageMatrix(iv.getDrawMatrix());
                iv.centerImage();
            } else
                onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    class PageImageView extends ImageView {

        /**
         * baseMatrix fits the picture to the view and userMatrix holds pan and zoom. drawMatrix is
         * a reused buffer holding base then user, and matrixValues is scratch space for reading
         * scale values.
         */
        public final Matrix baseMatrix = new Matrix();
        public final Matrix userMatrix = new Matrix();
        public final Matrix drawMatrix = new Matrix();
        public final float[] matrixValues = new float[9];

        /**
         * Upper zoom limit, recomputed whenever the picture or the layout changes.
         */
        public float maxScale;
        public PagePictureDrawable drawable;

        public PageImageView(ActivityPreview preview) {
            super(preview);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            setBackgroundColor(backgroundColor);
            setScaleType(ScaleType.MATRIX);
        }

        /**
         * On each axis, a picture smaller than the view is centered, and a larger one is shifted
         * only enough to close a gap at one edge. For example, with view height 1000, mapped
         * height 600 and top 100, dy = (1000−600)/2 − 100 = 100, moving the top to 200.
         */
        public final void centerImage() {
            if (drawable == null)
                return;
            Matrix m  = getDrawMatrix();
            RectF rect = new RectF(0, 0, drawable.getPicture().getWidth(), drawable.getPicture().getHeight());
            m.mapRect(rect);
            float dx = 0f;
            float dy = 0f;
            float height = rect.height();
            float width = rect.width();
            if (height < getHeight()) {
                dy = (getHeight() - height) / 2.0f - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < getHeight()) {
                dy = getHeight() - rect.bottom;
            }
            if (width < getWidth()) {
                dx = (getWidth() - width) / 2.0f - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < getWidth()) {
                dx = getWidth() - rect.right;
            }
            // The shift goes into userMatrix, so the base fit stays intact.
            userMatrix.postTranslate(dx, dy);
            setImageMatrix(getDrawMatrix());
        }

        /**
         * Returns the shared drawMatrix object itself, so its contents change on the next call. It
         * maps picture to view by applying base first, then user.
         */
        public final Matrix getDrawMatrix() {
            final Matrix result = drawMatrix;
            result.set(baseMatrix);
            result.postConcat(userMatrix);
            return result;
        }

        /**
         * The scale is the smaller of the width and height ratios, each capped at 2, and the
         * picture is then centered. For a 1080×1920 view and a 612×792 picture, the ratios 1.76
         * and 2.42 (capped to 2) give scale 1.76, dx 0 and dy ≈ 261. Before layout the view size
         * is 0, so onLayout rebuilds this.
         */
        public final void computeFitMatrix(Picture pic, Matrix m) {
            float viewWidth = getWidth();
            float viewHeight = getHeight();
            float scale;
            float w = pic.getWidth();
            float h = pic.getHeight();
            m.reset();
            scale = Math.min(viewWidth / w, 2.0f);
            scale = Math.min(scale, Math.min(viewHeight / h, 2.0f));
            m.postScale(scale, scale);
            float dx = (viewWidth - w * scale) / 2.0f;
            float dy = (viewHeight - h * scale) / 2.0f;
            m.postTranslate(dx, dy);
        }

        /**
         * Twice the larger picture-to-view ratio, never below 2. For a 612×792 picture in a
         * 1080×1920 view, max(0.57, 0.41) × 2 = 1.13, which is raised to 2.
         */
        public final float computeMaxScale() {
            if (drawable == null)
                return 1.0f;
            float viewWidth = getWidth();
            float viewHeight = getHeight();
            float scale = Math.max(drawable.getPicture().getWidth()  / viewWidth,  drawable.getPicture().getHeight() / viewHeight) * 2f;
            return scale < 2f ? 2f : scale;
        }

        /**
         * Detaches the old picture from its drawable, then either installs a new drawable with a
         * fitted base matrix or clears the tag and base matrix. userMatrix is always reset, so any
         * zoom is lost.
         */
        public final void showPicture(Picture pic) {
            if (drawable != null)
                drawable.setPicture(null);
            drawable = null;
            Matrix m = baseMatrix;
            ActivityPreview a = ActivityPreview.this;
            if (pic != null) {
                try {
                    // tag the container with the page size fitted to the screen in dp, as "width|height"
                    DisplayMetrics metrics = getResources().getDisplayMetrics();
                    int screenWidth = (int)(metrics.widthPixels / metrics.density);
                    int screenHeight = (int)(metrics.heightPixels / metrics.density);
                    int viewWidth;
                    int viewHeight;
                    // Landscape fits height first and falls back to width if the result is too
                    // wide; portrait fits width first. On a 400×800 dp portrait screen, a 612×792
                    // picture gives height 792×400/612 = 517 in integer math, within 800, so the
                    // tag is "400|517".
                    if (screenWidth > screenHeight) {
                        viewWidth = pic.getWidth() * screenHeight / pic.getHeight();
                        if (viewWidth > screenWidth) {
                            viewHeight = pic.getHeight() * screenWidth / pic.getWidth();
                            viewWidth = screenWidth;
                        } else {
                            viewHeight = screenHeight;
                        }
                    } else {
                        viewHeight = pic.getHeight() * screenWidth / pic.getWidth();
                        if (viewHeight <= screenHeight) {
                            viewWidth = screenWidth;
                        } else {
                            viewWidth = pic.getWidth() * screenHeight / pic.getHeight();
                            viewHeight = screenHeight;
                        }
                    }
                    // Each side is raised to at least half the screen side; for example, 100 dp on
                    // a 400 dp screen becomes 200.
                    viewWidth = Math.max(viewWidth, screenWidth / 2);
                    viewHeight = Math.max(viewHeight, screenHeight / 2);
                    a.contentContainer.setTag(viewWidth + "|" + viewHeight);
                } catch (Exception e) {
                    // A failure here leaves the previous tag in place, but the picture is still
                    // shown.
                    e.printStackTrace();
                    App.logError(null, e);
                }
                drawable = new PagePictureDrawable(this);
                drawable.setPicture(pic);
                computeFitMatrix(pic, m);
            } else {
                a.contentContainer.setTag(null);
                m.reset();
            }
            userMatrix.reset();
            setImageMatrix(getDrawMatrix());
            // Computed after drawable is assigned, because computeMaxScale returns 1 for a null
            // drawable.
            maxScale = computeMaxScale();
            setImageDrawable(drawable);
        }

        @Override
        public final void onDraw(Canvas canvas) {
            canvas.save();
            // Clips drawing to the view bounds, so a zoomed picture stays inside the view.
            canvas.clipRect(new Rect(0, 0, getWidth(), getHeight()), Region.Op.INTERSECT);
            super.onDraw(canvas);
            canvas.restore();
        }

        @Override
        public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            // The base fit depends on view size, so it is rebuilt on each layout. userMatrix is
            // kept here, unlike in showPicture, which resets it.
            if (drawable != null) {
                computeFitMatrix(drawable.getPicture(), baseMatrix);
                setImageMatrix(getDrawMatrix());
                maxScale = computeMaxScale();
            }
        }

    }

}
