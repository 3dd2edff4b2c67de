/*
 * Has the same shape as VideoSignalTaskA but dispatches to a different set of VideoSignalTarget
 * static methods. run maps byte codes 0 to 28 onto one method each and sends every other code to
 * C. Each method receives the target, the payload and the info string exactly as stored. A code
 * only has meaning together with this class, since the same number picks a different method in the
 * A and C tasks.
 */
package com.mbridge.msdk.internal.videosignal;

/**
 * VideoSignalTaskB 是一个用于处理视频信号的任务类，包含视频目标、有效负载、信息和任务类型。
 */
public final class VideoSignalTaskB implements Runnable {
    /**
     * All four fields are final and set once by the constructor; run reads them and passes them on
     * as they are.
     */
    public final VideoSignalTarget target;
    public final Object payload;
    public final String info;
    public final byte type;

    /**
     * There is no check on the byte; a code such as -1 or 100 is stored and later dispatched to
     * the default.
     */
    public VideoSignalTaskB(VideoSignalTarget target,
                       Object payload,
                       String info128,
                       byte type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
        this.info = info128;
    }

    @Override
    public final void run() {
        // For example, type 7 calls K and type 26 calls G0; the cases must cover 0 to 28 without a
        // gap, since any missing code would be routed to C.
        switch (this.type) {
            case 0: VideoSignalTarget.d0(this.target, this.payload, this.info);         break;
            case 1: VideoSignalTarget.c0(this.target, this.payload, this.info);         break;
            case 2: VideoSignalTarget.u(this.target, this.payload, this.info);          break;
            case 3: VideoSignalTarget.f0(this.target, this.payload, this.info);         break;
            case 4: VideoSignalTarget.e0(this.target, this.payload, this.info);         break;
            case 5: VideoSignalTarget.v(this.target, this.payload, this.info);          break;
            case 6: VideoSignalTarget.h0(this.target, this.payload, this.info);         break;
            case 7: VideoSignalTarget.K(this.target, this.payload, this.info);          break;
            case 8: VideoSignalTarget.w(this.target, this.payload, this.info);          break;
            case 9: VideoSignalTarget.j0(this.target, this.payload, this.info);         break;
            case 10: VideoSignalTarget.g0(this.target, this.payload, this.info);        break;
            case 11: VideoSignalTarget.x(this.target, this.payload, this.info);         break;
            case 12: VideoSignalTarget.l0(this.target, this.payload, this.info);        break;
            case 13: VideoSignalTarget.i0(this.target, this.payload, this.info);        break;
            case 14: VideoSignalTarget.y(this.target, this.payload, this.info);         break;
            case 15: VideoSignalTarget.E(this.target, this.payload, this.info);         break;
            case 16: VideoSignalTarget.m0(this.target, this.payload, this.info);        break;
            case 17: VideoSignalTarget.z(this.target, this.payload, this.info);         break;
            case 18: VideoSignalTarget.n0(this.target, this.payload, this.info);        break;
            case 19: VideoSignalTarget.o0(this.target, this.payload, this.info);        break;
            case 20: VideoSignalTarget.A(this.target, this.payload, this.info);         break;
            case 21: VideoSignalTarget.p0(this.target, this.payload, this.info);        break;
            case 22: VideoSignalTarget.q0(this.target, this.payload, this.info);        break;
            case 23: VideoSignalTarget.B(this.target, this.payload, this.info);         break;
            case 24: VideoSignalTarget.t0(this.target, this.payload, this.info);        break;
            case 25: VideoSignalTarget.s0(this.target, this.payload, this.info);        break;
            case 26: VideoSignalTarget.G0(this.target, this.payload, this.info);        break;
            case 27: VideoSignalTarget.v0(this.target, this.payload, this.info);        break;
            case 28: VideoSignalTarget.u0(this.target, this.payload, this.info);        break;
            default:
                // Default branch: any code above 28 or below 0 lands here.
                VideoSignalTarget.C(this.target, this.payload, this.info);
        }
    }
}
