/*
 * Serves three roles through one untyped delegate field: a screenshot callback that resumes a
 * suspended coroutine with the captured bitmap or null, a per-thread map holder that keeps a
 * private copy of each map, and a converter that turns loosely typed values into Integer, Float or
 * String. Which role works depends on what delegate holds. Callers must use only the methods that
 * match the constructor they chose, because methods of another role throw at the cast or on the
 * null delegate.
 */
package io.bidmachine.rendering.internal.meanbackground;

import android.graphics.Bitmap;

import io.bidmachine.core.ExceptionLogger;
import io.bidmachine.rendering.internal.screenshot.ScreenshotCallback;
import io.bidmachine.utils.data.ValueConverter;

import java.util.HashMap;
import java.util.Map;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class ValueStore implements ScreenshotCallback, ValueConverter, org.slf4j.spi.a_2 {

    // Continuation, per-thread map holder or value parser, depending on how this instance is used.
    public Object delegate;

    /**
     * Resumes the waiting coroutine with the bitmap, so delegate must already hold the
     * continuation when either screenshot callback runs.
     */
    @Override
    public final void onScreenshotTaken(Bitmap bitmap) {
        ((CancellableContinuationImpl) this.delegate).resumeWith(bitmap);
    }

    /**
     * Variant 2 selects the per-thread map role; every other value, including 0, selects the
     * converter role.
     */
    public ValueStore(byte variant) {
        switch (variant) {
            case 2:
                this.delegate = new org.slf4j.helpers.b_2();
                return;
            default:
                this.delegate = new com.mbridge.msdk.thrid.okhttp.j_2();
                return;
        }
    }

    @Override
    public final void onScreenshotFailed() {
        ((CancellableContinuationImpl) this.delegate).resumeWith(null);
    }

    @Override
    public final Map b() {
        // The delegate is used as a ThreadLocal (see clear), so this reads only the current
        // thread's map and returns a copy that callers can change freely.
        Map map = (Map) ((org.slf4j.helpers.b_2) this.delegate).get();
        if (map != null) {
            return new HashMap(map);
        }
        return null;
    }

    @Override
    public final Integer toInteger(Object obj) {
        com.mbridge.msdk.thrid.okhttp.j_2 helper = (com.mbridge.msdk.thrid.okhttp.j_2) this.delegate;
        if (obj != null) {
            // Tries each reading in turn and returns the first that yields a value: an Integer as
            // is, then a Double or Float truncated toward zero (3.9 gives 3, -3.9 gives -3), then
            // a String parsed as a decimal int.
            Integer intValue = helper.c(obj);
            if (intValue != null) {
                return intValue;
            }
            Double doubleValue = helper.i(obj);
            if (doubleValue != null) {
                return Integer.valueOf(doubleValue.intValue());
            }
            Float floatValue = helper.k(obj);
            if (floatValue != null) {
                return Integer.valueOf(((int) floatValue.floatValue()));
            }
            String stringValue = helper.l(obj);
            if (stringValue != null) {
                try {
                    // A string such as "4.2" or "12abc" fails to parse; the error is logged and
                    // the method falls through to null.
                    return Integer.valueOf(Integer.parseInt(stringValue));
                } catch (Exception e) {
                    ExceptionLogger.log(e);
                }
            }
        }
        return null;
    }

    @Override
    public final void clear() {
        // Clears the stored map and then drops this thread's entry, so a later b() returns null
        // instead of an empty map.
        ThreadLocal threadLocal = (org.slf4j.helpers.b_2) this.delegate;
        Map map = (Map) threadLocal.get();
        if (map != null) {
            map.clear();
            threadLocal.remove();
        }
    }

    @Override
    public final void d(Map map) {
        HashMap hashMap;
        if (map != null) {
            // Stores a copy, so later changes to the caller's map are not seen; passing null makes
            // b() return null.
            hashMap = new HashMap(map);
        } else {
            hashMap = null;
        }
        ((org.slf4j.helpers.b_2) this.delegate).set(hashMap);
    }

    public final Float toFloat(Object obj) {
        com.mbridge.msdk.thrid.okhttp.j_2 helper = (com.mbridge.msdk.thrid.okhttp.j_2) this.delegate;
        if (obj != null) {
            Float floatValue = helper.k(obj);
            if (floatValue != null) {
                return floatValue;
            }
            Integer intValue = helper.c(obj);
            if (intValue != null) {
                return Float.valueOf(intValue.intValue());
            }
            // Unlike toInteger, this falls back to toStringValue, so any object whose toString
            // reads as a float, such as "1.5", converts.
            String stringValue = toStringValue(obj);
            if (stringValue != null) {
                try {
                    return Float.valueOf(Float.parseFloat(stringValue));
                } catch (Exception e) {
                    ExceptionLogger.log(e);
                }
            }
        }
        return null;
    }

    public final String toStringValue(Object obj) {
        if (obj != null) {
            String stringValue = ((com.mbridge.msdk.thrid.okhttp.j_2) this.delegate).l(obj);
            if (stringValue != null) {
                return stringValue;
            }
            try {
                // String.valueOf calls the object's toString, which may throw; that error is
                // logged and null is returned.
                return String.valueOf(obj);
            } catch (Exception e) {
                ExceptionLogger.log(e);
                return null;
            }
        }
        return null;
    }

    /**
     * Leaves delegate null; a continuation must be assigned to it before a screenshot callback
     * runs.
     */
    public ValueStore() {
    }
}
