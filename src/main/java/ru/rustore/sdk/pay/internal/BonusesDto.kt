/*
 * Carries bonus figures as plain values; only lockReason may be null, and equality compares all
 * six fields.
 */
package ru.rustore.sdk.pay.internal

data class BonusesDto(
    val availableBonuses: Int,
    val state: String,
    val lockReason: String?,
    val accrualAmount: Int,
    val withdrawAmount: Int,
    val availableForWithdrawal: Int
)
