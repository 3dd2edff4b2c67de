/*
 * A lookup table from RuStore UserAuthorizationStatus ordinals to case numbers: AUTHORIZED maps to
 * 1, UNAUTHORIZED maps to 2, and any other value stays 0. Each entry is set in its own try block,
 * so a constant missing at run time only leaves its own slot at 0.
 */
package com.lanletra;

import ru.rustore.sdk.pay.model.UserAuthorizationStatus;

public abstract class UserAuthorizationStatusMap {
   // Maps each status constant to its switch case index
   public static final int[] $SwitchMap$ru$rustore$sdk$pay$model$UserAuthorizationStatus = new int[UserAuthorizationStatus.values().length];

   static {
      try {
         $SwitchMap$ru$rustore$sdk$pay$model$UserAuthorizationStatus[UserAuthorizationStatus.AUTHORIZED.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$ru$rustore$sdk$pay$model$UserAuthorizationStatus[UserAuthorizationStatus.UNAUTHORIZED.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
   }
}
