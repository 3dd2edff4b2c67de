/*
 * Maps a mediation network name to a MediationProvider value; every name comparison ignores case.
 */
package com.unity3d.ads.core.domain;

import quasavel.v1.MediationProvider;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MediationProviderMapper {
   @NotNull
   public static MediationProvider toMediationProvider(@Nullable String name) {
      MediationProvider provider;
      if (name != null) {
         // This branch is checked before the others, so a name matching the AppLovinSdk check or
         // equal to MAX maps to MAX.
         if (!kotlin.text.t.T(name, "AppLovinSdk", true) && !name.equalsIgnoreCase("MAX")) {
            if (name.equalsIgnoreCase("AdMob")) {
               provider = MediationProvider.MEDIATION_PROVIDER_ADMOB;
            } else if (name.equalsIgnoreCase("ironSource")) {
               provider = MediationProvider.MEDIATION_PROVIDER_LEVELPLAY;
            } else {
               // Any other non-null name, for example "AdMob " with a trailing space, maps to
               // CUSTOM.
               provider = MediationProvider.MEDIATION_PROVIDER_CUSTOM;
            }
         } else {
            provider = MediationProvider.MEDIATION_PROVIDER_MAX;
         }
      } else {
         // A null name maps to UNSPECIFIED rather than CUSTOM.
         provider = MediationProvider.MEDIATION_PROVIDER_UNSPECIFIED;
      }

      return provider;
   }
}
