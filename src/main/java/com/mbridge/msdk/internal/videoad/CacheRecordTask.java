/*
 * Background task that either records when a campaign was shown or removes its cached video,
 * chosen by the op byte given at construction. Op 0 writes the current time into the fq_info table
 * for the owner's unit and campaign; every other op deletes the video table row for the campaign's
 * video URL and the downloaded file. Both paths read the owner's fields when run, not when built,
 * and catch their failures instead of passing them to the executor.
 */
package com.mbridge.msdk.internal.videoad;

import android.content.ContentValues;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.jo1;
import com.mbridge.msdk.SdkConfig;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.db.DatabaseHelper;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.internal.codec2.RequestSettings;
import com.mbridge.msdk.internal.codec2.SharedInstances;
import com.mbridge.msdk.internal.dao.FrequencyInfoDao;
import com.mbridge.msdk.internal.dao.VideoDao;

import java.io.File;

public final class CacheRecordTask implements Runnable {
    /**
     * Any value other than 0 takes the deletion branch.
     */
    public final byte op;
    public final BaseVideoController owner;

    public CacheRecordTask(BaseVideoController owner, byte op) {
        this.op = op;
        this.owner = owner;
    }

    @Override
    public final void run() {
        boolean z = false;
        switch (this.op) {
            case 0:
                // stores the show time of the campaign for its unit
                try {
                    BaseController baseController = this.owner;
                    // The write needs an enabled owner, a campaign, a unit id accepted by the
                    // check, and an application context; otherwise nothing happens.
                    if (baseController.enabled && baseController.campaign != null && io.ktor.util.pipeline.k_2.p(baseController.unitId) && SdkController.getInstance().context != null) {
                        FrequencyInfoDao frequencyInfoDao = FrequencyInfoDao.getInstance(DatabaseHelper.getInstance(SdkController.getInstance().context));
                        long currentTimeMillis = System.currentTimeMillis();
                        String str = this.owner.unitId;
                        String str2 = this.owner.campaign.id;
                        // Locking the DAO makes the hasRecord check and the following update or
                        // insert one step for code that locks the same instance, so two such tasks
                        // for one campaign and unit cannot both insert.
                        synchronized (frequencyInfoDao) {
                            try {
                                if (frequencyInfoDao.getWritableDatabase() != null) {
                                    ContentValues contentValues = new ContentValues();
                                    // Rows are keyed by campaign id and unit id; for example a
                                    // second show of campaign c1 in unit u1 overwrites the earlier
                                    // time instead of adding a row, and type is always 0 from this
                                    // path.
                                    contentValues.put("id", str2);
                                    contentValues.put("time", Long.valueOf(currentTimeMillis));
                                    contentValues.put("unitId", str);
                                    contentValues.put("type", (Integer) 0);
                                    if (frequencyInfoDao.hasRecord(str, str2)) {
                                        frequencyInfoDao.getWritableDatabase().update("fq_info", contentValues, "id = ? AND unitId = ? ", new String[]{str2, str});
                                    } else {
                                        frequencyInfoDao.getWritableDatabase().insert("fq_info", null, contentValues);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return;
                    }
                    return;
                } catch (Throwable th) {
                    th.getMessage();
                    int i = Defaults.DEFAULT_VALUE;
                    return;
                }
            default:
                // removes the cached video record and file unless the setting forbids it
                try {
                    RequestSettings requestSettings = SharedInstances.SHARED;
                    requestSettings.getClass();
                    try {
                        // If reading the setting throws, z stays false and the deletion goes
                        // ahead.
                        z = requestSettings.getBoolean("c_r_v_f_w_s_e", false, true);
                    } catch (Exception unused) {
                    }
                    if (z) {
                        return;
                    }
                    BaseController baseController2 = this.owner;
                    // The database row and the file are removed independently: a missing campaign
                    // or video URL skips only the row, and an empty file path skips only the file.
                    if (baseController2.enabled && baseController2.downloadRecord != null) {
                        if (this.owner.downloadRecord.campaign != null && !TextUtils.isEmpty(this.owner.downloadRecord.campaign.videoUrl)) {
                            String str3 = this.owner.downloadRecord.campaign.videoUrl;
                            jo1 videoDao = VideoDao.getInstance(DatabaseHelper.getInstance(SdkController.getInstance().context));
                            // The delete runs under the DAO's lock, matching rows by exact video
                            // URL.
                            synchronized (videoDao) {
                                try {
                                    if (videoDao.a2() != null) {
                                        videoDao.a2().delete("video", "video_url = ? ", new String[]{str3});
                                    }
                                } catch (Exception e2) {
                                    if (SdkConfig.DEBUG) {
                                        e2.getLocalizedMessage();
                                        int i2 = Defaults.DEFAULT_VALUE;
                                    }
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(this.owner.downloadRecord.filePath)) {
                            File file = new File(this.owner.downloadRecord.filePath);
                            // The file is deleted only if it exists and is a regular file, so a
                            // directory path is left alone.
                            if (file.exists() && file.isFile() && file.delete()) {
                                file.getAbsolutePath();
                                int i3 = Defaults.DEFAULT_VALUE;
                            }
                        }
                    }
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
        }
    }
}
