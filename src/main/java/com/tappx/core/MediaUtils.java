/*
 * Static helpers for codec creation, okio paths and load-error retry handling, plus one class that
 * serves many callback interfaces. Only convert branches on the kind byte: kind 4 maps an Integer
 * to a diagnostic tag type, and other kinds map it to a c1 level. The codec method b calls
 * createCodec, then configures and starts the codec inside trace sections, and releases it on
 * failure. Both retry helpers read the IOException held in the f1 argument's d field.
 */
package com.tappx.core;

import android.animation.TimeInterpolator;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Trace;
import android.view.Surface;
import android.view.animation.LinearInterpolator;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.internal.ads.yg;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.nio.file.Path;

/**
 * MediaUtils
 * Multi-purpose callback implementation; the behaviour of some members depends on its kind.
 */
public final class MediaUtils implements ResultListener, com.google.protobuf.o0, OnUserEarnedRewardListener, io.bidmachine.media3.exoplayer.upstream.m_2, io.bidmachine.media3.exoplayer.mediacodec.g_2, io.bidmachine.media3.extractor.m_2, io.bidmachine.nativead.tasks.h_2, io.bidmachine.rendering.model.r0, io.bidmachine.rendering.model.animation.easing.a_2, io.bidmachine.utils.data.a_2 {

	public final byte kind;

	public MediaUtils(byte _k) {
		kind = _k;
	}

	/**
	 * The codec name comes from the j_2 info's a field, and the same name labels the trace
	 * section.
	 */
	public static MediaCodec createCodec(ConsentManager config) throws IOException {
		String name = ((io.bidmachine.media3.exoplayer.mediacodec.j_2) config.mediaCodecInfo).a;
		Trace.beginSection("createCodec:" + name);
		MediaCodec mediaCodec = MediaCodec.createByCodecName(name);
		Trace.endSection();
		return mediaCodec;
	}

	/**
	 * Creates an okio path from a string.
	 */
	public static okio.e0 fromString(String path) {
		// fromFile and fromPath both pass through this method, so all three build paths from the
		// string form in the same way.
		okio.i_2 buffer = new okio.i_2();
		buffer.O(path);
		return okio.internal.f.d(buffer, false);
	}

	/** Creates an okio path from a file. */
	public static okio.e0 fromFile(File file) {
		return MediaUtils.fromString(file.toString());
	}

	/** Creates an okio path from a java.nio path. */
	public static okio.e0 fromPath(Path path) {
		return MediaUtils.fromString(path.toString());
	}

	public static io.bidmachine.media3.exoplayer.upstream.e_2 getRetryPolicy(yg yg, androidx.compose.animation.core.f1 f1) {
		IOException exception = (IOException) f1.d;
		if (exception instanceof io.bidmachine.media3.datasource.s) {
			int k = ((io.bidmachine.media3.datasource.s) exception).d;
			// Only status codes 403, 404, 410, 500, 503 and 416 qualify. For those, yg.a(1) is
			// tried first and gives an e_2 of type 1 with 300000 ms; otherwise yg.a(2) gives type
			// 2 with 60000 ms. Any other error, or neither check passing, returns null.
			if (k == HttpURLConnection.HTTP_FORBIDDEN
			|| k == HttpURLConnection.HTTP_NOT_FOUND
			|| k == HttpURLConnection.HTTP_GONE
			|| k == HttpURLConnection.HTTP_INTERNAL_ERROR
			|| k == HttpURLConnection.HTTP_UNAVAILABLE
			|| k == 416) {
				if (yg.a(1)) {
					return new io.bidmachine.media3.exoplayer.upstream.e_2(1, 5 * 60 * 1000);
				} else if (yg.a(2)) {
					return new io.bidmachine.media3.exoplayer.upstream.e_2(2, 60 * 1000);
				}
			}
		}
		return null;
	}

	public static long getRetryDelayMs(androidx.compose.animation.core.f1 f1) {
		IOException exception = (IOException) f1.d;
		if (exception instanceof io.bidmachine.media3.common.c0
			|| exception instanceof FileNotFoundException
			|| exception instanceof io.bidmachine.media3.datasource.p_2
			|| exception instanceof io.bidmachine.media3.exoplayer.upstream.j_2) {
			// Returns Long.MIN_VALUE + 1 for these four exception types instead of computing a
			// delay.
			return -9223372036854775807L;
		}
		Throwable cause = exception;
		// Walks the whole cause chain, so an i_2 with code 2008 nested at any depth also returns
		// that same value.
		while (cause != null) {
			if (cause instanceof io.bidmachine.media3.datasource.i_2
				&& ((io.bidmachine.media3.datasource.i_2) cause).b == 2008) {
				return -9223372036854775807L;
			}
			cause = cause.getCause();
		}
		return androidx.core.view.m_2.D(f1.c, 1, 1000, 5000);
	}

	/**
	 * Type 7 gets 6 and every other type gets 3; for example, retryCountFor(2) returns 3.
	 */
	public int retryCountFor(int type) {
		if (type == 7) {
			return 6;
		} else {
			return 3;
		}
	}

	@Override
	public void endTracks() {}

	@Override
	public io.bidmachine.media3.extractor.a0 track_3(int id, int type) {
		return new io.bidmachine.media3.extractor.j_2();
	}

	@Override public io.bidmachine.media3.exoplayer.mediacodec.h_2 b(ConsentManager codecInfo) throws IOException {
		MediaCodec codec = null;
		try {
			codec = createCodec(codecInfo);
			Trace.beginSection("configureCodec");
			Surface surface = (Surface) codecInfo.surface;
			// Flag 8 is passed only when there is no output surface, the codec info's h flag is
			// set and s.a is at least 35; otherwise the flag is 0. With a surface present, the
			// flag is always 0.
			codec.configure(
				(MediaFormat) codecInfo.mediaFormat,
				surface,
				(MediaCrypto) codecInfo.crypto,
				surface == null
					&& ((io.bidmachine.media3.exoplayer.mediacodec.j_2) codecInfo.mediaCodecInfo).h
					&& io.bidmachine.media3.common.util.s.a >= 35 ? 8 : 0);
			Trace.endSection();
			Trace.beginSection("startCodec");
			codec.start();
			Trace.endSection();
			return new io.bidmachine.media3.exoplayer.mediacodec.s(codec,
				(io.bidmachine.media3.exoplayer.mediacodec.f) codecInfo.codecCallback);
		} catch (IOException | RuntimeException e) {
			// A codec that was already created is released before the rethrow, so a failed
			// configure or start does not keep it. A failure inside createCodec leaves codec null,
			// and nothing is released.
			if (codec != null) {
				codec.release();
			}
			throw e;
		}
	}

	@Override
	public Object i(Uri uri, io.bidmachine.media3.datasource.j_2 dataSource) throws IOException {
		InputStream inputStream = dataSource;
		// Reads only the first line, decoded with the platform default charset. An empty source
		// gives a null line, which is passed to s.P as is.
		BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
		String line = reader.readLine();
		return io.bidmachine.media3.common.util.s.P(line);
	}

	@Override
	public void onResult(ErrorException error) {
	}

	private void onRewardEarned(RewardItem rewardItem) {
	}

	private void onRewardRevoked(RewardItem rewardItem) {
	}

	// Implements OnUserEarnedRewardListener; rewards are not handled here
	@Override public void onUserEarnedReward(RewardItem rewardItem){
	}

	/**
	 * asString, r, asDouble and asFloat return the value only when its runtime type matches
	 * exactly, and null otherwise; an Integer passed to asDouble gives null, not a widened Double.
	 */
	public String asString(Object s) {
		if (s instanceof String) {
			return (String) s;
		}
		return null;
	}

	@Override
	public Integer r(Object value) {
		if (value instanceof Integer) {
			return (Integer)value;
		}
		return null;
	}

	public Double asDouble(Object object) {
		if (object instanceof Double) {
			return (Double)object;
		}
		return null;
	}

	public Float asFloat(Object object) {
		if (object instanceof Float) {
			return (Float)object;
		}
		return null;
	}

	@Override
	public TimeInterpolator x() {
		return new LinearInterpolator();
	}

	@Override
	public void k(io.bidmachine.media3.extractor.v v) {}

	@Override
	public Object convert(Object oo)
	{
		switch (kind) {
			case (byte) 4:
				// Unboxing means a null argument throws. Codes 0 to 25 map in order to the f1 tag
				// types, so 10 gives SIZE_KB, and any code outside that range yields UNRECOGNIZED.
				switch ((Integer) oo)
				{
					case 0:
						return  quasavel.v1.f1.DIAGNOSTIC_TAG_TYPE_UNSPECIFIED;
					case 1:
						return  quasavel.v1.f1.DIAGNOSTIC_TAG_TYPE_CUSTOM;
					case 2:
						return  quasavel.v1.f1.DIAGNOSTIC_TAG_TYPE_STATE;
					case 3:
						return  quasavel.v1.f1.DIAGNOSTIC_TAG_TYPE_COMPLETE_STATE;
					case 4:
						return  quasavel.v1.f1.DIAGNOSTIC_TAG_TYPE_CACHE;
					case 5:
						return  quasavel.v1.f1.DIAGNOSTIC_TAG_TYPE_RECOVER;
					case 6:
						return  quasavel.v1.f1.DIAGNOSTIC_TAG_TYPE_IS_RETRY;
					case 7:
						return  quasavel.v1.f1.DIAGNOSTIC_TAG_TYPE_SOURCE;
					case 8:
						return  quasavel.v1.f1.DIAGNOSTIC_TAG_TYPE_RESUMED;
					case 9:
						return  quasavel.v1.f1.DIAGNOSTIC_TAG_TYPE_OFFERWALL;
					case 10:
						return  quasavel.v1.f1.DIAGNOSTIC_TAG_TYPE_SIZE_KB;
					case 11:
						return  quasavel.v1.f1.DIAGNOSTIC_TAG_TYPE_HOST;
					case 12:
						return  quasavel.v1.f1.DIAGNOSTIC_TAG_TYPE_FAILED;
					case 13:
						return  quasavel.v1.f1.DIAGNOSTIC_TAG_TYPE_PROTOCOL;
					case 14:
						return  quasavel.v1.f1.DIAGNOSTIC_TAG_TYPE_REQUEST;
					case 15:
						return  quasavel.v1.f1.DIAGNOSTIC_TAG_TYPE_CONNECT_TIME;
					case 16:
						return  quasavel.v1.f1.DIAGNOSTIC_TAG_TYPE_SECURE_CONNECT_TIME;
					case 17:
						return  quasavel.v1.f1.DIAGNOSTIC_TAG_TYPE_REQUEST_TIME;
					case 18:
						return  quasavel.v1.f1.DIAGNOSTIC_TAG_TYPE_DOMAIN_LOOKUP_TIME;
					case 19:
						return  quasavel.v1.f1.DIAGNOSTIC_TAG_TYPE_RESPONSE_TIME;
					case 20:
						return  quasavel.v1.f1.DIAGNOSTIC_TAG_TYPE_TASK_TIME;
					case 21:
						return  quasavel.v1.f1.DIAGNOSTIC_TAG_TYPE_REQUEST_SIZE;
					case 22:
						return  quasavel.v1.f1.DIAGNOSTIC_TAG_TYPE_RESPONSE_SIZE;
					case 23:
						return  quasavel.v1.f1.DIAGNOSTIC_TAG_TYPE_MEDIATION_PROVIDER;
					case 24:
						return  quasavel.v1.f1.DIAGNOSTIC_TAG_TYPE_MEDIATION_VERSION;
					case 25:
						return  quasavel.v1.f1.DIAGNOSTIC_TAG_TYPE_MEDIATION_ADAPTER_VERSION;
				}
				return  quasavel.v1.f1.UNRECOGNIZED;
			default:
				// Other kinds delegate the lookup to c1.p and substitute UNRECOGNIZED when it
				// returns null.
				quasavel.v1.c1 level = quasavel.v1.c1.p((Integer) oo);
				return level == null ? quasavel.v1.c1.UNRECOGNIZED : level;
		}
	}

}
