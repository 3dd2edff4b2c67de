/*
 * Click handler for MBridgeBTNativeEC views; every type ends in handleClick with the view's x and
 * y position. Type 0 always sets click type 0 first, while the other types set it only when
 * b_2.h() returns false.
 */
package com.mbridge.msdk.video.bt.module;

import android.view.View;

import com.facebook.appevents.cloudbridge.b_2;
import com.mbridge.msdk.internal.view.ViewActionBase;

public final class NativeECClickListener extends ViewActionBase {
    public final byte type;
    public final MBridgeBTNativeEC nativeEC;

    public NativeECClickListener(MBridgeBTNativeEC nativeEC, byte b) {
        this.type = b;
        this.nativeEC = nativeEC;
    }

    @Override
    public final void onViewClick(View view) {
        switch (type) {
            case 0: {
                view.getContext();
                MBridgeBTNativeEC.setClickType(nativeEC, 0);
                MBridgeBTNativeEC.handleClick(nativeEC, view.getX(), view.getY());
                break;
            }
            case 1: {
                // When b_2.h() is true the click type keeps whatever was stored before, for
                // example 1 from CloseButtonClickListener.
                if (!b_2.h()) {
                    view.getContext();
                    MBridgeBTNativeEC.setClickType(nativeEC, 0);
                }
                MBridgeBTNativeEC.handleClick(nativeEC, view.getX(), view.getY());
                break;
            }
            // Behaves exactly like case 1.
            default: {
                if (!b_2.h()) {
                    view.getContext();
                    MBridgeBTNativeEC.setClickType(nativeEC, 0);
                }
                MBridgeBTNativeEC.handleClick(nativeEC, view.getX(), view.getY());
                break;
            }
        }
    }
}
