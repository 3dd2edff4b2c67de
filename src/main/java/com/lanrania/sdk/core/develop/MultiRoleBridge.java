/*
 * Lets one object play many unrelated roles, chosen by the kind byte each constructor sets. The
 * roles include upload scheduling through JobScheduler, picking a media extractor, writing timed
 * sections to a track, counting buffer allocations per key, mediation ad load callbacks and
 * several component builders. Each constructor puts its inputs into the three untyped slots
 * target, holder and aux. Each method casts those slots back to the types its role needs, so it
 * only works on an instance built by the matching constructor. Methods serving several roles
 * switch on kind, and their default branch covers every kind not listed. Setters return this so
 * calls can chain before a final build or create call reads the slots.
 */
package com.lanrania.sdk.core.develop;

import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.media3.exoplayer.audio.j0;

import com.google.android.datatransport.cct.internal.s;
import com.google.android.datatransport.runtime.q_2;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.exoplayer2.a0;
import com.google.android.exoplayer2.audio.f0;
import com.google.android.exoplayer2.audio.g0;
import com.google.android.exoplayer2.audio.h_2;
import com.google.android.exoplayer2.audio.j_2;
import com.google.android.exoplayer2.extractor.flv.d_2;
import com.google.android.exoplayer2.extractor.l_2;
import com.google.android.exoplayer2.extractor.ts.t;
import com.google.android.exoplayer2.source.k0;
import com.google.android.exoplayer2.util.k_2;
import com.google.android.exoplayer2.util.p_2;
import com.google.android.exoplayer2.util.u;
import com.google.android.exoplayer2.util.v;
import com.google.android.exoplayer2.v0;
import com.google.android.exoplayer2.z;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzn;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.client.zzu;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAd;
import com.google.android.gms.ads.mediation.MediationInterscrollerAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.nonagon.signalgeneration.zzat;
import com.google.android.gms.ads.nonagon.signalgeneration.zzw;
import com.google.android.gms.ads.nonagon.signalgeneration.zzx;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.ads.bb;
import com.google.android.gms.internal.ads.c10;
import com.google.android.gms.internal.ads.c8;
import com.google.android.gms.internal.ads.d10;
import com.google.android.gms.internal.ads.lb;
import com.google.android.gms.internal.ads.pb;
import com.google.android.gms.internal.ads.tb;
import com.google.android.gms.internal.ads.u00;
import com.google.android.gms.internal.ads.x;
import com.google.android.gms.internal.ads.xa;
import com.google.android.gms.internal.ads.ya;
import com.google.android.gms.internal.ads.zzaaw;
import com.google.android.gms.internal.ads.zzaaz;
import com.google.android.gms.internal.ads.zzabi;
import com.google.android.gms.internal.ads.zzabt;
import com.google.android.gms.internal.ads.zzabu;
import com.google.android.gms.internal.ads.zzabv;
import com.google.android.gms.internal.ads.zzacb;
import com.google.android.gms.internal.ads.zzbg;
import com.google.android.gms.internal.ads.zzbjr;
import com.google.android.gms.internal.ads.zzbru;
import com.google.android.gms.internal.ads.zzbwm;
import com.google.android.gms.internal.ads.zzbwx;
import com.google.android.gms.internal.ads.zzbxh;
import com.google.android.gms.internal.ads.zzbxq;
import com.google.android.gms.internal.ads.zzbxw;
import com.google.android.gms.internal.ads.zzbyc;
import com.google.android.gms.internal.ads.zzbys;
import com.google.android.gms.internal.ads.zzcha;
import com.google.android.gms.internal.ads.zzcoq;
import com.google.android.gms.internal.ads.zzcox;
import com.google.android.gms.internal.ads.zzcpn;
import com.google.android.gms.internal.ads.zzdae;
import com.google.android.gms.internal.ads.zzdch;
import com.google.android.gms.internal.ads.zzddm;
import com.google.android.gms.internal.ads.zzdep;
import com.google.android.gms.internal.ads.zzdoy;
import com.google.android.gms.internal.ads.zzdoz;
import com.google.android.gms.internal.ads.zzea;
import com.google.android.gms.internal.ads.zzeaw;
import com.google.android.gms.internal.ads.zzebl;
import com.google.android.gms.internal.ads.zzecn;
import com.google.android.gms.internal.ads.zzeco;
import com.google.android.gms.internal.ads.zzeiu;
import com.google.android.gms.internal.ads.zzeiy;
import com.google.android.gms.internal.ads.zzeiz;
import com.google.android.gms.internal.ads.zzeja;
import com.google.android.gms.internal.ads.zzeju;
import com.google.android.gms.internal.ads.zzekc;
import com.google.android.gms.internal.ads.zzelr;
import com.google.android.gms.internal.ads.zzeng;
import com.google.android.gms.internal.ads.zzeoq;
import com.google.android.gms.internal.ads.zzepd;
import com.google.android.gms.internal.ads.zzflq;
import com.google.android.gms.internal.ads.zzfmq;
import com.google.android.gms.internal.ads.zzfnh;
import com.google.android.gms.internal.ads.zzfpl;
import com.google.android.gms.internal.ads.zzfpr;
import com.google.android.gms.internal.ads.zzfpv;
import com.google.android.gms.internal.ads.zzgyy;
import com.google.android.gms.internal.ads.zzgzb;
import com.google.android.gms.internal.ads.zzipe;
import com.google.android.gms.internal.ads.zzipn;
import com.google.android.gms.internal.ads.zzipu;
import com.google.android.gms.internal.ads.zzjn;
import com.google.android.gms.internal.ads.zzqn;
import com.google.android.gms.internal.consent_sdk.f;
import com.google.android.gms.internal.consent_sdk.g_2;
import com.google.android.gms.internal.consent_sdk.zzap;
import com.google.android.gms.internal.consent_sdk.zzav;
import com.google.android.gms.internal.consent_sdk.zzax;
import com.google.android.gms.internal.consent_sdk.zzaz;
import com.google.android.gms.internal.consent_sdk.zzbe;
import com.google.android.gms.internal.consent_sdk.zzbf;
import com.google.android.gms.internal.consent_sdk.zzbs;
import com.google.android.gms.internal.consent_sdk.zzby;
import com.google.android.gms.internal.consent_sdk.zzca;
import com.google.android.gms.internal.consent_sdk.zzce;
import com.google.android.gms.internal.consent_sdk.zztf;
import com.google.android.gms.internal.consent_sdk.zztg;
import com.google.android.gms.internal.consent_sdk.zzth;
import com.google.android.gms.internal.consent_sdk.zzti;
import com.google.android.gms.internal.consent_sdk.zztk;
import com.google.android.gms.internal.location.zzba;
import com.google.android.gms.internal.measurement.u3;
import com.google.android.gms.internal.measurement.zzmm;
import com.google.android.gms.internal.measurement.zzmv;
import com.google.android.gms.internal.measurement.zzmw;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.motion.e_2;
import com.tappx.core.zm;

import io.bidmachine.media3.extractor.ts.o_2;
import io.bidmachine.w1;

import java.io.EOFException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.zip.Adler32;

/**
 * Each of the twelve interfaces is served only by some of the constructors. Calling a method meant
 * for another kind can end in a ClassCastException or a NullPointerException when the slots are
 * cast or used.
 */
public final class MultiRoleBridge implements com.google.android.datatransport.runtime.dagger.internal.b_2,
		t,
		zzaaz,
		MediationAdLoadCallback,
		zzecn,
		zzeiu,
		zzw,
		zzfpv,
		zzdoz,
		zzabv,
		zzaz,
		RemoteCall {

	/**
	 * Selects the role. Each constructor sets it once, and accept, get, onFailure, onSuccess and
	 * zza(boolean, Context, zzdep) read it to pick a branch. The byte-taking constructors let the
	 * caller choose the kind, as get() does with 5.
	 */
	public final byte kind;
	/**
	 * Role-dependent slot. It holds, for example, the zzjn owner when counting allocations, the
	 * scheduling config in schedule, the track output once d has run, or the current extractor
	 * input during sniffExtractor.
	 */
	public Object target;
	/**
	 * Role-dependent slot. It holds, for example, the map from allocation to key, the Context in
	 * schedule, the backend name for build, the current a0 format for d and e, or the extractor
	 * factory for sniffExtractor.
	 */
	public Object holder;
	/**
	 * Role-dependent slot. It holds, for example, the zzqn key stamped on new allocations, the
	 * event store in schedule, the extras bytes for build, or the time adjuster for e. In
	 * sniffExtractor it holds the chosen extractor, and once that is set later calls skip
	 * sniffing.
	 */
	public Object aux;

	/**
	 * Pairs the stored bb with aux. The kind 18 constructor points aux at this instance, so pb
	 * receives this object itself.
	 */
	@Override
	public final zzeja zzb_3() {
		return new pb((bb) this.holder, (MultiRoleBridge) this.aux);
	}

	/**
	 * Builder step for the zzw role: stores the zzat that zza() later passes to tb and returns
	 * this for chaining.
	 */
	@Override
	public final zzw zzb(zzat component) {
		this.target = component;
		return this;
	}

	/**
	 * Frees one allocation through the owner's zzk(), then drops its map entry and counter through
	 * releaseCallback. Being synchronized, it cannot interleave with zza_8 or zzc on the same map.
	 */
	@Override
	public final synchronized void zzb(zzabt allocation) {
		((zzjn) this.target).zzk().zzb(allocation);
		this.releaseCallback(allocation);
	}

	/**
	 * Builder step for the zzecn role: rejects null at once, then stores the zzbru in target for
	 * zza_5.
	 */
	@Override
	public final zzecn zzb(zzbru component) {
		Objects.requireNonNull(component);
		this.target = component;
		return this;
	}

	/**
	 * Stores the zzddm in aux for zza(); this setter does no null check of its own.
	 */
	@Override
	public final zzw zzc(zzddm component) {
		this.aux = component;
		return this;
	}

	/**
	 * Stores the Context in aux for zza_5. A null fails here at the setter rather than later at
	 * build time.
	 */
	@Override
	public final zzecn zzc(Context context) {
		Objects.requireNonNull(context);
		this.aux = context;
		return this;
	}

	/**
	 * Kind 18: keeps the parent bb in holder and points aux at this instance. It builds the zzeju
	 * from several of the parent's fields plus shared constants, and zza_6 later reads that zzeju
	 * back from target.
	 */
	public MultiRoleBridge(bb parent) {
		this.kind = 18;
		this.aux = this;
		this.holder = parent;
		zzekc factory = zzekc.zzc(parent.y0);
		this.target = zzeju.zza(parent.h, zzfpl.zza(), ya.a, parent.x0, factory, parent.z0, xa.a, parent.D, parent.C);
	}

	/**
	 * Kind 20: keeps the three arguments for zza_4, which passes them to zzelr.zzb together with
	 * the database it receives.
	 */
	public MultiRoleBridge(zzelr helper, zzu settings, String msg) {
		this.kind = 20;
		this.aux = helper;
		this.target = settings;
		this.holder = msg;
	}

	/**
	 * Kind 26: stores the callback, id and listener holder that accept later passes on to the
	 * remote service.
	 */
	public MultiRoleBridge(zzmm callback, String id, ListenerHolder listenerHolder) {
		this.kind = 26;
		this.aux = callback;
		this.holder = id;
		this.target = listenerHolder;
	}

	/**
	 * Stores one object in holder under a caller-chosen kind. target and aux stay null until
	 * setters or other methods fill them.
	 */
	public MultiRoleBridge(Object busy, byte kind) {
		this.kind = kind;
		this.holder = busy;
	}

	/**
	 * Mind the argument order: the second argument goes to aux and the third to target. For
	 * example, get() calls this with (context, eventStore, config, 5). That gives holder=context,
	 * aux=eventStore and target=config, which is the layout schedule reads.
	 */
	public MultiRoleBridge(Object holder, Object target, Object aux, byte kind) {
		this.kind = kind;
		this.holder = holder;
		this.aux = target;
		this.target = aux;
	}

	/**
	 * Stores the first argument in target and the second in holder, the reverse of the
	 * four-argument form. The boolean only tells the overloads apart and is not stored.
	 */
	public MultiRoleBridge(Object holder, Object target, Object aux, boolean flag, byte kind) {
		this.kind = kind;
		this.target = holder;
		this.holder = target;
		this.aux = aux;
	}

	/**
	 * Kind 23, allocation counting. holder starts as an empty map from each handed-out allocation
	 * to the key it was counted under. aux is the key stamped on every new allocation.
	 */
	public MultiRoleBridge(zzjn owner, zzqn key) {
		this.kind = 23;
		this.target = owner;
		this.holder = new HashMap();
		this.aux = key;
	}

	/**
	 * Kind 24: holds the context only weakly and registers a c10 built on this instance as a
	 * device-id change listener. The handler taken from the owner's s is wrapped in an x, which
	 * the platform call takes as the listener's executor. registerDeviceIdChangeListener exists
	 * only from API level 34.
	 */
	public MultiRoleBridge(d10 owner, Context context) {
		this.kind = 24;
		this.target = owner;
		this.holder = new WeakReference(context);
		c10 listener = new c10(this);
		this.aux = listener;
		zzea handler = owner.s.zzd(owner.q, null);
		Objects.requireNonNull(handler);
		context.registerDeviceIdChangeListener(new x(handler, (byte) 1), listener);
	}

	/**
	 * Kind 25: wires a provider graph. The zztf in target is created empty and passed into the
	 * zzce chain. Only afterwards does zztf.zza give it its provider, so the graph can refer to it
	 * before it is filled; keep this order. zza_7 reads the final value through this zztf.
	 */
	public MultiRoleBridge(com.google.android.gms.internal.consent_sdk.c module, zzbs params) {
		this.kind = 25;
		zztk cachedSource = zztg.zza(zzca.zza(module.b));
		this.holder = cachedSource;
		zzth paramsInstance = zzti.zza(params);
		this.aux = paramsInstance;
		zztf delegate = new zztf();
		this.target = delegate;
		zzth source = module.b;
		zzav firstConstant = f.a;
		zzax secondConstant = g_2.a;
		zztk moduleProvider = module.f_3;
		zzap moduleInfo = module.i;
		zztk moduleStore = module.c;

		zzby combined = zzby.zzc(cachedSource, firstConstant,
			zzce.zzc(source, cachedSource, firstConstant, secondConstant, moduleProvider, moduleInfo, delegate, moduleStore));
		zztf.zza(((zztf) this.target),
			zztg.zza(zzbf.zza(source, module.d, cachedSource, moduleStore, paramsInstance, combined, module.k)));
	}

	/**
	 * Kind 10: holds an a0 built from a fresh z whose k field is the given string. d attaches this
	 * format to a track, and e replaces it when the offset changes.
	 */
	public MultiRoleBridge(String str) {
		this.kind = 10;
		z aFormat = new z();
		aFormat.k = str;
		a0 newFormat = new a0(aFormat);
		this.holder = newFormat;
	}

	/**
	 * Hands out one allocation from the owner's zzk() and records it under the key in aux, so a
	 * later release can find the key again. If the owner's zzl() map has a counter for that key,
	 * the counter's d field is raised by one under the counter's own lock. Without a counter the
	 * allocation is still recorded.
	 */
	@Override
	public final synchronized zzabt zza_8() {
		zzjn owner = (zzjn) this.target;
		zzacb allocator = owner.zzk();
		HashMap allocations = (HashMap) this.holder;
		zzabt allocation = allocator.zza_8();
		zzqn key = (zzqn) this.aux;
		allocations.put(allocation, key);
		u00 counter = (u00) owner.zzl().get(key);
		if (counter != null) {
			synchronized (counter) {
				counter.d += 1;
			}
		}

		return allocation;
	}

	/**
	 * Kind 29: picks holder by API level: an e_2 on 34 and above, a c on 33, and null below 33.
	 * Code that reads holder must therefore allow null on older devices.
	 */
	public MultiRoleBridge(com.google.android.material.motion.b_2 backHandler, View view) {
		this.kind = 29;
		int sdkInt = Build.VERSION.SDK_INT;
		Object obj;
		if (sdkInt >= 34) {
			obj = new e_2();
		} else if (sdkInt >= 33) {
			obj = new com.google.android.material.motion.c();
		} else {
			obj = null;
		}
		this.holder = obj;
		this.aux = backHandler;
		this.target = view;
	}

	/**
	 * Builds the lb from the stored bb, Context and zzbru. Both the Context and the zzbru must
	 * have been set by zzc(Context) and zzb(zzbru) beforehand. Each is first handed to zzipn.zzc
	 * along with its class.
	 */
	@Override
	public final zzeco zza_5() {
		zzipn.zzc((Context) this.aux, Context.class);
		zzipn.zzc((zzbru) this.target, zzbru.class);

		return new lb((bb) this.holder, (Context) this.aux, (zzbru) this.target);
	}

	/**
	 * Reads the parent's q provider and its a module and combines them with the zzeju from the
	 * kind 18 constructor. This instance itself is passed in the sixth position.
	 */
	@Override
	public final zzeiy zza_6() {
		bb parent = (bb) this.holder;
		zzipu provider = parent.q;
		zzcoq module = parent.a;
		zzeju factory = (zzeju) this.target;

		return zzeiz.zza(zzcox.zzd(module), zzfpr.zzc(), zzfpl.zzc(), zzipe.zzc(factory), zzcpn.zzd(module), this,
			(zzeaw) provider.zzb());
	}

	/**
	 * Returns whatever the zztf filled in by the kind 25 constructor supplies, cast to zzbe.
	 */
	@Override
	public final zzbe zza_7() {
		return (zzbe) ((zztf) this.target).zzb();
	}

	/**
	 * Runs the stored zzelr step against the given database with the stored settings and message.
	 * It always returns null.
	 */
	@Override
	public final Object zza_4(Object database) {
		((zzelr) this.aux).zzb((SQLiteDatabase) database, (zzu) this.target, (String) this.holder);
		return null;
	}

	/**
	 * Builds one e_2 for each index i from 0 to group.zza - 1. Each carries supports[i], the
	 * parameters in target and the strings in holder and aux. supports must hold at least
	 * group.zza entries. For a group of 3, the list holds entries for indices 0, 1 and 2 in that
	 * order.
	 */
	@Override
	public final List zza(int rendererIndex, zzbg group, int[] supports) {
		int defaultFlags = zzabi.zzb;
		int emptyMarker = zzgzb.zzd;
		zzgyy builder = new zzgyy();
		for (int i = 0; i < group.zza; i = i + 1) {
			String second = (String) this.aux;
			String first = (String) this.holder;
			zzaaw parameters = (zzaaw) this.target;
			int support = supports[i];
			builder.zzf(new com.google.android.gms.internal.ads.e_2(rendererIndex, group, i, parameters, support, first, second));
		}

		return builder.zzi();
	}

	/**
	 * Sets only kind; all three slots stay null until setters fill them.
	 */
	public MultiRoleBridge(byte kind) {
		this.kind = kind;
	}

	/**
	 * Kind 9: the Handler is bound to the calling thread's looper. Looper.myLooper() is null on a
	 * thread without a looper, so create this instance on a looper thread.
	 */
	public MultiRoleBridge(com.google.android.exoplayer2.audio.a0 owner) {
		this.kind = 9;
		this.target = owner;
		this.holder = new Handler(Looper.myLooper());
		this.aux = new j0(this, (byte) 1);
	}

	/**
	 * Builds the tb from the bb, the stored zzat and zzddm, and two new modules. Both values must
	 * have been set through zzb(zzat) and zzc(zzddm) first.
	 */
	@Override
	public final zzx zza() {
		zzipn.zzc((zzddm) this.aux, zzddm.class);
		zzipn.zzc((zzat) this.target, zzat.class);
		zzat signalParams = (zzat) this.target;
		new zzdae();
		zzdch firstModule = new zzdch();
		zzebl secondModule = new zzebl();
		zzddm component = (zzddm) this.aux;
		bb parent = (bb) this.holder;

		return new tb(parent, signalParams, firstModule, secondModule, component);
	}

	/**
	 * Kind 8: builds the processor chain. The given processors are copied first, then the f0 goes
	 * at index n and the g0 at n+1. With 3 processors the array has 5 slots, the f0 at 3 and the
	 * g0 at 4. The g0 starts with c and d at 1.0, its four h_2 fields at h_2.e, its buffers on the
	 * shared j_2.a and b at -1. aux and target keep direct handles to the two added processors.
	 */
	public MultiRoleBridge(j_2[] audioProcessors) {
		this.kind = 8;
		f0 silenceSkipping = new f0();
		silenceSkipping.l = silenceSkipping.k = v.f;
		g0 sonic = new g0();
		sonic.c = 1.0F;
		sonic.d = 1.0F;
		h_2 notSet = h_2.e;
		sonic.e = notSet;
		sonic.f = notSet;
		sonic.g = notSet;
		sonic.h = notSet;
		ByteBuffer emptyBuffer = j_2.a;
		sonic.k = emptyBuffer;
		sonic.l = emptyBuffer.asShortBuffer();
		sonic.m = emptyBuffer;
		sonic.b = -1;
		j_2[] processors = new j_2[audioProcessors.length + 2];
		this.holder = processors;
		System.arraycopy(audioProcessors, 0, processors, 0, audioProcessors.length);
		this.aux = silenceSkipping;
		this.target = sonic;
		processors[audioProcessors.length] = silenceSkipping;
		processors[audioProcessors.length + 1] = sonic;
	}

	/**
	 * Checks both required slots and names every missing one before failing. With holder and
	 * target both null, the message is 'Missing required properties: backendName priority'. aux,
	 * the extras, may stay null. When something is missing, the message goes to o_2.y, and null is
	 * returned if that call returns.
	 */
	public final com.google.android.datatransport.runtime.j_2 build() {
		String missing = "";
		if (this.holder == null) {
			missing = " backendName";
		}

		if (this.target == null) {
			missing = missing.concat(" priority");
		}

		if (missing.isEmpty()) {
			return new com.google.android.datatransport.runtime.j_2((String) this.holder, (byte[]) this.aux,
				(com.google.android.datatransport.c) this.target);
		}

		o_2.y("Missing required properties:".concat(missing));
		return null;
	}

	// com.google.android.gms.common.api.internal.RemoteCall
	@Override
	public final void accept(Object tApi, Object tResultSource) throws RemoteException {
		// Three remote-call layouts share the slots. Kind 26 wraps aux and target in a u3 and
		// registers it under the id in holder. Kind 27 passes the token in aux and the request in
		// target to client.zzc. Every other kind treats aux as the request and target as a
		// PendingIntent for client.zza. Because a slot means different things per kind, the
		// constructor used must match.
		switch (this.kind) {
			case 26: {
				TaskCompletionSource source = (TaskCompletionSource) tResultSource;
				zzmv service = (zzmv) ((zzmw) tApi).getService();
				u3 listener = new u3((zzmm) this.aux, (ListenerHolder) this.target);
				service.zzj((String) this.holder, listener);
				return;
			}

			case 27: {
				final FusedLocationProviderClient client = (FusedLocationProviderClient) this.holder;
				final CancellationToken token = (CancellationToken) this.aux;
				final zzba request = (zzba) this.target;
				final com.google.android.gms.internal.location.zzaz service = (com.google.android.gms.internal.location.zzaz) tApi;
				final TaskCompletionSource source = (TaskCompletionSource) tResultSource;

				client.zzc(token, request, service, source);
				return;
			}

			default: {
				final FusedLocationProviderClient client = (FusedLocationProviderClient) this.holder;
				final zzba request = (zzba) this.aux;
				final PendingIntent pendingIntent = (PendingIntent) this.target;
				final com.google.android.gms.internal.location.zzaz service = (com.google.android.gms.internal.location.zzaz) tApi;
				final TaskCompletionSource source = (TaskCompletionSource) tResultSource;

				client.zza(request, pendingIntent, service, source);
				return;
			}
		}
	}

	/**
	 * Chooses an extractor for the stream once per instance. target always gets the new input, but
	 * a non-null aux means an extractor was already chosen, and the method returns. Candidates are
	 * built under the factory's lock in priority order. First comes the type inferred from the
	 * first Content-Type header, then the URI's type if it differs, then a fixed 16-entry order
	 * that skips both. A single candidate is used without sniffing. Otherwise each candidate
	 * sniffs in turn and the first to accept wins; if none accepts, d_2 is thrown naming every
	 * candidate.
	 */
	public final void sniffExtractor(com.google.android.exoplayer2.upstream.h_2 dataReader, Uri uri, Map responseHeaders,
			long position, long length, k0 callback) throws v0 {
		com.google.android.exoplayer2.extractor.g_2 defaultExtractorInput =
			new com.google.android.exoplayer2.extractor.g_2(dataReader, position, length);
		this.target = defaultExtractorInput;
		if ((com.google.android.exoplayer2.extractor.j_2) this.aux != null) {
			return;
		}

		com.google.android.exoplayer2.extractor.h_2 factory = (com.google.android.exoplayer2.extractor.h_2) this.holder;
		com.google.android.exoplayer2.extractor.j_2[] extractorArray;
		synchronized (factory) {
			int[] extractorOrder = com.google.android.exoplayer2.extractor.h_2.b;
			ArrayList extractors = new ArrayList(16);
			List contentTypes = (List) responseHeaders.get("Content-Type");
			String contentTypeHint = null;
			if (contentTypes != null && !contentTypes.isEmpty()) {
				contentTypeHint = (String) contentTypes.get(0);
			}

			// -1 means no type was inferred. Example: the header 'audio/mp3' is first renamed to
			// 'audio/mpeg' and then mapped to 7, so factory.a(7, ...) adds its extractors ahead of
			// all others.
			int inferredFileType = -1;
			if (contentTypeHint != null) {
				ArrayList customMimeTypes = k_2.a;
				// map legacy MIME types to their standard names
				switch (contentTypeHint) {
					case "audio/x-flac":
						contentTypeHint = "audio/flac";
						break;
					case "audio/x-wav":
						contentTypeHint = "audio/wav";
						break;
					case "audio/mp3":
						contentTypeHint = "audio/mpeg";
						break;
					default:
						break;
				}
				// infer the container file type from the MIME type
				switch (contentTypeHint) {
					case "audio/eac3-joc":
					case "audio/ac3":
					case "audio/eac3":
						inferredFileType = 0;
						break;
					case "audio/ac4":
						inferredFileType = 1;
						break;
					case "audio/amr-wb":
					case "audio/amr":
					case "audio/3gpp":
						inferredFileType = 3;
						break;
					case "audio/flac":
						inferredFileType = 4;
						break;
					case "video/x-flv":
						inferredFileType = 5;
						break;
					case "video/webm":
					case "audio/x-matroska":
					case "application/webm":
					case "audio/webm":
					case "video/x-matroska":
						inferredFileType = 6;
						break;
					case "audio/mpeg":
						inferredFileType = 7;
						break;
					case "application/mp4":
					case "audio/mp4":
					case "video/mp4":
						inferredFileType = 8;
						break;
					case "audio/ogg":
						inferredFileType = 9;
						break;
					case "video/mp2p":
						inferredFileType = 10;
						break;
					case "video/mp2t":
						inferredFileType = 11;
						break;
					case "audio/wav":
						inferredFileType = 12;
						break;
					case "text/vtt":
						inferredFileType = 13;
						break;
					case "image/jpeg":
						inferredFileType = 14;
						break;
					case "audio/midi":
						inferredFileType = 15;
						break;
					case "video/x-msvideo":
						inferredFileType = 16;
						break;
					default:
						inferredFileType = -1;
						break;
				}
			}

			if (inferredFileType != -1) {
				factory.a(inferredFileType, extractors);
			}

			int uriFileType = com.google.android.exoplayer2.util.a_2.v(uri);
			// Skipping the inferred type keeps the same extractors from being added twice when the
			// header and the URI agree.
			if (uriFileType != -1 && uriFileType != inferredFileType) {
				factory.a(uriFileType, extractors);
			}

			for (int index = 0; index < 16; ++index) {
				int fileType = extractorOrder[index];
				if (fileType != inferredFileType && fileType != uriFileType) {
					factory.a(fileType, extractors);
				}
			}

			extractorArray = (com.google.android.exoplayer2.extractor.j_2[]) extractors
				.toArray(new com.google.android.exoplayer2.extractor.j_2[extractors.size()]);
		}

		com.google.android.exoplayer2.extractor.j_2 extractor;
		// A single candidate is taken without sniffing, so none of the input is read here.
		if (extractorArray.length != 1) {
			for (com.google.android.exoplayer2.extractor.j_2 candidate : extractorArray) {
				try {
					if (candidate.c(defaultExtractorInput)) {
						this.aux = candidate;
						break;
					}
				} catch (EOFException e) {
					// the input ended while sniffing; try the next extractor
				} finally {
					// Runs after every attempt, even after an EOFException. It passes to a_2.i
					// whether an extractor was found or the input's e still equals the start
					// position. It then resets the input's g to 0 before the next candidate tries.
					com.google.android.exoplayer2.util.a_2.i(
						(com.google.android.exoplayer2.extractor.j_2) this.aux != null || defaultExtractorInput.e == position);
					defaultExtractorInput.g = 0;
				}
			}

			extractor = (com.google.android.exoplayer2.extractor.j_2) this.aux;
			if (extractor == null) {
				int sdkInt = v.a;
				StringBuilder names = new StringBuilder();
				// Joins the simple class names with ', ' and no trailing separator; for candidates
				// A, B and C this gives 'A, B, C'.
				for (int index = 0; index < extractorArray.length; index++) {
					names.append(extractorArray[index].getClass().getSimpleName());
					if (index < extractorArray.length - 1) {
						names.append(", ");
					}
				}

				String message = "None of the available extractors (" + names.toString() + ") could read the stream.";
				throw new d_2(message, (Throwable) null, false, 1);
			}
		} else {
			extractor = extractorArray[0];
			this.aux = extractor;
		}

		// Only reached once aux is set, so the chosen extractor receives the callback once per
		// successful call.
		extractor.b(callback);
	}

	/**
	 * Schedules an upload job for a transport context unless an equal or later attempt is already
	 * pending. The job id is an Adler32 over the package name, the backend name, the 4-byte
	 * priority value and the extras, so the same context always maps to the same job id. The delay
	 * comes from the config in target. The config is given the stored next request time, the
	 * attempt number and, only when forced, whether events are pending.
	 */
	public final void schedule(com.google.android.datatransport.runtime.j_2 transportContext, int attemptNumber, boolean force) {
		com.google.android.datatransport.runtime.scheduling.persistence.h_2 eventStore =
			(com.google.android.datatransport.runtime.scheduling.persistence.h_2) this.aux;
		Context context = (Context) this.holder;
		ComponentName serviceComponent = new ComponentName(context, JobInfoSchedulerService.class);
		JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
		Adler32 checksum = new Adler32();
		checksum.update(context.getPackageName().getBytes(Charset.forName("UTF-8")));
		String backendName = transportContext.a;
		checksum.update(backendName.getBytes(Charset.forName("UTF-8")));
		ByteBuffer buffer = ByteBuffer.allocate(4);
		com.google.android.datatransport.c priority = transportContext.c_3;
		checksum.update(buffer.putInt(com.google.android.datatransport.runtime.util.a_2.a(priority)).array());
		byte[] extras = transportContext.b;
		if (extras != null) {
			checksum.update(extras);
		}
		// The checksum fits in 32 unsigned bits and the cast keeps those bits, so a checksum above
		// Integer.MAX_VALUE becomes a negative id.
		int jobId = (int) checksum.getValue();

		// Without force, a pending job with the same id whose attemptNumber extra is at least as
		// high makes this call a no-op. A lower one falls through and is scheduled again under the
		// same id. Example: with attempt 2 pending, a new attempt 1 returns here and a new attempt
		// 3 reschedules.
		if (!force) {
			for (JobInfo jobInfo : jobScheduler.getAllPendingJobs()) {
				int scheduledAttempt = jobInfo.getExtras().getInt("attemptNumber");
				if (jobInfo.getId() == jobId) {
					if (scheduledAttempt >= attemptNumber) {
						w1.v("JobInfoScheduler", "Upload for context %s is already scheduled. Returning...", transportContext);
						return;
					}
					break;
				}
			}
		}

		// A context with no stored row counts as next request time 0. The cursor is closed even if
		// reading fails.
		Cursor cursor = eventStore.h()
			.rawQuery("SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?",
				new String[]{backendName, String.valueOf(com.google.android.datatransport.runtime.util.a_2.a(priority))});
		Long nextRequestTime;
		try {
			nextRequestTime = cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
		} finally {
			cursor.close();
		}
		long backendTime = nextRequestTime;

		boolean hasPendingEvents;
		// The pending-events query runs only when force is set; otherwise the delay is computed as
		// if no events were pending.
		if (force && (Boolean) eventStore.l(
				new com.google.android.datatransport.runtime.scheduling.persistence.c(eventStore, transportContext, (byte) 0))) {
			hasPendingEvents = true;
		} else {
			hasPendingEvents = false;
		}

		com.google.android.datatransport.runtime.scheduling.jobscheduling.a_2 config =
			(com.google.android.datatransport.runtime.scheduling.jobscheduling.a_2) this.target;
		JobInfo.Builder builder = new JobInfo.Builder(jobId, serviceComponent);
		com.google.android.datatransport.c contextPriority = transportContext.c_3;
		builder.setMinimumLatency(config.a(contextPriority, backendTime, attemptNumber, hasPendingEvents));
		// Constraints come from the config's entry for this priority. Network type 2 is
		// JobInfo.NETWORK_TYPE_UNMETERED, used when the unmetered flag is present; otherwise it is
		// 1, NETWORK_TYPE_ANY. The charging and idle requirements are set only when their flags
		// are present.
		Set flags = ((com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2) config.b.get(contextPriority)).c;
		if (flags.contains(com.google.android.datatransport.runtime.scheduling.jobscheduling.c.NETWORK_UNMETERED)) {
			builder.setRequiredNetworkType(2);
		} else {
			builder.setRequiredNetworkType(1);
		}
		if (flags.contains(com.google.android.datatransport.runtime.scheduling.jobscheduling.c.DEVICE_CHARGING)) {
			builder.setRequiresCharging(true);
		}
		if (flags.contains(com.google.android.datatransport.runtime.scheduling.jobscheduling.c.DEVICE_IDLE)) {
			builder.setRequiresDeviceIdle(true);
		}

		// The attemptNumber extra is what the duplicate check above reads back from pending jobs.
		// The backend name, priority and Base64-encoded extras are stored alongside it.
		PersistableBundle bundle = new PersistableBundle();
		bundle.putInt("attemptNumber", attemptNumber);
		bundle.putString("backendName", backendName);
		bundle.putInt("priority", com.google.android.datatransport.runtime.util.a_2.a(priority));
		if (extras != null) {
			bundle.putString("extras", Base64.encodeToString(extras, 0));
		}
		builder.setExtras(bundle);

		// The delay is computed a second time here only for the debug log. That log is written
		// only when the tag allows level 3, DEBUG.
		Object[] logArgs = {transportContext, jobId,
			((com.google.android.datatransport.runtime.scheduling.jobscheduling.a_2) this.target)
				.a(transportContext.c_3, backendTime, attemptNumber, hasPendingEvents),
			nextRequestTime, attemptNumber};
		if (Log.isLoggable("TRuntime.JobInfoScheduler", 3)) {
			Log.d("TRuntime.JobInfoScheduler",
				String.format("Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d",
					logArgs));
		}
		jobScheduler.schedule(builder.build());
	}

	/**
	 * Kind 10 setup: keeps the time adjuster in aux, calls a() and b() on data, and opens track
	 * data.e with type 5 into target. It then gives that track the current format from holder. e
	 * relies on all three steps having run first.
	 */
	@Override
	public final void d(u output, l_2 extractorOutput, androidx.media3.extractor.ts.j0 data) {
		this.aux = output;
		data.a();
		data.b();
		com.google.android.exoplayer2.extractor.t trackOutput2;
		this.target = trackOutput2 = extractorOutput.track(data.e, 5);
		trackOutput2.c((a0) this.holder);
	}

	/**
	 * Writes one section as one sample. The time is the adjuster's c plus its b when c is set,
	 * otherwise its c() result. Nothing is written while either that time or the offset b is
	 * unset. When the offset differs from the format's q, a new format with o set to the offset
	 * replaces holder and is sent to the track before the data. The whole section then goes out
	 * with flag 1 and the size from sectionData.a().
	 */
	@Override
	public final void e(p_2 sectionData) {
		com.google.android.exoplayer2.util.a_2.j((u) this.aux);
		int sdkInt = v.a;
		u adjuster = (u) this.aux;
		long sampleTimeUs;
		// -9223372036854775807L marks an unset time
		synchronized (adjuster) {
			long lastUnadjustedUs = adjuster.c;
			sampleTimeUs = lastUnadjustedUs != -9223372036854775807L ? lastUnadjustedUs + adjuster.b : adjuster.c();
		}

		u offsetSource = (u) this.aux;
		long offsetUs;
		synchronized (offsetSource) {
			offsetUs = offsetSource.b;
		}

		if (sampleTimeUs != -9223372036854775807L && offsetUs != -9223372036854775807L) {
			a0 format = (a0) this.holder;
			if (offsetUs != format.q) {
				z formatBuilder = format.a();
				formatBuilder.o = offsetUs;
				a0 updatedFormat = new a0(formatBuilder);
				this.holder = updatedFormat;
				((com.google.android.exoplayer2.extractor.t) this.target).c(updatedFormat);
			}

			int size = sectionData.a();
			((com.google.android.exoplayer2.extractor.t) this.target).b(size, sectionData);
			((com.google.android.exoplayer2.extractor.t) this.target).d(sampleTimeUs, 1, size, 0, null);
		}
	}

	/**
	 * Only a non-null name is stored. A null name goes to zm.d and leaves holder as it was.
	 */
	public final void setBackendName(String backendName) {
		if (backendName != null) {
			this.holder = backendName;
		} else {
			zm.d("Null backendName");
		}
	}

	/**
	 * Undoes one zza_8 record by removing the allocation's key from the map. It throws
	 * NullPointerException if the allocation was never recorded or was already released. It then
	 * lowers that key's counter by one under the counter's lock. It takes no lock of its own; its
	 * callers zzb and zzc are synchronized.
	 */
	public final void releaseCallback(zzabt allocation) {
		zzqn key = (zzqn) ((HashMap) this.holder).remove(allocation);
		Objects.requireNonNull(key);

		zzjn owner = (zzjn) this.target;
		u00 counter = (u00) owner.zzl().get(key);
		if (counter != null) {
			synchronized (counter) {
				counter.d -= 1;
			}
		}
	}

	/**
	 * Provider role. Kind 2 builds a q_2 from two new clock objects and the values of the three
	 * stored providers. Every other kind builds a kind 5 instance laid out for schedule. Each call
	 * returns a new object.
	 */
	@Override
	public final Object get() {
		switch (this.kind) {
			case 2: {
				com.facebook.internal.v eventClock = new com.facebook.internal.v((byte) 3);
				com.facebook.z uptimeClock = new com.facebook.z((byte) 3);
				com.google.android.datatransport.runtime.scheduling.a_2 scheduler =
					(com.google.android.datatransport.runtime.scheduling.a_2) ((androidx.compose.ui.text.android.d_2) this.holder)
						.get();
				s initializer = (s) ((com.google.firebase.crashlytics.internal.persistence.d_2) this.aux).get();
				androidx.appcompat.view.f uploader = (androidx.appcompat.view.f) ((androidx.appcompat.view.f) this.target).get();

				return new q_2(eventClock, uptimeClock, scheduler, initializer, uploader);
			}

			default: {
				Context context = (Context) ((androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.e_2) this.holder).b;
				com.google.android.datatransport.runtime.scheduling.persistence.h_2 eventStore =
					(com.google.android.datatransport.runtime.scheduling.persistence.h_2) ((com.google.android.datatransport.runtime.dagger.internal.b_2) this.aux)
						.get();
				com.google.android.datatransport.runtime.scheduling.jobscheduling.a_2 config =
					(com.google.android.datatransport.runtime.scheduling.jobscheduling.a_2) ((com.facebook.internal.v) this.target).get();
				return new MultiRoleBridge(context, eventStore, config, (byte) 5);
			}
		}
	}

	/**
	 * Reports a mediation load failure to the callback in holder, whose type depends on kind. Kind
	 * 13 logs the adapter class, code, message and domain, then makes three calls on the zzbwm.
	 * Kinds 14, 15 and the default each make one zzg call. A RemoteException is logged and not
	 * rethrown.
	 */
	@Override
	public final void onFailure(AdError error) {
		switch (this.kind) {
			case 13:
				try {
					String canonicalName = ((Adapter) this.aux).getClass().getCanonicalName();
					int code = error.getCode();
					String message = error.getMessage();
					String domain = error.getDomain();
					zzo.zzd(canonicalName + "failed to load mediation ad: ErrorCode = " + code
						+ ". ErrorMessage = " + message + ". ErrorDomain = " + domain);
					zzbwm callback = (zzbwm) this.holder;
					callback.zzx(error.zza());
					callback.zzw(error.getCode(), error.getMessage());
					callback.zzg(error.getCode());
				} catch (RemoteException e) {
					zzo.zzg("", e);
				}
				return;

			case 14:
				try {
					((zzbxw) this.holder).zzg(error.zza());
				} catch (RemoteException e) {
					zzo.zzg("", e);
				}
				return;

			case 15:
				try {
					((zzbxq) this.holder).zzg(error.zza());
				} catch (RemoteException e) {
					zzo.zzg("", e);
				}
				return;

			default:
				try {
					((zzbyc) this.holder).zzg(error.zza());
				} catch (RemoteException e) {
					zzo.zzg("", e);
				}
				return;
		}
	}

	/**
	 * Hands a loaded ad to the zzbys or zzbxh in target, then signals the callback in holder. For
	 * 14, 15 and the default, a null ad is reported through zzf and null is returned; otherwise a
	 * c8 around the zzbwm in aux is returned. Kind 13 returns a zzbwx around its callback. A
	 * RemoteException in either step is logged, and the result is still returned.
	 */
	@Override
	public final Object onSuccess(Object obj) {
		c8 result = null;
		switch (this.kind) {
			case 13: {
				zzbwm callback = (zzbwm) this.holder;
				MediationInterscrollerAd ad = (MediationInterscrollerAd) obj;
				try {
					((zzbxh) this.target).zzS(ad);
					callback.zzj();
				} catch (RemoteException e) {
					zzo.zzg("", e);
				}

				return new zzbwx(callback);
			}

			case 14: {
				zzbxw callback = (zzbxw) this.holder;
				MediationInterstitialAd ad = (MediationInterstitialAd) obj;
				if (ad == null) {
					zzo.zzi(
						"Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
					try {
						callback.zzf("Adapter returned null.");
					} catch (RemoteException e) {
						zzo.zzg("", e);
					}
				} else {
					try {
						((zzbys) this.target).zzb(ad);
						callback.zze();
					} catch (RemoteException e) {
						zzo.zzg("", e);
					}

					zzbwm adapterWrapper = (zzbwm) this.aux;
					result = new c8(adapterWrapper);
				}
				return result;
			}

			case 15: {
				zzbxq callback = (zzbxq) this.holder;
				MediationAppOpenAd ad = (MediationAppOpenAd) obj;
				if (ad == null) {
					zzo.zzi(
						"Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
					try {
						callback.zzf("Adapter returned null.");
					} catch (RemoteException e) {
						zzo.zzg("", e);
					}
				} else {
					try {
						((zzbys) this.target).zzd(ad);
						callback.zze();
					} catch (RemoteException e) {
						zzo.zzg("", e);
					}

					zzbwm adapterWrapper = (zzbwm) this.aux;
					result = new c8(adapterWrapper);
				}
				return result;
			}

			default: {
				zzbyc callback = (zzbyc) this.holder;
				MediationRewardedAd ad = (MediationRewardedAd) obj;
				if (ad == null) {
					zzo.zzi(
						"Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
					try {
						callback.zzf("Adapter returned null.");
					} catch (RemoteException e) {
						zzo.zzg("", e);
					}
				} else {
					try {
						((zzbys) this.target).zzc(ad);
						callback.zze();
					} catch (RemoteException e) {
						zzo.zzg("", e);
					}

					zzbwm adapterWrapper = (zzbwm) this.aux;
					result = new c8(adapterWrapper);
				}
				return result;
			}
		}
	}

	/**
	 * Shows the stored ad. For every kind except 21, the presenter gets the enabled value. It then
	 * calls zzd when the client jar version is below the zzbA flag value, and zze with the context
	 * otherwise. A zzfmq is rethrown as zzdoy with the same cause. Kind 21 instead opens the
	 * overlay from the zzcha in holder, and any exception there is caught and ignored.
	 */
	@Override
	public final void zza(boolean enabled, Context context, zzdep callback) throws zzdoy {
		byte currentKind = this.kind;
		if (currentKind != 21) {
			try {
				zzfnh presenter = (zzfnh) ((zzeng) this.holder).zzb;
				presenter.zzs(enabled);
				if (((zzepd) this.target).zzc().clientJarVersion
					< ((Integer) com.google.android.gms.ads.internal.client.zzba.zzc().zzd(zzbjr.zzbA)).intValue()) {
					presenter.zzd();
				} else {
					presenter.zze(context);
				}
				return;
			} catch (zzfmq e) {
				int unusedValue = zze.zza;
				zzo.zzh("Cannot show interstitial.");
				throw new zzdoy(e.getCause());
			}
		}

		try {
			zzt.zzb();
			zzn.zza(context, (AdOverlayInfoParcel) ((zzcha) this.holder).get(), true, ((zzeoq) this.target).zzd());
		} catch (Exception e) {
		}
	}

	/**
	 * Both branches return aux as a zzflq, so kind makes no difference here.
	 */
	@Override
	public final zzflq zzb() {
		switch (this.kind) {
			case 21:
				return (zzflq) this.aux;

			default:
				return (zzflq) this.aux;
		}
	}

	/**
	 * Frees a chain of allocations. The whole chain first goes to the owner's zzk(). Then each
	 * node's zzd() is released from the map and counters, following zze() until it returns null. A
	 * null head does nothing beyond the call to the owner.
	 */
	@Override
	public final synchronized void zzc(zzabu allocationNode) {
		((zzjn) this.target).zzk().zzc(allocationNode);

		while (allocationNode != null) {
			this.releaseCallback(allocationNode.zzd());
			allocationNode = allocationNode.zze();
		}
	}

	/**
	 * Passes straight through to the owner's zzk(); the map and counters are left untouched.
	 */
	@Override
	public final synchronized void zzd() {
		((zzjn) this.target).zzk().zzd();
	}
}
