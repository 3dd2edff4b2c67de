/*
 * Holds the per-event run count and the currently posted TriggerTask, with task left null when
 * nothing is pending.
 */
package com.mbridge.msdk.config.component.time;

/**
 * 触发器的运行状态：已触发次数与当前任务，由 owner 的锁保护。
 */
public final class TriggerState {
    public int count;
    public TriggerTask task;
}
