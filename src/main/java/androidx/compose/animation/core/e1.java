/*
 * Packs several unrelated roles into one class: the final byte b picks the role, d holds an
 * untyped payload, and c holds an integer whose meaning depends on that role. The constructor used
 * decides which methods are valid, because most methods cast d to one expected type. In the
 * bit-reading role, a base64 string is expanded to a boolean array and its length and padding are
 * checked. Two-bit fields, Fibonacci-coded integers and ID lists are then read in sequence through
 * the shared cursor c. Other roles read length-prefixed integers from media inputs, list media
 * codecs, delegate animation timing, put images into an ImageView and hash word shingles.
 */
package androidx.compose.animation.core;

import android.graphics.Bitmap;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.util.Base64OutputStream;
import android.widget.ImageView;

import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.cc;
import com.google.android.gms.internal.ads.dw0;
import com.google.android.gms.internal.ads.gi;
import com.google.android.gms.internal.ads.jn0;
import com.google.android.gms.internal.ads.jv;
import com.google.android.gms.internal.ads.na1;
import com.google.android.gms.internal.ads.ox0;
import com.google.android.gms.internal.ads.qo1;
import com.google.android.gms.internal.ads.s80;
import com.google.android.gms.internal.ads.w1;
import com.google.android.gms.internal.ads.xg;
import com.google.android.gms.internal.ads.yg;
import com.google.android.gms.internal.ads.zb;
import com.google.android.gms.internal.ads.ze0;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.tappx.ads.i8;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.PriorityQueue;
import java.util.concurrent.ThreadPoolExecutor;

public final class e1 implements d1, na1, Continuation, com.google.android.play.core.assetpacks.x0,
        com.mbridge.msdk.internal.m6.e_2, com.mbridge.msdk.foundation.same.image.a_2,
        com.mbridge.msdk.foundation.feedback.a_2 {
    /**
     * Role selector fixed by each constructor; a_6 switches on it, so 14 means codec counting
     * there and any other value means Fibonacci bit decoding.
     */
    public final byte b;
    /**
     * Role-dependent payload: codec array, boolean bit array, scratch buffer, ImageView, executor
     * holder, encoder or delegate. Methods cast it without checking, so a role mismatch fails with
     * ClassCastException.
     */
    public Object d;
    /**
     * Bit cursor for the string reader, running byte count for the length readers, codec list
     * kind, duration in milliseconds, or queue capacity, depending on role.
     */
    public int c;

    @Override
    public boolean a(String str, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return codecCapabilities.isFeatureSupported("secure-playback");
    }

    @Override
    public MediaCodecInfo a(int i) {
        MediaCodecInfo[] codecInfoArr = (MediaCodecInfo[]) this.d;
        if (codecInfoArr == null) {
            MediaCodecList mediaCodecList = new MediaCodecList(this.c);
            codecInfoArr = mediaCodecList.getCodecInfos();
            this.d = codecInfoArr;
        }
        return codecInfoArr[i];
    }

    @Override
    public int a_6() {
        switch (this.b) {
            // Shares the lazily cached codec array with a(int), so whichever of the two runs first
            // fills d.
            case 14:
                MediaCodecInfo[] codecInfoArr = (MediaCodecInfo[]) this.d;
                if (codecInfoArr == null) {
                    MediaCodecList mediaCodecList = new MediaCodecList(this.c);
                    codecInfoArr = mediaCodecList.getCodecInfos();
                    this.d = codecInfoArr;
                }
                return codecInfoArr.length;
            default:
                // Fibonacci-coded integer, terminated by two consecutive 1 bits
                int bitsRead = 0;
                int sum = 0;
                int current = 1;
                int next = 2;
                int previousBit = 0;
                // Each 1 bit adds the current Fibonacci term (1, 2, 3, 5, ...), and a 1 right
                // after a 1 ends the number without adding. Bits 0,1,1: the 0 skips 1, the first 1
                // adds 2, and the second 1 returns 2. At most 24 bits are consumed before it
                // fails.
                while (bitsRead < 24) {
                    int readBits = j(1);
                    if (readBits == 1) {
                        if (previousBit == 1) {
                            return sum;
                        }
                        sum += current;
                    }
                    int following = current + next;
                    bitsRead++;
                    current = next;
                    next = following;
                    previousBit = readBits;
                }
                com.moloco.sdk.internal.gpp.h_2.c("Fibonacci integer too long");
                throw null;
        }
    }

    /**
     * Caller supplies role, payload and starting integer directly; nothing is validated.
     */
    public e1(Object data, int position, byte kind) {
        this.b = kind;
        this.d = data;
        this.c = position;
    }

    /**
     * Hashing role: d gets the encoder that u writes through, and i becomes the priority queue's
     * initial capacity and the value passed to dw0.A.
     */
    public e1(int i) {
        this.b = (byte) 6;
        xg hashEncoder = new xg((byte) 4);
        this.d = hashEncoder;
        this.c = i;
    }

    /**
     * A zero i goes to the throw; only a nonzero i stores the target.
     */
    public e1(int i, io.bidmachine.rendering.internal.adform.video.c target) {
        this.b = (byte) 20;
        if (i != 0) {
            this.c = i;
            this.d = target;
            return;
        } else {
            throw null;
        }
    }

    /**
     * Image role: i is the code p inspects to choose how to deliver the bitmap, and the ImageView
     * is the target of A and p.
     */
    public e1(com.mbridge.msdk.internal.p9.a_2 loader, int i, ImageView imageView) {
        this.b = (byte) 15;
        this.c = i;
        this.d = imageView;
    }

    /**
     * Sets only the role, leaving d null and c zero.
     */
    public e1(byte kind, boolean flag) {
        this.b = kind;
    }

    /**
     * Codec role; the flag becomes the MediaCodecList kind used on first access.
     */
    public e1(boolean allCodecs) {
        this.b = (byte) 14;
        this.c = allCodecs ? 1 : 0;
    }

    /**
     * Allocates the scratch buffer, built with 8, that the matching length reader casts: kind 4
     * for r, 5 for v, 13 for c, 19 for t, and every other kind for o.
     */
    public e1(byte kind) {
        this.b = kind;
        if (kind == 4) {
            this.d = new com.google.android.exoplayer2.util.p_2(8);
        } else if (kind == 5) {
            this.d = new jn0(8);
        } else if (kind == 13) {
            this.d = new com.bumptech.glide.util.a_2(8, (byte) 1);
        } else if (kind != 19) {
            this.d = new androidx.media3.common.util.r_2(8);
        } else {
            this.d = new io.bidmachine.media3.common.util.m_2(8);
        }
    }

    /**
     * Animation role: wraps duration i and spec in the delegate used by m and s, and keeps i for
     * q.
     */
    public e1(int i, s spec) {
        this.b = (byte) 0;
        this.c = i;
        this.d = new com.mbridge.msdk.internal.u8.b_2(new x(i, spec));
    }

    // Decodes a base64url (or base64) string into its bits, six per character
    public e1(String str) {
        this.b = (byte) 17;
        // Dereferences str so that a null argument throws NullPointerException before anything is
        // allocated.
        str.getClass();
        // Six bits per character; an empty string gives an empty array, and the cursor c starts at
        // 0.
        this.d = new boolean[(str.length() * 6)];
        int group = 0;
        for (int index = 0; index < str.length(); index++) {
            char charAt = str.charAt(index);
            int nextGroup = group + 1;
            // Maps A-Z to 0-25, a-z to 26-51, digits to 52-61, '-' or '+' to 62 and '_' or '/' to
            // 63, so both alphabets are accepted; '=' padding is rejected.
            if (65 <= charAt && charAt < '[') {
                charAt = (char) (charAt - 'A');
            } else if (97 <= charAt && charAt < '{') {
                charAt = (char) (charAt - 'G');
            } else if (48 <= charAt && charAt < ':') {
                charAt = (char) (charAt + 4);
            } else if (charAt == '-' || charAt == '+') {
                charAt = '>';
            } else if (charAt == '_' || charAt == '/') {
                charAt = '?';
            } else {
                com.moloco.sdk.internal.gpp.h_2.c("invalid character");
                throw null;
            }
            // Writes the six bits most significant first, so 'B' (value 1) becomes 000001 at
            // positions group*6 through group*6+5.
            for (int bit = 0; bit < 6; bit++) {
                ((boolean[]) this.d)[(group * 6) + bit] = ((charAt >> (5 - bit)) & 1) == 1;
            }
            group = nextGroup;
        }
    }

    @Override
    public final void A(String str, String str2) {
        int iconId;
        // Shows a placeholder: looks up a drawable by name, sets a fixed background color and
        // centers the icon. Any exception there, such as a missing resource, is swallowed.
        ImageView imageView = (ImageView) this.d;
        try {
            iconId = ru.rustore.sdk.imaging.internal.m_2.c(imageView.getContext(), "mbridge_icon_play_bg", "drawable");
            imageView.setBackgroundColor(-10526881);
            imageView.setImageResource(iconId);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
        } catch (Exception e) {
            e.getMessage();
            int logLevel = com.mbridge.msdk.internal.k4.e_2.a;
            return;
        }
    }

    @Override
    public final void G() {
    }

    @Override
    public final void I() {
        ((com.mbridge.msdk.foundation.db.c) this.d).w(2, this.c);
    }

    @Override
    public final Object a() {
        int sessionId = this.c;
        com.google.android.play.core.assetpacks.y0 sessions = (com.google.android.play.core.assetpacks.y0) this.d;
        com.google.android.play.core.assetpacks.v0 session = sessions.a(sessionId);
        com.google.android.play.core.assetpacks.u storage = sessions.a;
        int packNumber = session.b;
        com.google.android.play.core.assetpacks.u0 packState = session.c;
        int status = packState.d;
        long packLong = packState.b;
        String packName = packState.a;
        if (status != 5) {
            int currentStatus = packState.d;
            if (!(currentStatus == 6 || currentStatus == 4)) {
                throw new com.google.android.play.core.assetpacks.o0(String.format("Could not safely delete session %d because it is not in a terminal state.", new Object[]{Integer.valueOf(sessionId)}), sessionId);
            }
        }
        // The storage.d path is removed, when it exists, for all three allowed statuses.
        if (storage.d(packNumber, packLong, packName).exists()) {
            com.google.android.play.core.assetpacks.u.h(storage.d(packNumber, packLong, packName));
        }
        int finalStatus = packState.d;
        // The storage.k path is removed only for statuses 5 and 6, so status 4 stops after the
        // first deletion.
        if (!(finalStatus == 5 || finalStatus == 6) || !storage.k(packNumber, packLong, packName).exists()) {
            return null;
        }
        com.google.android.play.core.assetpacks.u.h(storage.k(packNumber, packLong, packName));
        return null;
    }

    @Override
    public final boolean b() {
        return true;
    }

    // Reads a variable-length integer; the leading zero bits of the first byte give the count of extra bytes
    public final long c(com.mbridge.msdk.internal.d6.b_2 input) throws androidx.datastore.preferences.protobuf.k_2 {
        com.bumptech.glide.util.a_2 scratch = (com.bumptech.glide.util.a_2) this.d;
        // Reads one byte into scratch position 0. A zero byte has no marker bit within eight bits,
        // so Long.MIN_VALUE is returned and c is not advanced.
        input.c(scratch.a, 0, 1, false);
        int firstByte = scratch.a[0] & 255;
        if (firstByte == 0) {
            return Long.MIN_VALUE;
        }
        int mask = 128;
        int extraBytes = 0;
        // Counts the zeros above the first set bit, which is how many more bytes follow; 0x41
        // stops at mask 0x40 with one extra byte.
        while ((firstByte & mask) == 0) {
            mask >>= 1;
            extraBytes++;
        }
        // Clears the marker bit, so 0x41 becomes 1; if the next byte is 0x23, the loop gives (1 <<
        // 8) + 0x23 = 291, combining bytes big-endian.
        int value = firstByte & (mask ^ -1);
        input.c(scratch.a, 1, extraBytes, false);
        int index = 0;
        while (index < extraBytes) {
            index++;
            value = (value << 8) + (scratch.a[index] & 255);
        }
        // Advances c by every byte consumed, two in the example, so c totals the bytes read across
        // calls.
        this.c += extraBytes + 1;
        return (long) value;
    }

    @Override
    public final void close() {
        ((com.mbridge.msdk.foundation.db.c) this.d).w(2, this.c);
    }

    /**
     * Moves the cursor to absolute bit i and reads two bits: 0, 1 and 2 map to the three constants
     * and 3 is rejected with the section number. The cursor is left at i + 2.
     */
    public final com.moloco.sdk.internal.gpp.d_2 d(int i, int section) {
        this.c = i;
        int readBits = j(2);
        if (readBits == 0) {
            return com.moloco.sdk.internal.gpp.d_2.NOT_APPLICABLE;
        }
        if (readBits == 1) {
            return com.moloco.sdk.internal.gpp.d_2.NO_CONSENT;
        }
        if (readBits == 2) {
            return com.moloco.sdk.internal.gpp.d_2.CONSENT;
        }
        kotlin.ranges.f range = com.moloco.sdk.internal.gpp.h_2.a;
        com.moloco.sdk.internal.gpp.h_2.c("section " + section + " has an invalid consent value");
        throw null;
    }

    /**
     * Creates the i8 holder from c on the first call and caches it in d; synchronization makes
     * concurrent callers share one instance.
     */
    public final synchronized i8 f() {
        i8 holder;
        i8 current = (i8) this.d;
        holder = current;
        if (current == null) {
            holder = new i8(this.c);
            this.d = holder;
        }
        return holder;
    }

    /**
     * Runs the task on the holder's executor, creating the holder first if needed.
     */
    public final synchronized void g(Runnable runnable) {
        ((ThreadPoolExecutor) f().c_3).execute(runnable);
    }

    // The bit count must match the layout, and any padding bits past it must be zero
    public final boolean i(int bitLength) {
        // Characters needed for exactly bitLength bits, rounded up; for example, 20 bits need 4.
        int sextets = (bitLength + 5) / 6;
        // Characters needed once bitLength is rounded up to whole bytes: 30 bits become 32 and
        // need 6, so both 5 and 6 characters pass for 30.
        int byteAlignedSextets = (((bitLength + 7) / 8 << 3) + 5) / 6;
        boolean[] bits = (boolean[]) this.d;
        if (bits.length / 6 == sextets || bits.length / 6 == byteAlignedSextets) {
            // Fails on the first set bit in the range built from bitLength and the array length;
            // an empty range passes.
            kotlin.ranges.d_2 padding = com.google.firebase.b_2.K(bitLength, bits.length);
            if (!(padding instanceof Collection) || !((Collection) padding).isEmpty()) {
                kotlin.ranges.e_2 it = padding.iterator();
                do {
                    if (!it.d) {
                        return true;
                    }
                } while (!bits[it.nextInt()]);
                return false;
            }
            return true;
        }
        return false;
    }

    public final int j(int count) {
        // Reads count bits most significant first from c and advances c by count; bits 1,0,1 give
        // 5. If fewer than count bits remain, it fails without moving c.
        if (this.c + count <= ((boolean[]) this.d).length) {
            int value = 0;
            for (int n = 0; n < count; n++) {
                value = (value << 1) | (((boolean[]) this.d)[this.c] ? 1 : 0);
                this.c++;
            }
            return value;
        }
        com.moloco.sdk.internal.gpp.h_2.c("too short");
        throw null;
    }

    /**
     * Same two-bit layout and cursor move as d, mapped to the opt-out constants.
     */
    public final com.moloco.sdk.internal.gpp.i_2 k(int i, int section) {
        this.c = i;
        int readBits = j(2);
        if (readBits == 0) {
            return com.moloco.sdk.internal.gpp.i_2.NOT_APPLICABLE;
        }
        if (readBits == 1) {
            return com.moloco.sdk.internal.gpp.i_2.OPTED_OUT;
        }
        if (readBits == 2) {
            return com.moloco.sdk.internal.gpp.i_2.DID_NOT_OPT_OUT;
        }
        kotlin.ranges.f range = com.moloco.sdk.internal.gpp.h_2.a;
        com.moloco.sdk.internal.gpp.h_2.c("section " + section + " has an invalid opt-out value");
        throw null;
    }

    /**
     * Reads a 12-bit entry count, then a one-bit flag per entry. A 0 flag adds one ID coded as a
     * Fibonacci offset from the previous ID. A 1 flag adds an inclusive range whose start is
     * offset from the previous ID and whose end is offset from the start. Needs a non-codec role
     * so that a_6 decodes bits.
     */
    public final ArrayList l() {
        ArrayList arrayList = new ArrayList();
        int readBits = j(12);
        int lastId = 0;
        for (int entry = 0; entry < readBits; entry++) {
            if (j(1) == 0) {
                lastId = a_6() + lastId;
                arrayList.add(Integer.valueOf(lastId));
            } else {
                // With previous ID 0, offsets 3 and 2 give start 3 and end 5, adding 3, 4 and 5
                // and leaving lastId at 5.
                int count = a_6() + lastId;
                lastId = a_6() + count;
                // A range ending above 1000 is rejected before any of its IDs are added.
                if (lastId > 1000) {
                    com.moloco.sdk.internal.gpp.h_2.c("section range too large");
                    throw null;
                } else if (count <= lastId) {
                    while (true) {
                        int nextId = count + 1;
                        arrayList.add(Integer.valueOf(count));
                        if (count == lastId) {
                            break;
                        }
                        count = nextId;
                    }
                }
            }
            // A single ID above 1000 is rejected after being added, so the list is not returned.
            if (lastId > 1000) {
                com.moloco.sdk.internal.gpp.h_2.c("section ID too large");
                throw null;
            }
        }
        return arrayList;
    }

    @Override
    public final o_2 m(long j, o_2 initial, o_2 target, o_2 velocity) {
        return ((com.mbridge.msdk.internal.u8.b_2) this.d).m(j, initial, target, velocity);
    }

    public final void n(int bitLength, int section) {
        // Fails with the section number when the bit array's length or padding does not fit
        // bitLength.
        if (!i(bitLength)) {
            kotlin.ranges.f range = com.moloco.sdk.internal.gpp.h_2.a;
            com.moloco.sdk.internal.gpp.h_2.c("section " + section + " is not the length its layout defines");
            throw null;
        }
    }

    /**
     * Same length-prefixed read as c, for this input type and the scratch buffer that roles
     * outside 4, 5, 13 and 19 allocate.
     */
    public final long o(androidx.media3.extractor.m_2 input) {
        androidx.media3.common.util.r_2 scratch = (androidx.media3.common.util.r_2) this.d;
        input.d(scratch.a, 0, 1, false);
        int firstByte = scratch.a[0] & 255;
        if (firstByte == 0) {
            return Long.MIN_VALUE;
        }
        int mask = 128;
        int extraBytes = 0;
        while ((firstByte & mask) == 0) {
            mask >>= 1;
            extraBytes++;
        }
        int value = firstByte & (mask ^ -1);
        input.d(scratch.a, 1, extraBytes, false);
        int index = 0;
        while (index < extraBytes) {
            index++;
            value = (value << 8) + (scratch.a[index] & 255);
        }
        this.c += extraBytes + 1;
        return (long) value;
    }

    @Override
    public final void p(Bitmap bitmap, String str) {
        int iconId;
        ImageView imageView = (ImageView) this.d;
        // A recycled bitmap cannot be drawn, so the same placeholder as in A is shown instead.
        if (bitmap.isRecycled()) {
            iconId = ru.rustore.sdk.imaging.internal.m_2.c(imageView.getContext(), "mbridge_icon_play_bg", "drawable");
            imageView.setBackgroundColor(-10526881);
            imageView.setImageResource(iconId);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            return;
        }
        // Codes 501 and 802 hand the bitmap to a task run by the executor from i4.a_2.e(); every
        // other code sets it directly on the calling thread.
        switch (this.c) {
            case 501:
            case 802:
                com.google.android.play.core.hsdp.service.t task = new com.google.android.play.core.hsdp.service.t(this, bitmap, false, (byte) 24);
                com.mbridge.msdk.internal.i4.a_2.e().execute(task);
                return;
            default:
                imageView.setImageBitmap(bitmap);
                return;
        }
    }

    @Override
    public final long q(o_2 initial, o_2 target, o_2 velocity) {
        // Treats c as milliseconds and returns nanoseconds regardless of the vectors; 300 gives
        // 300,000,000.
        int millis = this.c;
        return ((long) millis) * 1000000;
    }

    /**
     * Same length-prefixed read as c, using the role 4 scratch buffer.
     */
    public final long r(com.google.android.exoplayer2.extractor.g_2 input) {
        com.google.android.exoplayer2.util.p_2 scratch = (com.google.android.exoplayer2.util.p_2) this.d;
        input.d(scratch.a, 0, 1, false);
        int firstByte = scratch.a[0] & 255;
        if (firstByte == 0) {
            return Long.MIN_VALUE;
        }
        int mask = 128;
        int extraBytes = 0;
        while ((firstByte & mask) == 0) {
            mask >>= 1;
            extraBytes++;
        }
        int value = firstByte & (mask ^ -1);
        input.d(scratch.a, 1, extraBytes, false);
        int index = 0;
        while (index < extraBytes) {
            index++;
            value = (value << 8) + (scratch.a[index] & 255);
        }
        this.c += extraBytes + 1;
        return (long) value;
    }

    @Override
    public final o_2 s(long j, o_2 initial, o_2 target, o_2 velocity) {
        return ((com.mbridge.msdk.internal.u8.b_2) this.d).s(j, initial, target, velocity);
    }

    /**
     * Same length-prefixed read as c, using the role 19 scratch buffer.
     */
    public final long t(io.bidmachine.media3.extractor.h_2 input) {
        io.bidmachine.media3.common.util.m_2 scratch = (io.bidmachine.media3.common.util.m_2) this.d;
        input.d(scratch.a, 0, 1, false);
        int firstByte = scratch.a[0] & 255;
        if (firstByte == 0) {
            return Long.MIN_VALUE;
        }
        int mask = 128;
        int extraBytes = 0;
        while ((firstByte & mask) == 0) {
            mask >>= 1;
            extraBytes++;
        }
        int value = firstByte & (mask ^ -1);
        input.d(scratch.a, 1, extraBytes, false);
        int index = 0;
        while (index < extraBytes) {
            index++;
            value = (value << 8) + (scratch.a[index] & 255);
        }
        this.c += extraBytes + 1;
        return (long) value;
    }

    @Override
    public final Object then(Task task) {
        // A failed task yields FALSE with no side effects. On success, the result and the source's
        // b() value build a runner whose c is set from this c before its d() is called.
        if (!task.isSuccessful()) {
            return Boolean.FALSE;
        }
        int i = this.c;
        qo1 source = (zb) this.d;
        ox0 result = (ox0) task.getResult();
        com.android.volley.toolbox.b_2 runner = new com.android.volley.toolbox.b_2(result, ((cc) source.d()).b());
        runner.c = i;
        runner.d();
        return Boolean.TRUE;
    }

    public final String u(ArrayList arrayList) {
        String str;
        // Lowercases each string with Locale.US, joins them with newlines and splits again, so
        // embedded newlines also separate lines. A list of only empty strings splits into no lines
        // and returns an empty string.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < arrayList.size(); i++) {
            sb.append(((String) arrayList.get(i)).toLowerCase(Locale.US));
            sb.append('\n');
        }
        String[] lines = sb.toString().split("\n");
        if (lines.length == 0) {
            return "";
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(4096);
        // Flags 10 combine Base64.URL_SAFE and Base64.NO_WRAP, so the output uses the URL alphabet
        // without line breaks.
        Base64OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream, 10);
        PriorityQueue priorityQueue = new PriorityQueue(this.c, new com.google.android.gms.internal.ads.d_2((byte) 17));
        for (String line : lines) {
            String[] words = s80.v(line, false);
            if (words.length != 0) {
                // Lines of one to five words are hashed once as a whole; longer lines are hashed
                // as overlapping six-word windows.
                if (words.length < 6) {
                    dw0.A(this.c, dw0.d0(words, words.length), dw0.M(words, 0, words.length), words.length, priorityQueue);
                } else {
                    int length = words.length;
                    long hash = dw0.d0(words, 6);
                    String shingle = dw0.M(words, 0, 6);
                    dw0.A(this.c, hash, shingle, 6, priorityQueue);
                    // Rolling hash over each following window of six words
                    for (int start = 1; start < words.length - 5; start++) {
                        // Windows start at 1 through length minus 6, so an 8-word line yields
                        // windows 0-5, 1-6 and 2-7.
                        int dropped = s80.c(words[start - 1]);
                        int added = s80.c(words[start + 5]);
                        String nextShingle = dw0.M(words, start, 6);
                        long power = dw0.T(5, 16785407L);
                        // Removes the dropped word's term scaled by the dw0.T factor, then
                        // multiplies by 16785407, all modulo 1073807359. Adding the modulus first
                        // keeps the difference positive, since the subtracted term is below it.
                        long shifted = (hash + 1073807359L - (dropped + 2147483647L) % 1073807359L * power % 1073807359L) % 1073807359L
                                * 16785407L % 1073807359L;
                        // Adds the incoming word's term to complete the next window's hash.
                        hash = ((added + 2147483647L) % 1073807359L + shifted) % 1073807359L;
                        dw0.A(this.c, hash, nextShingle, length, priorityQueue);
                    }
                }
            }
        }
        // Writes each queued entry's b, encoded by the xg payload. The first IOException stops
        // writing but keeps what was already written.
        Iterator it = priorityQueue.iterator();
        while (it.hasNext()) {
            yg entry = (yg) it.next();
            try {
                base64OutputStream.write(((xg) this.d).E(entry.b));
            } catch (IOException e) {
                int logLevel = zze.zza;
                zzo.zzg("Error while writing hash to byteStream", e);
                break;
            }
        }
        try {
            // Closing the Base64 stream flushes the final partial block into the byte buffer, so
            // it must come before toString.
            base64OutputStream.close();
        } catch (IOException e2) {
            int logLevel = zze.zza;
            zzo.zzg("HashManager: Unable to convert to Base64.", e2);
        }
        try {
            byteArrayOutputStream.close();
            // Converts the buffered ASCII Base64 bytes to a String; a failure returns an empty
            // string instead.
            str = byteArrayOutputStream.toString();
        } catch (IOException e3) {
            int logLevel = zze.zza;
            zzo.zzg("HashManager: Unable to convert to Base64.", e3);
            str = "";
        }
        return str;
    }

    /**
     * Same length-prefixed read as c, using the role 5 scratch buffer; input errors propagate as
     * IOException.
     */
    public final long v(w1 input) throws IOException {
        jn0 scratch = (jn0) this.d;
        input.s(scratch.a, 0, 1, false);
        int firstByte = scratch.a[0] & 255;
        if (firstByte == 0) {
            return Long.MIN_VALUE;
        }
        int mask = 128;
        int extraBytes = 0;
        while ((firstByte & mask) == 0) {
            mask >>= 1;
            extraBytes++;
        }
        int value = firstByte & (mask ^ -1);
        input.s(scratch.a, 1, extraBytes, false);
        int index = 0;
        while (index < extraBytes) {
            index++;
            value = (value << 8) + (scratch.a[index] & 255);
        }
        this.c += extraBytes + 1;
        return (long) value;
    }

    @Override
    public final void zza(Throwable th) {
    }

    @Override
    public final void zzb_3(Object obj) {
        String label = gi.d(this.c);
        long currentTimeMillis = zzt.zzk().currentTimeMillis();
        ((ze0) ((jv) this.d).c).c(currentTimeMillis, label);
    }
}
