/*
 * A tag byte set at construction decides both the type of the payload and what each callback does.
 * Tag 2 forwards show, close, dismiss, error and failure events to a PlacementOwner, and tag 3
 * drives an AdActivityState. Tag 8 and most default branches cast the payload's d value to a
 * MultiRoleHolder for banner actions. Tag 9 holds the host list that isHostAllowed and sanitizeUrl
 * use, and the Context constructor's tag 1 holds default SharedPreferences for getStoredInt.
 * onLoad, onMute and onPlaybackState ignore the tag and always cast to PlacementOwner, so a tag
 * must come with the payload its callbacks expect.
 */
package com.tappx.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;

import com.lanletra.MultiRoleHolder;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public final class TaggedDispatcher implements WebViewCallback, ShowCallback {
   public final byte tag;
   public final Object payload;


   public TaggedDispatcher(Object payload, byte tag) {
      this.tag = tag;
      this.payload = payload;
   }

   public TaggedDispatcher(Context context) {
      this.tag = 1;
      this.payload = PreferenceManager.getDefaultSharedPreferences(context);
   }

   /**
    * Tag 9 gets the store-host array, and every other tag gets an empty HashMap.
    */
   public TaggedDispatcher(byte tag) {
      this.tag = tag;
      switch(tag) {
      case 9:
         // Store hosts whose links are never treated as plain web URLs.
         this.payload = new String[]{"play.google.com", "market.android.com", "apps.apple.com", "itunes.apple.com"};
         return;
      default:
         this.payload = new HashMap<>();
         return;
      }
   }

   private void clearState() {
   }

   @Override
   public final void onLoad() {
      // Ignores the tag, so the payload must be a PlacementOwner. The show is passed on only when
      // both the owner's callbackDispatcher and the target it leads to are set.
      PlacementOwner owner = (PlacementOwner)this.payload;
      TaggedDispatcher callback = owner.callbackDispatcher;
      if(callback != null) {
         TaggedDispatcher target = (TaggedDispatcher)((androidx.compose.ui.text.android.e_2)callback.payload).d;
         if(target != null) {
            target.onShown();
         }
      }

   }

   // Returns false for hosts on the store list (or their subdomains), true for any other non-empty host.
   public final boolean isHostAllowed(URI uri) {
      String host = uri.getHost();
      if(host != null && !host.isEmpty()) {
         String lowerHost = host.toLowerCase(Locale.ROOT);
         if(lowerHost.endsWith(".")) {
            lowerHost = androidx.compose.runtime.tooling.a_2.g(1, 0, lowerHost);
         }

         for(String blockedHost : (String[])this.payload) {
            // The match needs a dot before the listed host, so a subdomain of a listed host is
            // blocked, but a host that only ends in the same letters is not.
            if(lowerHost.equals(blockedHost) || lowerHost.endsWith("." + blockedHost)) {
               return false;
            }
         }

         return true;
      }

      // Null or empty hosts, as in relative or opaque URIs, are rejected too.
      return false;
   }

   @Override
   public final void onDismissed() {
      // Tag 2 hands the dismissal to the owner and tag 3 finishes the activity; any other tag
      // cancels through the holder.
      switch(this.tag) {
      case 2:
         ((PlacementOwner)this.payload).handleDismissed();
         return;
      case 3:
         ((AdActivityState)this.payload).activity.finish();
         return;
      default:
         ((MultiRoleHolder)((androidx.compose.runtime.snapshots.j_2)this.payload).d).cancel();
         return;
      }

   }

   private void bindView(View view) {
   }

   @Override
   public final void onMute(boolean muted) {
      PlacementOwner owner = (PlacementOwner)this.payload;
      // Both bridges get the same mute state.
      owner.mainBridge.setMuted(muted);
      owner.secondaryBridge.setMuted(muted);
   }

   @Override
   public final void onJsPrompt(JsResult result) {
      // Every JavaScript prompt is confirmed at once, with nothing shown.
      result.confirm();
   }

   /**
    * Tag 3 does nothing. Other tags use the holder's a and b values as the layout width and height
    * before passing the view to showBanner.
    */
   public final void attachToLayout(View view) {
      switch(this.tag) {
      case 3:
         break;
      default:
         androidx.compose.runtime.snapshots.j_2 holder = (androidx.compose.runtime.snapshots.j_2)this.payload;
         view.setLayoutParams(new ViewGroup.LayoutParams(holder.a, holder.b));
         ((MultiRoleHolder)holder.d).showBanner(view);
         break;
      }

   }

   @Override
   public final void onClose() {
      switch(this.tag) {
      case 2:
         ((PlacementOwner)this.payload).handleClose();
         return;
      case 3:
         AdActivityState state = (AdActivityState)this.payload;
         Renderer renderer = state.bridge;
         // With no renderer the activity still finishes; the bridge call only runs when one
         // exists.
         if(renderer != null) {
            ((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge.c)renderer.template.bridge).g();
         }

         state.activity.finish();
         return;
      default:
         ((MultiRoleHolder)((androidx.compose.runtime.snapshots.j_2)this.payload).d).cancel();
         return;
      }

   }

   private void releaseResources() {
   }

   @Override
   public final void onLayoutChange(int left, int top, int width, int height, boolean allowOffscreen) throws InvalidParamException {
      // Always throws, whatever the arguments.
      throw new InvalidParamException("Invalid state");
   }

   @Override
   public final void onNavigate(URI uri) {
   }

   @Override
   public final void onPlaybackState(int orientation, boolean allowChange) {
      // If the owner cannot force the orientation, the exception names it: 1 is PORTRAIT, 2 is
      // LANDSCAPE, 3 is NONE and anything else is "null". Otherwise both settings are stored and
      // applied at once only when viewState is 4 or placementType is 2.
      try {
         PlacementOwner owner = (PlacementOwner)this.payload;
         if(!owner.canForceOrientation(orientation)) {
            String orientationName;
            if(orientation != 1) {
               if(orientation != 2) {
                  if(orientation != 3) {
                     orientationName = "null";
                  } else {
                     orientationName = "NONE";
                  }
               } else {
                  orientationName = "LANDSCAPE";
               }
            } else {
               orientationName = "PORTRAIT";
            }

            throw new InvalidParamException("Unable to force orientation to ".concat(orientationName));
         }

         owner.allowOrientationChange = allowChange;
         owner.forcedOrientation = (byte)orientation;
         if(owner.viewState != 4 && owner.placementType != 2) {
            return;
         }

         owner.applyOrientation();
      } catch (Throwable thrown) {
         // The original throwable leaves unchanged, without being wrapped.
         throw rethrow(thrown);
      }
   }

   @Override
   public final void onShown() {
      // Tag 2 hands the event to the owner, tag 3 runs renderer and tracking work, tag 8 reports a
      // banner click, and any other tag marks a ShowTracker as shown.
      switch(this.tag) {
      case 2:
         ((PlacementOwner)this.payload).handleShown();
         return;
      case 3:
         AdActivityState state = (AdActivityState)this.payload;
         Renderer renderer = state.bridge;
         if(renderer != null) {
            ((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge.c)renderer.template.bridge).i();
         }

         ParcelableConfig config = state.displayParams;
         SerializablePayload data = null;
         if(config != null) {
            data = config.data;
         }

         if(data != null) {
            BundledList events = data.events;
            if(events != null) {
               // The mode limits how many shows send the tracking events. Mode 1 sends once (while
               // closeDelay is 0), mode 2 sends twice, mode 3 never sends, and any other mode
               // sends every time. With mode 2, calls at closeDelay 0 and 1 send, and the third
               // call sees 2 and stops.
               int mode = AdUtils2.toZeroBased(events.mode);
               boolean fire;
               if(mode == 1) {
                  fire = state.closeDelay < 1;
               } else if(mode == 2) {
                  fire = state.closeDelay < 2;
               } else {
                  fire = mode != 3;
               }

               if(fire) {
                  // The counter rises only when events are sent, so the limit counts sent rounds,
                  // not calls.
                  ++state.closeDelay;
                  ArrayList items = events.items;
                  if(!items.isEmpty()) {
                     int size = items.size();
                     int index = 0;
                     while(index < size) {
                        Object item = items.get(index);
                        index++;
                        state.context.track((ErrorInfo)item);
                     }
                  }
               }
            }
         }
         return;
      case 8:
         ((MultiRoleHolder)((androidx.compose.runtime.snapshots.j_2)this.payload).d).handleBannerClick();
         return;
      default:
         ((ShowTracker)this.payload).shown = true;
         return;
      }

   }

   public final Integer getStoredInt(String key) {
      try {
         // Integer.MIN_VALUE marks a missing key, so a stored MIN_VALUE also reads back as null.
         // So does any read failure, such as a ClassCastException for a value stored under another
         // type.
         int value = ((SharedPreferences)this.payload).getInt(key, Integer.MIN_VALUE);
         if(value != Integer.MIN_VALUE) {
            return value;
         }
      } catch (Exception ignored) {
      }

      return null;
   }

   public final String sanitizeUrl(String url) {
      if(url != null && !url.trim().isEmpty()) {
         try {
            URI uri = new URI(url.trim()).normalize();
            String scheme = uri.getScheme();
            if(scheme != null && (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) && this.isHostAllowed(uri)) {
               String path = uri.getPath();
               if(path != null && !path.isEmpty() && !path.equals("/")) {
                  String text = uri.toString();
                  // 63 is '?', 35 is '#': the query is dropped, the fragment kept.
                  int queryStart = text.indexOf(63);
                  int fragmentStart = text.indexOf(35);
                  return queryStart >= 0 && (fragmentStart < 0 || queryStart < fragmentStart)
                        ? text.substring(0, queryStart).concat(fragmentStart >= 0 ? text.substring(fragmentStart) : "") : text;
               }
            }
         } catch (Exception ignored) {
         }
      }

      return null;
   }

   @Override
   public final void onError() {
      // Tag 2 queues a PlacementUpdateTask with runWhenReady, tag 3 enables the close button, and
      // other tags do nothing.
      switch(this.tag) {
      case 2:
         PlacementOwner owner = (PlacementOwner)this.payload;
         owner.runWhenReady(new PlacementUpdateTask(owner, (byte)2), true);
         return;
      case 3:
         ((AdActivityState)this.payload).closeButton.setCloseEnabled(true);
         return;
      default:
         return;
      }

   }

   @Override
   public final void onFailed() {
      switch(this.tag) {
      case 2:
         ((PlacementOwner)this.payload).handleClose();
         return;
      case 3:
         ((AdActivityState)this.payload).activity.finish();
         return;
      default:
         // Acts only when the dispatcher behind this holder is still the loader's viewRef; it then
         // pauses the banner's refresh timer and reports the collapse to the listener, if one is
         // set.
         com.moloco.sdk.internal.error.crash.data.network.b_2 dispatcher = (com.moloco.sdk.internal.error.crash.data.network.b_2)((MultiRoleHolder)((androidx.compose.runtime.snapshots.j_2)this.payload).d).first;
         AdChainLoader loader = (AdChainLoader)dispatcher.e;
         if(dispatcher == (com.moloco.sdk.internal.error.crash.data.network.b_2)loader.viewRef) {
            CallbackAdapter adapter = (CallbackAdapter)loader.holder;
            AdEntry entry = ((ProviderResult)dispatcher.c_3).entry;
            ((BannerController)adapter.target).refreshTimer.pause();
            BannerController controller = (BannerController)adapter.target;
            com.tappx.sdk.android.d_2 listener = controller.listener;
            if(listener != null) {
               listener.onBannerCollapsed(controller.banner);
            }
         }
         return;
      }

   }

   /**
    * The unchecked cast to the type variable throws the original Throwable as it is, checked or
    * not; the return type only lets callers write throw.
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
