/*
 * Maps a selector byte to one of NGSDKApiUrlComposer's composeParam30 through composeParam52
 * methods, so a single composer can be passed around as a UrlComposer value. composeUrl reads only
 * the byte fixed at construction, so an instance always delegates to the same method. The static
 * helpers build and throw exceptions without touching that byte, and two of them can raise checked
 * IOExceptions from methods that declare none. Together with UrlComposerSelector, which covers
 * composeParam0 to composeParam29, this class reaches every numbered composer.
 */
package com.smaato.sdk.ng.utils;

import com.smaato.sdk.ng.models.NGSDKAdRequest;
import com.smaato.sdk.ng.utils.browser.BrowserCallback;
import com.smaato.sdk.ng.utils.svgparser.SVGParseException;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Picks one of the {@link NGSDKApiUrlComposer} parameter composers by index, and holds shared throw helpers.
 */
public final class ThrowingUrlSelector implements UrlComposer, BrowserCallback {
    /**
     * Selector index, offset by 30 from the composer method number.
     */
    public final byte b;

    public ThrowingUrlSelector(byte b) {
        this.b = b;
    }

    /** Throws a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable th) throws E {
        // The cast to the type variable E is erased, so nothing is checked at runtime and the
        // original Throwable propagates unchanged even when it is a checked exception. The
        // RuntimeException return type exists only so callers can write throw sneakyThrow(...) and
        // satisfy flow analysis.
        throw (E) th;
    }

    /**
     * Throws an IOException with no message even though the method declares no checked exception.
     * The catch block only hands it to sneakyThrow.
     */
    public static void throwIOException() {
        try {
            throw new IOException();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * The message is str followed by the text of obj; for example, "missing " and 5 give "missing
     * 5", and a null obj appends "null".
     */
    public static void throwFileNotFound(Object obj, String str) throws FileNotFoundException {
        StringBuilder stringBuilder = new StringBuilder(str);
        stringBuilder.append(obj);
        throw new FileNotFoundException(stringBuilder.toString());
    }

    public static void throwSvgParseException(String str) throws SVGParseException {
        throw new SVGParseException(str);
    }

    /**
     * Keeps th as the cause so its stack trace stays attached to the new exception.
     */
    public static void throwRuntimeException(String str, Throwable th) {
        throw new RuntimeException(str, th);
    }

    /**
     * Builds the message the same way as throwFileNotFound, but throws an unchecked
     * IllegalStateException.
     */
    public static void throwIllegalState(Object obj, String str) {
        StringBuilder stringBuilder = new StringBuilder(str);
        stringBuilder.append(obj);
        throw new IllegalStateException(stringBuilder.toString());
    }

    /**
     * Same as throwIOException, except that str becomes the exception message.
     */
    public static void throwIOExceptionWithMessage(String str) {
        try {
            throw new IOException(str);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final String composeUrl(NGSDKAdRequest nGSDKAdRequest) {
        // Case n calls composeParam(n + 30); for example, b = 5 calls composeParam35 and b = 21
        // calls composeParam51.
        switch (this.b) {
            case (byte) 0:
                return NGSDKApiUrlComposer.composeParam30(nGSDKAdRequest);
            case (byte) 1:
                return NGSDKApiUrlComposer.composeParam31(nGSDKAdRequest);
            case (byte) 2:
                return NGSDKApiUrlComposer.composeParam32(nGSDKAdRequest);
            case (byte) 3:
                return NGSDKApiUrlComposer.composeParam33(nGSDKAdRequest);
            case (byte) 4:
                return NGSDKApiUrlComposer.composeParam34(nGSDKAdRequest);
            case (byte) 5:
                return NGSDKApiUrlComposer.composeParam35(nGSDKAdRequest);
            case (byte) 6:
                return NGSDKApiUrlComposer.composeParam36(nGSDKAdRequest);
            case (byte) 7:
                return NGSDKApiUrlComposer.composeParam37(nGSDKAdRequest);
            case (byte) 8:
                return NGSDKApiUrlComposer.composeParam38(nGSDKAdRequest);
            case (byte) 9:
                return NGSDKApiUrlComposer.composeParam39(nGSDKAdRequest);
            case (byte) 10:
                return NGSDKApiUrlComposer.composeParam40(nGSDKAdRequest);
            case (byte) 11:
                return NGSDKApiUrlComposer.composeParam41(nGSDKAdRequest);
            case (byte) 12:
                return NGSDKApiUrlComposer.composeParam42(nGSDKAdRequest);
            case (byte) 13:
                return NGSDKApiUrlComposer.composeParam43(nGSDKAdRequest);
            case (byte) 14:
                return NGSDKApiUrlComposer.composeParam44(nGSDKAdRequest);
            case (byte) 15:
                return NGSDKApiUrlComposer.composeParam45(nGSDKAdRequest);
            case (byte) 16:
                return NGSDKApiUrlComposer.composeParam46(nGSDKAdRequest);
            case (byte) 17:
                return NGSDKApiUrlComposer.composeParam47(nGSDKAdRequest);
            case (byte) 18:
                return NGSDKApiUrlComposer.composeParam48(nGSDKAdRequest);
            case (byte) 19:
                return NGSDKApiUrlComposer.composeParam49(nGSDKAdRequest);
            case (byte) 20:
                return NGSDKApiUrlComposer.composeParam50(nGSDKAdRequest);
            case (byte) 21:
                return NGSDKApiUrlComposer.composeParam51(nGSDKAdRequest);
            // Any byte outside 0 to 21, such as 22 or -1, lands here, so an out-of-range selector
            // returns composeParam52's result instead of failing.
            default:
                return NGSDKApiUrlComposer.composeParam52(nGSDKAdRequest);
        }
    }
}
