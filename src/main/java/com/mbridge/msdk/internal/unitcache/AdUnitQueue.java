/*
 * Keeps two in-memory lists of placement/unit pairs, ready and waiting, and mirrors each addition
 * into the unit_id table; the ad_type column tells the two lists apart. loadNext walks the ready
 * list first and then the waiting list, each with its own cursor. It asks tryLoad whether a unit
 * may load and passes accepted units to requestAd, which starts a WebViewLoader carrying a
 * download metrics record. scheduleLoad rewinds both cursors once neither list is mid-walk and
 * posts message 2 to the handler.
 */
package com.mbridge.msdk.internal.unitcache;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.facebook.internal.a0;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.db.DatabaseHelper;
import com.mbridge.msdk.foundation.same.report.metrics.DownloadMetrics;
import com.mbridge.msdk.internal.campaignload.WebViewLoader;
import com.mbridge.msdk.internal.codec2.CipherUtil;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.internal.config.LoadConfig;
import com.mbridge.msdk.internal.frequency.CampaignDatabase;
import com.mbridge.msdk.internal.frequency.UnitIdDatabase;
import com.mbridge.msdk.internal.storage.NamePair;
import com.tappx.ads.s8;

import java.util.LinkedList;

/**
 * Queue of MBridge ad unit ids to load, mirrored in the "unit_id" database table.
 */
public final class AdUnitQueue {
  /**
   * Supplies getUnitLoadState to tryLoad; while it is null, tryLoad lets every unit load.
   */
  public CampaignDatabase storage;
  /**
   * Its a2() result takes the unit_id inserts and deletes, and the object itself is the lock held
   * around them; while it is null, the lists change with no table write.
   */
  public UnitIdDatabase database;
  public DatabaseHelper dbHelper;
  public final LinkedList readyUnits = new LinkedList(); // 准备好了的广告
  public final LinkedList waitingUnits = new LinkedList(); // 等待加载的广告
  /**
   * Both cursors advance before tryLoad runs, so a rejected entry is passed over until
   * scheduleLoad rewinds them.
   */
  public int readyIndex = 0; // 队列中准备好的广告单位索引
  public int waitingIndex = 0; // 列表中等待加载的广告单位索引
  public long lastRequestTime;
  /**
   * While it is null, tryLoad passes an interval of 0 to getUnitLoadState.
   */
  public LoadConfig config; // 广告加载相关配置参数
  public final androidx.localbroadcastmanager.content.a_2 handler;

  public AdUnitQueue() {
    this.handler = new androidx.localbroadcastmanager.content.a_2(this, (byte) 10);
  }

  public final void removeUnit(String unitId) { // 从列表和数据库中移除广告单位
    // Null or empty ids are ignored. At most one list is changed, the ready list checked first,
    // but the table delete still runs and removes every row with that unitId.
    if (!TextUtils.isEmpty(unitId)) {
      if (!(this.readyUnits == null || findUnit(this.readyUnits, unitId) == null)) { // 从准备好的列表中移除
        this.readyUnits.remove(findUnit(this.readyUnits, unitId));
      } else if (!(this.waitingUnits == null || findUnit(this.waitingUnits, unitId) == null)) { // 从等待列表中移除
        this.waitingUnits.remove(findUnit(this.waitingUnits, unitId));
      }
      if (this.database != null) {
        synchronized (this.database) { // 锁定广告数据库
          if (this.database.a2() != null) { // 获取到广告数据库
            this.database.a2().delete("unit_id", "unitId = ?", new String[]{"" + unitId}); // 移除数据库中存的广告单位
          }
        }
      }
    }
  }

  private static NamePair findUnit(LinkedList list, String unitId) {
    for (Object entry : list) {
      if (entry instanceof NamePair && TextUtils.equals(((NamePair) entry).value, unitId)) {
        return (NamePair) entry;
      }
    }
    return null;
  }

  public final void addWaitingUnit(String placementId, String unitId) { // 向等待列表中添加广告
    // The duplicate check guards both the append and the insert, so an entry found present adds no
    // row.
    if (findUnit(this.waitingUnits, unitId) == null) {
      this.waitingUnits.add(new NamePair(placementId, unitId));
      if (this.database != null) { // 广告数据库不为空
        synchronized (this.database) { // 锁定广告数据库
          if (this.database.a2() != null) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("placement_id", placementId);
            contentValues.put("unitId", unitId);
            // Waiting rows get ad_type 287; addReadyUnit writes 94, and requestAd reuses the same
            // pair of values in its metrics.
            contentValues.put("ad_type", 287);
            this.database.a2().insert("unit_id", null, contentValues); // 数据库存放广告信息
          }
        }
      }
    }
  }

  public final void addReadyUnit(String placementId, String unitId) { // 向准备好列表中添加广告
    // Same as addWaitingUnit except for the target list and the ad_type value 94.
    if (findUnit(this.readyUnits, unitId) == null) {
      this.readyUnits.add(new NamePair(placementId, unitId));
      if (this.database != null) { // 广告数据库不为空
        synchronized (this.database) { // 锁定广告数据库
          if (this.database.a2() != null) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("placement_id", placementId);
            contentValues.put("unitId", unitId);
            contentValues.put("ad_type", 94);
            this.database.a2().insert("unit_id", null, contentValues); // 数据库存放广告信息
          }
        }
      }
    }
  }

  public final void requestAd(String placementId, String unitId, boolean fromWaiting) {
    try {
      Context context = SdkController.getInstance().context; // 获取上下文
      // With no context, no loader is created and the request is dropped without notice.
      if (context == null) {
        return;
      }
      WebViewLoader webViewLoader = new WebViewLoader(context, placementId, unitId); // 初始化资源加载
      webViewLoader.fromWaiting = fromWaiting;
      // The s8 listener receives both this queue and the loader it is attached to.
      webViewLoader.listener = // 设置加载监听器
          new s8(false, this, webViewLoader);
      // The metrics adType matches the ad_type stored for the unit's list: 287 when fromWaiting,
      // 94 otherwise.
      DownloadMetrics downloadMetrics = new DownloadMetrics();
      downloadMetrics.keyHash = a0.A(CipherUtil.getKey());
      downloadMetrics.unitId = unitId;
      if (fromWaiting) { // 不从准备好的广告列表获取广告
        downloadMetrics.adType = 287;
      } else {
        downloadMetrics.adType = 94;
      }
      downloadMetrics.forceFlag = "0";
      downloadMetrics.reportFlag = "1";
      // Load starts with 8000, false, an empty string and the metrics; any exception during setup
      // or load is swallowed, and nothing here retries.
      webViewLoader.load(8000, false, "", downloadMetrics); // 请求广告
    } catch (Exception e) {
      e.getMessage(); // 异常处理
      int intValue = Defaults.DEFAULT_VALUE;
    }
  }

  public final boolean tryLoad(NamePair namePair) {
    boolean shouldLoad = true;
    // A null pair or an empty unit id returns false without touching storage or the handler.
    if (namePair != null) {
      String unitId = namePair.value;
      if (!(TextUtils.isEmpty(unitId))) {
          try {
            if (this.storage == null) {
              return true;
            }
            // The interval is turned into milliseconds as a long, e.g. intervalSeconds 30 gives
            // 30000.
            LoadConfig config = this.config;
            // -1: 移除该广告单位, 1: 可以加载
            int state = this.storage.getUnitLoadState(config != null ? ((long) config.intervalSeconds) * 1000 : 0, unitId);
            // State -1 also removes the unit from its list and the table; -1 and every other state
            // except 1 go on to return false and post message 2.
            if (state == -1) {
              this.removeUnit(unitId);
            } else if (state == 1) {
              return true;
            }
            shouldLoad = false;
            this.handler.sendMessage(handler.obtainMessage(2));
          } catch (Throwable t) {
            t.getMessage();
            int intValue = Defaults.DEFAULT_VALUE;
          }
          return shouldLoad;
        }
      }
      return false;
  }


    /**
     * A list counts as idle when null, empty, at cursor 0 or at its end; the ready cursor may be
     * at or past size, the waiting one must equal size. Example: ready size 3 at cursor 3 with
     * waiting size 2 at cursor 1 leaves waiting mid-walk, so nothing is reset or posted.
     */
    public static void scheduleLoad(AdUnitQueue adUnitQueue) {
        LinkedList readyList = adUnitQueue.readyUnits;
        LinkedList waitingList = adUnitQueue.waitingUnits;
        // 没有正在遍历的列表时重置索引并发送消息
        if ((readyList == null || readyList.size() <= 0 || adUnitQueue.readyIndex == 0 || readyList.size() <= adUnitQueue.readyIndex) && (waitingList == null || waitingList.size() <= 0 || adUnitQueue.waitingIndex == 0 || waitingList.size() == adUnitQueue.waitingIndex)) {
            // Both cursors are rewound before the message goes out, so the next loadNext starts at
            // the head of the ready list.
            adUnitQueue.waitingIndex = 0;
            adUnitQueue.readyIndex = 0;
            adUnitQueue.handler.sendMessage(adUnitQueue.handler.obtainMessage(2));
        }
    }


  /**
   * Handles at most one unit per call; the waiting list is read only after the ready cursor has
   * reached its end.
   */
  public static void loadNext(AdUnitQueue adUnitQueue) {
    // 加载下一个广告
    LinkedList waitingList = adUnitQueue.waitingUnits;
    LinkedList readyList = adUnitQueue.readyUnits;
    try {
      if (readyList != null && readyList.size() > 0 && adUnitQueue.readyIndex < readyList.size()) { // 从准备了的广告列表中获取
        NamePair namePair = (NamePair) readyList.get(adUnitQueue.readyIndex); // 获取对象
        // Advancing first means a unit that tryLoad rejects is not retried until the cursors are
        // rewound.
        adUnitQueue.readyIndex++;
        if (adUnitQueue.tryLoad(namePair)) {
          adUnitQueue.requestAd(namePair.key, namePair.value, false); // 请求加载广告
        }
      } else {
        if (waitingList != null && waitingList.size() > 0 && adUnitQueue.waitingIndex < waitingList.size()) { // 从等待加载的列表中获取
          NamePair waitingPair = (NamePair) waitingList.get(adUnitQueue.waitingIndex); // 获取对象
          adUnitQueue.waitingIndex++;
          if (adUnitQueue.tryLoad(waitingPair)) {
            adUnitQueue.requestAd(waitingPair.key, waitingPair.value, true); // 请求加载广告
          }
        }
      }
    } catch (Throwable t) {
      // Failures are swallowed and the caller sees nothing; a cursor already advanced stays
      // advanced.
      t.getMessage();
      int intValue = Defaults.DEFAULT_VALUE;
    }
  }
}
