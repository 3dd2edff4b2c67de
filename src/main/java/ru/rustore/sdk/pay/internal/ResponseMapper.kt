/*
 * A single function class that picks one of many small conversions by its kind byte: the companion
 * holds ready-made instances for common kinds, and invoke switches on kind to cast the input and
 * map it. The conversions cover cancelled-purchase records, session and authorization states,
 * fallbacks from a throwable to a value, discarding results, hex formatting, and JSON parsing of
 * network responses into product, purchase-status and bank-app DTOs. Every branch casts its
 * argument, so passing the wrong type to an instance throws ClassCastException. Kinds 22 to 27 and
 * the final branch have no companion instance and are built through the constructors.
 */
package ru.rustore.sdk.pay.internal

import java.util.concurrent.TimeoutException
import kotlin.jvm.internal.Lambda
import org.json.JSONObject
import ru.rustore.sdk.core.exception.RuStoreTimeoutException
import ru.rustore.sdk.pay.model.ApplicationPurchaseStatus
import ru.rustore.sdk.pay.model.PackageName
import ru.rustore.sdk.pay.model.ProductPurchaseStatus
import ru.rustore.sdk.pay.model.ProductType
import ru.rustore.sdk.pay.model.PurchaseId
import ru.rustore.sdk.pay.model.PurchaseStatus
import ru.rustore.sdk.pay.model.PurchaseType
import ru.rustore.sdk.pay.model.SubscriptionPurchaseStatus
import ru.rustore.sdk.pay.model.Url
import ru.rustore.sdk.user.profile.model.UserProfile
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t1
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2

class ResponseMapper(arity: Int, @JvmField val kind: Byte) : Lambda<Any?>(arity), (Any?) -> Any? {

    /**
     * Ignores source and always uses arity 1.
     */
    constructor(source: Any?, kind: Byte) : this(1, kind)

    companion object {
        // Every instance has arity 1, and only the kind byte decides which branch of invoke runs.
        @JvmField val alwaysTrue = ResponseMapper(1, 9)
        @JvmField val enumName = ResponseMapper(1, 11)
        @JvmField val extractResult = ResponseMapper(1, 1)
        @JvmField val falseOnThrowable = ResponseMapper(1, 13)
        @JvmField val getStateValue = ResponseMapper(1, 12)
        @JvmField val identityPaymentConfig = ResponseMapper(1, 15)
        @JvmField val identityMapper = ResponseMapper(1, 3)
        @JvmField val ignoreNetworkResult = ResponseMapper(1, 7)
        @JvmField val ignoreRequestResult = ResponseMapper(1, 20)
        @JvmField val ignoreThrowable = ResponseMapper(1, 16)
        @JvmField val ignoreUnit = ResponseMapper(1, 17)
        @JvmField val ignoreUnitResult = ResponseMapper(1, 21)
        @JvmField val ignoreDiscount = ResponseMapper(1, 6)
        @JvmField val initialStateMapper = ResponseMapper(1, 2)
        @JvmField val mapTimeoutException = ResponseMapper(1, 19)
        @JvmField val mapMethodResult = ResponseMapper(1, 5)
        @JvmField val nullOnThrowable = ResponseMapper(1, 18)
        @JvmField val purchaseInfoMapper = ResponseMapper(1, 0)
        @JvmField val stateValueGetter = ResponseMapper(1, 4)
        @JvmField val toHexByte = ResponseMapper(1, 14)
        @JvmField val toPurchaseId = ResponseMapper(1, 10)
        @JvmField val wrapInState = ResponseMapper(1, 8)
    }

    override fun invoke(o: Any?): Any? {
        return when (kind.toInt()) {
            // Kind 0: null params give a CancelledPurchase with all three fields null. Otherwise
            // the id and both types are copied from the params.
            0 -> {
                val paymentParams = o as PaymentParams?
                val purchaseId: PurchaseId?
                val purchaseType: PurchaseType?
                val productType: ProductType?
                if (paymentParams != null) {
                    purchaseId = paymentParams.purchaseId
                    purchaseType = paymentParams.purchaseType
                    productType = paymentParams.productType
                } else {
                    purchaseId = null
                    purchaseType = null
                    productType = null
                }
                CancelledPurchase(purchaseId, purchaseType, productType)
            }
            // Kind 1 returns the session held by the anonymous session info.
            1 -> (o as AnonymousSessionInfo).session
            // Kind 2: only a SuccessResult yields its session. A FailedSession and any other
            // result each go to their own call, and the branch then yields null if that call
            // returns.
            2 -> {
                val sessionResult = o as SessionResult
                val state: AuthorizationState?
                if (sessionResult is SuccessResult) {
                    state = sessionResult.session
                } else {
                    if (sessionResult is FailedSession) {
                        io.ktor.http.m_2.z("Unexpected initial state")
                    } else {
                        io.bidmachine.core.k_2.f()
                    }
                    state = null
                }
                state
            }
            3 -> o as Authorized
            4 -> (o as BankApp).packageName.value
            5 -> MethodResultMapper.map(o as MethodResult)
            // Kinds 6, 7, 16, 17, 20 and 21 check the input type by casting it, then discard it
            // and return Unit.
            6 -> {
                o as Discount
                Unit
            }
            7 -> {
                o as NetworkRequestResult
                Unit
            }
            // Kind 8 wraps the state in a SuccessResult, the reverse of kind 2's unwrapping.
            8 -> SuccessResult(o as AuthorizationState)
            // Kinds 9, 13 and 18 turn any user profile into true, any throwable into false, and
            // any throwable into null, respectively.
            9 -> {
                o as UserProfile
                true
            }
            // Kind 10 wraps the DTO's raw id in a PurchaseId.
            10 -> PurchaseId((o as PurchaseIdDto).id)
            11 -> (o as BonusType).name
            12 -> (o as AuthorizationState).nextStep()
            13 -> {
                o as Throwable
                false
            }
            // Kind 14 formats the low byte as two lowercase hex digits. For example, 255 becomes
            // the byte -1 and prints as "ff", and 10 prints as "0a".
            14 -> String.format("%02x", (o as Number).toByte())
            15 -> o as AnonymousPaymentConfig
            16 -> {
                o as Throwable
                Unit
            }
            17 -> {
                o as Unit
                Unit
            }
            18 -> {
                o as Throwable
                null
            }
            19 -> {
                // Kind 19 replaces only a TimeoutException, with a fresh RuStoreTimeoutException.
                // All other throwables pass through unchanged.
                val th = o as Throwable
                if (th is TimeoutException) RuStoreTimeoutException() else th
            }
            20 -> {
                o as NetworkRequestResult
                Unit
            }
            21 -> {
                o as Unit
                Unit
            }
            // Kind 22 parses a response whose root has a "body" array of products. Required fields
            // read with getString or getInt throw JSONException when missing, while price is
            // checked with has() first and becomes null when absent.
            22 -> {
                val responseBody = (o as NetworkRequestResult).responseBody
                buildList {
                    val jsonArray = JSONObject(responseBody).getJSONArray("body")
                    val length = jsonArray.length()
                    for (i in 0 until length) {
                        val jsonObject = jsonArray.getJSONObject(i)
                        val productId = jsonObject.getString("productId")
                        val type = t1.g(productId, "type", jsonObject)
                        val amountLabel = jsonObject.getString("amountLabel")
                        val price = if (jsonObject.has("price")) jsonObject.getInt("price") else null
                        val currency = jsonObject.getString("currency")
                        val imageUrl = t1.g(currency, "imageUrl", jsonObject)
                        val promoImageUrl = d_2.h(jsonObject, "promoImageUrl")
                        val title = jsonObject.getString("title")
                        val description = d_2.h(jsonObject, "description")
                        // subscriptionInfo counts as absent when the key is missing or holds JSON
                        // null. When it is present, its periods array is required.
                        val subscriptionJson = if (jsonObject.has("subscriptionInfo") && !jsonObject.isNull("subscriptionInfo")) {
                            jsonObject.getJSONObject("subscriptionInfo")
                        } else {
                            null
                        }
                        val subscriptionInfoDto = if (subscriptionJson != null) {
                            val periodsJson = subscriptionJson.getJSONArray("periods")
                            val periods = ArrayList<SubscriptionPeriod>()
                            val periodCount = periodsJson.length()
                            for (j in 0 until periodCount) {
                                val periodJson = periodsJson.getJSONObject(j)
                                val period = periodJson.getString("period")
                                val duration = t1.g(period, "duration", periodJson)
                                val periodCurrency = d_2.h(periodJson, "currency")
                                // Period price is optional like the product price, so a missing
                                // key gives null rather than 0.
                                val periodPrice = if (periodJson.has("price")) periodJson.getInt("price") else null
                                periods.add(SubscriptionPeriod(period, duration, periodCurrency, periodPrice))
                            }
                            SubscriptionInfoDto(periods)
                        } else {
                            null
                        }
                        val promotionJson = if (jsonObject.has("promotion") && !jsonObject.isNull("promotion")) {
                            jsonObject.getJSONObject("promotion")
                        } else {
                            null
                        }
                        // Promotion follows the same missing-or-null rule. When it is present,
                        // code, type, basePrice, discountValue and discountValueLabel are
                        // required.
                        val promotion = if (promotionJson != null) {
                            val code = promotionJson.getString("code")
                            val name = t1.g(code, "name", promotionJson)
                            val promotionType = promotionJson.getString("type")
                            val basePrice = promotionJson.getInt("basePrice")
                            val discountValue = promotionJson.getInt("discountValue")
                            val discountValueLabel = promotionJson.getString("discountValueLabel")
                            val startDate = t1.g(discountValueLabel, "startDate", promotionJson)
                            val endDate = d_2.h(promotionJson, "endDate")
                            // discountValueLabel and startDate are passed ahead of basePrice and
                            // discountValue, so the argument order differs from the order the
                            // fields are read.
                            Promotion(code, name, promotionType, discountValueLabel, startDate, basePrice, discountValue, endDate)
                        } else {
                            null
                        }
                        // Products keep the array's order, and an empty body array gives an empty
                        // list.
                        add(Product(productId, type, amountLabel, price, currency, imageUrl, promoImageUrl, title, description, subscriptionInfoDto, promotion))
                    }
                }
            }
            23 -> {
                o as PaymentState
                Unit
            }
            // Kind 24 pairs a fixed gateway base address with the given request.
            24 -> Pair("https://api.catalog.example/product-catalog-gateway/", o as PostRequest)
            // Kind 25 expects "body" to be an object rather than an array, and reads purchaseId
            // and purchaseStatus as required strings.
            25 -> {
                val body = (o as NetworkRequestResult).responseBody
                val jsonObject = JSONObject(body).getJSONObject("body")
                val purchaseId = jsonObject.getString("purchaseId")
                val productType = t1.g(purchaseId, "productType", jsonObject)
                val purchaseStatus = jsonObject.getString("purchaseStatus")
                PurchaseStatusDto(purchaseId, productType, purchaseStatus)
            }
            26 -> {
                // Kind 26 builds BankAppDto entries in array order, with name and packageName as
                // required strings.
                val responseBody = (o as NetworkRequestResult).responseBody
                buildList {
                    val jsonArray = JSONObject(responseBody).getJSONArray("body")
                    val length = jsonArray.length()
                    for (i in 0 until length) {
                        val jsonObject = jsonArray.getJSONObject(i)
                        val name = jsonObject.getString("name")
                        val logoUrl = t1.g(name, "logoUrl", jsonObject)
                        val packageName = jsonObject.getString("packageName")
                        val schema = t1.g(packageName, "schema", jsonObject)
                        add(BankAppDto(name, logoUrl, packageName, schema))
                    }
                }
            }
            27 -> {
                // Kind 27 treats exactly four statuses as confirmed: application CONFIRMED,
                // product CONFIRMED or PAID, and subscription ACTIVE. Every other status maps to
                // PurchaseNotConfirmed.
                val purchaseStatus = o as PurchaseStatus
                if (purchaseStatus != ApplicationPurchaseStatus.CONFIRMED &&
                    purchaseStatus != ProductPurchaseStatus.CONFIRMED &&
                    purchaseStatus != ProductPurchaseStatus.PAID &&
                    purchaseStatus != SubscriptionPurchaseStatus.ACTIVE
                ) {
                    PurchaseNotConfirmed
                } else {
                    PurchaseConfirmed
                }
            }
            else -> (o as List<*>).map { item ->
                val bankAppDto = item as BankAppDto
                // Any kind above 27, or a negative byte, lands here. Each BankAppDto is wrapped
                // field by field into value types to form a BankApp, keeping the list order.
                val bankAppName = BankAppName(bankAppDto.name)
                val url = Url(bankAppDto.logoUrl)
                val packageName = PackageName(bankAppDto.packageName)
                val bankSchema = BankSchema(bankAppDto.schema)
                BankApp(bankAppName, url, packageName, bankSchema)
            }
        }
    }
}
