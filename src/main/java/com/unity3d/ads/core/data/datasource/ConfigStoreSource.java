/*
 * Reads and writes the configuration store as a ByteStringStore through one of two backends chosen
 * at construction. With a DataStore (kind 0), both methods hand the work to the DataStore. With a
 * StorageManager (kind 1), both methods use the private key-value storage under
 * "configuration.store" and keep the bytes there as a Base64 string. Both methods take a
 * Continuation and can return the suspended marker in the DataStore case, so they must be called
 * from coroutine code.
 */
package com.unity3d.ads.core.data.datasource;

import android.util.Base64;

import androidx.datastore.core.DataStore;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.unity3d.ads.core.data.manager.StorageManager;
import com.unity3d.ads.datastore.ByteStringStore;
import com.unity3d.ads.datastore.ByteStringStoreBuilder;
import com.unity3d.services.core.device.Storage;
import com.unity3d.services.core.device.StorageRegistry;
import com.unity3d.services.core.device.StorageType;
import com.unity3d.services.core.misc.KeyValueStorage;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1;

public final class ConfigStoreSource {
    // 0: backed by a DataStore, otherwise backed by the private device storage
    public final byte kind;
    /**
     * Holds either the DataStore or the StorageManager, and each method casts it according to
     * kind. The constructors must therefore always set kind and source together.
     */
    public final Object source;

    public ConfigStoreSource(DataStore dataStore) {
        this.kind = 0;
        this.source = dataStore;
    }

    public ConfigStoreSource(StorageManager storageManager) {
        this.kind = 1;
        this.source = storageManager;
    }

    public final Object readConfig(Continuation continuation) {
        switch (this.kind) {
            case 0: {
                Flow data = ((DataStore) this.source).getData();
                // Failures from the DataStore data flow go through the catch wrapper with this k_2
                // handler. FlowKt.m then runs the wrapped flow with the caller's continuation.
                com.google.firebase.sessions.settings.k_2 errorHandler = new com.google.firebase.sessions.settings.k_2(3,
                        null, (byte) 2);
                return FlowKt.m(new FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1(data, errorHandler), continuation);
            }
            default: {
                KeyValueStorage storage = StorageRegistry.getStorage(StorageType.PRIVATE);
                Object stored = storage.get("configuration.store");
                // A stored value that is not a String is treated the same as a missing one.
                String str = stored instanceof String ? (String) stored : null;
                Object decoded;
                if (str != null) {
                    try {
                        // These Base64 flags must stay equal to the ones writeConfig uses, or a
                        // stored string will not decode back to the same bytes.
                        byte[] decode = Base64.decode(str, 10);
                        decoded = ByteString.N(0, decode.length, decode);
                    } catch (Throwable th) {
                        decoded = new Result.Failure(th);
                    }
                } else {
                    decoded = null;
                }
                // Missing, non-string and undecodable values all end up as an empty ByteString, so
                // this path always returns a store and never null. For example, a corrupt string
                // makes decode throw, the Failure is mapped to null, and the data becomes EMPTY.
                ByteString data = (ByteString) (!(decoded instanceof Result.Failure) ? decoded : null);
                ByteStringStoreBuilder builder = ByteStringStore.newBuilder();
                if (data == null) {
                    data = ByteString.EMPTY;
                }
                builder.setData(data);
                GeneratedMessageLite message = builder.build();
                return (ByteStringStore) message;
            }
        }
    }

    public final Object writeConfig(ByteString data, Continuation continuation) {
        Object unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                Object updateData = ((DataStore) this.source).updateData(new ConfigUpdateTransform(data, null, (byte) 0), continuation);
                // When updateData suspends, the suspended marker is passed up so the coroutine
                // resumes later. Otherwise the update has finished and Unit is returned.
                return updateData == CoroutineSingletons.COROUTINE_SUSPENDED ? updateData : unit;
            }
            default: {
                Storage storage = StorageRegistry.getStorage(StorageType.PRIVATE);
                String encodeToString = Base64.encodeToString(data.toByteArray(), 10);
                // The value is set before writeStorage runs, so the write includes the new entry.
                storage.set("configuration.store", encodeToString);
                storage.writeStorage();
                return unit;
            }
        }
    }
}
