/*
 * Shows a percentage progress update on one of three targets, picked by mode. The target must
 * match the mode or the cast fails. Mode 0 needs a PrintDocsTaskCallback, whose loader's activity
 * shows a processing message. Mode 1 needs a PrintDocsLoader, whose activity shows a loading
 * message. Any other mode needs a ProgressBar, which gets the raw value and is made visible.
 */
package com.lanletra;

public final class ProgressUpdateRunnable implements java.lang.Runnable {

    public final byte mode;

    public final int progress;

    public final java.lang.Object target;

    public ProgressUpdateRunnable(
            final java.lang.Object target,
            final int progress,
            final byte mode
    ) {
        this.mode = mode;
        this.progress = progress;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ((PrintDocsTaskCallback) target).loader.activity
                        .showProgress(
                                String.format(
                                        ((PrintDocsTaskCallback) target).loader.activity
                                                .getResources()
                                                .getString(R.string.message_processing_progress),
                                        new StringBuilder()
                                                .append(progress)
                                                .append("%")
                                                .toString()
                                )
                        );
                return;
            case 1:
                ((PrintDocsLoader) target).activity
                        .showProgress(String.format(
                                ((PrintDocsLoader) target).activity.getResources().getString(R.string.message_loading_progress),
                                new StringBuilder()
                                        .append(progress)
                                        .append("%")
                                        .toString()
                        ));
                return;
            default:
                ((android.widget.ProgressBar) target).setProgress(progress);
                ((android.widget.ProgressBar) target).setVisibility(android.view.View.VISIBLE);
        }
    }

}
