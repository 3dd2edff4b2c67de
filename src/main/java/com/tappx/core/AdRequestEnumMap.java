/*
 * Lookup tables that turn AdRequest.MaritalStatus and AdRequest.Gender constants into fixed case
 * numbers for switch statements, indexed by each constant's ordinal. Stored values start at 1, so
 * a slot left at 0 matches no case.
 */
package com.tappx.core;

import com.tappx.sdk.android.AdRequest;

public abstract class AdRequestEnumMap {
    public static final int[] $SwitchMap$com$tappx$sdk$android$AdRequest$MaritalStatus = new int[AdRequest.MaritalStatus.values().length];
    public static final int[] $SwitchMap$com$tappx$sdk$android$AdRequest$Gender;

    static {
        try {
            // Each write is guarded against NoSuchFieldError, so a constant absent at run time
            // leaves its slot at 0 instead of failing class initialization. For example, MARRIED's
            // slot holds 3 whatever its ordinal.
            $SwitchMap$com$tappx$sdk$android$AdRequest$MaritalStatus[AdRequest.MaritalStatus.SINGLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tappx$sdk$android$AdRequest$MaritalStatus[AdRequest.MaritalStatus.LIVING_COMMON.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tappx$sdk$android$AdRequest$MaritalStatus[AdRequest.MaritalStatus.MARRIED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tappx$sdk$android$AdRequest$MaritalStatus[AdRequest.MaritalStatus.DIVORCED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tappx$sdk$android$AdRequest$MaritalStatus[AdRequest.MaritalStatus.WIDOWED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tappx$sdk$android$AdRequest$MaritalStatus[AdRequest.MaritalStatus.UNKNOWN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // Sized from Gender.values(), so every ordinal has a slot; constants not listed below keep
        // 0.
        $SwitchMap$com$tappx$sdk$android$AdRequest$Gender = new int[AdRequest.Gender.values().length];
        try {
            $SwitchMap$com$tappx$sdk$android$AdRequest$Gender[AdRequest.Gender.MALE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tappx$sdk$android$AdRequest$Gender[AdRequest.Gender.FEMALE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tappx$sdk$android$AdRequest$Gender[AdRequest.Gender.OTHER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tappx$sdk$android$AdRequest$Gender[AdRequest.Gender.UNKNOWN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
