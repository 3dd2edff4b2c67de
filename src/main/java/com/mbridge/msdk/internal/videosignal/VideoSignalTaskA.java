/*
 * Runs one deferred call on a VideoSignalTarget. The constructor stores the target, a payload, an
 * info string and a byte code. run uses that code to pick one of the target's static methods and
 * passes all three values along unchanged. Codes 0 to 28 each have their own method, and any other
 * value, such as 29 or a negative byte, goes to the default.
 */
package com.mbridge.msdk.internal.videosignal;

/**
 * VideoSignalTaskA 是一个用于处理视频信号的任务类，包含视频目标、有效负载、信息和任务类型。
 */
public final class VideoSignalTaskA implements Runnable {
    // 处理目标
    public final VideoSignalTarget target;
    // 有效负载
    public final Object payload;
    // 信息
    public final String info;
    // 任务类型
    public final byte type;

    /**
     * The byte is not range-checked here; out-of-range codes are accepted and are only resolved in
     * run.
     */
    public VideoSignalTaskA(
            VideoSignalTarget target,
            Object payload,
            String info128,
            byte type) {
        this.type = type;           // 任务类型
        this.target = target;       // 视频目标
        this.payload = payload;     // 有效负载
        this.info = info128;        // 信息
    }

    @Override
    public final void run() {
        // A plain table from code to static method, with the target as first argument; for
        // example, type 14 calls r0 and type 29 falls through to s. Changing a code here changes
        // which method every creator using that code reaches, so creators and this table must
        // change together.
        switch (this.type) {
            case 0: VideoSignalTarget.h(this.target, this.payload, this.info);          break;
            case 1: VideoSignalTarget.N(this.target, this.payload, this.info);          break;
            case 2: VideoSignalTarget.g(this.target, this.payload, this.info);          break;
            case 3: VideoSignalTarget.o(this.target, this.payload, this.info);          break;
            case 4: VideoSignalTarget.j(this.target, this.payload, this.info);          break;
            case 5: VideoSignalTarget.P(this.target, this.payload, this.info);          break;
            case 6: VideoSignalTarget.k(this.target, this.payload, this.info);          break;
            case 7: VideoSignalTarget.M(this.target, this.payload, this.info);          break;
            case 8: VideoSignalTarget.l(this.target, this.payload, this.info);          break;
            case 9: VideoSignalTarget.t(this.target, this.payload, this.info);          break;
            case 10: VideoSignalTarget.m(this.target, this.payload, this.info);         break;
            case 11: VideoSignalTarget.Q(this.target, this.payload, this.info);         break;
            case 12: VideoSignalTarget.n(this.target, this.payload, this.info);         break;
            case 13: VideoSignalTarget.R(this.target, this.payload, this.info);         break;
            case 14: VideoSignalTarget.r0(this.target, this.payload, this.info);        break;
            case 15: VideoSignalTarget.S(this.target, this.payload, this.info);         break;
            case 16: VideoSignalTarget.p(this.target, this.payload, this.info);         break;
            case 17: VideoSignalTarget.T(this.target, this.payload, this.info);         break;
            case 18: VideoSignalTarget.i(this.target, this.payload, this.info);         break;
            case 19: VideoSignalTarget.U(this.target, this.payload, this.info);         break;
            case 20: VideoSignalTarget.q(this.target, this.payload, this.info);         break;
            case 21: VideoSignalTarget.X(this.target, this.payload, this.info);         break;
            case 22: VideoSignalTarget.W(this.target, this.payload, this.info);         break;
            case 23: VideoSignalTarget.k0(this.target, this.payload, this.info);       break;
            case 24: VideoSignalTarget.Z(this.target, this.payload, this.info);         break;
            case 25: VideoSignalTarget.Y(this.target, this.payload, this.info);         break;
            case 26: VideoSignalTarget.r(this.target, this.payload, this.info);         break;
            case 27: VideoSignalTarget.b0(this.target, this.payload, this.info);        break;
            case 28: VideoSignalTarget.a0(this.target, this.payload, this.info);        break;
            default:
                // Reached for every code outside 0 to 28, so an unknown code is never dropped but
                // always runs s.
                VideoSignalTarget.s(this.target, this.payload, this.info);
        }
    }
}
