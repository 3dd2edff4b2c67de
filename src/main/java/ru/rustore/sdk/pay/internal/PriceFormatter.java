/*
 * Turns an amount in hundredths into a ruble string with a comma separator, dropping a zero
 * fraction: 12345 gives "123,45 ₽", and 10000 gives "100 ₽".
 */
package ru.rustore.sdk.pay.internal;

import java.math.BigDecimal;

import org.jetbrains.annotations.NotNull;

public final class PriceFormatter {

    @NotNull
    public static String formatPrice(long j) {
        String bigDecimal = new BigDecimal(j).movePointLeft(2).toString();
        bigDecimal.getClass();
        String replace = bigDecimal.replace('.', ',');
        replace.getClass();
        return kotlin.text.StringsKt.replace(replace, ",00", "", false).concat(" ₽");
    }
}
