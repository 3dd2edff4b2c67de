package com.lanletra;

    /**
     * host.context must be an ActivityDevices in every mode.
     */
    public final class TaskRunnable implements Runnable {
        public final WorkerThread host;
        public final byte mode;

        public TaskRunnable(WorkerThread host, byte mode) {
            this.mode = mode;
            this.host = host;
        }

        @Override
        public void run() {
            // Mode 0 shows progress. Mode 1 hides it and shows an error. Any other value shows an
            // ad using the activity's ad unit ids.
            switch (this.mode) {
                case 0:
                    final ActivityDevices activity = (ActivityDevices) this.host.context;
                    activity.showProgress(activity.getResources().getString(R.string.message_processing));
                    break;
                case 1:
                    final ActivityDevices activity2 = (ActivityDevices) this.host.context;
                    activity2.hideProgress();
                    activity2.showError(null);
                    break;
                default:
                    final ActivityDevices activity3 = (ActivityDevices) this.host.context;
                    AdManager.loadInterstitial(new PrintFlowCallback(this, (byte) 1), activity3, activity3.adUnits);
                    break;
            }
        }
    }
