/*
 * Carries one deferred signal call (a payload, a callback name and a byte code), which
 * MainThreadSignalCommunication posts to its main-thread handler. run maps the code to one of the
 * owner's callSuper methods, which go straight to the parent implementation.
 */
package com.mbridge.msdk.internal.videosignal;

public final class SignalDispatchTask implements Runnable {

    public final MainThreadSignalCommunication owner;

    public final Object payload;

    public final String info;

    /**
     * Fixed at construction; it alone selects the method that run reaches.
     */
    public final byte type;

    public SignalDispatchTask(MainThreadSignalCommunication owner,
                       Object payload,
                       String info128,
                       byte type) {
        this.type = type;
        this.owner = owner;
        this.payload = payload;
        this.info = info128;
    }

    @Override
    public final void run() {
        // Codes 0 to 6 match the values posted by the owner's overrides; any other code, including
        // the 7 that openURL posts, reaches callSuperOpenURL.
        switch (this.type) {
            case 0:
                this.owner.callSuperGetEndScreenInfo(this.payload, this.info);
                break;
            case 1:
                this.owner.callSuperInstall(this.payload, this.info);
                break;
            case 2:
                this.owner.callSuperNotifyCloseBtn(this.payload, this.info);
                break;
            case 3:
                this.owner.callSuperToggleCloseBtn(this.payload, this.info);
                break;
            case 4:
                this.owner.callSuperTriggerCloseBtn(this.payload, this.info);
                break;
            case 5:
                this.owner.callSuperSetOrientation(this.payload, this.info);
                break;
            case 6:
                this.owner.callSuperHandlerPlayableException(this.payload, this.info);
                break;
            default:
                this.owner.callSuperOpenURL(this.payload, this.info);
        }
    }
}
