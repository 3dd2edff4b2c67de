/*
 * An executor with a fixed flavour, chosen at construction, that controls two things: what submit
 * wraps a Runnable in and how close shuts the pool down. The kind byte is set once by whichever
 * constructor is used and never changes. submit reads it to pick either the standard future or a
 * wrapper whose type matches the submitted command. close shuts the pool down and blocks until it
 * terminates, whatever the kind. setPoolSize pins the core and maximum sizes together.
 */
package io.bidmachine;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TypedExecutor extends ThreadPoolExecutor implements AutoCloseable {
    /**
     * Shared reference, declared volatile so a write on one thread is seen by readers on others.
     */
    public static volatile TypedExecutor instance = null;
    // Selects the task wrapper used by submit
    public final byte kind;

    /**
     * Uses the thread factory and the default rejection handler, and sets kind 3, so submit
     * expects commands of the type handled by case 3.
     */
    public TypedExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
        this.kind = 3;
    }

    /**
     * The only constructor that takes the kind from the caller; any value other than 1, 2 or 3
     * makes submit use the default path.
     */
    public TypedExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory, RejectedExecutionHandler handler, byte type) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
        this.kind = type;
    }

    /**
     * Sets kind 0, which has no case in submit, so submissions go through the default
     * super.submit.
     */
    public TypedExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
        this.kind = 0;
    }

    /**
     * Setting core and maximum to the same value gives a fixed-size pool: a size of 4 means
     * exactly 4 threads, with extra tasks waiting in the queue.
     */
    public final void setPoolSize(int size) {
        this.setCorePoolSize(size);
        this.setMaximumPoolSize(size);
    }

    @Override
    public final void close() {
        // Every kind runs the same shutdown sequence; the kind does not change how the pool is
        // closed.
        switch (kind) {
            default: {
                if ((java.util.concurrent.ExecutorService) this != ForkJoinPool.commonPool()) {
                    boolean terminated = this.isTerminated();
                    if (!terminated) {
                        // shutdown lets queued and running tasks finish but accepts no new ones;
                        // the loop below then waits for them.
                        this.shutdown();
                        boolean interrupted = false;
                        // Waits in one-day slices until termination. The first interrupt escalates
                        // to shutdownNow, which interrupts the workers and drains the queue; later
                        // interrupts are ignored and waiting continues.
                        while (!terminated) {
                            try {
                                terminated = this.awaitTermination(1L, TimeUnit.DAYS);
                            } catch (InterruptedException e) {
                                if (!interrupted) {
                                    this.shutdownNow();
                                    interrupted = true;
                                }
                            }
                        }
                        // The interrupt was consumed by the catch, so the flag is set again here
                        // for callers further up the stack.
                        if (interrupted) {
                            Thread.currentThread()
                                  .interrupt();
                        }
                    }
                }
                return;
            }
            case 1: {
                if ((java.util.concurrent.ExecutorService) this != ForkJoinPool.commonPool()) {
                    boolean terminated = this.isTerminated();
                    if (!terminated) {
                        this.shutdown();
                        boolean interrupted = false;
                        while (!terminated) {
                            try {
                                terminated = this.awaitTermination(1L, TimeUnit.DAYS);
                            } catch (InterruptedException e) {
                                if (!interrupted) {
                                    this.shutdownNow();
                                    interrupted = true;
                                }
                            }
                        }
                        if (interrupted) {
                            Thread.currentThread()
                                  .interrupt();
                        }
                    }
                }
                return;
            }
            case 0: {
                if ((java.util.concurrent.ExecutorService) this != ForkJoinPool.commonPool()) {
                    boolean terminated = this.isTerminated();
                    if (!terminated) {
                        this.shutdown();
                        boolean interrupted = false;
                        while (!terminated) {
                            try {
                                terminated = this.awaitTermination(1L, TimeUnit.DAYS);
                            } catch (InterruptedException e) {
                                if (!interrupted) {
                                    this.shutdownNow();
                                    interrupted = true;
                                }
                            }
                        }
                        if (interrupted) {
                            Thread.currentThread()
                                  .interrupt();
                        }
                    }
                }
                return;
            }
            case 2: {
                if ((java.util.concurrent.ExecutorService) this != ForkJoinPool.commonPool()) {
                    boolean terminated = this.isTerminated();
                    if (!terminated) {
                        this.shutdown();
                        boolean interrupted = false;
                        while (!terminated) {
                            try {
                                terminated = this.awaitTermination(1L, TimeUnit.DAYS);
                            } catch (InterruptedException e) {
                                if (!interrupted) {
                                    this.shutdownNow();
                                    interrupted = true;
                                }
                            }
                        }
                        if (interrupted) {
                            Thread.currentThread()
                                  .interrupt();
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public final Future<?> submit(Runnable command) {
        // kind 0 and unknown kinds fall to default. Kinds 1 to 3 cast the command to a fixed type,
        // so any other Runnable throws ClassCastException before anything runs.
        switch (kind) {
            default: {
                return super.submit(command);
            }
            case 1: {
                // The wrapper is itself the returned Future: it is passed to execute and handed
                // back to the caller.
                com.mbridge.msdk.foundation.download.core.a_2 task = new com.mbridge.msdk.foundation.download.core.a_2((com.mbridge.msdk.foundation.download.core.h_2) command);
                execute(task);
                return task;
            }
            case 2: {
                com.mbridge.msdk.internal.b1.a_2 task = new com.mbridge.msdk.internal.b1.a_2((com.mbridge.msdk.internal.b1.g_2) command);
                execute(task);
                return task;
            }
            case 3: {
                com.squareup.picasso.v task = new com.squareup.picasso.v((com.squareup.picasso.f) command);
                execute(task);
                return task;
            }
        }
    }
}
