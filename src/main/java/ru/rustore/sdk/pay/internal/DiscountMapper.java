/*
 * Turns a purchase discount DTO into a PurchaseDiscount: the base price becomes a Price, COUPON
 * and PROMOTION items map one by one to typed discounts in their list order, and all other items
 * are summed into a single UnknownDiscount.
 */
package ru.rustore.sdk.pay.internal;

import java.util.ArrayList;
import java.util.List;

import ru.rustore.sdk.pay.model.CouponDiscount;
import ru.rustore.sdk.pay.model.Price;
import ru.rustore.sdk.pay.model.PromotionCode;
import ru.rustore.sdk.pay.model.PromotionDiscount;
import ru.rustore.sdk.pay.model.PurchaseDiscount;
import ru.rustore.sdk.pay.model.UnknownDiscount;

public final class DiscountMapper {
    /**
     * Only these two types are mapped item by item; every other type ends up in the summed unknown
     * discount.
     */
    public static final List<String> discountTypes = _COROUTINE.c.D(new String[]{"COUPON", "PROMOTION"});

    public static PurchaseDiscount toPurchaseDiscount(PurchaseDiscountDto purchaseDiscountDto) {
        Object discount;
        Price price = new Price(purchaseDiscountDto.basePrice);
        kotlin.collections.builders.b_2 discounts = purchaseDiscountDto.discounts;
        ArrayList<PurchaseDiscountItemDto> knownItems = new ArrayList<>();
        androidx.compose.runtime.snapshots.y iterator = (androidx.compose.runtime.snapshots.y) discounts.listIterator(0);
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (discountTypes.contains(((PurchaseDiscountItemDto) next).type)) {
                knownItems.add((PurchaseDiscountItemDto) next);
            }
        }
        ArrayList knownDiscounts = new ArrayList(kotlin.collections.q_2.O(knownItems, 10));
        for (PurchaseDiscountItemDto item : knownItems) {
            String type = item.type;
            int value = item.discountValue;
            String code = item.code;
            if (type.equals("COUPON")) {
                discount = new CouponDiscount(new Price(value));
            } else if (type.equals("PROMOTION")) {
                Price discountPrice = new Price(value);
                // A PROMOTION item without a code gets an empty PromotionCode instead of null.
                if (code == null) {
                    code = "";
                }
                discount = new PromotionDiscount(discountPrice, new PromotionCode(code));
            } else {
                discount = new UnknownDiscount(new Price(value));
            }
            knownDiscounts.add(discount);
        }
        // A second pass over the same list collects exactly the items the first pass skipped.
        ArrayList<PurchaseDiscountItemDto> unknownItems = new ArrayList<>();
        androidx.compose.runtime.snapshots.y iterator2 = (androidx.compose.runtime.snapshots.y) discounts.listIterator(0);
        while (iterator2.hasNext()) {
            Object next2 = iterator2.next();
            if (!discountTypes.contains(((PurchaseDiscountItemDto) next2).type)) {
                unknownItems.add((PurchaseDiscountItemDto) next2);
            }
        }
        List unknownDiscounts = kotlin.collections.w.b;
        // Example: unknown items of 30 and 20 give one UnknownDiscount of 50; with no unknown
        // items none is built and unknownDiscounts keeps its initial w.b value.
        if (!unknownItems.isEmpty()) {
            int unknownTotal = 0;
            for (PurchaseDiscountItemDto item : unknownItems) {
                unknownTotal += item.discountValue;
            }
            unknownDiscounts = _COROUTINE.c.C(new UnknownDiscount(new Price(unknownTotal)));
        }
        // Both unknownDiscounts and knownDiscounts are handed to p_2.s0, and the result goes into
        // the PurchaseDiscount with the base price.
        return new PurchaseDiscount(price, kotlin.collections.p_2.s0(unknownDiscounts, knownDiscounts));
    }
}
