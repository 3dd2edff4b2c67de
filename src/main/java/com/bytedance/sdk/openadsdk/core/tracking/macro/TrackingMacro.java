/*
 * Names the placeholders that TrackingUrlBuilder substitutes into tracking URL templates, in
 * declaration order.
 */
package com.bytedance.sdk.openadsdk.core.tracking.macro;

public enum TrackingMacro {
    ERRORCODE,
    CONTENTPLAYHEAD, //   播放进度
    CACHEBUSTING, //   缓存key
    ASSETURI, //资源url
    TIMESTAMP,
    APPBUNDLE, //      包名
    PLAYERSTATE,
    SERVERSIDE,
    __MRC_IMPRESSION_ID__
    ;
}
