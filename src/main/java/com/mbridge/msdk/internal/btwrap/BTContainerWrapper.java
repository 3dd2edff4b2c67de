/*
 * Adapts an MBridgeBTContainer to the FlagProvider callbacks by forwarding commands and messages
 * to it. When no container is held, commands are dropped, while messages fall back to the static
 * BTManager.sendMessage so they still reach the manager. No state is kept beyond the container
 * reference.
 */
package com.mbridge.msdk.internal.btwrap;

import com.mbridge.msdk.foundation.download.resource.FlagProvider;
import com.mbridge.msdk.internal.bt.BTManager;
import com.mbridge.msdk.internal.bt.ManagerHolder;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.video.bt.module.MBridgeBTContainer;

import java.util.concurrent.ConcurrentHashMap;

public final class BTContainerWrapper extends FlagProvider {
    /**
     * May be null; each forwarding method checks it before use.
     */
    public final MBridgeBTContainer container;

    public BTContainerWrapper(MBridgeBTContainer mBridgeBTContainer) {
        super((byte) 29);
        this.container = mBridgeBTContainer;
    }

    @Override
    public final void reportError(int i, String str) {
        throw null;
    }

    @Override
    public final void reportEvent(int i, String str) {
        throw null;
    }

    @Override
    public final void sendCommand(Object obj, String str) {
        int defaultValue = Defaults.DEFAULT_VALUE;

        MBridgeBTContainer mBridgeBTContainer = this.container;
        // A null container makes the command a silent no-op, unlike sendMessage below.
        if (mBridgeBTContainer != null) {
            mBridgeBTContainer.sendCommand(obj, str);
        }
    }

    @Override
    public final void sendMessage(Object obj, String str) {
        int defaultValue = Defaults.DEFAULT_VALUE;

        MBridgeBTContainer mBridgeBTContainer = this.container;
        BTManager btManager;

        // With a container present, the message goes only to it and is never also given to
        // BTManager.
        if (mBridgeBTContainer != null) {
            mBridgeBTContainer.sendMessage(obj, str);
        } else {
            ConcurrentHashMap instances = BTManager.instances;
            btManager = ManagerHolder.manager;

            BTManager.sendMessage(obj, str);
        }
    }
}
