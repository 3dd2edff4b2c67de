/*
 * Maps a BonusesState and a flag to 0, 1 or 2.
 */
package ru.rustore.sdk.pay.internal;

public final class ResultCodeMapper {
    public static int classify(BonusesState state, boolean flag) {
        if (state instanceof WithdrawEnabled || (state instanceof AccumulateEnabled)) {
            // Only WithdrawMarker or DefaultBonusesMarker yields 0. Any other state, null
            // included, yields 1 when flag is true and 2 otherwise; for example, WithdrawEnabled
            // with false gives 2.
            return flag ? 1 : 2;
        } else if ((state instanceof WithdrawMarker) || (state instanceof DefaultBonusesMarker)) {
            return 0;
        } else {
            return flag ? 1 : 2;
        }
    }
}
