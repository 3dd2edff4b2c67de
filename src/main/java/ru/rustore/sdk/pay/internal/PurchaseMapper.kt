/*
 * Bundles several unrelated callbacks into one function object, and the kind byte picks which
 * branch runs on each invoke. The branches parse a purchase-list response into PurchaseDto
 * records, map DTO lists into Product and purchase models, drive the ERIP redirect step of a
 * payment view model, build a payment request, dismiss or render the pay sheet, and store public
 * keys. Each branch casts owner and value to the types it needs. An instance must therefore be
 * created with the kind that matches its owner and the argument it will receive, or invoke throws
 * ClassCastException. The kind is fixed at construction, and no branch keeps state in this object.
 */
package ru.rustore.sdk.pay.internal

import android.view.View
import com.lanletra.R
import kotlin.jvm.internal.Lambda
import org.json.JSONObject
import ru.rustore.sdk.pay.model.AmountLabel
import ru.rustore.sdk.pay.model.ApplicationPurchase
import ru.rustore.sdk.pay.model.Currency
import ru.rustore.sdk.pay.model.Description
import ru.rustore.sdk.pay.model.DeveloperPayload
import ru.rustore.sdk.pay.model.GracePeriod
import ru.rustore.sdk.pay.model.HoldPeriod
import ru.rustore.sdk.pay.model.InvoiceId
import ru.rustore.sdk.pay.model.MainPeriod
import ru.rustore.sdk.pay.model.OrderId
import ru.rustore.sdk.pay.model.PackageName
import ru.rustore.sdk.pay.model.Price
import ru.rustore.sdk.pay.model.Product
import ru.rustore.sdk.pay.model.ProductId
import ru.rustore.sdk.pay.model.ProductPurchase
import ru.rustore.sdk.pay.model.PromoPeriod
import ru.rustore.sdk.pay.model.PromotionCode
import ru.rustore.sdk.pay.model.PromotionInfo
import ru.rustore.sdk.pay.model.PromotionType
import ru.rustore.sdk.pay.model.PurchaseId
import ru.rustore.sdk.pay.model.Quantity
import ru.rustore.sdk.pay.model.RuStorePaymentException
import ru.rustore.sdk.pay.model.SubscriptionInfo
import ru.rustore.sdk.pay.model.SubscriptionPurchase
import ru.rustore.sdk.pay.model.Title
import ru.rustore.sdk.pay.model.TrialPeriod
import ru.rustore.sdk.pay.model.Url

/**
 * Owner is the object each branch reads its collaborators from. Extending Lambda with arity 1 and
 * implementing Function1 lets an instance be passed wherever a one-argument Kotlin function is
 * expected.
 */
class PurchaseMapper(
    @JvmField val owner: Any,
    @JvmField val kind: Byte,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    // The kind selects which of the bundled callbacks this instance runs against its owner.
    override fun invoke(value: Any?): Any? = when (kind.toInt()) {

        // Parses a JSON text whose body field is an array of purchase objects into PurchaseDto
        // records, one per element, in array order. Required fields are read with getString,
        // getInt or getBoolean, which throw JSONException when a key is missing or has the wrong
        // type. So one malformed element fails the whole list, and an empty array yields an empty
        // list.
        0 -> {
            val result = value as NetworkRequestResult
            (owner as io.ktor.websocket.w).c as PurchaseDtoParser
            buildList {
                // responseBody must be the text of a JSON object, otherwise the JSONObject
                // constructor throws JSONException.
                val body = JSONObject(result.responseBody)
                val items = body.getJSONArray("body")
                for (i in 0 until items.length()) {
                    val item = items.getJSONObject(i)
                    // Every element must carry meta, since its sandbox flag is read
                    // unconditionally. A missing subscription or discount object becomes null
                    // through optJSONObject and stays null in the DTO.
                    val meta = item.getJSONObject("meta")
                    val subJson = item.optJSONObject("subscription")
                    val discountOrNull = item.optJSONObject("discount")

                    add(PurchaseDto(
                        purchaseId = item.getString("purchaseId"),
                        productId = item.getString("productId"),
                        invoiceId = item.getString("invoiceId"),
                        orderId = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.h(
                            item,
                            "orderId",
                        ),
                        purchaseType = item.getString("purchaseType"),
                        productType = item.getString("productType"),
                        description = item.getString("description"),
                        amountLabel = item.getString("amountLabel"),
                        amount = item.getInt("amount"),
                        currency = item.getString("currency"),
                        quantity = item.getInt("quantity"),
                        purchaseStatus = item.getString("purchaseStatus"),
                        purchaseTime = item.getString("purchaseTime"),
                        developerPayload = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.h(
                            item,
                            "developerPayload",
                        ),
                        acknowledgementState = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.h(
                            item,
                            "acknowledgementState",
                        ),
                        subscriptionInfo = subJson?.let {
                            // A present subscription object must contain expirationDate, or
                            // getString throws and the whole parse fails.
                            val expDate = it.getString("expirationDate")
                            val period = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t1.g(
                                expDate,
                                "period",
                                it,
                            )
                            SubscriptionRecord(expDate, period)
                        },
                        discount = discountOrNull?.let { json ->
                            PurchaseDiscountDto(
                                basePrice = json.getInt("basePrice"),
                                discounts = buildList {
                                    // Discount items keep their array order. A discount object
                                    // with no discounts array throws, while an empty array gives
                                    // an empty list.
                                    val dsArr = json.getJSONArray("discounts")
                                    for (j in 0 until dsArr.length()) {
                                        val d = dsArr.getJSONObject(j)
                                        add(PurchaseDiscountItemDto(
                                            type = d.getString("type"),
                                            discountValue = d.getInt("discountValue"),
                                            code = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.h(
                                                d,
                                                "code",
                                            ),
                                        ))
                                    }
                                },
                            )
                        },
                        meta = PaySerializable(sandbox = meta.getBoolean("sandbox")),
                    ))
                }
            }
        }

        // Handles a created ERIP session. It first stores the session details or fails the view
        // model, then sets the sheet status to REDIRECT and sends the redirect.start analytics
        // event. After that it opens the redirect URL and finally tells the router to await the
        // purchase.
        1 -> {
            val state = value as SessionResult
            val vm = owner as PaymentWithEripViewModel
            // ErrorState reports the error to the tracer before failing the view model. ReadyState
            // only updates paymentDetails with the session details.
            when (val s = vm.paymentState.value as PaymentState) {
                is ErrorState -> {
                    val error = RuStorePaymentException.RuStorePaymentCommonException(
                        "Unsupported purchase type during purchase with ERIP.",
                    )
                    ru.ok.tracer.lite.crash.report.a_2.a(vm.errorReporter.tracer, error)
                    vm.fail(error)
                }

                is ReadyState -> {
                    vm.paymentDetails.update(state.details)
                }
            }
            (owner as PaymentWithEripViewModel).sheetStatus.update(PaySheetStatus.REDIRECT)

            // The payment state is read again after the updates above, so the analytics value
            // reflects the state the view model holds at this point.
            val vm2 = owner as PaymentWithEripViewModel
            val analytics = vm2.analytics
            // 0 means that no payment type is reported.
            val paymentType = when (val s = vm2.paymentState.value as PaymentState) {
                is ErrorState -> 0
                is ReadyState -> PaymentTypeMapper.toAnalyticsValue(s.product.paymentType)
            }
            val invoiceId = state.invoiceId
            val purchaseId = state.purchaseId
            // The map gets the common parameters first, then rustore_payment only for a nonzero
            // type, then invoiceId and purchaseId. Later puts replace earlier ones, so a common
            // parameter with one of those names is overwritten.
            analytics.tracker.track(
                "PaySheetPaymentERIP.redirect.start",
                buildMap {
                    putAll(analytics.commonParams.collect())
                    if (paymentType != 0) put("rustore_payment", io.bidmachine.rendering.model.j0.b(paymentType))
                    put("invoiceId", invoiceId.value)
                    put("purchaseId", purchaseId.value)
                },
            )
            (owner as PaymentWithEripViewModel)
                .navigator
                .router
                .openLink(state.redirectUrl.value)
            (owner as PaymentWithEripViewModel)
                .navigator
                .router
                .awaitPurchase(state.purchaseId)
            // The branch returns Unit, and its effect lies in the calls above. The link is opened
            // before awaitPurchase starts for the same purchase id.
            Unit
        }

        // Maps a list of PurchaseItemDto into Product models, one per item and in order. It uses
        // the product type parser and promotion mapper held by the owner's productMapper. Nullable
        // DTO fields such as price, details image, description, subscription and promotion stay
        // null in the Product.
        2 -> (value as List<*>).let { list ->
            val productMapper = (owner as PurchaseListMapper).productMapper
            list.map { item ->
                val dto = item as PurchaseItemDto
                val promo = dto.promotion
                Product(
                    ProductId(dto.productId),
                    productMapper.productTypeParser.parse(dto.productType),
                    AmountLabel(dto.amountLabel),
                    dto.price?.let(::Price),
                    Currency(dto.currency),
                    Url(dto.previewImageUrl),
                    dto.detailsImageUrl?.let(::Url),
                    Title(dto.title),
                    dto.description?.let(::Description),
                    dto.subscription?.let { info ->
                        SubscriptionInfo(
                            buildList {
                                // Each period type maps to one model. HOLD and GRACE keep only the
                                // period. PROMO becomes TrialPeriod, START becomes PromoPeriod and
                                // STANDARD becomes MainPeriod, and each of these three needs both
                                // currency and price. A missing one throws
                                // IllegalArgumentException from requireNotNull, as does any other
                                // type string, so one bad period fails the whole product list.
                                for (period in info.periods) {
                                    when (period.type) {
                                        "HOLD" -> add(HoldPeriod(period.period))
                                        "GRACE" -> add(GracePeriod(period.period))
                                        "PROMO" -> add(
                                            TrialPeriod(
                                                period.period,
                                                requireNotNull(period.currency) {
                                                    "Currency is required for TRIAL period"
                                                },
                                                requireNotNull(period.price) {
                                                    "Price is required for TRIAL period"
                                                },
                                            )
                                        )

                                        "START" -> add(
                                            PromoPeriod(
                                                period.period,
                                                requireNotNull(period.currency) {
                                                    "Currency is required for PROMO period"
                                                },
                                                requireNotNull(period.price) {
                                                    "Price is required for PROMO period"
                                                },
                                            )
                                        )

                                        "STANDARD" -> add(
                                            MainPeriod(
                                                period.period,
                                                requireNotNull(period.currency) {
                                                    "Currency is required for MAIN period"
                                                },
                                                requireNotNull(period.price) {
                                                    "Price is required for MAIN period"
                                                },
                                            )
                                        )

                                        else -> throw IllegalArgumentException(
                                            "Unknown period type: ${period.type}"
                                        )
                                    }
                                }
                            }
                        )
                    },
                    promo?.let promotion@{ promotion ->
                        val promotionMapper = productMapper.promotionMapper
                        // Unlike an unknown period type, an unsupported promotion type is reported
                        // to the tracer and then only drops the promotion. The product itself
                        // stays in the list with a null promotion.
                        val promotionType = when (promotion.type) {
                            "PERCENT_DISCOUNT" -> PromotionType.PERCENT_DISCOUNT
                            "PROMO_COST" -> PromotionType.PROMO_COST
                            else -> {
                                val error = IllegalArgumentException(
                                    "Unsupported promotion type: ${promotion.type}"
                                )
                                ru.ok.tracer.lite.crash.report.a_2.a(promotionMapper.errorReporter.tracer, error)
                                null
                            }
                        }
                        // Returning from the promotion label makes promotion null for this one
                        // product. That happens when the type is unsupported or when parseDate
                        // gives null for the start date.
                        if (promotionType == null) return@promotion null
                        val startDate = promotionMapper.parseDate(promotion.startDate) ?: return@promotion null
                        // A present but unparsable end date drops the whole promotion.
                        val endDate = promotion.endDate?.let {
                            promotionMapper.parseDate(it) ?: return@promotion null
                        }
                        // A null endDate in the DTO passes through as null. The base and promo
                        // prices are wrapped in Price unchanged.
                        PromotionInfo(
                            PromotionCode(promotion.code),
                            promotion.name,
                            promotionType,
                            Price(promotion.basePrice),
                            Price(promotion.promoPrice),
                            AmountLabel(promotion.amountLabel),
                            startDate,
                            endDate,
                        )
                    },
                )
            }
        }

        // Maps PurchaseDto records into purchase models chosen by the productType string.
        // CONSUMABLE and NON_CONSUMABLE become ProductPurchase, APPLICATION becomes
        // ApplicationPurchase with productId wrapped as PackageName, and SUBSCRIPTION becomes
        // SubscriptionPurchase. Output order matches input order.
        3 -> (value as List<*>).let { list ->
            val mappers = (owner as RuleHolder).mappers
            // The parsers are fetched from the owner's mappers for each item rather than once per
            // list.
            list.map { item ->
                val ackParser = mappers.g as AcknowledgementStateParser
                val pf = mappers.c_3 as PurchaseTypeParser
                val dateParser = mappers.h as DateParser
                val src = item as PurchaseDto

                // Each product type uses its own status parser for purchaseStatus. For
                // SUBSCRIPTION, a record without subscription info or expiration date makes
                // requireNotNull throw IllegalArgumentException. The grace flag is true only when
                // period equals GRACE exactly, so a null period gives false.
                when (src.productType) {
                    "CONSUMABLE",
                    "NON_CONSUMABLE" -> ProductPurchase(
                        PurchaseId(src.purchaseId),
                        InvoiceId(src.invoiceId),
                        src.orderId?.let(::OrderId),
                        pf.parse(src.purchaseType),
                        (mappers.d as ProductPurchaseStatusParser).parse(src.purchaseStatus),
                        Description(src.description),
                        dateParser.parse(src.purchaseTime),
                        Price(src.amount),
                        AmountLabel(src.amountLabel),
                        Currency(src.currency),
                        src.developerPayload?.let(::DeveloperPayload),
                        src.meta.sandbox,
                        ProductId(src.productId),
                        Quantity(src.quantity),
                        (mappers.b as ProductTypeParser).parse(src.productType),
                        ackParser.parse(src.acknowledgementState),
                        src.discount?.let { PurchaseDiscountMapper.map(it) },
                    )

                    "APPLICATION" -> ApplicationPurchase(
                        PurchaseId(src.purchaseId),
                        InvoiceId(src.invoiceId),
                        src.orderId?.let(::OrderId),
                        pf.parse(src.purchaseType),
                        (mappers.e as ApplicationStatusParser).parse(src.purchaseStatus),
                        Description(src.description),
                        dateParser.parse(src.purchaseTime),
                        Price(src.amount),
                        AmountLabel(src.amountLabel),
                        Currency(src.currency),
                        src.developerPayload?.let(::DeveloperPayload),
                        src.meta.sandbox,
                        PackageName(src.productId),
                        src.discount?.let { PurchaseDiscountMapper.map(it) },
                    )

                    "SUBSCRIPTION" -> SubscriptionPurchase(
                        PurchaseId(src.purchaseId),
                        InvoiceId(src.invoiceId),
                        src.orderId?.let(::OrderId),
                        pf.parse(src.purchaseType),
                        (mappers.f_3 as SubscriptionStatusParser).parse(src.purchaseStatus),
                        Description(src.description),
                        dateParser.parse(src.purchaseTime),
                        Price(src.amount),
                        AmountLabel(src.amountLabel),
                        Currency(src.currency),
                        src.developerPayload?.let(::DeveloperPayload),
                        src.meta.sandbox,
                        ProductId(src.productId),
                        dateParser.parse(
                            requireNotNull(src.subscriptionInfo?.expirationDate)
                        ),
                        src.subscriptionInfo?.period == "GRACE",
                        ackParser.parse(src.acknowledgementState),
                        src.discount?.let { PurchaseDiscountMapper.map(it) },
                    )

                    else -> {
                        // Any other product type is reported to the tracer and then rethrown. One
                        // unknown record therefore fails the whole mapping instead of being
                        // skipped.
                        val error = IllegalArgumentException("Unknown product type: ${src.productType}")
                        ru.ok.tracer.lite.crash.report.a_2.a((mappers.i as ErrorReporter).tracer, error)
                        throw error
                    }
                }
            }
        }

        // Does nothing when the host holds no sheet. dismissAllowingStateLoss allows the call even
        // after the fragment's state has been saved, at the cost that the dismissal is not
        // restored with that state.
        4 -> {
            (owner as PaySheetController).host.sheetHolder.sheet?.dismissAllowingStateLoss()
            Unit
        }

        5 -> {
            // The value must be a Pair of a String and PurchaseParams. The branch returns whatever
            // the owner's PaymentRequestBuilder builds from them.
            val pair = value as Pair<*, *>
            ((owner as com.tappx.a.n5).b as PaymentRequestBuilder).build(
                pair.first as String,
                pair.second as PurchaseParams,
            )
        }

        // Renders a PaySheetState onto the fragment. IdleState changes nothing. LoadingState hides
        // the content, the footer and all four pay buttons and shows the loader. ContentState
        // shows the content and chooses one pay button from the selected method. Every view is
        // nullable and accessed with ?., so updates to views that are absent are skipped.
        6 -> {
            val fragment = owner as PaySheetFragment
            val state = value as PaySheetState
            if (state !is IdleState) {
                if (state is ContentState) {
                    val buttonLabel = state.buttonLabel
                    fragment.loadingView?.visibility = View.GONE
                    fragment.contentView?.visibility = View.VISIBLE
                    fragment.paymentMethodsAdapter?.let { it.items.submit(state.paymentMethods) }
                    fragment.footerView?.visibility = View.VISIBLE
                    fragment.discountInfoView?.visibility =
                        if (buttonLabel is DiscountedLabel) View.VISIBLE else View.GONE
                    // The default text formats the amount into the purchase button string. Any
                    // non-null buttonLabel replaces it, and the same text is set on all four
                    // buttons, so whichever one is visible shows it.
                    var text = fragment.getString(R.string.sdk_pay_purchase_button, state.amount.value)
                    if (buttonLabel != null) {
                        text = com.mbridge.msdk.internal.j0.a_2.g(buttonLabel, fragment.resources)
                    }
                    fragment.payButtonText?.text = text
                    fragment.alternativePayButtonText?.text = text
                    fragment.confirmPayButtonText?.text = text
                    fragment.externalPayButtonText?.text = text

                    val method = state.selectedMethod
                    val isConfirmed = state.isConfirmed
                    // Example: an unconfirmed ConfirmableMethod shows only confirmPayButton, and
                    // once isConfirmed is true it shows payButton instead. Card, saved card and
                    // DefaultMethod also use payButton. AlternativeMethod and
                    // AlternativeAccountMethod use alternativePayButton, and ExternalMethod uses
                    // externalPayButton. Any other method leaves all four buttons hidden.
                    val isCard = method is CardMethod || method is SavedCardMethod
                    val isConfirmable = method == ConfirmableMethod
                    fragment.payButton?.visibility =
                        if (isCard || method == DefaultMethod || (isConfirmable && isConfirmed)) View.VISIBLE
                        else View.GONE
                    fragment.alternativePayButton?.visibility =
                        if (method == AlternativeMethod || method is AlternativeAccountMethod) View.VISIBLE
                        else View.GONE
                    fragment.confirmPayButton?.visibility =
                        if (isConfirmable && !isConfirmed) View.VISIBLE else View.GONE
                    fragment.externalPayButton?.visibility =
                        if (method == ExternalMethod) View.VISIBLE else View.GONE
                } else if (state is LoadingState) {
                    fragment.contentView?.visibility = View.GONE
                    fragment.footerView?.visibility = View.GONE
                    fragment.payButton?.visibility = View.GONE
                    fragment.alternativePayButton?.visibility = View.GONE
                    fragment.confirmPayButton?.visibility = View.GONE
                    fragment.externalPayButton?.visibility = View.GONE
                    fragment.loadingView?.visibility = View.VISIBLE
                }
            }
            Unit
        }

        else -> (value as List<*>).let { list ->
            list.map { entry ->
                entry as PublicKeyDto
                // This branch covers every kind other than 0 to 6. All entries are mapped before
                // anything is stored, so a blank package name makes check throw
                // IllegalStateException and nothing is written.
                check(!entry.packageName.isBlank())
                PublicKeyInfo(
                    packageName = entry.packageName,
                    publicKey = entry.publicKey,
                )
            }.also { infos ->
                val storage = (owner as io.bidmachine.media3.extractor.text.webvtt.h_2).c as PublicKeyStorage
                // Each entry gets its own editor and a synchronous commit into the preferences,
                // keyed by package name. A repeated package name overwrites the earlier key, so
                // the last one wins. The mapped list is returned unchanged.
                infos.forEach { info ->
                    val editor = storage.preferences.edit()
                    editor.putString(info.packageName, info.publicKey)
                    editor.commit()
                }
            }
        }

    }
}
