package com.lanletra;

/**
 * Runs after the ad that follows a finished print: hands PrintFlowCallback (the mode is its type,
 * 2 for a PrintHandler target) an empty holder, so the completion dialog is shown.
 */
public final class PrintHandlerTask implements Runnable {
    public final PrintHandler target;
    public final byte mode;

    public PrintHandlerTask(PrintHandler target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        new PrintFlowCallback(target, mode).deliver(null);
    }
}
