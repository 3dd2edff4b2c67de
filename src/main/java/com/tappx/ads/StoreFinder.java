/*
 * A multi-purpose holder whose single payload field means something different to each method. It
 * is a Cipher for decrypt, a RequestQueue for error tracking, a VastVideoPlayer for onDelay, a
 * FutureTask for awaitFuture and decryptWithKey, a Document for parseXml and parseError, and a
 * HandlerHolder for postDownload. Each method casts payload without checking, so a caller must
 * build the instance with the payload the method expects. The static helpers do Base64 plus AES
 * decryption through a lazily created shared instance, send error-tracker URLs, and check for
 * calendar apps and hardware-accelerated windows.
 */
package com.tappx.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public final class StoreFinder implements DelayListener {

    /**
     * The type depends on the constructor used. A mismatch with the method called surfaces as a
     * ClassCastException at that method's cast.
     */
    public Object payload;
    /**
     * Volatile, so that the double-checked creation in decrypt publishes a fully built instance to
     * other threads.
     */
    public static volatile StoreFinder instance;

    // Placeholder key bytes: the AES key is the first 20 bytes of keyPartOne followed by the first 4 bytes of keyPartTwo.
    public static final byte[] keyPartOne = new byte[20];
    public static final byte[] keyPartTwo = new byte[6];
    // Placeholder bytes.
    public static final byte[] extraKeyBytes = new byte[16];

    /**
     * Any byte except 4 builds the AES decrypting cipher; 4 stores a parser object instead.
     */
    public StoreFinder(byte paramByte) {
        switch (paramByte) {
            default:
                try {
                    byte[] tmp = new byte[24];
                    System.arraycopy(keyPartOne, 0, tmp, 0, 20);
                    System.arraycopy(keyPartTwo, 0, tmp, 20, 4);
                    // A 24-byte key selects AES-192.
                    SecretKeySpec localSecretKeySpec = new SecretKeySpec(tmp, "AES");
                    Cipher localCipher = Cipher.getInstance("AES");
                    localCipher.init(Cipher.ENCRYPT_MODE, localSecretKeySpec);
                    localCipher = Cipher.getInstance("AES");
                    this.payload = localCipher;
                    // If cipher setup throws, the exception is swallowed. payload is then null or
                    // holds an uninitialised cipher, and every later decrypt call returns "".
                    localCipher.init(Cipher.DECRYPT_MODE, localSecretKeySpec);
                } catch (Exception localInvalidKeyException) {
                }
                return;

            case 4:
                this.payload = new com.moloco.sdk.internal.publisher.nativead.parser.a_2();
                return;
        }
    }

    public StoreFinder(Object paramCipher) {
        this.payload = paramCipher;
    }

    // Decodes the Base64 input and decrypts it with the shared cipher; returns "" on any failure
    public static String decrypt(String paramString) {
        // The unsynchronised check avoids locking once the instance exists. The second check
        // inside the lock stops two threads from both creating it.
        if(instance == null)
        {
            synchronized(StoreFinder.class)
            {
                if(instance == null)
                {
                    instance = new StoreFinder((byte)0);
                }
            }
        }

        String str = "";
        try
        {
            byte[] arrayOfByte = Base64.decode(paramString, Base64.DEFAULT);
            arrayOfByte = ((Cipher)StoreFinder.instance.payload).doFinal(arrayOfByte);
            str = new String(arrayOfByte, "UTF-8");
        }
        catch(Exception localUnsupportedEncodingException)
        {
            str = "";
        }
        return str;
    }

    // Collects the error URLs not yet tracked (or repeatable), fills in the macros and sends a request for each
    public static void sendErrorTracking(Context context, String paramString, int paramInt, List paramList, Integer paramInteger)
    {
        ServiceLocator serviceLocator = ServiceLocator.getInstance(context);
        // A throwaway StoreFinder wraps the app's RequestQueue, and the requests are enqueued on
        // that queue.
        StoreFinder requestSender = new StoreFinder(((RequestQueue)serviceLocator.registry.requestQueueProvider.get()));
        // Sized to the whole input list as an upper bound; only events that pass the filter below
        // are added.
        ArrayList arrayList = new ArrayList(paramList.size());
        for(TrackingEvent event : (List<TrackingEvent>) paramList)
        {
            // Null entries are skipped. A non-repeatable event is sent only once, because it is
            // marked tracked as soon as its URL is collected; on every later call it is left out.
            if(event != null && (!event.tracked || event.repeatable))
            {
                arrayList.add(event.url);
                event.tracked = true;
            }
        }
        com.mbridge.msdk.internal.u3.c macroReplacer = new com.mbridge.msdk.internal.u3.c(arrayList);
        // Kind 0 adds no ERROR_CODE macro. Kinds 1 to 6 map to 100, 301, 303, 400, 600 and 900, so
        // kind 4 puts "400". Any other kind throws.
        if(paramInt != 0)
        {
            int errorCode;
            // Maps the error kind to the reported error code
            switch(paramInt)
            {
                default:
                    throw null;
                case 1:
                    errorCode = 100;
                    break;
                case 2:
                    errorCode = 301;
                    break;
                case 3:
                    errorCode = 303;
                    break;
                case 4:
                    errorCode = 400;
                    break;
                case 5:
                    errorCode = 600;
                    break;
                case 6:
                    errorCode = 900;
                    break;
            }
            String str = String.valueOf(errorCode);
            ((HashMap)macroReplacer.c_3).put(MacroType.ERROR_CODE, str);
        }
        macroReplacer.k(paramInteger);
        macroReplacer.n(paramString);
        ArrayList urls = macroReplacer.i();
        int size = urls.size();
        int k = 0;
        while(k < size)
        {
            String url = (String)urls.get(k);
            k++;
            // Null or empty URLs are skipped instead of being enqueued.
            if(!TextUtils.isEmpty(url))
            {
                com.mbridge.msdk.video.signal.impl.a_2 callback = new com.mbridge.msdk.video.signal.impl.a_2();
                NetworkRequest2 request = new NetworkRequest2(url, callback, callback);
                ((RequestQueue)requestSender.payload).enqueue(request);
            }
        }
    }

    // Walks up the view tree while views are hardware accelerated without a software layer;
    // at the top, reports whether the activity window has hardware acceleration enabled
    public static boolean isWindowHardwareAccelerated(Activity activity, AdWebView contentView)
    {
        // contentView must be non-null, because it is dereferenced right away.
        View v = contentView;
        // Any view on the path that is not hardware accelerated, or that uses a software layer,
        // ends the loop with false.
        while(v.isHardwareAccelerated() && (v.getLayerType() & View.LAYER_TYPE_SOFTWARE) == 0)
        {
            if(v.getParent() instanceof View)
            {
                v = (View)v.getParent();
                continue;
            }

            Window window = activity.getWindow();
            // A missing window counts as not accelerated.
            if(window != null && (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED) != 0)
            {
                return true;
            }
            break;
        }

        return false;
    }

    /**
     * Only checks for an activity that can insert a calendar event; nothing is launched.
     */
    public static boolean hasCalendarApp(Context context) {
        boolean result = false;
        Intent calIntent = new Intent(Intent.ACTION_INSERT).setType("vnd.android.cursor.item/event");
        if(AdSizeMapper.canHandleIntent(context, calIntent)) {
            result = true;
        }
        return result;
    }

    @Override
    public final void onDelay(long elapsed)
    {
        VastVideoPlayer vastVideoPlayer;
        com.facebook.internal.c tracker;
        vastVideoPlayer = (VastVideoPlayer) this.payload;
        com.google.android.gms.internal.consent_sdk.d_2 controls = vastVideoPlayer.controlsGroup;
        // The non-short-circuit | updates all four controls even after one returns true. Polling
        // stops only when all four return false.
        if((((CountdownControl) controls.k).updateCountdown(elapsed) | ((AdCloseButton) controls.f_3).updateCountdown(elapsed) | ((AdBannerView) controls.e).updateCountdown(elapsed) | ((ProgressControl) controls.d).updateCountdown(elapsed)) == false)
        {
            // Stops further progress ticks by clearing the tracker's flag and removing its pending
            // ProgressRunnable from its Handler.
            tracker = vastVideoPlayer.progressTracker;
            tracker.d = false;
            ((Handler)tracker.e).removeCallbacks((ProgressRunnable)tracker.g);
        }
        return;
    }

    public final AesCiphers awaitFuture()
    {
        try
        {
            // Blocks until the FutureTask in payload has finished.
            return (AesCiphers) ((FutureTask) this.payload).get();
        }
        catch(InterruptedException interruptedException)
        {
            // Restores the thread's interrupt status so callers can still see it, then falls
            // through to return null.
            Thread.currentThread().interrupt();
            com.smaato.sdk.ng.utils.g_2.d("Interrupted while initializing AES obfuscator", interruptedException);
        }
        catch(ExecutionException executionException)
        {
            Throwable throwable = executionException.getCause();
            // A RuntimeException or Error cause is rethrown unchanged. A checked cause is handed
            // to a helper with a message, and null is returned.
            if(!(throwable instanceof RuntimeException)) {
                if((throwable instanceof Error)) {
                    throw (Error)throwable;
                }
                com.smaato.sdk.ng.utils.g_2.d("Invalid environment", throwable);
                return null;
            }
            throw (RuntimeException)throwable;
        }
        return null;
    }

    /**
     * Returns a TrackingEvent for the text of the first Error element with non-null text. It
     * returns null when nothing has been parsed, no Error element exists, or that text is empty.
     */
    public final TrackingEvent parseError()
    {
        String message;
        TrackingEvent error;
        Object deserialize;
        error = null;
        deserialize = (Document) this.payload;
        if(deserialize != null)
        {
            deserialize = ((Document) deserialize).getElementsByTagName("Error");
            message = null;
            if(deserialize != null) {
                for(int i = 0; i < ((NodeList) deserialize).getLength(); i++)
                {
                    Node node = ((NodeList) deserialize).item(i);

                    if(node != null)
                    {
                        message = AdSizeMapper.getNodeText(node);
                        // A null text moves on to the next Error element. The first non-null text
                        // ends the search even if it is empty, and in that case null is returned.
                        if(message != null)
                        {
                            break;
                        }
                    }
                }
            }

            if(!TextUtils.isEmpty(message))
            {
                error = new TrackingEvent(message);
            }
        }
        return error;
    }

    /**
     * Every decrypted value must start with this 46-character header, directly followed by the
     * caller's prefix.
     */
    private static final String ID_HEADER = "com.android.vending.licensing.AESObfuscator-1|";

    // Decrypts the value and strips the obfuscator header followed by the given prefix
    public final synchronized String decryptWithKey(String str, String rawHeader) throws androidx.media3.exoplayer.audio.p_2
    {
        // The method lock lets only one call at a time use the shared decryptor.
        try
        {
            String base64Decryption = new String(
                    this.awaitFuture().decryptor.doFinal(AdSizeMapper.decodeBase64(str)),
                    "UTF-8"
            );

            // The index must be exactly 0: the combined header has to open the plaintext, not
            // merely appear somewhere in it.
            if (base64Decryption.indexOf(ID_HEADER + rawHeader) != 0)
            {
                throw new androidx.media3.exoplayer.audio.p_2(
                        "Header not found (invalid data or key):" + str, (byte) 11);
            }

            // Header and prefix are stripped by length. For example, with the prefix "k|" the text
            // from index 46 + 2 = 48 onward is returned.
            base64Decryption = base64Decryption.substring(
                    rawHeader.length() + ID_HEADER.length(),
                    base64Decryption.length()
            );
            return base64Decryption;
        }
        catch (DecodeException decodeException)
        {
            // Decode and cipher failures are rethrown as the checked exception, with the input
            // appended to the message. A missing UTF-8 charset becomes a RuntimeException instead.
            throw new androidx.media3.exoplayer.audio.p_2(decodeException.getMessage() + ":" + str, (byte) 11);
        }
        catch (IllegalBlockSizeException e2)
        {
            throw new androidx.media3.exoplayer.audio.p_2(e2.getMessage() + ":" + str, (byte) 11);
        }
        catch (BadPaddingException e3)
        {
            throw new androidx.media3.exoplayer.audio.p_2(e3.getMessage() + ":" + str, (byte) 11);
        }
        catch (UnsupportedEncodingException e4)
        {
            throw new RuntimeException("Invalid environment", e4);
        }
    }

    public final void postDownload(BaseRequest request, androidx.compose.runtime.b1 paramRunnable, com.mbridge.msdk.internal.q7.b_2 paramC)
    {
        // The flag is written under the request's own lock, so threads that read it under that
        // lock see the delivery.
        synchronized (request.lock)
        {
            request.responseDelivered = true;
        }
        // Runs on the calling thread, before the bundled task is posted.
        request.onResponseDelivered();
        HandlerHolder holder = (HandlerHolder)this.payload;
        com.mbridge.msdk.foundation.download.database.a_2 localB = new com.mbridge.msdk.foundation.download.database.a_2(request, paramRunnable, paramC);
        // The request, runnable and extra argument are bundled and run later on the looper thread
        // of the holder's Handler.
        holder.handler.post(localB);
    }

    public final void parseXml(String paramString) throws IOException, ParserConfigurationException, SAXException
    {
        // Removes the first <?...?> block. Because the match is greedy, it runs to the last ?> on
        // that line.
        paramString = paramString.replaceFirst("<\\?.*\\?>", "");
        paramString = androidx.privacysandbox.ads.adservices.java.internal.a_2.p("<VastRootElem>", paramString, "</VastRootElem>");
        DocumentBuilderFactory localDocumentBuilderFactory = DocumentBuilderFactory.newInstance();
        // Coalescing turns CDATA sections into text merged with adjacent text nodes, so their
        // content reads as plain text.
        localDocumentBuilderFactory.setCoalescing(true);
        DocumentBuilder localDocumentBuilder = localDocumentBuilderFactory.newDocumentBuilder();
        // Every external entity resolves to empty input, so no DTD or external file is read during
        // parsing.
        localDocumentBuilder.setEntityResolver(new EntityResolver() {
            @Override
            public InputSource resolveEntity(String publicId, String systemId) {
                return new InputSource(new StringReader(""));
            }
        });
        // The parsed Document replaces payload, and parseError reads it from there.
        payload = localDocumentBuilder.parse(new InputSource(new StringReader(paramString)));
    }

    /**
     * Leaves payload null; it must be set, for example by parseXml, before the other instance
     * methods are used.
     */
    public StoreFinder() {}
}
