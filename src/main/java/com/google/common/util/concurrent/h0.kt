/*
 * Runs one of many small deferred actions, chosen by the opcode byte in b, against two untyped
 * operands c_3 and d that each branch casts to the types it needs. A caller builds an instance and
 * hands it to an executor, handler or thread. run then switches on the opcode and does one
 * delivery, for example a future's result to a callback, a Volley response to its request, a
 * message to a video handler, a purchase result to a listener, or a pack state to registered
 * listeners, and then returns. The operands must match the opcode, since a mismatch fails with a
 * ClassCastException only when run executes. Any opcode outside 0 to 28 falls into the last
 * branch, which handles service binding; toString has its own output only for opcodes 0 and 20.
 */
package com.google.common.util.concurrent

import android.content.Intent
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.os.Bundle
import android.os.StrictMode
import android.util.Log
import android.view.SurfaceHolder
import android.view.View
import android.view.WindowManager

import androidx.compose.animation.core.f1

import com.google.android.gms.internal.measurement.zzaae
import com.google.android.gms.internal.measurement.zzaag
import com.google.android.gms.internal.measurement.zznm
import com.google.android.gms.internal.measurement.zzrq
import com.google.android.gms.internal.play_billing.zzbj
import com.google.android.gms.internal.play_billing.zzbo
import com.google.android.gms.internal.play_billing.zzdd
import com.google.android.gms.internal.play_billing.zzdk
import com.google.android.gms.internal.play_billing.zzdq
import com.google.android.gms.internal.play_billing.zzdr
import com.google.android.play.core.assetpacks.bs
import com.google.android.play.core.assetpacks.c1
import com.google.android.play.core.assetpacks.k1
import com.google.android.play.core.assetpacks.l1
import com.google.android.play.core.assetpacks.s1
import com.google.android.play.core.assetpacks.t1
import com.google.android.play.core.assetpacks.z0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.r1
import com.lanletra.GalaxyAppsPurchaseListener
import com.lanletra.PackStateListener

import io.bidmachine.w1

import java.util.HashSet
import java.util.concurrent.ExecutionException

import kotlinx.coroutines.CancellableContinuationImpl

import org.json.JSONObject

/**
 * Runnable whose action is selected by [b]; [c_3] and [d] are the operands of that action.
 */
class h0(
	@JvmField val c_3: Any?,
	@JvmField val d: Any?,
	@JvmField val b: Byte
) : Runnable {

	/**
	 * Builds an opcode 12 action; purchase is not stored, so run passes only billingResult to the
	 * handler's f method.
	 */
	constructor(
		purchaseResultHandler: com.lanrania.sdk.iap.a_2?,
		billingResult: com.jaldatia.bazaar.billing.q_2?,
		purchase: com.lanrania.sdk.iap.p_2?
	) : this(purchaseResultHandler, billingResult, 12)

	/**
	 * The operands are swapped here: subject becomes c_3 and payload becomes d, and the Boolean
	 * argument is ignored.
	 */
	constructor(payload: Any?, subject: Any?, b: Boolean, opcode: Byte) : this(subject, payload, opcode)

	/**
	 * Copies the manager's listener set d into a new HashSet under the manager's lock, then sends
	 * the pack state to each listener; a listener that adds or removes registrations during the
	 * loop changes the original set, not the copy being iterated.
	 */
	private fun a() {
		val assetPackManager = c_3 as com.google.android.play.core.assetpacks.r_2
		val assetPackState = d as bs
		synchronized(assetPackManager) {
			for (listener in HashSet(assetPackManager.d)) {
				(listener as PackStateListener).a(assetPackState)
			}
		}
	}

	/**
	 * Same fan-out as a, but over the registry's set a; opcode 23 uses it.
	 */
	private fun b() {
		val assetPackListenerRegistry = c_3 as com.google.android.play.core.assetpacks.s
		val assetPackState = d as bs
		synchronized(assetPackListenerRegistry) {
			for (listener in HashSet(assetPackListenerRegistry.a)) {
				(listener as PackStateListener).a(assetPackState)
			}
		}
	}

	override fun run() {
		// Holds the future's value for opcodes 0 and 20 so it can reach the success callback after
		// the try block.
		var obj: Any? = null
		when (this.b.toInt()) {
			0 -> {
				val resultCallback = d as FutureCallback<Any?>
				val listenableFuture = c_3 as ListenableFuture<*>
				// When the future is an o_2 and n() returns non-null, that value goes to onFailure
				// and the future is never read.
				if (listenableFuture is o_2) {
					val failure = listenableFuture.n()
					if (failure != null) {
						resultCallback.onFailure(failure)
						return
					}
				}
				try {
					// An ExecutionException is unwrapped so the callback gets its cause, and any
					// other throwable from reading the future goes to onFailure unchanged.
					obj = j0.a(listenableFuture)
				} catch (e: ExecutionException) {
					resultCallback.onFailure(e.cause)
					return
				} catch (e2: Throwable) {
					resultCallback.onFailure(e2)
					return
				}
				// onSuccess runs outside the try, so an exception thrown by the callback itself is
				// not reported back through onFailure.
				resultCallback.onSuccess(obj)
				return
			}
			1 -> {
				val cancellableContinuationImpl = d as CancellableContinuationImpl<Any?>
				val listenableFuture2 = c_3 as ListenableFuture<*>
				// For a cancelled future the continuation gets f(null), and the value is never
				// read.
				if (listenableFuture2.isCancelled()) {
					cancellableContinuationImpl.f(null)
					return
				}
				try {
					// Only ExecutionException is caught; its cause resumes the coroutine as a
					// failure, and the !! throws NullPointerException if that cause is null.
					cancellableContinuationImpl.resumeWith(
						Result.success(androidx.concurrent.futures.h_2.f(listenableFuture2))
					)
					return
				} catch (e3: ExecutionException) {
					val cause = e3.cause
					cancellableContinuationImpl.resumeWith(Result.failure(cause!!))
					return
				}
			}
			2 -> {
				val multiDelegate = c_3 as com.google.firebase.platforminfo.c
				// The typeface may be null; if the delegate read from multiDelegate.b is null,
				// nothing is called.
				val typeface = d as Typeface?
				val delegate = multiDelegate.b as androidx.core.content.res.b_2?
				delegate?.j(typeface)
				return
			}
			3 -> {
				(c_3 as androidx.core.provider.f).accept(d)
				return
			}
			4 -> {
				val volleyRequest = c_3 as com.android.volley.q_2<Any?>
				val volleyResponse = d as com.android.volley.x<*>
				// A request cancelled before delivery is finished with the canceled-at-delivery
				// tag and gets neither the response nor an error.
				if (volleyRequest.isCanceled()) {
					volleyRequest.finish("canceled-at-delivery")
					return
				}
				val volleyError = volleyResponse.c
				// A null error field c means success, so value a is delivered; otherwise the error
				// is delivered, and finish("done") follows in both cases.
				if (volleyError == null) {
					volleyRequest.deliverResponse(volleyResponse.a)
				} else {
					volleyRequest.deliverError(volleyError)
				}
				volleyRequest.finish("done")
				return
			}
			5 -> {
				val glideThreadConfig = d as com.bumptech.glide.load.engine.executor.b_2
				// When flag b of the config is set, this thread's StrictMode policy ends the
				// process on any network access made from it.
				if (glideThreadConfig.b) {
					StrictMode.setThreadPolicy(
						StrictMode.ThreadPolicy.Builder()
							.detectNetwork()
							.penaltyDeath()
							.build()
					)
				}
				try {
					(c_3 as Runnable).run()
					return
				} catch (th: Throwable) {
					// A throwable from the wrapped runnable is logged only when the tag is
					// loggable and is otherwise swallowed; nothing is rethrown.
					if (Log.isLoggable("GlideExecutor", 6)) {
						Log.e("GlideExecutor", "Request threw uncaught throwable", th)
						return
					}
					return
				}
			}
			6 -> {
				// Sets flag c on the object from u.a(), marks d.c.c true, removes c_3 as a draw
				// listener from the view tree of d.b, then clears d.c.b.
				val configState = com.bumptech.glide.load.resource.bitmap.u.a()
				com.bumptech.glide.util.l_2.a()
				configState.c.set(true)
				(d as com.bumptech.glide.manager.d_2).c.c = true
				(d as com.bumptech.glide.manager.d_2).b
					.viewTreeObserver
					.removeOnDrawListener(c_3 as com.bumptech.glide.manager.d_2)
				(d as com.bumptech.glide.manager.d_2).c.b.clear()
				return
			}
			7 -> {
				val videoRenderer = d as com.bykv.vk.openvk.ez.ez.wuh.hxw.e_2
				// cvl runs first; the message with what 111 and the SurfaceTexture is sent only
				// when cg returns a handler, otherwise the texture is dropped.
				com.bykv.vk.openvk.ez.ez.wuh.hxw.e_2.cvl(videoRenderer)
				if (com.bykv.vk.openvk.ez.ez.wuh.hxw.e_2.cg(videoRenderer) != null) {
					com.bykv.vk.openvk.ez.ez.wuh.hxw.e_2.cg(videoRenderer)
						.obtainMessage(111, c_3 as SurfaceTexture?).sendToTarget()
					return
				}
				return
			}
			8 -> {
				val videoRenderer2 = d as com.bykv.vk.openvk.ez.ez.wuh.hxw.e_2
				// Same pattern as opcode 7, with what 110 and a SurfaceHolder.
				com.bykv.vk.openvk.ez.ez.wuh.hxw.e_2.cvl(videoRenderer2)
				if (com.bykv.vk.openvk.ez.ez.wuh.hxw.e_2.cg(videoRenderer2) != null) {
					com.bykv.vk.openvk.ez.ez.wuh.hxw.e_2.cg(videoRenderer2)
						.obtainMessage(110, c_3 as SurfaceHolder?).sendToTarget()
					return
				}
				return
			}
			9 -> {
				val videoRenderer3 = d as com.bykv.vk.openvk.ez.ez.wuh.hxw.e_2
				// Same pattern again, with what 107 and a b_2 object.
				com.bykv.vk.openvk.ez.ez.wuh.hxw.e_2.cvl(videoRenderer3)
				if (com.bykv.vk.openvk.ez.ez.wuh.hxw.e_2.cg(videoRenderer3) != null) {
					com.bykv.vk.openvk.ez.ez.wuh.hxw.e_2.cg(videoRenderer3)
						.obtainMessage(107, c_3 as com.bykv.vk.openvk.ez.ez.ez.hxw.b_2?)
						.sendToTarget()
					return
				}
				return
			}
			10 -> {
				val igniteAuthenticator = d as com.digitalturbine.ignite.authenticator.decorator.b_2
				// If a() is false, or parsing k.version() as JSON throws, the fallback x0 with an
				// empty string is used, so j is assigned on every path.
				val bidMachineEvent =
					if (igniteAuthenticator.a()) {
						try {
							w1.b(JSONObject(igniteAuthenticator.k.version()))
						} catch (e4: Exception) {
							com.digitalturbine.ignite.authenticator.events.a_2.a(
								com.digitalturbine.ignite.authenticator.events.c.ONE_DT_GENERAL_ERROR,
								e4
							)
							com.digitalturbine.ignite.authenticator.logger.a_2.b(
								"%s: resolveIgniteServiceVersion : unable to resolve version : %s",
								"IgniteAuthenticationComponent",
								e4.toString()
							)
							androidx.room.x0(1.toByte(), "", false)
						}
					} else {
						androidx.room.x0(1.toByte(), "", false)
					}
				igniteAuthenticator.j = bidMachineEvent
				// The runnable in c_3 is posted only after j has been assigned.
				com.digitalturbine.ignite.authenticator.utils.concurency.b_2.b.post(
					c_3 as androidx.core.provider.l_2
				)
				return
			}
			// Sends the result built by r1.Q(1009) to the handler in c_3; d is unused.
			11 -> {
				(c_3 as com.lanrania.sdk.iap.a_2).f(
					r1.Q(1009)
				)
				return
			}
			12 -> {
				(c_3 as com.lanrania.sdk.iap.a_2).f(d as com.jaldatia.bazaar.billing.q_2?)
				return
			}
			// c_3 must be an f; its b and a fields go to the GalaxyAppsPurchaseListener stored in
			// d's field d.
			13 -> {
				(((d as com.lanrania.sdk.iap.j_2).d) as GalaxyAppsPurchaseListener).a(
					(c_3 as com.lanrania.sdk.iap.f).b,
					c_3.a
				)
				return
			}
			// Opcodes 14 and 16 send the same r1.Q(1009) result, with a null second argument, to
			// the object in c_3.
			14 -> {
				(c_3 as GalaxyAppsPurchaseListener).a(
					r1.Q(1009),
					null
				)
				return
			}
			// Like opcode 13, but f's fields go to e on the h_2 held in d's field d.
			15 -> {
				((d as com.lanrania.sdk.iap.k_2).d as com.lanrania.sdk.iap.h_2).e(
					(c_3 as com.lanrania.sdk.iap.f).b,
					c_3.a
				)
				return
			}
			16 -> {
				(c_3 as com.lanrania.sdk.iap.h_2).e(
					r1.Q(1009),
					null
				)
				return
			}
			17 -> {
				// Under d's lock object b, the listener d.d gets c_3; when d.d is null the elvis
				// returns from run, and the inline synchronized block still releases the lock.
				synchronized((d as com.lanrania.sdk.iap.m_2).b) {
					((d as com.lanrania.sdk.iap.m_2).d ?: return).c(c_3 as com.jaldatia.bazaar.billing.q_2?)
				}
				return
			}
			18 -> {
				(d as zzaag).zzc().remove(c_3 as zzaae?)
				return
			}
			19 -> {
				// Logs the error only when the package in d is not a key of the map built from
				// c_3's zzc value; a registered package returns silently.
				val packageMap = zzrq.zza((c_3 as zznm).zzc())
				val configPackage = d as String
				if (packageMap.containsKey(configPackage)) {
					return
				}
				Log.e(
					"FilePhenotypeFlags",
					"Config package $configPackage cannot use FILE backing without declarative registration. See go/phenotype-android-integration#phenotype for more information. This will lead to stale flags."
				)
				return
			}
			20 -> {
				val callback = d as zzdd<Any?>
				val future = c_3 as zzdk<*>
				// Same fast failure path as opcode 0, with zzdr.zza in place of n().
				if (future is zzdq) {
					val failure = zzdr.zza(future)
					if (failure != null) {
						callback.zza(failure)
						return
					}
				}
				try {
					// A future that is not yet done is a precondition failure: the
					// IllegalStateException is caught below and sent to zza like any other
					// failure.
					if (future.isDone()) {
						var interrupted = false
						// get is retried after each interruption, and the interrupt flag is
						// restored afterward, whether the read succeeded or threw.
						while (true) {
							try {
								obj = future.get()
							} catch (e5: InterruptedException) {
								interrupted = true
								continue
							} catch (th2: Throwable) {
								if (interrupted) {
									Thread.currentThread().interrupt()
								}
								throw th2
							}
							if (interrupted) {
								Thread.currentThread().interrupt()
							}
							break
						}
					} else {
						throw IllegalStateException(
							zzbo.zzb("Future was expected to be done: %s", future)
						)
					}
				} catch (e6: ExecutionException) {
					callback.zza(e6.cause)
					return
				} catch (th3: Throwable) {
					callback.zza(th3)
					return
				}
				// zzb receives the value outside the try, so an exception it throws does not
				// become a zza call.
				callback.zzb(obj)
				return
			}
			21 -> {
				a()
				return
			}
			22 -> {
				val assetPackManager = c_3 as com.google.android.play.core.assetpacks.r_2
				val bundle = d as Bundle?
				val assetsMessageManager = assetPackManager.g
				// Runs a w0 built from the messages manager and the bundle through the manager's
				// b; only a Boolean true result calls h.a() on the asset pack manager.
				if (assetsMessageManager.b(
						com.google.android.play.core.assetpacks.w0(
							assetsMessageManager,
							bundle,
							0.toByte()
						)
					) as Boolean
				) {
					assetPackManager.h.a()
					return
				}
				return
			}
			23 -> {
				b()
				return
			}
			24 -> {
				val assetPackDispatcher = c_3 as c1
				val assetLocation = (d as z0).a
				// Wraps the dispatcher and location a from d in an f1 with byte 7 and passes it to
				// the dispatcher's b.
				assetPackDispatcher.b(
					f1(
						assetPackDispatcher,
						assetLocation,
						7.toByte()
					)
				)
				return
			}
			25 -> {
				val assetPackIntentHandler = c_3 as com.google.android.play.core.assetpacks.f1
				// The intent, which may be null, is passed on to b.b of the handler.
				val intent = d as Intent?
				assetPackIntentHandler.b.b(intent)
				return
			}
			26 -> {
				val assetPackNotifier = c_3 as l1
				val assetPackMessage = d as k1
				// Forwards fields d, e and c of the message to a.a of the notifier; c must be a
				// String or null, or the cast fails.
				assetPackNotifier.a.a(
					assetPackMessage.d,
					assetPackMessage.e,
					assetPackMessage.c as String?
				)
				return
			}
			27 -> {
				val assetPackNotifierHolder = c_3 as t1
				val assetPackMessageData = d as s1
				// Same forwarding as opcode 26, using fields e, f and c.
				assetPackNotifierHolder.a.a(
					assetPackMessageData.e,
					assetPackMessageData.f,
					assetPackMessageData.c as String?
				)
				return
			}
			28 -> {
				val loadingPanel = c_3 as com.google.android.play.core.assetpacks.d0
				val contentView = d as View
				Log.i("HsdpLoadingPanel", "hideLoading")
				try {
					// Only a view that still has a parent is removed, and a RuntimeException from
					// removeView is logged rather than thrown, so e is reset to null in every
					// case.
					if (contentView.parent != null) {
						val windowManager = loadingPanel.d as WindowManager
						windowManager.removeView(contentView)
					}
				} catch (e7: RuntimeException) {
					Log.e("HsdpLoadingPanel", "Error removing view from WindowManager", e7)
				}
				loadingPanel.e = null
				return
			}
			else -> {
				// Default branch, taken for any opcode other than 0 through 28.
				val connectionManagerImpl =
					c_3 as com.google.android.play.core.hsdp.service.r_2
				val serviceConnectionHookExecutionRunnable =
					d as Runnable?
				if (connectionManagerImpl.k == null && !connectionManagerImpl.f) {
					// With no connection k and no pending bind, the runnable is queued in d, a new
					// connection j is made, and f is set before bindService, so a request arriving
					// in the meantime takes the waiting branch.
					if (Log.isLoggable(
							"ServiceConnMgrImpl",
							4
						)
					) {
						Log.i(
							"ServiceConnMgrImpl",
							"Initiate binding to the service."
						)
					}
					synchronized(connectionManagerImpl.d) {
						connectionManagerImpl.d.add(
							serviceConnectionHookExecutionRunnable
						)
					}
					connectionManagerImpl.j = com.google.android.play.core.assetpacks.internal.q_2(
						connectionManagerImpl,
						1.toByte()
					)
					connectionManagerImpl.f = true
					// If bindService returns false, f is reset and every queued runnable in d is
					// dropped, this one included, so none of them runs.
					if (!connectionManagerImpl.b.bindService(
							connectionManagerImpl.g,
							connectionManagerImpl.j,
							65
						)
					) {
						if (Log.isLoggable(
								"ServiceConnMgrImpl",
								4
							)
						) {
							Log.i("ServiceConnMgrImpl", "Failed to bind to the service.")
						}
						connectionManagerImpl.f = false
						synchronized(connectionManagerImpl.d) {
							connectionManagerImpl.d.clear()
						}
						return
					}
					return
				} else if (connectionManagerImpl.f) {
					// While a bind is pending (f is true), the runnable is only queued.
					if (Log.isLoggable(
							"ServiceConnMgrImpl",
							4
						)
					) {
						Log.i(
							"ServiceConnMgrImpl",
							"Waiting to bind to the service."
						)
					}
					synchronized(connectionManagerImpl.d) {
						connectionManagerImpl.d.add(
							serviceConnectionHookExecutionRunnable
						)
						return
					}
				} else {
					// Reached when k is non-null and f is false, so the runnable runs at once on
					// this thread; a null runnable throws NullPointerException here.
					serviceConnectionHookExecutionRunnable!!.run()
					return
				}
			}
		}
	}
	/**
	 * Opcode 0 builds a d0 chain named after this class that holds the callback, opcode 20 uses
	 * zzbj with the zzdd callback, and every other opcode uses Object.toString.
	 */
	override fun toString(): String {
		val b = this.b
		val obj = d
		when (b.toInt()) {
			0 -> {
				val serializationAwareFuture = com.google.android.play.core.assetpacks.d0(
					h0::class.java.simpleName
				)
				val resultCallback = obj as FutureCallback<*>
				val fastFuture = com.google.android.play.core.assetpacks.d0(2.toByte())
				(serializationAwareFuture.e as com.google.android.play.core.assetpacks.d0).e = fastFuture
				serializationAwareFuture.e = fastFuture
				fastFuture.d = resultCallback
				return serializationAwareFuture.toString()
			}
			20 -> {
				val desiredStringForException = zzbj.zza(this)
				desiredStringForException.zza(obj as zzdd<*>)
				return desiredStringForException.toString()
			}
			else -> return super.toString()
		}
	}
}
