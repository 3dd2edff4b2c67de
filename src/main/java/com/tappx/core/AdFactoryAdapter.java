/*
 * Builds adapters that share one config and loader: createAdapter makes a fresh AdapterImpl on
 * every call, while accepts reports false for any params.
 */
package com.tappx.core;

public final class AdFactoryAdapter implements AdFactory {
   public final AdConfig config;
   public final AdLoader loader;

   public AdFactoryAdapter(AdConfig config, AdLoader loader) {
      this.config = config;
      this.loader = loader;
   }

   @Override
   public AdapterHandle createAdapter() {
      AdapterImpl adapter = new AdapterImpl(config, loader);
      return adapter;
   }

   @Override
   public boolean accepts(LoadParams params) {
      return false;
   }
}
