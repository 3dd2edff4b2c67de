/*
 * Store provider for RuStore: it supplies the store id and the store app's package, and builds
 * update and buy tasks as StoreLaunchRunnable2 instances that differ only in their mode byte.
 */
package com.lanletra;

public final class RuStoreStore extends StoreProvider {
    public RuStoreStore(ActivityBase context) {
        super(context);
    }

    @Override
    public final String getStoreId() {
        return "rustore";
    }

    @Override
    public final String getStorePackage() {
        return "ru.vk.store";
    }

    @Override
    public final Runnable createUpdateTask() {
        return new StoreLaunchRunnable2(this, (byte)0);
    }

    @Override
    public final Runnable createBuyTask(String packageName) {
        // The packageName argument is not passed on to the task.
        return new StoreLaunchRunnable2(this, (byte)1);
    }
}
