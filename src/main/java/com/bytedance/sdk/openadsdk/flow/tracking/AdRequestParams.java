/*
 * Holds the fixed inputs for one ad request: the ad material, slot and trace ids, size,
 * orientation and timing values. Every field is final. copyWith is the only way to vary an
 * instance: it builds a new one for a different context, slot or trace and copies the rest.
 */
package com.bytedance.sdk.openadsdk.flow.tracking;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.model.AdModel;

public final class AdRequestParams {
    private final Context context;
    private final AdModel material;
    private final String slotId;
    private final String traceId;
    private final int width;
    private final int height;
    private final int orientation;
    private final int renderType;
    private final String extra;
    private final long startTime;
    private final long duration;
    private final long timeout;

    public AdRequestParams(Context context, AdModel material, String slotId, String traceId, int width, int height, int orientation, int renderType, String extra, long startTime, long duration, long timeout) {
        // The application context is stored instead of the one passed in, so the instance does not
        // keep an Activity reachable. A null context stays null.
        this.context = context == null ? null : context.getApplicationContext();
        this.material = material;
        this.slotId = slotId;
        this.traceId = traceId;
        this.width = width;
        this.height = height;
        this.orientation = orientation;
        this.renderType = renderType;
        this.extra = extra;
        this.startTime = startTime;
        this.duration = duration;
        this.timeout = timeout;
    }

    public Context getContext() {
        return context;
    }

    public AdModel getMaterial() {
        return material;
    }

    /**
     * Context, slotId and traceId are always replaced, even with null. The material is replaced
     * only when a non-null one is given. The new context also goes through the constructor, so it
     * too becomes the application context.
     */
    public AdRequestParams copyWith(Context context, String slotId, String traceId, AdModel material) {
        return new AdRequestParams(context, material == null ? this.material : material, slotId, traceId, width, height, orientation, renderType, extra, startTime, duration, timeout);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getTraceId() {
        return traceId;
    }

    public int getOrientation() {
        return orientation;
    }
}
