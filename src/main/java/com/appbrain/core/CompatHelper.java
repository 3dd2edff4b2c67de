/*
 * A BaseCompat that calls View.setBackground directly and builds Handlers through reflection on
 * Handler's (Looper, Callback, boolean) constructor, passing true for the boolean.
 */
package com.appbrain.core;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.lang.reflect.InvocationTargetException;

public class CompatHelper extends BaseCompat {
    @Override
    public final void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    // Tries the hidden (Looper, Callback, boolean async) constructor, falls back to a plain Handler
    @Override
    public Handler createHandler(Looper looper) {
        try {
            return (Handler) Handler.class.getDeclaredConstructor(new Class[]{Looper.class, Handler.Callback.class, Boolean.TYPE}).newInstance(new Object[]{looper, null, Boolean.TRUE});
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            return new Handler(looper);
        } catch (InvocationTargetException e2) {
            Throwable cause = e2.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            } else if (cause instanceof Error) {
                throw ((Error) cause);
            } else {
                com.smaato.sdk.ng.utils.g_2.e(cause);
                return null;
            }
        }
    }
}
