/*
 * Supplier that builds one kind of component on each get call, chosen by a tag byte, from the
 * providers held by AppServices. Tags 1 to 4 build a TemplateBinding, LoadContext, PrefsState and
 * AdContext. Any other tag, including the 0 set by the Context constructor, builds a PayloadHolder
 * around the LoadContext provider's result. Each call constructs a new object.
 */
package com.tappx.core;

import android.content.Context;

public final class ComponentProvider implements Supplier {
   public final byte tag;
   public final AppServices dependencies;


   public ComponentProvider(AppServices dependencies, byte tag) {
      this.tag = tag;
      this.dependencies = dependencies;
   }

   public ComponentProvider(Context context) {
      this.tag = 0;
      AppServices services = AppServices.getInstance(context);
      this.dependencies = services;
   }

   /**
    * The lock covers only construction, and each call still returns a new provider backed by
    * AppServices.getInstance(context).
    */
   public static ComponentProvider create(Context context) {
      ComponentProvider provider;
      synchronized(ComponentProvider.class) {
         provider = new ComponentProvider(context);
      }

      return provider;
   }

   @Override
   public final Object get() {
      byte tag = this.tag;
      AppServices services = this.dependencies;
      Object component;
      switch(tag) {
      case 1:
         component = new TemplateBinding(new HostRef(), new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a_2((SessionStore)services.sessionStoreProvider.obtain(), (AdParams2)services.adParamsProvider.obtain()));
         break;
      case 2:
         component = new LoadContext(WorkerExecutors.INSTANCE, (AdParams2)services.adParamsProvider.obtain(), (SessionStore)services.sessionStoreProvider.obtain());
         break;
      case 3:
         component = new PrefsState(services.preferences);
         break;
      case 4:
         component = new AdContext((RequestQueueManager)services.requestQueueProvider.obtain());
         break;
      default:
         component = new PayloadHolder((LoadContext)services.loadContextProvider.obtain());
      }

      return component;
   }
}
