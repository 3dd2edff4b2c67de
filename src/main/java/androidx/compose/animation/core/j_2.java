/*
 * Plays two roles chosen by tag b. With tag 0 it is an animation state: an observable value, a
 * velocity vector h, frame timestamps and a running flag. With tag 1 it is a cached response
 * record with two lazily computed fields, two timestamps, a flag and a header list. a() writes a
 * tag-1 record, and the okio.a0 constructor reads it back in the same line order: c, d, e as 1 or
 * 0, the header count, then one name: value line per header.
 */
package androidx.compose.animation.core;

import android.graphics.Bitmap;

import androidx.compose.runtime.i1;
import androidx.compose.runtime.s2;
import androidx.compose.runtime.y2;

import java.util.ArrayList;

public final class j_2 implements y2 {
    public final byte b;
    public long c;
    public boolean e;
    public final Object f_3;
    public final Object g;
    public Object h;
    public long d;

    /**
     * Without a vector, the converter's c_3 function turns value into a vector that is then
     * zeroed, so the new state starts with zero velocity.
     */
    public j_2(androidx.appcompat.app.w converter, Object value, o_2 vector, long lastFrameTimeNanos, long finishedTimeNanos, boolean isRunning) {
        this.b = (byte) 0;
        this.f_3 = converter;
        this.g = androidx.compose.runtime.b_2.m(value);
        if (vector != null) {
            this.h = e_2.c(vector);
        } else {
            o_2 zero = (o_2) ((kotlin.jvm.functions.Function1) converter.c_3).invoke(value);
            zero.d();
            this.h = zero;
        }
        this.c = lastFrameTimeNanos;
        this.d = finishedTimeNanos;
        this.e = isRunning;
    }

    /**
     * Copies c and d from response.m and n, and sets e when response.f is not null; the lazy
     * fields run coil.network.a_2 with selectors 0 and 1 on first use, with no locking.
     */
    public j_2(okhttp3.p0 response) {
        this.b = (byte) 1;
        this.f_3 = kotlin.a_2.c(kotlin.LazyThreadSafetyMode.NONE, new coil.network.a_2(this, (byte) 0));
        this.g = kotlin.a_2.c(kotlin.LazyThreadSafetyMode.NONE, new coil.network.a_2(this, (byte) 1));
        this.c = response.m;
        this.d = response.n;
        this.e = response.f != null;
        this.h = response.g;
    }

    public j_2(okio.a0 source) {
        this.b = (byte) 1;
        this.f_3 = kotlin.a_2.c(kotlin.LazyThreadSafetyMode.NONE, new coil.network.a_2(this, (byte) 0));
        this.g = kotlin.a_2.c(kotlin.LazyThreadSafetyMode.NONE, new coil.network.a_2(this, (byte) 1));
        // Each numeric line must parse or a NumberFormatException is thrown; the flag line counts
        // as true only when it is greater than 0.
        this.c = Long.parseLong(source.readUtf8LineStrict(Long.MAX_VALUE));
        this.d = Long.parseLong(source.readUtf8LineStrict(Long.MAX_VALUE));
        this.e = Integer.parseInt(source.readUtf8LineStrict(Long.MAX_VALUE)) > 0;
        int parseInt = Integer.parseInt(source.readUtf8LineStrict(Long.MAX_VALUE));
        ArrayList arrayList = new ArrayList(20);
        for (int i = 0; i < parseInt; i++) {
            String line = source.readUtf8LineStrict(Long.MAX_VALUE);
            Bitmap.Config config = coil.util.f.a;
            // Splits each line at the colon found by i0; the text before the colon goes through M0
            // and g_2.x as the name, and the text after it goes through M0 as the value. A line
            // with no colon ends parsing with an exception.
            int colon = kotlin.text.m_2.i0(line, ':', 0, 6);
            if (colon != -1) {
                String name = kotlin.text.m_2.M0(line.substring(0, colon)).toString();
                String value = line.substring(colon + 1);
                name.getClass();
                com.facebook.appevents.g_2.x(name);
                arrayList.add(name);
                arrayList.add(kotlin.text.m_2.M0(value).toString());
            } else {
                io.bidmachine.media3.extractor.ts.o_2.p("Unexpected header: ".concat(line));
                throw null;
            }
        }
        // Names and values alternate in the array, with names at even positions.
        this.h = new okhttp3.x((String[]) arrayList.toArray(new String[0]));
    }

    /**
     * Writes exactly the layout the okio.a0 constructor reads, ending each field with byte 10, a
     * newline, so changing one side alone breaks stored records. It only works on tag-1 records,
     * because it casts h to okhttp3.x.
     */
    public final void a(okio.z sink) {
        okhttp3.x entries = (okhttp3.x) this.h;
        sink.writeDecimalLong(this.c);
        sink.writeByte(10);
        sink.writeDecimalLong(this.d);
        sink.writeByte(10);
        sink.writeDecimalLong(this.e ? 1L : 0L);
        sink.writeByte(10);
        sink.writeDecimalLong(entries.size());
        sink.writeByte(10);
        int size = entries.size();
        for (int i = 0; i < size; i++) {
            sink.writeUtf8(com.facebook.appevents.g_2.l(entries, i));
            sink.writeUtf8(": ");
            sink.writeUtf8(com.facebook.appevents.g_2.n(entries, i));
            sink.writeByte(10);
        }
    }

    /**
     * Only works on tag-0 states, where g is the observable holder rather than a lazy value.
     */
    @Override // androidx.compose.runtime.y2
    public Object getValue() {
        return ((s2) ((i1) this.g)).getValue();
    }

    /**
     * Only tag 0 has custom text, in which velocity is the converter's d function applied to h;
     * tag 1 falls back to Object.toString.
     */
    @Override
    public final String toString() {
        switch (this.b) {
            case 0:
                return androidx.privacysandbox.ads.adservices.java.internal.a_2.r(new StringBuilder("AnimationState(value=")
                        .append(((s2) ((i1) this.g)).getValue()).append(", velocity=")
                        .append(((kotlin.jvm.functions.Function1) ((androidx.appcompat.app.w) this.f_3).d).invoke((o_2) this.h))
                        .append(", isRunning=").append(this.e).append(", lastFrameTimeNanos=").append(this.c)
                        .append(", finishedTimeNanos="), this.d, ')');
            default:
                return super.toString();
        }
    }
}
