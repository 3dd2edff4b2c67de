/*
 * Routes signal callbacks from a JS container to one of two container classes, chosen by the type
 * byte, and casts the container on every callback. MBTempContainer callbacks drive its handler
 * runnables, error handling, redirect loading indicator and pause/resume around redirects.
 * MBridgeBTContainer callbacks pass redirect events to e_2 together with its trackingListener.
 * Audio changes on both are reported as an OMID click and then to the container's
 * interactionListener. A finished redirect may close the activity when the campaign modes match
 * and the reported progress is exactly "1.0".
 */
package com.mbridge.msdk.video.bt.module;

import com.iab.omid.library.mmadbridge.adsession.media.InteractionType;
import com.mbridge.msdk.foundation.entity.CampaignEntity;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.internal.loading.RedirectLoadingTask;
import com.mbridge.msdk.out.NativeAdData;
import com.mbridge.msdk.video.signal.container.AbstractJSContainer;
import com.mbridge.msdk.video.signal.impl.SignalCallbackHandler;
import com.unity3d.services.e_2;

import org.json.JSONException;
import org.json.JSONObject;

public final class BTContainerListener extends SignalCallbackHandler {
    // 0 serves an MBTempContainer, any other value an MBridgeBTContainer
    public final byte type;
    /**
     * Cast on each callback to the class that type selects, so a container of the other class
     * fails with ClassCastException at its first callback.
     */
    public final AbstractJSContainer container;

    /**
     * Nothing checks here that type matches the runtime class of the container; the caller must
     * keep the two consistent.
     */
    public BTContainerListener(AbstractJSContainer abstractJSContainer, byte type) {
        this.type = type;
        this.container = abstractJSContainer;
    }

    @Override
    public final void onInitSuccess() {
        // The temp container first cancels its pending init timeout and then schedules
        // initDoneRunnable 250 ms later on the same handler, so the timeout cannot fire after a
        // successful init. Any other type ignores init success.
        switch (type) {
            case 0: {
                int defaultValue = Defaults.DEFAULT_VALUE;
                MBTempContainer tempContainer = (MBTempContainer) container;
                tempContainer.handler.removeCallbacks(tempContainer.initTimeoutRunnable);
                tempContainer.handler.postDelayed(tempContainer.initDoneRunnable, 250L);
                break;
            }
            default: {
                int defaultValue = Defaults.DEFAULT_VALUE;
                break;
            }
        }
    }

    @Override
    public final void onError(int i, String str) {
        // Only the temp container reacts; its handleError receives the code and message unchanged,
        // and a BT container ignores errors here.
        switch (type) {
            case 0: {
                int defaultValue = Defaults.DEFAULT_VALUE;
                ((MBTempContainer) container).handleError(i, str);
                break;
            }
            default: {
                int defaultValue = Defaults.DEFAULT_VALUE;
                break;
            }
        }
    }

    @Override
    public final void onEnded() {
        switch (type) {
            case 0: {
                int defaultValue = Defaults.DEFAULT_VALUE;
                MBTempContainer tempContainer = (MBTempContainer) container;
                // The null check guards the handler. Removing progressRunnable stops further
                // progress callbacks once playback has ended.
                if (tempContainer.handler != null) {
                    tempContainer.handler.removeCallbacks(tempContainer.progressRunnable);
                }
                break;
            }
            default: {
                int defaultValue = Defaults.DEFAULT_VALUE;
                break;
            }
        }
    }

    @Override
    public final void onAudioChanged(boolean z) {
        switch (type) {
            case 0: {
                // mediaEvents is null when there is no OMID session. An exception from
                // adUserInteraction is swallowed, so interactionListener is still notified
                // afterwards.
                if (((MBTempContainer) container).mediaEvents != null) {
                    try {
                        ((MBTempContainer) container).mediaEvents.adUserInteraction(InteractionType.CLICK);
                        int defaultValue = Defaults.DEFAULT_VALUE;
                    } catch (Exception e) {
                        e.getMessage();
                        int defaultValue = Defaults.DEFAULT_VALUE;
                    }
                }
                int defaultValue = Defaults.DEFAULT_VALUE;
                ((MBTempContainer) container).interactionListener.onInteraction(((MBTempContainer) container).placementId, ((MBTempContainer) container).unitId, z);
                break;
            }
            default: {
                int defaultValue = Defaults.DEFAULT_VALUE;
                // Same order as the temp container: the OMID click comes first, then onInteraction
                // receives placementId, unitId and the flag z unchanged.
                if (((MBridgeBTContainer) container).mediaEvents != null) {
                    try {
                        ((MBridgeBTContainer) container).mediaEvents.adUserInteraction(InteractionType.CLICK);
                    } catch (Exception e) {
                        e.getMessage();
                        int errorValue = Defaults.DEFAULT_VALUE;
                    }
                }
                ((MBridgeBTContainer) container).interactionListener.onInteraction(((MBridgeBTContainer) container).placementId, ((MBridgeBTContainer) container).unitId, z);
                break;
            }
        }
    }

    @Override
    public final void onStartRedirection(NativeAdData nativeAdData, String str) {
        switch (type) {
            case 0: {
                // The superclass runs first. The loading task is then posted with runOnUiThread,
                // and flag 1 here pairs with flag 0 on finish and failure.
                super.onStartRedirection(nativeAdData, str);
                MBTempContainer tempContainer = (MBTempContainer) container;
                if (tempContainer.showRedirectLoading) {
                    tempContainer.activity.runOnUiThread(new RedirectLoadingTask(tempContainer, (byte) 1));
                }
                // Pausing happens only when pauseOnRedirect is set; onFinishRedirection resumes
                // under the same flag, so the two calls stay balanced.
                if (((MBTempContainer) container).pauseOnRedirect) {
                    ((MBTempContainer) container).pauseForRedirect();
                    break;
                }
                break;
            }
            default: {
                super.onStartRedirection(nativeAdData, str);
                // BT containers do no loading or pausing here; they only hand the ad data and
                // trackingListener to e_2.m with two zero arguments.
                e_2.m(nativeAdData, ((MBridgeBTContainer) container).trackingListener, 0, 0);
                break;
            }
        }
    }

    @Override
    public final void onFinishRedirection(NativeAdData nativeAdData, String str) {
        switch (type) {
            case 0: {
                super.onFinishRedirection(nativeAdData, str);
                ((MBTempContainer) container).redirectionFinished = true;
                if (((MBTempContainer) container).showRedirectLoading) {
                    ((MBTempContainer) container).activity.runOnUiThread(new RedirectLoadingTask(((MBTempContainer) container), (byte) 0));
                }
                if (nativeAdData != null && (nativeAdData instanceof CampaignEntity)) {
                    try {
                        CampaignEntity campaign = (CampaignEntity) nativeAdData;
                        // getCurrentProgress must return JSON text. optString gives "" when the
                        // key is missing, so a missing progress never triggers a close.
                        String currentProgress = ((MBTempContainer) container).getJSVideoModule().getCurrentProgress();
                        String progress = new JSONObject(currentProgress).optString("progress", "");
                        // The comparison is an exact string match: {"progress":"1.0"} with
                        // clickMode 3 and closeMode 2 closes, but "1" or "0.99" does not.
                        if (campaign.clickMode == 3 && campaign.closeMode == 2 &&
                                progress.equals("1.0")) {
                            if (((MBTempContainer) container).activity != null) {
                                // delegateClose decides between closeContainer and finishing the
                                // activity directly; a null activity skips closing entirely.
                                if (((MBTempContainer) container).delegateClose) {
                                    MBTempContainer.closeContainer(((MBTempContainer) container));
                                } else {
                                    ((MBTempContainer) container).activity.finish();
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // Malformed progress JSON only skips the close check; resumeAfterRedirect
                        // below still runs.
                        e.printStackTrace();
                    }
                }
                // This mirrors pauseForRedirect in onStartRedirection and runs after any close
                // decision.
                if (((MBTempContainer) container).pauseOnRedirect) {
                    ((MBTempContainer) container).resumeAfterRedirect();
                    break;
                }
                break;
            }
            default: {
                super.onFinishRedirection(nativeAdData, str);
                // Finish and failure both call e_2.l with the trackingListener, while start uses
                // e_2.m.
                e_2.l(nativeAdData, ((MBridgeBTContainer) container).trackingListener);
                if (nativeAdData != null && (nativeAdData instanceof CampaignEntity)) {
                    try {
                        CampaignEntity campaign = (CampaignEntity) nativeAdData;
                        String currentProgress = ((MBridgeBTContainer) container).getJSVideoModule().getCurrentProgress();
                        String progress = new JSONObject(currentProgress).optString("progress", "");
                        // The close rule is the same as for the temp container, but this branch
                        // always finishes the activity directly.
                        if (campaign.clickMode == 3 && campaign.closeMode == 2 &&
                                progress.equals("1.0")) {
                            if (((MBridgeBTContainer) container).activity != null) {
                                if (((MBridgeBTContainer) container).closeFlag) {
                                    ((MBridgeBTContainer) container).activity.finish();
                                } else {
                                    ((MBridgeBTContainer) container).activity.finish();
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void onRedirectionFailed(NativeAdData nativeAdData, String str) {
        switch (type) {
            case 0: {
                // Failure hides the loading indicator, marks the redirect finished and resumes
                // under pauseOnRedirect; the progress-based close exists only on the finish path.
                super.onRedirectionFailed(nativeAdData, str);
                if (((MBTempContainer) container).showRedirectLoading) {
                    ((MBTempContainer) container).activity.runOnUiThread(new RedirectLoadingTask(((MBTempContainer) container), (byte) 0));
                }
                ((MBTempContainer) container).redirectionFinished = true;
                if (((MBTempContainer) container).pauseOnRedirect) {
                    ((MBTempContainer) container).resumeAfterRedirect();
                }
                break;
            }
            default: {
                super.onRedirectionFailed(nativeAdData, str);
                e_2.l(nativeAdData, ((MBridgeBTContainer) container).trackingListener);
                break;
            }
        }
    }
}
