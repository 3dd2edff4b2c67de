/*
 * Maps a Coupon to a CouponUiModel for display. The nominal is formatted with PriceFormatter, and
 * the end date is formatted as dd.MM.yyyy in the ru-RU locale. The result of the W call on that
 * date string is inserted into the sdk_pay_coupon_end_date_title string.
 */
package ru.rustore.sdk.pay.internal;

import android.content.Context;

import com.lanletra.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class CouponItemMapper {
    public final Context context;
    public final PriceFormatter formatter;

    public CouponItemMapper(PriceFormatter coupon, Context context) {
        coupon.getClass();
        this.formatter = coupon;
        this.context = context;
    }

    public final CouponUiModel mapCoupon(Coupon coupon) {
        String id = coupon.couponId;
        this.formatter.getClass();
        String price = PriceFormatter.format(coupon.nominal);
        String description = coupon.scope;
        // A new SimpleDateFormat is built on every call, and because it is never shared, calls
        // from different threads cannot interfere.
        String asISOString = new SimpleDateFormat("dd.MM.yyyy", new Locale("ru", "RU")).format(coupon.couponEndDate);
        String asHyphenString = kotlin.text.t.W(asISOString, ". ", " ", false);
        String expirationDate = context.getString(R.string.sdk_pay_coupon_end_date_title, asHyphenString);
        // The final flag is true only when coupon.status equals the EmptyStateSingleton instance.
        // Segment and use-condition type are passed through unchanged.
        return new CouponUiModel(
                coupon.segment, coupon.useConditionType, id, price, description, expirationDate,
                coupon.status.equals(EmptyStateSingleton.instance)
        );
    }
}
