package com.iab.omid.library.tappx.jsexecutor.jsengine;

import com.iab.omid.library.ogury.jsexecutor.jsengine.TargetRunnable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * All timers share one scheduler thread, so callbacks for different ids never overlap. futures is
 * guarded by this instance's lock.
 */
public class TappxJsEngineTask {

    /*
     * 单线程定时调度器:
     * - 负责按时或按间隔触发计时回调。
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    /*
     * 任务表：
     * - 将"任务ID"映射到"已排期的 Future"，便于后续取消、替换或防重。
     */
    private final Map<Integer, ScheduledFuture<?> > futures = new HashMap<>();

    /*
     * 计时触发后执行用户任务的外层包装:
     * - repeating: 表示是否为重复任务。false 表示一次性任务。
     * - id: 任务ID，用于对一次性任务执行完成后进行清理(从 futures 移除)。
     * - runnable: 具体的业务逻辑。
     */
    private void runTask(final boolean repeating, final int id, final Runnable runnable) {
        // A one-shot id is removed before the runnable runs. If the runnable schedules the same id
        // again, that new entry is not removed afterwards. Repeating ids stay in the map until
        // cancel or cancelAll.
        if (!repeating) {
            // 对于一次性任务，执行前需清理表内的 ScheduledFuture 引用
            // 这样避免在不再活动的任务句柄上执行 cancel 等无效操作
            synchronized (this) {
                futures.remove(id);
            }
        }
        // 真正执行用户提供的逻辑
        runnable.run();
    }

    /** 供 TargetRunnable 调用的 runTask 入口 */
    public static void runTaskBridge(TappxJsEngineTask task, boolean repeating, int id, Runnable runnable) {
        task.runTask(repeating, id, runnable);
    }

    public synchronized void cancelAll() {
        // After the first call the scheduler is shut down, so later calls do nothing and
        // schedule() ignores every id.
        if (!this.executor.isShutdown()) {
            // 逐个取消当前已排期或正在执行的任务(中断=true，用于尽快唤醒阻塞点)
            for (final ScheduledFuture<?> future : futures.values()) {
                future.cancel(true);
            }
            futures.clear();
            // 关闭调度器，后续不再接受任何新的任务
            this.executor.shutdown();
        }
    }

    /*
     * 取消指定 ID 的任务：
     * - 标准取消(true 会中断执行中的任务线程，用于及时停止)。
     * - 对重复任务来说意味着不再继续下一次重复执行。
     * - 对一次性任务来说意味着尚未开始执行的话将不再执行。
     */
    public synchronized void cancel(int id) {
        // An unknown or already finished id is a no-op.
        final ScheduledFuture<?> future = futures.remove(id);
        if (future != null) {
            future.cancel(true);
        }
    }

    /*
     * 计划一个异步任务：
     * - id: 外部传入的任务编号。
     * - delay: 初次延迟或重复间隔的毫秒数。
     * - repeating: true 表示重复执行；false 表示只执行一次。
     * - runnable: 具体的业务处理逻辑。
     */
    public void schedule(final int id, final long delay, final boolean repeating, final Runnable runnable) {
        // cancel() takes the same lock again, which is reentrant. Replacing the old future and
        // storing the new one happen as one step.
        synchronized (this) {
            if (!this.executor.isShutdown()) {
                // 同 id 的已有任务先取消，保证每个 id 在任意时刻仅对应一个活动的计时任务。
                cancel(id);
                // 用 TargetRunnable 封装一次，统一进入 runTask。
                final TargetRunnable target = new TargetRunnable(this, repeating, id, runnable, (byte) 1 );
                final ScheduledFuture<?> future;

                // 重复任务使用 scheduleWithFixedDelay：每次执行结束后再等待 delay 毫秒；
                // 一次性任务使用 schedule：延迟 delay 毫秒后执行一次。
                if (repeating) {
                    // delay is both the first wait and the gap between runs. With delay 100 and a
                    // 30 ms run, starts fall at 100, 230 and 360 ms. A delay of 0 or less makes
                    // scheduleWithFixedDelay throw IllegalArgumentException.
                    future = this.executor.scheduleWithFixedDelay(target, delay, delay, TimeUnit.MILLISECONDS);
                } else {
                    // A delay of 0 or less runs the task as soon as the thread is free.
                    future = this.executor.schedule(target, delay, TimeUnit.MILLISECONDS);
                }
                futures.put(id, future);
            }
        }
    }

}
