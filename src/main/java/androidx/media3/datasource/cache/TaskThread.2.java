// The rest of TaskThread: its SDK-init kinds (0 and 2 cache init, 1 Audience Network error post, 3 thread priority, 7 network init, and the default VAST task) and their constructors, left out of the build because their SDK classes are absent.
package androidx.media3.datasource.cache;

import android.content.Context;
import android.os.ConditionVariable;
import android.util.Log;
import com.facebook.ads.internal.dynamicloading.DexLoadErrorReporter;
import com.google.android.gms.internal.ads.d9;
import io.bidmachine.NetworkRegistry;
import io.bidmachine.b1;
import io.bidmachine.l0;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import org.json.JSONArray;
import org.json.JSONObject;

    public TaskThread(byte kind, Context context, Object target) {
        this.kind = kind;
        this.argument = context;
        this.target = target;
    }

    /**
     * Always kind 3. The last parameter is the task run after the priority is applied.
     */
    public TaskThread(d9 priorityHolder, Runnable runnable, String name, Runnable task) {
        super(runnable, name);
        this.kind = 3;
        this.argument = task;
        this.target = priorityHolder;
    }

    /**
     * Used for kinds 0 and 2, which open the condition variable once the cache lock is held.
     */
    public TaskThread(Object cache, ConditionVariable conditionVariable, byte kind) {
        super("ExoPlayer:SimpleCacheInit");
        this.kind = kind;
        this.target = cache;
        this.argument = conditionVariable;
    }

            case 0: {
                SimpleCache cache = (SimpleCache) this.target;
                // The latch opens while this thread still holds the cache lock. Waiters wake at
                // once, but any synchronized use of the cache blocks until initialization below
                // finishes.
                synchronized (cache) {
                    ((ConditionVariable) this.argument).open();
                    cache.f();
                    cache.b.getClass();
                }
                return;
            }
            case 1: {
                final Context context = (Context) this.argument;
                super.run();
                HttpURLConnection connection = null;
                DataOutputStream outputStream = null;
                InputStream inputStream = null;
                try {
                    connection = (HttpURLConnection) new URL("https://www.facebook.com/adnw_logging/").openConnection();
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
                    connection.setRequestProperty("Accept", "application/json");
                    connection.setRequestProperty("Accept-Charset", "UTF-8");
                    connection.setRequestProperty("user-agent", "[FBAN/AudienceNetworkForAndroid;FBSN/Android]");
                    connection.setDoOutput(true);
                    connection.setDoInput(true);
                    connection.connect();
                    String uuid = UUID.randomUUID().toString();
                    JSONObject sessionData = new JSONObject();
                    sessionData.put("attempt", "0");
                    DexLoadErrorReporter.a(context, sessionData, uuid);
                    JSONObject eventData = new JSONObject();
                    eventData.put("subtype", "generic");
                    eventData.put("subtype_code", "1320");
                    eventData.put("caught_exception", "1");
                    eventData.put("stacktrace", (String) this.target);
                    JSONObject event = new JSONObject();
                    event.put("id", UUID.randomUUID().toString());
                    event.put("type", "debug");
                    // Seconds since the epoch, truncated. For example, 1700000000123 ms gives
                    // "1700000000". The two fields come from separate clock reads and can differ
                    // by one.
                    event.put("session_time", String.valueOf(System.currentTimeMillis() / 1000));
                    event.put("time", String.valueOf(System.currentTimeMillis() / 1000));
                    // Both DexLoadErrorReporter calls receive this same uuid, so the event's
                    // session_id matches the session data.
                    event.put("session_id", uuid);
                    event.put("data", eventData);
                    event.put("attempt", "0");
                    DexLoadErrorReporter.a(context, eventData, uuid);
                    JSONArray events = new JSONArray();
                    events.put(event);
                    JSONObject payload = new JSONObject();
                    payload.put("data", sessionData);
                    payload.put("events", events);
                    String body = payload.toString();
                    outputStream = new DataOutputStream(connection.getOutputStream());
                    // The body is one form field. writeBytes keeps only the low byte of each char,
                    // which is enough because URLEncoder output is ASCII.
                    outputStream.writeBytes("payload=" + URLEncoder.encode(body, "UTF-8"));
                    outputStream.flush();
                    // The response is read to the end and otherwise discarded.
                    byte[] buffer = new byte[16384];
                    ByteArrayOutputStream response = new ByteArrayOutputStream();
                    inputStream = connection.getInputStream();
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        response.write(buffer, 0, read);
                    }
                    response.flush();
                } catch (Throwable e) {
                    Log.e("FBAudienceNetwork", "Can't send error.", e);
                } finally {
                    // Each stream is closed in its own try so a failed close does not skip the
                    // rest or the disconnect.
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (Exception e) {
                            Log.e("FBAudienceNetwork", "Can't close connection.", e);
                        }
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Exception e) {
                            Log.e("FBAudienceNetwork", "Can't close connection.", e);
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                return;
            }
            case 2: {
                com.google.android.exoplayer2.upstream.cache.SimpleCache cache =
                        (com.google.android.exoplayer2.upstream.cache.SimpleCache) this.target;
                // The latch opens under the cache lock, so callers can return early but cannot use
                // the cache until initialization and the listener callback have run.
                synchronized (cache) {
                    ((ConditionVariable) this.argument).open();
                    cache.g();
                    cache.b.onCacheInitialized();
                }
                return;
            }
            case 3: {
                d9 priorityHolder = (d9) this.target;
                // setThreadPriority with no thread id applies to the calling thread, so the
                // priority is set on this thread before the task runs.
                android.os.Process.setThreadPriority(priorityHolder.b);
                ((Runnable) this.argument).run();
                return;
            }
            case 7: {
                super.run();
                // Blocks this thread until network initialization completes. Only then is the
                // waiting latch released.
                NetworkRegistry.initializeNetworksAwait((Context) this.argument);
                b1 initListener = (b1) this.target;
                // A null listener is allowed, and then nobody is signalled.
                if (initListener != null) {
                    ((CountDownLatch) ((l0) initListener).c).countDown();
                }
                return;
            }
            // This handles every kind not listed above, not only 8.
            default: {
                io.bidmachine.iab.vast.h_2 vastTask = (io.bidmachine.iab.vast.h_2) this.target;
                vastTask.c((Context) this.argument, vastTask.d, null);
                return;
            }
