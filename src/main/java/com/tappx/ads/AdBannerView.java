/*
 * An image view showing an embedded icon. The constructor tints the icon opaque white, sets it as
 * the image, pads all four sides by 8 dp and installs a touch listener. setColor can later retint
 * the same drawable instance. The listener passed to setListener is only stored here.
 */
package com.tappx.ads;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import com.chartboost.sdk.impl.rm;

public final class AdBannerView extends AdLayer
{
    /**
     * The icon is decoded once per view from embedded Base64 image data. mutate() gives this
     * drawable its own state, so the colour filter set in setColor does not tint other drawables
     * that share the decoded state.
     */
    public final Drawable icon = AdRequestHelper.decodeDrawable(this.getContext(), "iVBORw0KGgoAAAANSUhEUgAAAEIAAABCCAYAAADjVADoAAAA+mlDQ1BTa2lhAAAokWNgYJJgAAIm\nAQaG3LySoiB3J4WIyCgFBiSQmFxcwIAbMDIwfLsGIhkYLuviUYcLcKakFicD6Q9AXFIEtBxoZAqQ\nLZIOYVeA2EkQdg+IXRQS5AxkLwCyNdKR2ElI7PKSghIg+wRIfXJBEYh9B8i2yc0pTUa4m4EnNS80\nGEhHALEMgyNDCkM+QxJDKkMQgzuDExl+wQoQ4TkHGNb+SxkYWP4gxEx6GRgW6DAw8E9FiKkZMjAI\n6DMw7JtTkFiUCBZiAWImY2NIOOOzAxEXOPyqAParO9Cn+QzpDDlA3yoweDLkMSQz6AFZRgwGDIYM\nZgAu6jxAQrT04gAAAARzQklUCAgICHwIZIgAAAMnSURBVHic7ZtBaxNBFIA/DMGjnkqpVf9CKVpU\nerIihJTQFIr4s/wDCuJBRA+CIIg324OosaR4kP4PTW3qeni7GJbs7szOvJk57AdLTp338jIz+/F4\nhY6Ojo4O76zGTsCCFa2FN4EXwEgrgEcGwDNgy/fCG8AHIAO+AmPfATwyBA6BOfAJuOVr4S3gY75w\nln9OgX1fATwyBL4Af5BcM+AIuOe68AZShLOFhTPgPA+Y0s4YIDthsQhFrkfA7bYLbyLHodgJ5ecC\nOEF+hdgMgW/U53oI3LFdeBW5GJctWn6+Aw/dvocT23kOJrm+pcWbb4RcjFVVXnyOgV2g7/CFbOkB\nO8gRbcqvuNcetQ02zhc4Nwg2Ae4Tphg94C7w2SCvOfATeOwadB+p+oVB0AmyM3quQRvYwawIGfJD\nOhehYIxcjCaBJ8ADX4GXsI3ZcciAUxyOQxVDzC+lKbDnO4FEcgDk7XBsmMgP/Or4AHlFmsQ+8Rx7\nKbvI9jdJyJeOL2qzyU44QP+eoo+8HUyK4UPHl2lzXRGGwGWHeFb0Md8ZLjpepc1Vx+GAgEUo6CFv\nh6lBkm10vEmbyzthRIDjUMcecjGa3BmmOm6jzacovh1s8aXjQbVZC1cdj6LNWrjoeDRt1qKNjkfX\nZi1sVTgJbdbCRsdNniDarIWNjtcVIag2a2Gj48uOQxRt1sJGxxd3QjBtvhQiCOIV\ns/xT82+Sxkaby0+M7rgKNtpcJ12huuNq2GhzUzFCdMdVsNFm02JodsdV6BSbdt3mmN1xFVy6zTG6\n4yq4dptDd8dV8NVtDtUdV8F3t1m7O66CZrdZozvunVDd5qSHVUJ3m1MdVonSbU5uWCVmtzmZYZUU\nhjSi55DSkEY0HU9xSCO4jqc6pBFUx1Mf0gii41eAJ8BvgyAxhzRsdHwGPEW+mxXXgJfUi0wqQxpN\nOj4H3gE32gZYA14Dv4C/pYVTG9Ko0vEZ8B5Ydw1wHXjD///ZSHlIo6zjc6QIN30FWANeIRdn6kMa\nhY7PkOPgvBPKrAPPSes4VDFGLsbWd0ITV7UWVsD67dDR0dHR0cA/84r0wTOv61IAAAAASUVORK5C\nYII").mutate();

    @Override
    public void setColor(int color)
    {
        // SRC_IN keeps the icon's alpha shape and replaces its colour with the given ARGB value.
        // For example, 0xFFFFFFFF gives an opaque white icon.
        this.icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Null until setListener is called.
     */
    public ButtonListener listener;

    public AdBannerView(Context context)
    {
        super(context);
        // The default tint is opaque white: alpha, red, green and blue are all 0xFF.
        this.setColor(0xFFFFFFFF);
        this.setImageDrawable(this.icon);
        // 8 density-independent units are converted to pixels for this display, and the same value
        // is used for all four sides.
        int padding = AdSizeMapper.dipsToPixels(8, this.getContext());
        this.setPadding(padding, padding, padding, padding);
        this.setOnTouchListener(
                new rm(this, (byte)4));
    }

    public void setListener(ButtonListener listener)
    {
        this.listener = listener;
    }
}
