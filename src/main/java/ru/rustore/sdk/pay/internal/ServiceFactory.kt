/*
 * Maps a byte kind to a newly constructed service object, acting as a no-argument supplier typed
 * as Any. The companion keeps one shared factory per kind from 0 to 29. Each invoke still builds a
 * fresh instance, so sharing a factory does not share what it produces. Callers must cast the
 * result to the type that their kind yields.
 */
package ru.rustore.sdk.pay.internal

internal class ServiceFactory(private val kind: Byte) : () -> Any {
    /**
     * Kinds 0 to 28 each pick one class. Kind 29 and every other value, negatives included, fall
     * to the final branch and yield a UtcDateParser. Kinds 5, 15 and 23 build a holder around an
     * inner object created in the same call, and kind 12 wraps a new ApiConfig.
     */
    override fun invoke(): Any = when (kind) {
        0.toByte() -> StorageConfig()
        1.toByte() -> ResponseMapper()
        2.toByte() -> Placeholder2()
        3.toByte() -> ErrorMapper()
        4.toByte() -> RequestMapper()
        5.toByte() -> DashSourceHolder(io.bidmachine.media3.exoplayer.dash.g_2(5.toByte()))
        6.toByte() -> StatusMapper()
        7.toByte() -> TypeMapper()
        8.toByte() -> AmountFormatter()
        9.toByte() -> UserEmailHolder()
        10.toByte() -> ItemMapper()
        11.toByte() -> AnalyticsSource()
        12.toByte() -> ConfigHolder2(ApiConfig())
        13.toByte() -> ProductMapper()
        14.toByte() -> ErrorParser()
        15.toByte() -> AudioSinkHolder(io.bidmachine.media3.exoplayer.audio.c())
        16.toByte() -> AppInfoMapper()
        17.toByte() -> DeviceMapper()
        18.toByte() -> ResultMapper()
        19.toByte() -> StubPlaceholder()
        20.toByte() -> InvoiceMapper()
        21.toByte() -> AuthMapper()
        22.toByte() -> DiscountMapper()
        23.toByte() -> ThemeProvider(io.bidmachine.rendering.internal.adform.video.c(3.toByte()))
        24.toByte() -> CardMapper()
        25.toByte() -> Placeholder()
        26.toByte() -> ScreenConfig()
        // Periods are set to an empty list before the holder is returned, so every PeriodsHolder
        // from kind 27 starts with no periods.
        27.toByte() -> PeriodsHolder().apply { periods = emptyList() }
        28.toByte() -> ReceiptMapper()
        else -> UtcDateParser()
    }

    companion object {
        /**
         * Kotlin converts each integer literal to the Byte parameter at compile time. The last
         * factory, factory29, reaches the fallback branch.
         */
        val factory0 = ServiceFactory(0)

        val factory1 = ServiceFactory(1)

        val factory2 = ServiceFactory(2)

        val factory3 = ServiceFactory(3)

        val factory4 = ServiceFactory(4)

        val factory5 = ServiceFactory(5)

        val factory6 = ServiceFactory(6)

        val factory7 = ServiceFactory(7)

        val factory8 = ServiceFactory(8)

        val factory9 = ServiceFactory(9)

        val factory10 = ServiceFactory(10)

        val factory11 = ServiceFactory(11)

        val factory12 = ServiceFactory(12)

        val factory13 = ServiceFactory(13)

        val factory14 = ServiceFactory(14)

        val factory15 = ServiceFactory(15)

        val factory16 = ServiceFactory(16)

        val factory17 = ServiceFactory(17)

        val factory18 = ServiceFactory(18)

        val factory19 = ServiceFactory(19)

        val factory20 = ServiceFactory(20)

        val factory21 = ServiceFactory(21)

        val factory22 = ServiceFactory(22)

        val factory23 = ServiceFactory(23)

        val factory24 = ServiceFactory(24)

        val factory25 = ServiceFactory(25)

        val factory26 = ServiceFactory(26)

        val factory27 = ServiceFactory(27)

        val factory28 = ServiceFactory(28)

        val factory29 = ServiceFactory(29)
    }
}
