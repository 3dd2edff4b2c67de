/*
 * Turns one Function1 into many unrelated callbacks: the constructor captures a target object and
 * a kind byte, and invoke switches on that byte to cast the target and the argument to the types
 * that kind expects. Some kinds forward to a static helper of another class, some update fields on
 * the target in place, and others build text for logging, URL encoding or serialization
 * descriptors. The kind must match the target's runtime type, or the cast in invoke fails with a
 * ClassCastException. Any byte outside 0 to 28, negative ones included, runs the default branch.
 */
package com.ogury.ad;

import android.os.Bundle;

import androidx.activity.compose.i_2;
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.k_2;

import com.google.android.gms.appset.AppSetIdInfo;
import com.huawei.secure.android.common.ssl.util.c;
import com.ogury.ad.internal.e9;
import com.ogury.ad.internal.g_2;
import com.ogury.ad.internal.o1;
import com.ogury.ad.internal.rd;
import com.ogury.ad.internal.z5;
import com.ogury.core.internal.datastore.datastore.core.SingleProcessDataStore;
import com.pubmatic.sdk.webrendering.mraid.POBMraidRenderer;
import com.unity3d.ads.adplayer.b_2;
import com.unity3d.ads.adplayer.l_2;
import com.unity3d.ads.adplayer.q_2;
import com.unity3d.ads.core.data.datasource.d_2;
import com.unity3d.ads.core.data.datasource.s0;
import com.unity3d.ads.core.domain.events.w;

import io.ktor.client.HttpClient;
import io.ktor.client.HttpClientConfig;
import io.ktor.client.HttpClientKt;
import io.ktor.client.engine.HttpClientEngine;
import io.ktor.client.plugins.HttpClientPlugin;
import io.ktor.client.plugins.sse.DefaultClientSSESession;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.collections.builders.MapBuilder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.m_2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.JobImpl;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.NonCancellable;
import kotlinx.coroutines.sync.MutexImpl;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import org.json.JSONObject;

/**
 * Single callback whose behaviour is selected by {@code kind}, applied to the captured {@code target}.
 */
public final class CallbackDispatcher implements Function1 {
    /**
     * Chooses the branch of invoke. Values 0 to 28 each have their own case, and every other value
     * runs the default serialization branch.
     */
    public final byte kind;
    /**
     * Object that the chosen branch casts and acts on. Its runtime type must match what that
     * kind's case expects.
     */
    public final Object target;

    public CallbackDispatcher(Object obj, byte kind) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Fixes kind at 28, so invoke calls c(null) on the mutex. The continuation argument is not
     * stored anywhere.
     */
    public CallbackDispatcher(MutexImpl mutexImpl, MutexImpl.CancellableContinuationWithOwner cancellableContinuationWithOwner) {
        this.kind = (byte) 28;
        this.target = mutexImpl;
    }

    @Override
    public final Object invoke(Object obj) {
        String valueText;
        StringBuilder quoted;
        switch (this.kind) {
            case 0:
                return OguryBidTokenProvider.a((OguryBidTokenListener) this.target, (o1) obj);
            case 1:
                return e9.a((e9) this.target, (rd) obj);
            case 2:
                return z5.a((z5) this.target, (g_2) obj);
            case 3:
                return SingleProcessDataStore.a((SingleProcessDataStore) this.target, (Throwable) obj);
            case 4:
                return POBMraidRenderer.s((POBMraidRenderer) this.target, (Boolean) obj);
            case 5:
                return POBMraidRenderer.t((POBMraidRenderer.POBCTAOverlayDataListener) this.target, (JSONObject) obj);
            case 6:
                q_2 adPlayer = (q_2) this.target;
                // Only a non-null Throwable starts the coroutine. A null argument just returns
                // Unit.
                if (((Throwable) obj) != null) {
                    // NonCancellable is added to the scope's context, so the launched l_2 work
                    // does not stop when a parent job is cancelled.
                    BuildersKt.d(CoroutineScopeKt.CoroutineScope(adPlayer.b.j.b.plus(NonCancellable.INSTANCE)), null, null, new l_2(adPlayer, null, (byte) 1), 3);
                }
                return Unit.INSTANCE;
            case 7:
                ((d_2) this.target).c.setValue(((AppSetIdInfo) obj).getId());
                return Unit.INSTANCE;
            case 8:
                MapBuilder extraPurchaseProperties = (MapBuilder) this.target;
                String entryText = (String) obj;
                int separatorIndex = m_2.f0(entryText, '=', 0, 6);
                // A negative index stores nothing. Otherwise the text before the index becomes the
                // key and the text after it the value, so an index of 1 in "a=b" stores a mapped
                // to b.
                if (separatorIndex >= 0) {
                    extraPurchaseProperties.put(entryText.substring(0, separatorIndex), entryText.substring(separatorIndex + 1));
                }
                return Unit.INSTANCE;
            case 9:
                s0 appInstanceIdCache = (s0) this.target;
                CoroutineScopeKt.c(appInstanceIdCache.d, null);
                appInstanceIdCache.b.set(true);
                return Unit.INSTANCE;
            case 10:
                Bundle bundle = (Bundle) this.target;
                String key = (String) obj;
                try {
                    // Bundle.get can throw while reading a stored value. Any Throwable gives
                    // "key=<error>" for this key instead of failing the caller.
                    Object value = bundle.get(key);
                    if (value == null) {
                        // A missing key and a key mapped to null both print as key=null.
                        valueText = "null";
                    } else if (value instanceof String) {
                        // Long strings are cut to 500 characters
                        if (((String) value).length() <= 500) {
                            quoted = new StringBuilder("\"");
                            quoted.append((String) value);
                            quoted.append('\"');
                        } else {
                            // Longer strings end with three dots inside the closing quote to show
                            // that text was dropped.
                            quoted = new StringBuilder("\"");
                            quoted.append(m_2.I0(500, (String) value));
                            quoted.append("...\"");
                        }
                        return key + "=" + quoted.toString();
                    } else {
                        // Values that are not strings print through their own toString, without
                        // quotes.
                        valueText = value.toString();
                    }
                    return key + "=" + valueText;
                } catch (Throwable e) {
                    return androidx.core.view.m_2.p(key, "=<error>");
                }
            case 11:
                ((JobSupport) ((Deferred) this.target)).w((Throwable) null);
                return Unit.INSTANCE;
            case 12:
                com.unity3d.ads.core.data.model.a_2 adLoadRequest = (com.unity3d.ads.core.data.model.a_2) this.target;
                // Stores the argument in field g of the request, replacing any earlier value.
                adLoadRequest.g = (b_2) obj;
                return Unit.INSTANCE;
            case 13:
                com.unity3d.ads.core.domain.events.a_2 eventStateHolder = (com.unity3d.ads.core.domain.events.a_2) this.target;
                // The argument is ignored, and every call sets g back to false.
                eventStateHolder.g.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 14:
                w errorEventHandler = (w) this.target;
                // The argument is ignored, and every call sets i back to false.
                errorEventHandler.i.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 15:
                return HttpClient.h((HttpClient) this.target, (Throwable) obj);
            case 16:
                return HttpClientConfig.b((HttpClientPlugin) this.target, (HttpClient) obj);
            case 17:
                return HttpClientKt.a((HttpClientEngine) this.target, (Throwable) obj);
            case 18:
                return DefaultClientSSESession.a((DefaultClientSSESession) this.target, (Throwable) obj);
            case 19:
                StringBuilder builder = (StringBuilder) this.target;
                Byte byteObject = (Byte) obj;
                byte byteValue = byteObject.byteValue();
                // Byte 32 is the ASCII space, which is written as %20 rather than as a plus sign.
                if (byteValue == 32) {
                    builder.append("%20");
                } else {
                    // Bytes in set a or set c are appended as the character itself. Any other byte
                    // is passed to a_2.g, and that result is appended.
                    if (io.ktor.http.a_2.a.contains(byteObject) || io.ktor.http.a_2.c.contains(byteObject)) {
                        builder.append((char) byteValue);
                    } else {
                        builder.append(io.ktor.http.a_2.g(byteValue));
                    }
                }
                return Unit.INSTANCE;
            case 20:
                String decoded = c.w((String) obj);
                // Pairs the converted string with the captured target, so every call gets the same
                // second element.
                return new Pair(decoded, (io.ktor.http.g_2) this.target);
            case 21:
                // Forcing the Lazy runs its initializer if it has not run yet, and only then is
                // close called on the file.
                try {
                    ((RandomAccessFile) ((Lazy) this.target).getValue()).close();
                } catch (IOException e) {
                    // An IOException from close reaches the caller of invoke unchecked, because
                    // invoke cannot declare it.
                    throw sneakyThrow(e);
                }
                return Unit.INSTANCE;
            case 22:
                // Ignores the argument and returns whatever the captured Function0 returns.
                return ((Function0) this.target).invoke();
            case 23:
                ((JobImpl) this.target).w((Throwable) null);
                return Unit.INSTANCE;
            case 24:
                AbstractCollection collection = (AbstractCollection) this.target;
                // If a collection contains itself, that element prints as (this Collection)
                // instead of recursing into the collection's own toString.
                return obj == collection ? "(this Collection)" : String.valueOf(obj);
            case 25:
                androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.b_2 map = (androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.b_2) this.target;
                Map.Entry entry = (Map.Entry) obj;
                boolean valueIsOther = true;
                // A key or value that is the map itself prints as (this Map), so a map that holds
                // itself does not recurse endlessly when printed.
                StringBuilder append = new StringBuilder(entry.getKey() == map ? "(this Map)" : String.valueOf(entry.getKey())).append('=');
                if (entry.getValue() == map) {
                    valueIsOther = false;
                }
                return append.append(valueIsOther ? String.valueOf(entry.getValue()) : "(this Map)").toString();
            case 26:
                // Ignores the argument and returns the result of the captured target's own invoke.
                return ((i_2) this.target).invoke();
            case 27:
                return ((k_2) this.target).u((Integer) obj);
            case 28:
                ((MutexImpl) this.target).c((Throwable) null);
                return Unit.INSTANCE;
            default:
                // Passes "type" with the string descriptor and "value" with a descriptor whose
                // name embeds the simple name of serializer.a, so a class Shape gives
                // kotlinx.serialization.Polymorphic<Shape>. It then copies serializer.b into the
                // builder's b.
                kotlinx.serialization.e_2 serializer = (kotlinx.serialization.e_2) this.target;
                kotlinx.serialization.descriptors.a_2 descriptorBuilder = (kotlinx.serialization.descriptors.a_2) obj;
                kotlinx.serialization.descriptors.a_2.a(descriptorBuilder, "type", StringSerializer.INSTANCE.getDescriptor());
                kotlinx.serialization.descriptors.a_2.a(descriptorBuilder, "value", android.support.v4.media.b_2.k("kotlinx.serialization.Polymorphic<" + serializer.a.getSimpleName() + ">", kotlinx.serialization.descriptors.g_2.a, new SerialDescriptor[0]));
                descriptorBuilder.b = serializer.b;
                return Unit.INSTANCE;
        }
    }

    // Rethrows a checked exception without declaring it, since invoke cannot declare one.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
