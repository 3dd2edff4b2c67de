/*
 * Enumerates four page commands: go to, close, destroy and error.
 */
package com.bytedance.sdk.openadsdk.endcard;

/**
 * 页面命令。
 */
public enum PageCommand {

    GOTO,

    CLOSE,

    DESTROY,

    ERROR
}
