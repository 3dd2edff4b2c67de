/*
 * Runs each content request through a new ContentLoaderImpl. load records the callback, puts the
 * request's source on the config, builds and starts the loader with loaderListener attached.
 * destroy cancels the pending request and detaches it, and stop completes with a null result.
 */
package com.tappx.core;

import android.content.Context;

public final class ContentLoader extends BaseLoader {
   public ContentLoaderImpl loader;
   public ContentCallback callback;
   public final LoaderListener loaderListener;

   public ContentLoader(AdConfig config, ResponseHandler handler) {
      super(config, handler);
      loaderListener = new LoaderListener(this);
   }

   @Override
   public final void load(Context context, LoadCallback callback, LoadParams params) {
      // The params must be ContentParams and the base config a Product2, or these casts throw
      // ClassCastException.
      ContentParams request = (ContentParams)params;
      this.callback                 = callback;
      Product2 config               = (Product2)this.config;
      ContentSource source          = ((ContentParams)params).source;
      config.setSource(source);
      ContentLoaderImpl loader      = new ContentLoaderImpl(context, new ResponseParser(), (AdConfig) ServiceLocator.of(context).provider.get());
      this.loader                   = loader;
      this.loader.listener          = loaderListener;

      ContentLoaderImpl  ldr        = loader;
      ldr.load(request);
   }

   @Override
   public final void destroy() {
      ContentLoaderImpl loaderimplementation = loader;
      if (loaderimplementation != null) {
         // The pending entry and the listener are cleared only when a request id exists, but the
         // loader reference is dropped either way.
         Integer id = loaderimplementation.requestId;
         if (id != null) {
            int rid = id;
            PendingRequests.requests.remove(rid);
            loaderimplementation.listener = null;
         }

         loader = null;
      }
   }

   @Override
   public final void stop() {
      ContentLoaderImpl loaderimplementation = loader;
      // Before load or after destroy there is no loader, so stop does nothing.
      if (loaderimplementation != null) {
         loaderimplementation.complete((ContentResult)null);
      }
   }
}
