/*
 * Fills an empty ByteStringStore with the GPU renderer string, read through a temporary EGL
 * context when the configuration enables GPU info. shouldMigrate is true only when the current
 * data is empty. b then ignores the current data and builds a new store from loadGpuRenderer.
 * loadGpuRenderer tries a context from chooseEglConfig(3) and falls back to chooseEglConfig(2). It
 * then creates a pbuffer surface, makes it current, reads the string and releases the display.
 * Each failed step passes a message to d_2.i and returns null.
 */
package com.unity3d.ads.core.data.datasource;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.unity3d.ads.core.data.repository.ConfigRepository;
import com.unity3d.ads.core.domain.ConfigurationProvider;
import com.unity3d.ads.datastore.ByteStringStore;
import com.unity3d.ads.datastore.ByteStringStoreBuilder;

import kotlin.coroutines.Continuation;
import kotlin.text.Charsets;

public final class GpuInfoMigration implements androidx.datastore.core.e_2 {
    public final ConfigurationProvider source;

    public GpuInfoMigration(ConfigurationProvider source) {
        this.source = source;
    }

    @Override
    public final void a() {
    }

    @Override
    public final Object b(Object currentData, androidx.datastore.core.h_2 continuation) {
        com.google.protobuf.g_2 gpuRenderer;
        try {
            gpuRenderer = loadGpuRenderer();
            if (gpuRenderer == null) {
                gpuRenderer = ByteString.EMPTY;
            }
        } catch (Exception e) {
            // Any Exception thrown during EGL setup becomes an empty payload, so a new store is
            // still built.
            gpuRenderer = ByteString.EMPTY;
        }
        ByteStringStoreBuilder builder = ByteStringStore.newBuilder();
        builder.setData(gpuRenderer);
        GeneratedMessageLite message = builder.build();
        return message;
    }

    // Reads the GL renderer string through a temporary offscreen EGL context
    public final com.google.protobuf.g_2 loadGpuRenderer() {
        // With GPU info disabled, no EGL work happens and an empty payload comes back. Because
        // that payload is empty, shouldMigrate still reports true for the stored result.
        if (((ConfigRepository) this.source.repository).getConfiguration().isGpuInfoEnabled()) {
            TypedHolder typedHolder = new TypedHolder((byte) 1);
            // The holder's first slot holds the display, the second the context and the third the
            // config.
            EGLDisplay display = (EGLDisplay) (typedHolder.first = EGL14.EGL_NO_DISPLAY);
            typedHolder.second = EGL14.EGL_NO_CONTEXT;
            if (display == EGL14.EGL_NO_DISPLAY) {
                EGLContext noContext = EGL14.EGL_NO_CONTEXT;
                EGLDisplay eglDisplay = EGL14.eglGetDisplay(0);
                typedHolder.first = eglDisplay;
                if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
                    int[] version = new int[2];
                    // eglInitialize writes the major version into version[0] and the minor version
                    // into version[1].
                    if (EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
                        EGLConfig config = typedHolder.chooseEglConfig(3);
                        if (config != null) {
                            int[] contextAttributes = {12440, 3, 12344};
                            EGLContext createdContext = EGL14.eglCreateContext((EGLDisplay) typedHolder.first, config, noContext, contextAttributes, 0);
                            // The context is kept only when eglGetError returns the value compared
                            // here. Otherwise the second slot stays EGL_NO_CONTEXT and the
                            // fallback below runs.
                            if (EGL14.eglGetError() == 12288) {
                                typedHolder.third = config;
                                typedHolder.second = createdContext;
                            }
                        }
                        EGLContext context = (EGLContext) typedHolder.second;
                        if (context == EGL14.EGL_NO_CONTEXT) {
                            // Falls back to a config from chooseEglConfig(2) and a context built
                            // with the matching version attribute.
                            EGLConfig fallbackConfig = typedHolder.chooseEglConfig(2);
                            if (fallbackConfig == null) {
                                typedHolder.releaseEglDisplay();
                                androidx.media3.extractor.mp3.d_2.i("Unable to find a suitable EGLConfig");
                                return null;
                            }
                            int[] fallbackAttributes = {12440, 2, 12344};
                            context = EGL14.eglCreateContext((EGLDisplay) typedHolder.first, fallbackConfig, noContext, fallbackAttributes, 0);
                            TypedHolder.checkEglError("eglCreateContext");
                            typedHolder.third = fallbackConfig;
                            typedHolder.second = context;
                        }
                        int[] clientVersion = new int[1];
                        EGL14.eglQueryContext((EGLDisplay) typedHolder.first, context, 12440, clientVersion, 0);
                        EGLSurface noSurface = EGL14.EGL_NO_SURFACE;
                        int[] surfaceAttributes = {12375, 1, 12374, 1, 12344};
                        // The surface uses the config in the third slot, the one the chosen
                        // context was created with, so surface and context match.
                        EGLSurface surface = EGL14.eglCreatePbufferSurface((EGLDisplay) typedHolder.first, (EGLConfig) typedHolder.third, surfaceAttributes,
                                0);
                        TypedHolder.checkEglError("eglCreatePbufferSurface");
                        if (surface != null) {
                            if (EGL14.eglMakeCurrent((EGLDisplay) typedHolder.first, surface, surface, (EGLContext) typedHolder.second)) {
                                // The string is read only after eglMakeCurrent succeeds, because
                                // GL calls need a current context on this thread.
                                try {
                                    String glString = GLES20.glGetString(7937);
                                    byte[] bytes = glString.getBytes(Charsets.UTF_8);
                                    com.google.protobuf.g_2 renderer = ByteString.N(0, bytes.length, bytes);
                                    return renderer;
                                } finally {
                                    // The surface is destroyed before releaseEglDisplay runs, while
                                    // the display is still valid.
                                    EGL14.eglDestroySurface((EGLDisplay) typedHolder.first, surface);
                                    EGLSurface releasedSurface = EGL14.EGL_NO_SURFACE;
                                    typedHolder.releaseEglDisplay();
                                }
                            }
                            EGL14.eglDestroySurface((EGLDisplay) typedHolder.first, surface);
                            typedHolder.releaseEglDisplay();
                            androidx.media3.extractor.mp3.d_2.i("eglMakeCurrent failed");
                            return null;
                        }
                        typedHolder.releaseEglDisplay();
                        androidx.media3.extractor.mp3.d_2.i("surface was null");
                        return null;
                    }
                    // The display slot is cleared when initialisation fails.
                    typedHolder.first = null;
                    androidx.media3.extractor.mp3.d_2.i("unable to initialize EGL14");
                    return null;
                }
                androidx.media3.extractor.mp3.d_2.i("unable to get EGL14 display");
                return null;
            }
            androidx.media3.extractor.mp3.d_2.i("EGL already set up");
            return null;
        }
        com.google.protobuf.g_2 empty = ByteString.EMPTY;
        return empty;
    }

    @Override
    public final Object shouldMigrate(Object currentData, Continuation continuation) {
        // Returns true when the stored bytes are empty, as in a fresh store. Returns false once a
        // renderer string has been saved.
        return ((ByteStringStore) currentData).getData().isEmpty();
    }
}
