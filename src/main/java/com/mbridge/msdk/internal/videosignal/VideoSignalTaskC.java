/*
 * A third dispatch table of the same form, with 22 coded cases (0 to 21) and f as the fallback for
 * every other byte value. run calls one VideoSignalTarget static method with the stored target,
 * payload and info. Because this table is shorter, codes 22 to 28, which are valid in the A and B
 * tasks, reach f here.
 */
package com.mbridge.msdk.internal.videosignal;

/**
 * VideoSignalTaskC 是一个用于处理视频信号的任务类，包含视频目标、有效负载、信息和任务类型。
 */
public final class VideoSignalTaskC implements Runnable {
    // 处理目标
    public final VideoSignalTarget target;
    // 有效负载
    public final Object payload;
    // 信息字符串
    public final String info;
    // 任务类型
    public final byte type;

    /**
     * Stores the four values as given; the byte is not range-checked.
     */
    public VideoSignalTaskC(VideoSignalTarget target,
                         Object payload,
                         String info128,
                         byte type) {
        this.type = type;        // 任务类型
        this.target = target;    // 处理目标
        this.payload = payload;  // 有效负载
        this.info = info128;     // 信息字符串
    }

    @Override
    public final void run() {
        // For example, type 10 calls O, type 21 calls J0, and type 22 falls through to f.
        switch (this.type) {
            case 0: VideoSignalTarget.x0(this.target, this.payload, this.info);      break;
            case 1: VideoSignalTarget.w0(this.target, this.payload, this.info);      break;
            case 2: VideoSignalTarget.D(this.target, this.payload, this.info);       break;
            case 3: VideoSignalTarget.z0(this.target, this.payload, this.info);      break;
            case 4: VideoSignalTarget.y0(this.target, this.payload, this.info);      break;
            case 5: VideoSignalTarget.F(this.target, this.payload, this.info);       break;
            case 6: VideoSignalTarget.B0(this.target, this.payload, this.info);      break;
            case 7: VideoSignalTarget.A0(this.target, this.payload, this.info);      break;
            case 8: VideoSignalTarget.G(this.target, this.payload, this.info);       break;
            case 9: VideoSignalTarget.D0(this.target, this.payload, this.info);      break;
            case 10: VideoSignalTarget.O(this.target, this.payload, this.info);      break;
            case 11: VideoSignalTarget.H(this.target, this.payload, this.info);      break;
            case 12: VideoSignalTarget.F0(this.target, this.payload, this.info);     break;
            case 13: VideoSignalTarget.C0(this.target, this.payload, this.info);     break;
            case 14: VideoSignalTarget.I(this.target, this.payload, this.info);      break;
            case 15: VideoSignalTarget.H0(this.target, this.payload, this.info);     break;
            case 16: VideoSignalTarget.E0(this.target, this.payload, this.info);     break;
            case 17: VideoSignalTarget.J(this.target, this.payload, this.info);      break;
            case 18: VideoSignalTarget.V(this.target, this.payload, this.info);      break;
            case 19: VideoSignalTarget.I0(this.target, this.payload, this.info);     break;
            case 20: VideoSignalTarget.L(this.target, this.payload, this.info);      break;
            case 21: VideoSignalTarget.J0(this.target, this.payload, this.info);     break;
            default:
                // Catch-all for every code outside 0 to 21.
                VideoSignalTarget.f(this.target, this.payload, this.info);
        }
    }
}
