/*
 * Holds a request queue's state: separate priority queues for network and storage work, in-flight
 * and waiting lists, a sequence counter, four dispatcher slots, and a delivery object bound to a
 * main-looper Handler.
 */
package com.tappx.core;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public final class RequestQueue {
	public ActiveRequest activeRequest;
	public final AtomicInteger sequence;
	public final HashSet activeRequests;
	public final PriorityBlockingQueue networkQueue;
	public final PriorityBlockingQueue storageQueue;
	public final ArrayList inFlightSet;
	public final ArrayList waitSet;
	public final AdManager network;
	public final RequestCache cache;
	public final Dispatcher[] slots;
	public final MainThreadDelivery delivery;
	public RequestQueue(AdManager networkImpl, RequestCache cacheImpl) {
		MainThreadDelivery delivery = new MainThreadDelivery(new Handler(Looper.getMainLooper()));
		sequence = new AtomicInteger();
		activeRequests = new HashSet();
		networkQueue = new PriorityBlockingQueue();
		storageQueue = new PriorityBlockingQueue();
		inFlightSet = new ArrayList();
		waitSet = new ArrayList();
		network = networkImpl;
		cache = cacheImpl;
		// Four slots, all left empty by the constructor.
		slots = new Dispatcher[4];
		this.delivery = delivery;
	}

	/**
	 * Holds the waitSet lock and looks only at the first element: an empty list returns at once,
	 * while any element ends in NullPointerException for null or ClassCastException otherwise.
	 */
	public void cancelAll() {
		synchronized(waitSet) {
			Iterator it = waitSet.iterator();
			if (it.hasNext()) {
				Object obj = it.next();
				if (obj == null) {
					throw null;
				}
				throw new ClassCastException();
			}
		}
	}
}
