/*
 * Gives each UserAuthorizationStatus ordinal a case number so a switch can branch on it:
 * AUTHORIZED gets 1 and UNAUTHORIZED gets 2, and any other ordinal stays 0.
 */
package com.lanletra;

import ru.rustore.sdk.pay.model.UserAuthorizationStatus;

public abstract class AuthStatusSwitchMap
{
    public static final int[] $SwitchMap$ru$rustore$sdk$pay$model$UserAuthorizationStatus = new int[UserAuthorizationStatus.values().length];
    
    static
    {
        // Each assignment is guarded on its own, so a constant missing from the enum at run time
        // leaves its slot at 0 instead of failing class initialization.
        try 
        {
            $SwitchMap$ru$rustore$sdk$pay$model$UserAuthorizationStatus[UserAuthorizationStatus.AUTHORIZED.ordinal()] = 1;
        }
        catch (NoSuchFieldError ex) {}
        
        try
        {
            $SwitchMap$ru$rustore$sdk$pay$model$UserAuthorizationStatus[UserAuthorizationStatus.UNAUTHORIZED.ordinal()] = 2;
        }
        catch (NoSuchFieldError ex1) {}
    }
}
