/*
 * Wraps a single ArrayList whose element type depends on which methods a caller uses. The list can
 * hold per-dimension w entries read through p_2, URL-encoded key=value strings, event listeners
 * notified under the list's lock, tracer upload items, measurer config entries, class-keyed lookup
 * entries, or a rollout list capped at 128. No method checks element types, so an instance must be
 * filled and read through one matching set of methods, or the casts throw ClassCastException.
 */
package androidx.compose.animation.core;

import android.content.Context;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class d1 implements p_2, com.facebook.s {
    public final ArrayList b;

    public d1(ArrayList arrayList) {
        this.b = arrayList;
    }

    /**
     * Adds one w per component of vector, each with the shared f and that component's value; a
     * three-component vector yields entries 0 to 2.
     */
    public d1(o_2 vector, float f) {
        kotlin.ranges.d_2 range = com.bumptech.glide.c.F(0, vector.b());
        ArrayList arrayList = new ArrayList(kotlin.collections.q_2.N(range, 10));
        kotlin.ranges.e_2 iterator = range.iterator();
        while (iterator.d) {
            arrayList.add(new w(f, vector.a(iterator.nextInt())));
        }
        this.b = arrayList;
    }

    /**
     * Every tag, listed or not, starts with a new empty list.
     */
    public d1(byte b) {
        switch (b) {
            case 2:
                this.b = new ArrayList();
                break;
            case 4:
                this.b = new ArrayList();
                break;
            case 7:
                this.b = new ArrayList();
                break;
            case 8:
                this.b = new ArrayList();
                break;
            default:
                this.b = new ArrayList();
                break;
        }
    }

    /**
     * Only the value is URL-encoded as UTF-8, not the key; value.getClass() throws
     * NullPointerException up front when value is null.
     */
    @Override // com.facebook.s
    public void a(String key, String value) throws UnsupportedEncodingException {
        value.getClass();
        this.b.add(String.format(Locale.US, "%s=%s", key, URLEncoder.encode(value, "UTF-8")));
    }

    /**
     * Iterates while holding the list's own monitor, so a listener that throws stops delivery to
     * the listeners after it.
     */
    public void b(int type, events.EventData data) {
        synchronized (this.b) {
            Iterator it = this.b.iterator();
            while (it.hasNext()) {
                ((listeners.EventListener) it.next()).onEvent(type, data);
            }
        }
    }

    public void c(String className, String description, ru.ok.tracer.base.http.a_2 attachment) {
        ru.ok.tracer.base.http.c item = new ru.ok.tracer.base.http.c(className, description, attachment.b, attachment);
        this.b.add(item);
    }

    /**
     * Turns the description into a text/plain attachment using the charset kotlin.text.a_2.a, with
     * null for the item's second and third fields.
     */
    public void d(String className, String description) {
        Charset charset = kotlin.text.a_2.a;
        ru.ok.tracer.base.http.c item = new ru.ok.tracer.base.http.c(className, null, null, new ru.ok.tracer.base.http.a_2("text/plain", description.getBytes(charset)));
        this.b.add(item);
    }

    /**
     * Builds a measurer only for entries whose a equals om ignoring case, and only while t0.b is
     * set; errors thrown during that check are ignored. Returns null when the list is null or
     * empty or when no measurer was made.
     */
    public io.bidmachine.rendering.measurer.d_2 e(Context context) {
        ArrayList items = this.b;
        if (items != null && !items.isEmpty()) {
            context.getApplicationContext();
            ArrayList measurers = new ArrayList();
            Iterator it = items.iterator();
            while (it.hasNext()) {
                io.bidmachine.ads.networks.adaptiverendering.measurer.a_2 entry = (io.bidmachine.ads.networks.adaptiverendering.measurer.a_2) it.next();
                io.bidmachine.ads.networks.adaptiverendering.measurer.b_2 measurer = null;
                try {
                    if (entry.a.equalsIgnoreCase("om")) {
                        if (io.bidmachine.internal.t0.b.get()) {
                            measurer = new io.bidmachine.ads.networks.adaptiverendering.measurer.b_2();
                        }
                    }
                } catch (Throwable ignored) {
                }
                if (measurer != null) {
                    measurers.add(measurer);
                }
            }
            if (!measurers.isEmpty()) {
                return new io.bidmachine.rendering.measurer.b_2(measurers);
            }
        }
        return null;
    }

    /**
     * Returns b of the first entry whose class a is dataClass or a supertype of it, so the earlier
     * entry wins when several match; returns null if none match.
     */
    public synchronized com.bumptech.glide.load.l_2 f(Class dataClass) {
        int size = this.b.size();
        for (int i = 0; i < size; i++) {
            com.bumptech.glide.provider.d_2 entry = (com.bumptech.glide.provider.d_2) this.b.get(i);
            if (entry.a.isAssignableFrom(dataClass)) {
                return entry.b;
            }
        }
        return null;
    }

    /**
     * Returns a copy wrapped as unmodifiable, so later changes to the list do not show up in it
     * and callers cannot alter it.
     */
    public synchronized List g() {
        return Collections.unmodifiableList(new ArrayList(this.b));
    }

    /**
     * Casts the element to w; the index must be from 0 up to the list size.
     */
    @Override // androidx.compose.animation.core.p_2
    public v get(int i) {
        return (w) this.b.get(i);
    }

    /**
     * Replaces the whole contents, keeping only the first 128 items of a longer input. Returns
     * whether anything was added, so an empty input gives false.
     */
    public synchronized boolean h(List rolloutAssignmentList) {
        this.b.clear();
        if (rolloutAssignmentList.size() > 128) {
            Log.w("FirebaseCrashlytics", "Ignored 0 entries when adding rollout assignments. Maximum allowable: 128", null);
            rolloutAssignmentList = rolloutAssignmentList.subList(0, 128);
        }
        return this.b.addAll(rolloutAssignmentList);
    }
}
