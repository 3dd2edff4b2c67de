/*
 * Value object for bonus accrual figures: three int counts compared field by field, with the hash
 * and text form covering all three.
 */
package ru.rustore.sdk.pay.internal;

/**
 * Информация о начислениях бонусов
 *
 * @param totalCount Общее количество
 * @param availableWithdrawalCount Количество, доступное для вывода
 * @param accumulateAmount Сумма накоплений
 */
public final class Accrual implements RetryPolicyContract {
    /**
     * Values are stored as given, with no range check, so negative numbers or a withdrawal count
     * above the total are accepted.
     */
    public Accrual(int totalCount, int availableWithdrawalCount, int accumulateAmount) {
        this.totalCount = totalCount;
        this.availableWithdrawalCount = availableWithdrawalCount;
        this.accumulateAmount = accumulateAmount;
    }

    /**
     * Общее количество
     */
    public final int totalCount;

    /**
     * Количество, доступное для вывода
     */
    public final int availableWithdrawalCount;

    /**
     * Сумма накоплений
     */
    public final int accumulateAmount;

    @Override
    public boolean equals(Object other) {
        // Compares the fields in declaration order, and the first mismatch returns false.
        if (this == other) return true;
        if (!(other instanceof Accrual)) return false;
        Accrual that = (Accrual) other;
        if (this.totalCount != that.totalCount) return false;
        if (this.availableWithdrawalCount != that.availableWithdrawalCount) return false;
        if (this.accumulateAmount != that.accumulateAmount) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from totalCount times 31, folds availableWithdrawalCount in through a helper
        // call, then adds accumulateAmount. Integer.hashCode returns the value itself, so a
        // totalCount of 2 contributes 62.
        int result = Integer.hashCode(this.totalCount) * 31;
        result = com.unity3d.ads.core.domain.capability.c.c(this.availableWithdrawalCount, result);
        return Integer.hashCode(this.accumulateAmount) + result;
    }

    @Override
    public String toString() {
        return "Accrual(" +
                "totalCount=" + this.totalCount + ", " +
                "availableWithdrawalCount=" + this.availableWithdrawalCount + ", " +
                "accumulateAmount=" + this.accumulateAmount +
                ")";
    }
}
