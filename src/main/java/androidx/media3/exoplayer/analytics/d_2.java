/*
 * Callback that either writes a decoded text sample to a track output or adds a duration and a
 * count to per-key totals. accept handles kind 1 and the default case. It encodes the sample's a
 * and c into bytes, loads them into the target's buffer and gives that buffer to the output. It
 * then works out the sample time and commits the sample together with the stored int and the byte
 * length. invoke handles kinds 0, 2 and the default case, where it adds c to a duration map and d
 * to a count map under a key built from the event.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.p_2;
import androidx.media3.common.util.r_2;
import androidx.media3.exoplayer.source.a0;
import androidx.media3.extractor.h0;
import androidx.media3.extractor.text.m_2;

import com.google.android.exoplayer2.source.w;

import io.bidmachine.media3.exoplayer.source.c0;

import java.util.HashMap;

public final class d_2 implements androidx.media3.common.util.i_2, androidx.media3.common.util.d_2,
        com.google.android.exoplayer2.util.g_2, io.bidmachine.media3.common.util.h_2,
        io.bidmachine.media3.common.util.e_2 {
    public final Object e;
    public final long c;
    public final int d;
    public final byte b;

    /**
     * Both constructors fill the same fields: amount goes to d, used as the sample int or the
     * count, and time goes to c, used as the base time or the added duration.
     */
    public d_2(byte kind, int amount, long time, Object target) {
        this.b = kind;
        this.e = target;
        this.c = time;
        this.d = amount;
    }

    public d_2(Object target, int amount, long time, long unusedTime, byte kind) {
        this.b = kind;
        this.e = target;
        this.d = amount;
        this.c = time;
    }

    @Override
    public final void accept(Object obj) {
        // j starts as the stored time. Below it is either kept, increased by the sample time, or
        // replaced by sample time plus offset.
        long j = this.c;

        switch (this.b) {
            case 1: {
                m_2 target = (m_2) this.e;
                androidx.media3.extractor.text.a_2 sample = (androidx.media3.extractor.text.a_2) obj;
                androidx.media3.common.util.b_2.k(target.h);
                byte[] bytes = com.google.firebase.heartbeatinfo.e_2.k(sample.a, sample.c);
                r_2 buffer = target.c;
                // The buffer is reloaded with exactly the encoded bytes, and the same length goes
                // to the output, so the output consumes the whole buffer.
                buffer.D(bytes.length, bytes);

                target.a.a(buffer, bytes.length, 0);

                long sampleTime = sample.b;
                p_2 meta = target.h;
                // -9223372036854775807L marks an unset time.
                if (sampleTime == -9223372036854775807L) {
                    // When the sample has no time, the offset must be unset as well, and j stays
                    // at the stored base.
                    androidx.media3.common.util.b_2.j(meta.r == Long.MAX_VALUE);
                } else {
                    long offset = meta.r;
                    // Long.MAX_VALUE in r means there is no offset, so the sample time is added to
                    // the base: base 1000 and sample 500 give 1500. Otherwise the offset replaces
                    // the base: sample 500 and offset 200 give 700.
                    if (offset == Long.MAX_VALUE) {
                        j += sampleTime;
                    } else {
                        j = sampleTime + offset;
                    }
                }
                h0 output = target.a;
                output.d(j, this.d, bytes.length, 0, null);
                return;
            }
            default: {
                io.bidmachine.media3.extractor.text.m_2 target = (io.bidmachine.media3.extractor.text.m_2) this.e;
                io.bidmachine.media3.extractor.text.a_2 sample = (io.bidmachine.media3.extractor.text.a_2) obj;
                io.bidmachine.media3.common.util.a_2.k(target.h);
                byte[] bytes = com.moloco.sdk.internal.services.usertracker.a_2.j(sample.a, sample.c);
                io.bidmachine.media3.common.util.m_2 buffer = target.c;
                buffer.D(bytes.length, bytes);

                target.a.d(buffer, bytes.length, 0);

                long sampleTime = sample.b;
                io.bidmachine.media3.common.m_2 meta = target.h;
                if (sampleTime == -9223372036854775807L) {
                    io.bidmachine.media3.common.util.a_2.j(meta.s_2 == Long.MAX_VALUE);
                } else {
                    long offset = meta.s_2;
                    if (offset == Long.MAX_VALUE) {
                        j += sampleTime;
                    } else {
                        j = sampleTime + offset;
                    }
                }
                // Unlike kind 1, this branch ORs 1 into the stored int before committing, so the
                // lowest bit is always set here.
                target.a.b(j, this.d | 1, bytes.length, 0, null);
                return;
            }
        }
    }

    @Override
    public final void invoke(Object obj) {
        long j = this.c;

        switch (this.b) {
            case 0: {
                a_2 event = (a_2) this.e;
                // The listener is cast to j_2, whose g map holds counts and whose h map holds
                // durations, both keyed by string.
                j_2 watchTimeStats = (j_2) ((b_2) obj);

                HashMap countsByKey = watchTimeStats.g;
                HashMap durationsByKey = watchTimeStats.h;
                a0 id = event.d;
                // Events without an a0 id are skipped, so no key is built and both totals stay
                // unchanged.
                if (id != null) {
                    String key = watchTimeStats.b.c(event.b, id);

                    Long duration = (Long) durationsByKey.get(key);
                    Long count = (Long) countsByKey.get(key);

                    // A missing key counts as zero. For example, a stored 400 plus c of 100 gives
                    // 500, while a first event simply stores 100. The count is updated the same
                    // way using d.
                    durationsByKey.put(key, (duration == null ? 0L : duration.longValue()) + j);
                    countsByKey.put(key, (count != null ? count.longValue() : 0L) + this.d);
                }
                return;
            }
            case 2: {
                com.google.android.exoplayer2.analytics.a_2 event = (com.google.android.exoplayer2.analytics.a_2) this.e;
                com.google.android.exoplayer2.analytics.f eventCounter = (com.google.android.exoplayer2.analytics.f) ((com.google.android.exoplayer2.analytics.b_2) obj);

                // Same update for the second listener family, which uses the same map field names
                // g and h.
                HashMap countsByKey = eventCounter.g;
                HashMap durationsByKey = eventCounter.h;
                w id = event.d;
                if (id != null) {
                    String key = eventCounter.b.b(event.b, id);

                    Long duration = (Long) durationsByKey.get(key);
                    Long count = (Long) countsByKey.get(key);

                    durationsByKey.put(key, (duration == null ? 0L : duration.longValue()) + j);
                    countsByKey.put(key, (count != null ? count.longValue() : 0L) + this.d);
                }
                return;
            }
            default: {
                io.bidmachine.media3.exoplayer.analytics.a_2 event = (io.bidmachine.media3.exoplayer.analytics.a_2) this.e;
                io.bidmachine.media3.exoplayer.analytics.l_2 eventCounter = (io.bidmachine.media3.exoplayer.analytics.l_2) ((io.bidmachine.media3.exoplayer.analytics.b_2) obj);
                // In the third family the count map is h, the duration map is i and the key
                // builder is c, which differs from the other two branches.
                HashMap countsByKey = eventCounter.h;
                HashMap durationsByKey = eventCounter.i;
                c0 id = event.d;
                if (id != null) {
                    String key = eventCounter.c.c(event.b, id);

                    Long duration = (Long) durationsByKey.get(key);
                    Long count = (Long) countsByKey.get(key);

                    durationsByKey.put(key, (duration == null ? 0L : duration.longValue()) + j);
                    countsByKey.put(key, (count != null ? count.longValue() : 0L) + this.d);
                }
                return;
            }
        }
    }
}
