/*
 * AppStore subclass that supplies a fixed store name and store package string and builds its
 * install and open actions as StoreTask runnables of kind 0 and kind 1.
 */
package com.lanletra;

public final class RuStoreChannel extends AppStore {

	public RuStoreChannel(ActivityBase owner) {
		super(owner);
	}

	@Override
	public final Runnable createInstallAction() {
		return new StoreTask(this, (byte) 0);
	}

	@Override
	public final Runnable createOpenAction(String packageName) {
		return new StoreTask(this, (byte) 1);
	}

	@Override
	public final String getStoreName() {
		return "rustore";
	}

	@Override
	public final String getStorePackage() {
		return "ru.vk.store";
	}
}
