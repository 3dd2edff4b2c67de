/*
 * On click, reads the PageItem stored as the view's tag, calls queueThumbnail with null, frees
 * memory, shows the processing message and starts a TaskThread for that page with mode 5.
 */
package com.lanletra;

import android.view.View;

    public final  class ProcessClickListener implements View.OnClickListener {
        public final PreviewAdapter owner;

        public ProcessClickListener(PreviewAdapter owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            final PageItem p = (PageItem) v.getTag();
            final ActivityPrint main = this.owner.activity;
            main.queueThumbnail(null);

            App.freeMemory();
            main.showProgress(main.getResources().getString(R.string.message_processing));
            new androidx.media3.datasource.cache.TaskThread(main, p, (byte) 5).start();
        }
    }
