/*
 * Packs several unrelated behaviours behind two untyped fields, primary and secondary, whose real
 * types are set by whichever constructor ran. The reactive callbacks a, onSuccess and onError
 * forward to primary as a j_2. averageColor reads an m_2 and l_2 pair, and trackOutputFor searches
 * a parallel int[] and y0[] pair. e feeds data into the readers of an s extractor through a
 * four-byte q_2 buffer. Calling a method on an instance built by a constructor that does not match
 * it fails with a ClassCastException at the first cast.
 */
package io.bidmachine.media3.exoplayer.source.chunk;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.SparseArray;

import androidx.compose.runtime.l1;
import androidx.media3.common.util.q_2;
import androidx.media3.extractor.ts.g0;

import io.bidmachine.media3.common.util.r_2;
import io.bidmachine.media3.exoplayer.source.y0;
import io.bidmachine.media3.extractor.a0;
import io.bidmachine.media3.extractor.ts.p_2;
import io.bidmachine.media3.extractor.ts.s;
import io.bidmachine.util.n_2;

import okio.i0;

import ru.rustore.sdk.pay.internal.e5;

public final class ChunkDelegate implements p_2, ru.rustore.sdk.reactive.single.j_2 {
    public final Object primary;
    public final Object secondary;

    public ChunkDelegate(io.bidmachine.media3.exoplayer.offline.b_2 downloader) {
        this.primary = (i0) downloader.b;
        this.secondary = (ru.ok.tracer.base.inject.a_2) downloader.c;
    }

    public ChunkDelegate(s extractor) {
        this.secondary = extractor;
        // The four-byte array is reused by e for every entry, so entries are decoded one at a time
        // into the same buffer.
        this.primary = new q_2(new byte[4], 4, (byte) 13);
    }

    public ChunkDelegate(io.bidmachine.rendering.internal.meanbackground.m_2 decoder, io.bidmachine.rendering.internal.meanbackground.l_2 accumulator) {
        // Only the accumulator is null-checked here, since getClass() on null throws a
        // NullPointerException; the decoder is stored unchecked.
        accumulator.getClass();
        this.primary = decoder;
        this.secondary = accumulator;
    }

    public ChunkDelegate(Object first, Object second) {
        this.primary = first;
        this.secondary = second;
    }

    @Override
    public final void a(ru.rustore.sdk.reactive.core.f value) {
        ((ru.rustore.sdk.reactive.single.j_2) this.primary).a(value);
    }

    public final int averageColor(Bitmap bitmap, Rect rect) {
        io.bidmachine.rendering.internal.meanbackground.m_2 settings = (io.bidmachine.rendering.internal.meanbackground.m_2) this.primary;
        bitmap.getClass();
        rect.getClass();
        // Clamps the rectangle to the bitmap bounds: for a 100x50 bitmap, (-10, 5, 120, 40)
        // becomes (0, 5, 100, 40).
        Rect clipped = new Rect(Math.max(0, rect.left), Math.max(0, rect.top), Math.min(bitmap.getWidth(), rect.right), Math.min(bitmap.getHeight(), rect.bottom));
        Float alphaAverage = null;
        if (clipped.isEmpty()) {
            clipped = null;
        }
        // A rectangle wholly outside the bitmap, or with zero width or height, yields the fixed
        // colour settings.a without reading any pixels.
        if (clipped == null) {
            return settings.a;
        }
        io.bidmachine.rendering.internal.meanbackground.l_2 sampler = (io.bidmachine.rendering.internal.meanbackground.l_2) this.secondary;
        sampler.getClass();
        int[] pixels = io.bidmachine.rendering.internal.meanbackground.l_2.a(bitmap, clipped);
        int width = clipped.width();
        int height = clipped.height();
        // cellSize is squared, so a 40x30 region with cellSize 10 hands 1200 / 100 = 12.0 to n_2.F
        // together with settings.c and settings.d.
        int cellSize = settings.b;
        // Sampling stride grows with the area of the region.
        int step = kotlin.math.a_2.y(n_2.F(settings.c, settings.d, (float) (width * height) / (cellSize * cellSize)));
        // Alpha is summed only when the bitmap reports an alpha channel; otherwise sums has three
        // slots and Color.rgb builds the result.
        int channels = bitmap.hasAlpha() ? 4 : 3;
        float[] sums = new float[channels];
        int lastPixel = pixels.length - 1;
        if (step > 0) {
            // Pixels are visited at indexes 0, step, 2*step and so on until index equals
            // lastIndex, and count records how many were read; with step 1 every pixel is read.
            int lastIndex = com.facebook.appevents.m_2.q(0, lastPixel, step);
            long count = 0L;
            if (lastIndex >= 0) {
                int index = 0;
                while (true) {
                    int pixel = pixels[index];
                    sums[0] = n_2.T(pixel) + sums[0];
                    sums[1] = n_2.C(pixel) + sums[1];
                    sums[2] = n_2.g(pixel) + sums[2];
                    if (channels > 3) {
                        sums[3] = n_2.c(pixel) + sums[3];
                    }
                    count += 1L;
                    if (index == lastIndex) {
                        break;
                    }
                    index += step;
                }
            }
            // Each sum is divided by the number of sampled pixels rather than by pixels.length, so
            // a larger stride does not darken the mean.
            float total = count;
            float red = sums[0] / total;
            float green = sums[1] / total;
            float blue = sums[2] / total;
            Float alphaSum = 3 < channels ? Float.valueOf(sums[3]) : null;
            if (alphaSum != null) {
                alphaAverage = alphaSum / total;
            }
            if (alphaAverage != null) {
                return Color.argb(alphaAverage.floatValue(), red, green, blue);
            }
            return Color.rgb(red, green, blue);
        }
        // Reached only when step is zero or negative: the message goes to m_2.B and 0 is returned.
        io.ktor.http.m_2.B(l1.m("Step must be positive, was: ", step, '.'));
        return 0;
    }

    /**
     * Returns the y0 at the first index whose primary entry equals requestedTrackType, so a
     * duplicated type always resolves to the earlier output. With no match it reports the type
     * under the BaseMediaChunkOutput tag and returns a new k_2 that is not kept.
     */
    public final a0 trackOutputFor(int requestedTrackType) {
        int i = 0;
        while (true) {
            Object trackTypes = this.primary;
            if (i >= ((int[]) trackTypes).length) {
                io.bidmachine.media3.common.util.a_2.o("BaseMediaChunkOutput", "Unmatched track of type: " + requestedTrackType);
                return new io.bidmachine.media3.extractor.k_2();
            }
            if (requestedTrackType == ((int[]) trackTypes)[i]) {
                return ((y0[]) this.secondary)[i];
            }
            i++;
        }
    }

    @Override
    public final void e(io.bidmachine.media3.common.util.m_2 data) {
        s extractor = (s) this.secondary;
        SparseArray readers = extractor.h;
        q_2 bits = (q_2) this.primary;
        // Only sections whose first byte is 0 and whose second byte has the top bit set are parsed.
        if (data.t() == 0 && (data.t() & 128) != 0) {
            data.G(6);
            // Each entry spans four units, so a remainder of 12 gives three iterations, and any
            // leftover below four is ignored.
            int entryCount = data.a() / 4;
            for (int i = 0; i < entryCount; i++) {
                data.e(0, 4, bits.b);
                bits.K(0);
                int programNumber = bits.C(16);
                bits.N(3);
                // Entries with program number 0 register no reader; their remaining 13 bits are
                // skipped.
                if (programNumber == 0) {
                    bits.N(13);
                } else {
                    int pid = bits.C(13);
                    // A pid already in readers keeps its reader, so a repeated table neither
                    // replaces it nor raises extractor.n again.
                    if (readers.get(pid) == null) {
                        readers.put(pid, new io.bidmachine.media3.extractor.ts.q_2(new androidx.media3.common.util.f(extractor, pid)));
                        extractor.n++;
                    }
                }
            }
            if (extractor.a != 2) {
                readers.remove(0);
            }
        }
    }

    @Override
    public final void h(r_2 adjuster, io.bidmachine.media3.extractor.n_2 output, g0 idGenerator) {
    }

    @Override
    public final void onError(Throwable throwable) {
        throwable.getClass();
        // If the callback held by the secondary f throws, the original throwable is wrapped
        // together with that failure in a p_2. primary.onError is reached in both cases.
        try {
            ((e5) ((ru.rustore.sdk.reactive.single.f) this.secondary).c).invoke(throwable);
        } catch (Throwable callbackError) {
            throwable = new androidx.media3.exoplayer.audio.p_2(kotlin.a_2.e(callbackError), new Throwable[]{throwable});
        }
        ((ru.rustore.sdk.reactive.single.j_2) this.primary).onError(throwable);
    }

    @Override
    public final void onSuccess(Object result) {
        ((ru.rustore.sdk.reactive.single.j_2) this.primary).onSuccess(result);
    }
}
