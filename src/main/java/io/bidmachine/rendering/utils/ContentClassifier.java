package io.bidmachine.rendering.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import android.support.v4.media.b_2;

import androidx.annotation.NonNull;

import io.bidmachine.rendering.model.engagedclick.EngagedClickProfile;
import io.bidmachine.rendering.model.engagedclick.EngagedClickResult;

import kotlin.collections.q_2;
import kotlin.text.k_2;

/**
 * HTML content classifier for engaged_click detection.
 *
 * Classifies HTML by matching known playable-ad and interactive-HTML markers.
 *
 * Pipeline: playable → interactive → NONE.
 */
public abstract class ContentClassifier {

    /**
     * Stored lowercased so that contains() against the lowercased HTML matches regardless of case.
     */
    public static final ArrayList<String> playableMarkers;

    public static final ArrayList<String> interactiveMarkers;

    public static final List<k_2> touchListenerPatterns;

    // Matches a script tag that loads an external http(s) source.
    public static final k_2 scriptSourcePattern;

    static {
        // Order inside a list does not change the result, since any match in a list gives the same
        // profile.
        Iterable<String> playable = b_2.u(new String[]{
            "appdata.playable",
            "\"type\":\"p\"",
            "playable_click",
            "engaged_click_tracker",
            "tmlPlay",
            "window.dapi",
            "playable.js",
            "asset_provider=luna",
            "af_ad_type=playable",
            "af_ad_format=playable",
            "game.js",
            "playableInteraction",
            "playablefactory"
        });
        playableMarkers = new ArrayList<>(q_2.K(playable, 10));
        for (String marker : playable) {
            playableMarkers.add(marker.toLowerCase(Locale.ROOT));
        }

        Iterable<String> interactive = b_2.u(new String[]{
            "<canvas",
            "webgl",
            "requestAnimationFrame",
            "ontouchstart",
            "phaser",
            "pixi",
            "cocos",
            "createjs",
            "playcanvas",
            "three.js",
            "bamAdConfig"
        });
        interactiveMarkers = new ArrayList<>(q_2.K(interactive, 10));
        for (String marker : interactive) {
            interactiveMarkers.add(marker.toLowerCase(Locale.ROOT));
        }

        touchListenerPatterns = b_2.t(new k_2("addeventlistener\\s*\\(\\s*[\"'`]?(touch|pointer)", 0));
        scriptSourcePattern = new k_2("<script[^>]*src\\s*=\\s*[\"']?http", 0);
    }

    // Playable detection runs first; the HTML is matched in lowercase.
    @NonNull
    public static EngagedClickResult classify(@NonNull String html) {
        // Every match returns source 2. The first matching check decides the profile, so HTML with
        // both playable and interactive markers is reported as playable. Empty HTML matches
        // nothing and returns NONE.
        String normalizedHtml = html.toLowerCase(Locale.ROOT);

        // Check for playable markers.
        for (String marker : playableMarkers) {
            if (normalizedHtml.contains(marker)) return new EngagedClickResult(EngagedClickProfile.LIKELY_PLAYABLE, 2);
        }

        // Check for interactive markers.
        for (String marker : interactiveMarkers) {
            if (normalizedHtml.contains(marker)) return new EngagedClickResult(EngagedClickProfile.INTERACTIVE_HTML, 2);
        }

        // Check for touch or pointer listeners.
        for (k_2 pattern : touchListenerPatterns) {
            if (pattern.p(normalizedHtml)) return new EngagedClickResult(EngagedClickProfile.INTERACTIVE_HTML, 2);
        }

        // Search for an external script source in short HTML only.
        if (normalizedHtml.length() <= 1500 && scriptSourcePattern.p(normalizedHtml)) return new EngagedClickResult(EngagedClickProfile.INTERACTIVE_HTML, 2);

        // None of detectors matched.
        return EngagedClickResult.NONE;
    }

}
