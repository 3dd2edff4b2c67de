/*
 * Holds a static encryption holder and builds a new AdRenderer from the media cache and error
 * reporter supplied by other locators.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.services.encryption.EncryptionService;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRenderer;

import kotlin.q_2;

/**
 * RendererLocator creates a new AdRenderer instance.
 */
public abstract class RendererLocator {

    public static final q_2 encryptionLazy = new q_2(new EncryptionService((byte) 11));

    /**
     * Nothing is cached here, so each call returns a separate renderer.
     */
    public static AdRenderer createRenderer() {
        return new AdRenderer(MediaServiceLocator.getMediaCache(), ErrorServiceLocator.getErrorReporter());
    }

}
