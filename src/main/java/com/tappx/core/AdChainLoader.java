/*
 * Chain handler that, for each entry, finds the first factory in its list that accepts the entry,
 * creates a loader, arms a timeout on that loader's handler and starts the load. The mode byte,
 * fixed at construction, picks between two sets of types. Mode 0 uses TaskFactory and AdAdapter
 * and reports exhaustion to an InterstitialController. Any other mode uses ProviderFactory and
 * ProviderResult and reports to a BannerController. currentLoader and pendingTask track the
 * attempt in flight, and pendingTask is compared by identity so that a callback from an older
 * attempt no longer matches.
 */
package com.tappx.core;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.lanletra.MultiRoleHolder;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.logging.Logger;

public final class AdChainLoader extends AdChainHandler {
   /**
    * 0 selects the adapter types, and every other value selects the provider types, because each
    * switch here sends that side to default.
    */
   public final byte mode;
   /**
    * Factories are tried in list order, and their element type must match the mode or the cast in
    * tryLoad fails.
    */
   public final ArrayList loaders;
   public TaskCallback currentLoader;
   /**
    * Identity token for the attempt in flight. cancelPending clears it, so a task from an earlier
    * attempt no longer compares equal.
    */
   public Object pendingTask;
   public TaskCallback pendingLoader;
   /**
    * Read by destroyView as the dispatcher type; its weak reference yields the view to detach.
    */
   public Object viewRef;
   public Object holder;


   public AdChainLoader(ArrayList loaders, byte mode) {
      this.mode = mode;
      this.loaders = loaders;
   }

   @Override
   public final void cancelPending() {
      switch(this.mode) {
      case 0:
         AdAdapter adapter = (AdAdapter)this.currentLoader;
         if(adapter != null) {
            com.moloco.sdk.internal.error.crash.data.network.b_2 dispatcher = adapter.timeoutDispatcher;
            ((Handler)dispatcher.c_3).removeCallbacks((TaskRunner)dispatcher.e);
            adapter.destroy();
            this.currentLoader = null;
            this.pendingTask = null;
         }
         return;
      default:
         ProviderResult result = (ProviderResult)this.currentLoader;
         if(result != null) {
            com.moloco.sdk.internal.error.crash.data.network.b_2 dispatcher = result.timeoutDispatcher;
            ((Handler)dispatcher.c_3).removeCallbacks((TaskRunner)dispatcher.e);
            result.destroy();
            this.currentLoader = null;
            this.pendingTask = null;
         }
         return;
      }

   }

   @Override
   public final boolean tryLoad(Context context, AdEntry entry) {
      byte mode = this.mode;
      ArrayList loaders = this.loaders;
      boolean loaded = true;
      // Stays at 3000 ms when the loader asks for less than that.
      long delay = 3000L;
      Logger logger;
      switch(mode) {
      case 0: {
         int size = loaders.size();
         int index = 0;
         while(index < size) {
            Object item = loaders.get(index);
            index++;
            TaskFactory factory = (TaskFactory)item;
            if(!factory.accepts(entry)) {
               continue;
            }

            AdAdapter adapter = factory.create();
            // Stored before loading so that cancelPending can tear this attempt down if next runs
            // again.
            this.currentLoader = adapter;
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.d1 task = new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.d1(this, adapter, false);
            this.pendingTask = task;

            try {
               adapter.entry = entry;
               adapter.invalidated = false;
               adapter.listener = new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge.c(adapter, task);
               long timeout = adapter.getTimeout(entry);
               // The timeout is clamped to 3..30 seconds.
               if(timeout < 3000L) {
                  logger = TappxLog.logger;
               } else if(timeout > 30000L) {
                  logger = TappxLog.logger;
                  delay = 30000L;
               } else {
                  delay = timeout;
               }

               com.moloco.sdk.internal.error.crash.data.network.b_2 dispatcher = adapter.timeoutDispatcher;
               Handler handler = (Handler)dispatcher.c_3;
               TaskRunner runnable = (TaskRunner)dispatcher.e;
               // Removing before posting keeps at most one pending timeout for this handler and
               // runnable.
               handler.removeCallbacks(runnable);
               handler.postDelayed(runnable, delay);
               logger = TappxLog.logger;
               adapter.load(context, (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge.c)adapter.listener, adapter.entry);
            } catch (ClassCastException e) {
               // The chain advances only if this attempt is still the pending one; if pendingTask
               // has been replaced or cleared, another next call would skip an entry.
               AdChainLoader owner = (AdChainLoader)task.c;
               if(task == (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.d1)owner.pendingTask) {
                  owner.next();
               }
            }

            return loaded;
         }

         loaded = false;
         return loaded;
      }
      default: {
         int size = loaders.size();
         int index = 0;
         while(index < size) {
            Object item = loaders.get(index);
            index++;
            ProviderFactory factory = (ProviderFactory)item;
            if(!factory.accepts(entry)) {
               continue;
            }

            ProviderResult result = factory.create();
            this.currentLoader = result;
            com.moloco.sdk.internal.error.crash.data.network.b_2 task = new com.moloco.sdk.internal.error.crash.data.network.b_2(this, result);
            this.pendingTask = task;

            try {
               result.entry = entry;
               result.invalidated = false;
               result.listener = new MultiRoleHolder(result, task, (byte)3);
               long timeout = result.getTimeout(entry);
               // Same clamp as in mode 0: 1500 leaves delay at 3000, 45000 becomes 30000, and
               // 12000 is used as it is.
               if(timeout < 3000L) {
                  logger = TappxLog.logger;
               } else if(timeout > 30000L) {
                  logger = TappxLog.logger;
                  delay = 30000L;
               } else {
                  delay = timeout;
               }

               com.moloco.sdk.internal.error.crash.data.network.b_2 dispatcher = result.timeoutDispatcher;
               Handler handler = (Handler)dispatcher.c_3;
               TaskRunner runnable = (TaskRunner)dispatcher.e;
               handler.removeCallbacks(runnable);
               handler.postDelayed(runnable, delay);
               logger = TappxLog.logger;
               result.load(context, result.listener, result.entry);
            } catch (ClassCastException e) {
               task.a();
            }

            return loaded;
         }

         loaded = false;
         return loaded;
      }
      }
   }

   @Override
   public final void onExhausted() {
      switch(this.mode) {
      case 0:
         CallbackAdapter adapter = (CallbackAdapter)this.holder;
         if(adapter != null) {
            InterstitialController controller = (InterstitialController)adapter.target;
            if(!controller.destroyed) {
               com.tappx.sdk.android.b_2 error = AdControllerLegacy.errorFor(1);
               com.tappx.sdk.android.f listener = controller.listener;
               if(listener != null) {
                  listener.onInterstitialLoadFailed(controller.adRequest, error);
               }
            }
         }
         return;
      default:
         CallbackAdapter bannerAdapter = (CallbackAdapter)this.holder;
         if(bannerAdapter != null) {
            BannerController controller = (BannerController)bannerAdapter.target;
            if(!controller.destroyed) {
               com.tappx.sdk.android.b_2 error = AdControllerLegacy.errorFor(1);
               com.tappx.sdk.android.d_2 listener = controller.listener;
               if(listener != null) {
                  listener.onBannerLoadFailed(controller.banner, error);
               }

               // Runs whether or not a listener is set, as long as the controller is not
               // destroyed.
               controller.handleLoadFailure();
            }
         }
         return;
      }

   }

   /**
    * Removes the displayed view from its parent and releases the loader; does nothing when
    * pendingLoader is null. The view is held weakly and may already be gone, and in that case only
    * the loader is released.
    */
   public final void destroyView() {
      if((ProviderResult)this.pendingLoader != null) {
         Reference reference = (WeakReference)((com.moloco.sdk.internal.error.crash.data.network.b_2)this.viewRef).d;
         View view;
         if(reference != null) {
            view = (View)reference.get();
         } else {
            view = null;
         }

         if(view != null) {
            ViewParent parent = view.getParent();
            if(parent instanceof ViewGroup) {
               ((ViewGroup)parent).removeView(view);
            }
         }

         ProviderResult result = (ProviderResult)this.pendingLoader;
         com.moloco.sdk.internal.error.crash.data.network.b_2 dispatcher = result.timeoutDispatcher;
         ((Handler)dispatcher.c_3).removeCallbacks((TaskRunner)dispatcher.e);
         // The timeout is removed before destroy, the same order as in cancelPending.
         result.destroy();
         // Both fields are cleared together, so a second call does nothing.
         this.pendingLoader = null;
         this.viewRef = null;
      }

   }
}
