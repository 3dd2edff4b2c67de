/*
 * Runs the container's show step. When the container holds a campaign, it calls MBTempContainer.m,
 * conditionally calls u.e with N, then reports through a static call with the context, campaign,
 * c_3 and x; without a campaign it does nothing.
 */
package com.mbridge.msdk.video.bt.module;

import com.mbridge.msdk.foundation.entity.g_2;

public final class ContainerShowAction implements com.mbridge.msdk.video.module.j_2 {
    public final MBTempContainer container;

    public ContainerShowAction(MBTempContainer mBTempContainer) {
        this.container = mBTempContainer;
    }

    public final void a() {
        MBTempContainer mBTempContainer = this.container;
        if (mBTempContainer.s != null) {
            MBTempContainer.m(mBTempContainer);
            g_2 campaignEntity = mBTempContainer.s;
            // u.e is skipped in only one case: L0 and o are set but P is not.
            if (campaignEntity.L0) {
                if (mBTempContainer.o) {
                    if (campaignEntity.P) {
                        mBTempContainer.u.e(mBTempContainer.N);
                    }
                } else {
                    mBTempContainer.u.e(mBTempContainer.N);
                }
            } else {
                mBTempContainer.u.e(mBTempContainer.N);
            }
            com.google.firebase.b_2.f(mBTempContainer.getContext(), mBTempContainer.s, mBTempContainer.c_3, mBTempContainer.x);
        }
    }
}
