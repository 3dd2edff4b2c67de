/*
 * Data store migration that fills the glInfo field with the GL_RENDERER string. shouldMigrate
 * reports true while glInfo is empty; b then calls getGlRendererBytes. When the session
 * configuration enables GL info, that method creates an EGL display, context and 1x1 pbuffer
 * surface, makes them current and reads the renderer before destroying the surface. A null result
 * or an exception from that read is stored as the empty value. The returned state is built from a
 * fresh builder and holds only glInfo.
 */
package com.unity3d.ads.core.data.datasource;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;

import com.moloco.sdk.internal.error.crash.data.network.b_2;
import com.unity3d.ads.core.data.repository.SessionRepository;
import com.unity3d.ads.core.domain.SessionRepositoryHolder;
import com.unity3d.ads.datastore.DataStoreState;
import com.unity3d.ads.datastore.DataStoreStateBuilder;

public final class GlRendererMigration implements androidx.datastore.core.e_2 {
    public final SessionRepositoryHolder dataStore;

    public GlRendererMigration(SessionRepositoryHolder sessionRepositoryHolder) {
        sessionRepositoryHolder.getClass();
        this.dataStore = sessionRepositoryHolder;
    }

    /**
     * Reads the GL renderer string from a temporary offscreen EGL context when enabled,
     * otherwise returns empty bytes.
     */
    public final com.google.protobuf.g_2 getGlRendererBytes() {
        SessionRepositoryHolder sessionRepositoryHolder = this.dataStore;
        // With GL info disabled, the empty value is returned without touching EGL, so glInfo stays
        // empty and shouldMigrate reports true again.
        if (!((SessionRepository) sessionRepositoryHolder.sessionRepository).getConfiguration().isGlInfoEnabled()) {
            com.google.protobuf.g_2 empty = com.google.protobuf.i_2.c;
            empty.getClass();
            return empty;
        }
        // taskDispatcher carries the EGL state between steps: c_3 holds the display, d the context
        // and e the chosen config.
        b_2 taskDispatcher = new b_2((byte) 27, false);
        taskDispatcher.c_3 = EGL14.EGL_NO_DISPLAY;
        taskDispatcher.d = EGL14.EGL_NO_CONTEXT;
        EGLDisplay display = (EGLDisplay) taskDispatcher.c_3;
        if (display != EGL14.EGL_NO_DISPLAY) {
            com.amazon.b.a.a.f.i("EGL already set up");
            return null;
        }
        EGLContext noContext = EGL14.EGL_NO_CONTEXT;
        EGLDisplay defaultDisplay = EGL14.eglGetDisplay(0);
        taskDispatcher.c_3 = defaultDisplay;
        if (defaultDisplay == EGL14.EGL_NO_DISPLAY) {
            com.amazon.b.a.a.f.i("unable to get EGL14 display");
            return null;
        }
        int[] version = new int[2];
        // eglInitialize writes the major and minor EGL version into version[0] and version[1]; on
        // failure the display is cleared and null is returned.
        if (!EGL14.eglInitialize(defaultDisplay, version, 0, version, 1)) {
            taskDispatcher.c_3 = null;
            com.amazon.b.a.a.f.i("unable to initialize EGL14");
            return null;
        }
        // Try an OpenGL ES 3 context first (12440 = EGL_CONTEXT_CLIENT_VERSION, 12344 = EGL_NONE).
        EGLConfig gles3Config = taskDispatcher.t(3);
        if (gles3Config != null) {
            int[] gles3Attributes = {12440, 3, 12344};
            EGLContext gles3Context = EGL14.eglCreateContext((EGLDisplay) taskDispatcher.c_3, gles3Config, noContext, gles3Attributes, 0);
            // The ES3 config and context are kept only when eglGetError reports the code checked
            // here; otherwise d stays EGL_NO_CONTEXT and the ES2 path below runs.
            if (EGL14.eglGetError() == 12288) {
                taskDispatcher.e = gles3Config;
                taskDispatcher.d = gles3Context;
            }
        }
        EGLContext eglContext = (EGLContext) taskDispatcher.d;
        // Fall back to OpenGL ES 2.
        if (eglContext == EGL14.EGL_NO_CONTEXT) {
            // With no ES2 config, x() is called before returning null, as on each later exit from
            // this method.
            EGLConfig gles2Config = taskDispatcher.t(2);
            if (gles2Config == null) {
                taskDispatcher.x();
                com.amazon.b.a.a.f.i("Unable to find a suitable EGLConfig");
                return null;
            }
            int[] gles2Attributes = {12440, 2, 12344};
            eglContext = EGL14.eglCreateContext((EGLDisplay) taskDispatcher.c_3, gles2Config, noContext, gles2Attributes, 0);
            b_2.s("eglCreateContext");
            taskDispatcher.e = gles2Config;
            taskDispatcher.d = eglContext;
        }
        int[] clientVersion = new int[1];
        EGL14.eglQueryContext((EGLDisplay) taskDispatcher.c_3, eglContext, 12440, clientVersion, 0);
        // 1x1 pbuffer surface (12375 = EGL_WIDTH, 12374 = EGL_HEIGHT).
        int[] surfaceAttributes = {12375, 1, 12374, 1, 12344};
        // The pbuffer uses the config stored in e, which belongs to whichever context, ES3 or ES2,
        // is held in d.
        EGLSurface surface = EGL14.eglCreatePbufferSurface((EGLDisplay) taskDispatcher.c_3, (EGLConfig) taskDispatcher.e, surfaceAttributes, 0);
        b_2.s("eglCreatePbufferSurface");
        if (surface == null) {
            taskDispatcher.x();
            com.amazon.b.a.a.f.i("surface was null");
            return null;
        }
        // glGetString needs a current context, so if eglMakeCurrent fails the surface is destroyed
        // and null is returned without reading anything.
        if (!EGL14.eglMakeCurrent((EGLDisplay) taskDispatcher.c_3, surface, surface, (EGLContext) taskDispatcher.d)) {
            EGL14.eglDestroySurface((EGLDisplay) taskDispatcher.c_3, surface);
            taskDispatcher.x();
            com.amazon.b.a.a.f.i("eglMakeCurrent failed");
            return null;
        }
        // 7937 = GL_RENDERER
        String renderer = GLES20.glGetString(7937);
        EGL14.eglDestroySurface((EGLDisplay) taskDispatcher.c_3, surface);
        taskDispatcher.x();
        // glGetString may return null; this check then throws NullPointerException, which b
        // catches and turns into the empty value.
        renderer.getClass();
        byte[] bytes = renderer.getBytes(kotlin.text.a_2.a);
        bytes.getClass();
        return com.google.protobuf.i_2.a0(0, bytes.length, bytes);
    }

    @Override
    public final void a() {
    }

    @Override
    public final Object b(Object state, androidx.datastore.core.h_2 continuation) {
        DataStoreState dataStoreState = (DataStoreState) state;
        com.google.protobuf.g_2 glRendererBytes = null;
        // Any Exception from the read, including that NullPointerException, becomes the empty
        // value, and a null return does too, so glInfo is never set to null.
        try {
            glRendererBytes = getGlRendererBytes();
        } catch (Exception unused) {
            glRendererBytes = com.google.protobuf.i_2.c;
        }
        DataStoreStateBuilder builder = DataStoreState.newBuilder();
        builder.setGlInfo(glRendererBytes != null ? glRendererBytes : com.google.protobuf.i_2.c);
        com.google.protobuf.f0 message = builder.build_2();
        message.getClass();
        return message;
    }

    @Override
    public final Object shouldMigrate(Object state, kotlin.coroutines.e_2 continuation) {
        // True only while glInfo is empty, so an empty result from a disabled or failed read
        // leaves the state eligible again.
        return Boolean.valueOf(((DataStoreState) state).getGlInfo().isEmpty());
    }
}
