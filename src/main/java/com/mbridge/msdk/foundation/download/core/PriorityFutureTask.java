/*
 * Wraps a DownloadRunnable in a FutureTask that yields null when done and can be compared, so an
 * ordering queue can rank pending downloads; the runnable stays reachable through request for
 * comparison.
 */
package com.mbridge.msdk.foundation.download.core;

import java.util.concurrent.FutureTask;

public final class PriorityFutureTask extends FutureTask implements Comparable {

    public final DownloadRunnable request;

    public PriorityFutureTask(DownloadRunnable downloadRunnable) {
        super(downloadRunnable, null);
        this.request = downloadRunnable;
    }

    // Same task id: ordered by sequence; otherwise by the mapped task id, the other task's first
    @Override
    public final int compareTo(Object obj) {
        PriorityFutureTask priorityFutureTask = (PriorityFutureTask) obj;
        DownloadRunnable ownRequest = this.request;
        int ownTaskId = ownRequest.taskId;
        DownloadRunnable otherRequest = priorityFutureTask.request;
        int otherTaskId = otherRequest.taskId;
        int left;
        int right;
        if (ownTaskId == otherTaskId) {
            left = ownRequest.sequence;
            right = otherRequest.sequence;
        } else {
            // Operands are swapped relative to the same-id branch, so the task whose mapped id is
            // larger sorts first, while equal ids put the smaller sequence first.
            left = androidx.compose.animation.core.f.e(otherTaskId);
            right = androidx.compose.animation.core.f.e(ownTaskId);
        }
        return left - right;
    }
}
