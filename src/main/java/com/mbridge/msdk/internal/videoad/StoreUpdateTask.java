/*
 * Background task that, for op 0, saves the owner's campaign for its unit and updates a record
 * with the campaign's flow id and the owner's request id, and for any other op increases the
 * campaign's impression count. The op is fixed at construction and the owner's fields are read
 * when the task runs.
 */
package com.mbridge.msdk.internal.videoad;

import com.mbridge.msdk.SdkConfig;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.db.DatabaseHelper;
import com.mbridge.msdk.internal.y9.FullViewWrapper;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.internal.frequency.FrequencyDao;

public final class StoreUpdateTask implements Runnable {
    public final byte op;
    public final BaseController owner;

    public StoreUpdateTask(BaseController owner, byte op) {
        this.op = op;
        this.owner = owner;
    }

    @Override
    public final void run() {
        BaseController baseController = this.owner;
        switch (this.op) {
            case 0:
                String str = baseController.unitId;
                try {
                    // The save and the record update are in separate try blocks, so a failed or
                    // skipped save still attempts the update.
                    if (baseController.enabled && baseController.campaign != null && io.ktor.util.pipeline.k_2.p(str)) {
                        FullViewWrapper.getInstance().saveCampaign(baseController.campaign, str);
                    }
                } catch (Exception e) {
                    if (SdkConfig.DEBUG) {
                        e.printStackTrace();
                    }
                }
                try {
                    // A null campaign makes this line throw, which the Exception handler catches.
                    FullViewWrapper.getInstance().updateRecord(baseController.campaign.flowId, baseController.requestId);
                    return;
                } catch (Exception e2) {
                    if (SdkConfig.DEBUG) {
                        e2.printStackTrace();
                        return;
                    }
                    return;
                } catch (Throwable th) {
                    th.getMessage();
                    int i = Defaults.DEFAULT_VALUE;
                    return;
                }
            default:
                try {
                    // Increments by campaign id alone, with no unit; any throwable, including one
                    // from a null campaign, is swallowed.
                    FrequencyDao.getInstance(DatabaseHelper.getInstance(SdkController.getInstance().context)).increaseImpression(baseController.campaign.id);
                    return;
                } catch (Throwable th2) {
                    th2.getMessage();
                    int i2 = Defaults.DEFAULT_VALUE;
                    return;
                }
        }
    }
}
