/*
 * Turns a page-flow stage id and an ad into a non-negative integer score. getStageScore picks one
 * private scorer per stage string, and several scorers switch to the ad's material score when the
 * ad carries a material flag. Every value read from the ad is clamped at 0 with Math.max. A
 * missing info object gives a fixed 10 for material or video, or 0 for endcards. The class keeps
 * no state, so one instance can serve any number of calls.
 */
package com.bytedance.sdk.openadsdk.pageflow;

import com.bykv.vk.openvk.media.video.api.info.VideoInfo;
import com.bytedance.sdk.openadsdk.core.model.AdMaterialInfo;
import com.bytedance.sdk.openadsdk.core.model.AdMaterialInfo2;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdPlayTimeUtils;
import com.bytedance.sdk.openadsdk.core.model.AdTypeChecker;

final class AdStageScoreCalculator {

    public AdStageScoreCalculator() {}

    /**
     * Non-material ads score by video duration cast to int, with negatives clamped to 0; an ad
     * with no video info gets 10.
     */
    private int getAdWeight(AdModel ad) {
        if (AdTypeChecker.isMaterialAd(ad)) {
            return getMaterialScore(ad);
        }
        VideoInfo e = ad.getVideoInfo();
        if (e == null) {
            return 10; // default
        }
        return Math.max((int) e.duration, 0);
    }

    private int getLandingPageScore(AdModel ad) {
        // Material ads and material endcards both use the material score; any other ad falls back
        // to the ad-stage weight.
        if (AdTypeChecker.isMaterialAd(ad) || AdTypeChecker.isMaterialEndcard(ad)) {
            return getMaterialScore(ad);
        }
        return getAdWeight(ad);
    }

    private int getMaterialScore(AdModel ad) {
        AdMaterialInfo info = ad.getMaterialInfo();
        if (info == null) {
            return 10;
        }
        return Math.max(info.getScore(), 0);
    }

    private int getEndcardScore(AdModel ad) {
        // The material-endcard check runs before the static check, so a static endcard that is
        // also flagged as material still gets its material score rather than 0.
        if (AdTypeChecker.isMaterialEndcard(ad)) {
            return getMaterialScore(ad);
        }
        if (ad.isStaticEndcard()) {
            return 0;
        }
        AdMaterialInfo2 info = ad.getMaterialInfo2();
        if (info == null) {
            return 0;
        }
        return Math.max(info.getScore(), 0);
    }

    private int getPlayableScore(AdModel ad) {
        if (ad.isPlayableMaterial()) {
            return getMaterialScore(ad);
        }
        // Play time and extra play time are clamped separately before adding, so 30 and -5 give
        // 30, not 25.
        int weight = Math.max(AdPlayTimeUtils.getPlayTime(ad), 0);
        weight = weight + Math.max(AdPlayTimeUtils.getExtraPlayTime(ad), 0);
        return weight;
    }

    public boolean isEndcardAvailable(String endcardId, AdModel ad) {
        // True only for the exact id "endcard" with a non-null ad whose endcard is static.
        return "endcard".equals(endcardId) && ad !=null && ad.isStaticEndcard();
    }

    public int getStageScore(String stageId, AdModel ad) {
        if (ad == null) {
            return 0;
        }
        // The literal is the receiver of equals, so a null stageId matches no branch and scores 0;
        // "playable" and "pure_playable" share one scorer.
        if ("ad".equals(stageId)) {
            return getAdWeight(ad);
        } else if ("endcard".equals(stageId)) {
            return getEndcardScore(ad);
        } else if ("playable".equals(stageId) || "pure_playable".equals(stageId)) {
            return getPlayableScore(ad);
        } else if ("landingpage".equals(stageId)) {
            return getLandingPageScore(ad);
        }
        return 0;
    }

}
