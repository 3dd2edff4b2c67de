/*
 * Maps a selector byte to one of NGSDKApiUrlComposer's composeParam0 through composeParam29
 * methods, so callers can hold one parameter composer as a UrlComposer value. The byte is set once
 * in the constructor and only read by composeUrl, so each instance keeps no other state and always
 * delegates to the same method. Bytes 0 to 28 map to the method with the same number, and every
 * other value falls through to composeParam29. ThrowingUrlSelector continues the numbering from
 * composeParam30 with its own byte offset.
 */
package com.smaato.sdk.ng.utils;

import com.smaato.sdk.ng.models.NGSDKAdRequest;

/**
 * Picks one of the {@link NGSDKApiUrlComposer} parameter composers by index.
 */
public final class UrlComposerSelector implements UrlComposer {
    /**
     * Selector index that equals the target method number; being final, it cannot change after
     * construction.
     */
    public final byte b;

    public UrlComposerSelector(byte b) {
        this.b = b;
    }

    @Override
    public final String composeUrl(NGSDKAdRequest nGSDKAdRequest) {
        // No offset is applied here: b = 12 calls composeParam12, unlike ThrowingUrlSelector,
        // where the same byte would mean composeParam42.
        switch (this.b) {
            case (byte) 0:
                return NGSDKApiUrlComposer.composeParam0(nGSDKAdRequest);
            case (byte) 1:
                return NGSDKApiUrlComposer.composeParam1(nGSDKAdRequest);
            case (byte) 2:
                return NGSDKApiUrlComposer.composeParam2(nGSDKAdRequest);
            case (byte) 3:
                return NGSDKApiUrlComposer.composeParam3(nGSDKAdRequest);
            case (byte) 4:
                return NGSDKApiUrlComposer.composeParam4(nGSDKAdRequest);
            case (byte) 5:
                return NGSDKApiUrlComposer.composeParam5(nGSDKAdRequest);
            case (byte) 6:
                return NGSDKApiUrlComposer.composeParam6(nGSDKAdRequest);
            case (byte) 7:
                return NGSDKApiUrlComposer.composeParam7(nGSDKAdRequest);
            case (byte) 8:
                return NGSDKApiUrlComposer.composeParam8(nGSDKAdRequest);
            case (byte) 9:
                return NGSDKApiUrlComposer.composeParam9(nGSDKAdRequest);
            case (byte) 10:
                return NGSDKApiUrlComposer.composeParam10(nGSDKAdRequest);
            case (byte) 11:
                return NGSDKApiUrlComposer.composeParam11(nGSDKAdRequest);
            case (byte) 12:
                return NGSDKApiUrlComposer.composeParam12(nGSDKAdRequest);
            case (byte) 13:
                return NGSDKApiUrlComposer.composeParam13(nGSDKAdRequest);
            case (byte) 14:
                return NGSDKApiUrlComposer.composeParam14(nGSDKAdRequest);
            case (byte) 15:
                return NGSDKApiUrlComposer.composeParam15(nGSDKAdRequest);
            case (byte) 16:
                return NGSDKApiUrlComposer.composeParam16(nGSDKAdRequest);
            case (byte) 17:
                return NGSDKApiUrlComposer.composeParam17(nGSDKAdRequest);
            case (byte) 18:
                return NGSDKApiUrlComposer.composeParam18(nGSDKAdRequest);
            case (byte) 19:
                return NGSDKApiUrlComposer.composeParam19(nGSDKAdRequest);
            case (byte) 20:
                return NGSDKApiUrlComposer.composeParam20(nGSDKAdRequest);
            case (byte) 21:
                return NGSDKApiUrlComposer.composeParam21(nGSDKAdRequest);
            case (byte) 22:
                return NGSDKApiUrlComposer.composeParam22(nGSDKAdRequest);
            case (byte) 23:
                return NGSDKApiUrlComposer.composeParam23(nGSDKAdRequest);
            case (byte) 24:
                return NGSDKApiUrlComposer.composeParam24(nGSDKAdRequest);
            case (byte) 25:
                return NGSDKApiUrlComposer.composeParam25(nGSDKAdRequest);
            case (byte) 26:
                return NGSDKApiUrlComposer.composeParam26(nGSDKAdRequest);
            case (byte) 27:
                return NGSDKApiUrlComposer.composeParam27(nGSDKAdRequest);
            case (byte) 28:
                return NGSDKApiUrlComposer.composeParam28(nGSDKAdRequest);
            // Catches 29 and every unlisted value, such as 30 or -5. An out-of-range byte
            // therefore quietly yields composeParam29's output instead of an error.
            default:
                return NGSDKApiUrlComposer.composeParam29(nGSDKAdRequest);
        }
    }
}
