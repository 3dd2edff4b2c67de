/*
 * Picks up to three video media files from a candidate list and stores them on a VastConfig. Which
 * field receives them depends on the slot number.
 */
package com.tappx.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class VideoCreativeLoader extends BaseCreativeLoader {
    
    /**
     * MIME types of video files this loader lists as supported.
     */
    public static final List<String> supportedVideoTypes =
            Arrays.asList(
                    "video/mp4", "video/3gpp");



    public VideoCreativeLoader(Context someContext, MediaPicker mediaPicker) {
        super(someContext, mediaPicker);
    }

    public final void fillCreatives(VastConfig something, ArrayList<MediaFile> creativeStrings, int thatNumber) {
        // Copies are used so the caller's list is left untouched.
        final ArrayList<MediaFile> unchecked = new ArrayList<MediaFile>(creativeStrings);
        final ArrayList<MediaFile> checked = new ArrayList<MediaFile>(creativeStrings.size());
        // Caps attempts at three. Five candidates give three tries, and two candidates give two.
        int remainingTries = Math.min(unchecked.size(), 3);
        while (remainingTries > 0 && !unchecked.isEmpty()) {
            // Each try extracts from the remaining list. A null result still uses up a try.
            final MediaFile extracted = extractBestCreative(unchecked, thatNumber, true);
            if (extracted != null) {
                checked.add(extracted);
            }

            remainingTries--;
        }

        // Slot 1 fills mediaFiles and slot 2 fills alternateMediaFiles. Any other slot value
        // discards the result.
        if (thatNumber == 1) {
            something.mediaFiles = checked;
        } else if (thatNumber == 2) {
            something.alternateMediaFiles = checked;
        }
    }
}
