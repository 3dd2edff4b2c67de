/*
 * Gathers standalone helpers on the companion of an abstract class: byte and integer formatting,
 * quiet file and stream handling, bounds checks, websocket frame conversion, device signals read
 * from Android services, view attribute parsing and binding, a bit-packed configuration decoder
 * and a mediation ad factory. The helpers share no mutable state. Each takes its inputs as
 * arguments, and most turn failures into null, false, an empty collection or a swallowed exception
 * rather than throwing. The class leaves two callbacks abstract and gives hasValue and getValue
 * defaults that subclasses override together.
 */
package ru.rustore.sdk.install.identifier.internal.di

import android.bluetooth.BluetoothAdapter
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.compose.ui.modifier.f

import com.explorestack.protobuf.adcom.ConnectionType
import com.explorestack.protobuf.u7
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration
import com.moloco.sdk.internal.ortb.model.y

import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.serialization.WebsocketContentConverter
import io.ktor.serialization.WebsocketDeserializeException

import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.math.RoundingMode
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.HashMap
import java.util.HashSet
import java.util.Locale

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

import ru.rustore.sdk.reactive.single.g_2

abstract class InternalUtils {

    companion object {
        /**
         * The four label arrays are parallel, with ten entries each in the same order, so one
         * index picks the same item in every language. Adding, removing or reordering an entry in
         * one array without doing the same in the others makes lookups by index disagree.
         */
        @JvmField
        val englishLabels = arrayOf(

            "Flower Shop",

            "Star",

            "Zoo",

            "Giraffe",

            "Koala",

            "Sandwich Cookies",

            "Potato Chips",

            "Penguin",

            "parking lot",

            "Snack Bundle"

        )



        @JvmField
        val chineseLabels = arrayOf("花店", "星星", "动物园", "长颈鹿", "无尾熊", "夹心饼干", "薯片", "企鹅", "停车场", "零食大礼包")



        @JvmField
        val japaneseLabels = arrayOf(

            "フローリスト",

            "星",

            "動物園",

            "ジラフ",

            "ノーテール・ベア",

            "サンドウィッチクッキー",

            "ポテトチップス",

            "ペンギン",

            "駐車場",

            "スナックパック"

        )



        @JvmField
        val koreanLabels = arrayOf(

            "꽃 가게",

            "별",

            "동물원",

            "기린",

            "코알라",

            "샌드위치 쿠키",

            "감자 칩",

            "펭귄",

            "주차장",

            "스낵 번들"

        )
        /**
         * Reads exactly one frame, suspending until one arrives. The converter must accept the
         * frame before anything is decoded. The decoded body is returned only when it is an
         * instance of typeInfo.a. A null body is returned only when typeInfo.b is marked nullable.
         * Every other case throws WebsocketDeserializeException carrying the frame.
         */
        @JvmStatic
        suspend fun DefaultClientWebSocketSession.deserializeWebsocketFrame(
            typeInfo: io.ktor.util.reflect.a_2,
            converter: WebsocketContentConverter,
            charset: Charset
        ): Any? {
            val frame = this.incoming.receive()
            if (!converter.isApplicable(frame)) {
                throw WebsocketDeserializeException(
                    "Converter doesn't support frame type ${frame.a.name}",
                    frame = frame
                )
            }
            val body = converter.deserialize(charset, typeInfo, frame)
            // The instance check comes before the null check, so a non-null body of the right
            // class returns at once and the null handling below only sees null or mismatched
            // values.
            if (typeInfo.a.isInstance(body)) return body

            if (body == null) {
                if (typeInfo.b?.isMarkedNullable == true) return null
                throw WebsocketDeserializeException("Frame has null content", frame = frame)
            }
            throw WebsocketDeserializeException(
                "Can't deserialize value: expected value of type ${
                    typeInfo.a.simpleName
                }, got ${body::class.simpleName}", frame = frame
            )
        }
        /**
         * Reverses the four bytes of the value: the top byte moves to the bottom, the bottom byte
         * to the top, and the middle two trade places. For example, 0x12345678 becomes 0x78563412.
         * The top byte is shifted with ushr, so the sign bit is not copied into the result.
         */
        @JvmStatic
        fun Int.swapEndian(): Int =
            (
                    (this and -0x01000000).ushr(24) or
                        ((this and 0x00FF0000).ushr(8)) or
                        ((this and 0x0000FF00).shl(8)) or
                        ((this and 0x000000FF).shl(24))
                    )

        // Clears the interrupted flag before blocking so the wait is not cut short
        @JvmStatic
        fun <T> runBlockingUninterruptibly(block: suspend CoroutineScope.() -> T): T {
            Thread.interrupted()
            // The interrupted flag cleared above is not set again afterwards, so callers that rely
            // on it lose the earlier interrupt.
            return runBlocking(EmptyCoroutineContext) {
                block()
            }
        }

        /**
         * Serializes content with the converter for the given type and charset, then hands the
         * single resulting frame to the outgoing channel. Any exception from the converter
         * propagates before anything is sent.
         */
        @JvmStatic
        suspend fun DefaultClientWebSocketSession.sendWebsocketContent(
            content: Any?,
            contentType: io.ktor.util.reflect.a_2,
            converter: WebsocketContentConverter,
            charset: Charset
        ) {
            val frame = converter.serialize(charset, contentType, content)
            outgoing.send(frame)
        }

        /**
         * Always yields two characters: the table is indexed first with the high four bits, then
         * with the low four bits. The mask with 0xF keeps the sign bits of negative bytes out of
         * the index.
         */
        @JvmStatic
        fun Byte.toHexByte(): String = buildString {
            val hexCode = okio.internal.b_2.a
            append(hexCode[(toInt() shr 4) and 0xF])
            append(hexCode[this@toHexByte.toInt() and 0xF])
        }

        /**
         * Builds eight characters from the eight four-bit groups, most significant first, then
         * trims leading zeros, so 0x1F0 yields three characters. Zero is answered early because
         * trimming would otherwise leave an empty string. Negative values keep all eight
         * characters.
         */
        @JvmStatic
        fun Int.toHexString(): String {
            if (this == 0) return "0"

            return buildString(8) {
                val hexCode = okio.internal.b_2.a
                append(hexCode[(this@toHexString shr 28) and 0xF])
                append(hexCode[(this@toHexString shr 24) and 0xF])
                append(hexCode[(this@toHexString shr 20) and 0xF])
                append(hexCode[(this@toHexString shr 16) and 0xF])
                append(hexCode[(this@toHexString shr 12) and 0xF])
                append(hexCode[(this@toHexString shr 8) and 0xF])
                append(hexCode[(this@toHexString shr 4) and 0xF])
                append(hexCode[this@toHexString and 0xF])
            }.trimStart('0')
        }
        /**
         * Returns an empty map when either argument is null. Otherwise it scans every attribute
         * and fills at most five keys. Data, click, strategy and effect values lose their first
         * eight characters and are looked up through a_2.a. The report value is stored as given. A
         * value too short for substring, or a failed lookup or cast, is printed and that key is
         * left out. A repeated attribute overwrites the earlier entry.
         */
        @JvmStatic
        fun extractMbridgeAttributes(context: Context?, attrs: AttributeSet?): HashMap<String, String?> {
            val map = HashMap<String, String?>()

            if (context == null || attrs == null) {

                return map

            }



            val attributeCount = attrs.attributeCount

            for (i in 0..<attributeCount) {

                val attributeName = attrs.getAttributeName(i)

                if (!TextUtils.isEmpty(attributeName)) {

                    if (attributeName == "mbridge_data") {

                        val attributeValue = attrs.getAttributeValue(i)

                        try {

                            map["mbridgeData"] =
                                com.mbridge.msdk.internal.e3.a_2.a.get(attributeValue.substring(8)) as String?

                        } catch (e: Exception) {

                            e.printStackTrace()

                        }

                    }



                    if (attributeName == "mbridge_click") {

                        val attributeValue = attrs.getAttributeValue(i)

                        try {

                            map["mbridgeAction"] =
                                com.mbridge.msdk.internal.e3.a_2.a.get(attributeValue.substring(8)) as String?

                        } catch (e: Exception) {

                            e.printStackTrace()

                        }

                    }



                    if (attributeName == "mbridge_strategy") {

                        val attributeValue = attrs.getAttributeValue(i)

                        try {

                            map["mbridgeStrategy"] =
                                com.mbridge.msdk.internal.e3.a_2.a.get(attributeValue.substring(8)) as String?

                        } catch (e: Exception) {

                            e.printStackTrace()

                        }

                    }



                    if (attributeName == "mbridge_effect") {

                        val attributeValue = attrs.getAttributeValue(i)

                        try {

                            map["mbridgeEffect"] =
                                com.mbridge.msdk.internal.e3.a_2.a.get(attributeValue.substring(8)) as String?

                        } catch (e: Exception) {

                            e.printStackTrace()

                        }

                    }



                    if (attributeName == "mbridge_report") {

                        val attributeValue = attrs.getAttributeValue(i)

                        try {

                            map["mbridgeReport"] = attributeValue

                        } catch (e: Exception) {

                            e.printStackTrace()

                        }

                    }

                }

            }



            return map

        }
        /**
         * Splits on the literal pipe character, since split takes a regex and the pipe must be
         * escaped. Trailing empty pieces are dropped, so "a|b|" gives two pieces. Only the two
         * attach and detach tokens set entries, always to true, and unknown tokens are ignored.
         * Null or empty input returns an empty map.
         */
        @JvmStatic
        fun parseMbridgeFlags(str: String?): HashMap<String, Boolean> {

            val map = HashMap<String, Boolean>()

            if (!TextUtils.isEmpty(str)) {

                val split = str!!.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }

                        .toTypedArray()

                if (split.isNotEmpty()) {

                    for (str2 in split) {

                        if (str2 == "mbridgeAttached") {

                            map["mbridgeAttached"] = true

                        }

                        if (str2 == "mbridgeDetached") {

                            map["mbridgeDetached"] = true

                        }

                    }

                } else {

                    // Reached only when every piece was empty, as with a string made of pipes
                    // alone. The whole string is then compared as one token.
                    if (str == "mbridgeAttached") {

                        map["mbridgeAttached"] = true

                    }

                    if (str == "mbridgeDetached") {

                        map["mbridgeDetached"] = true

                    }

                }

            }

            return map

        }
        /**
         * Does nothing unless both the view and the map are present. Each recognized key that is
         * present builds a binder from the view and a freshly obtained e_2.b() result, then
         * registers it under view.id with the matching observer field. Registration is skipped
         * when that field is null. Only the presence of keys matters; their values are never read.
         */
        @JvmStatic
        fun bindMbridgeActions(view: View?, dataMap: HashMap<String?, Any?>?) {
            if (dataMap == null || view == null) {
                return
            }
            if (dataMap.containsKey("mbridgeData")) {
                val effectCacheManager = com.mbridge.msdk.internal.z2.e_2.b()
                val dataBinder = com.mbridge.msdk.internal.z2.c(effectCacheManager, view)
                val id = view.id
                val dataObserver = effectCacheManager.c as com.mbridge.msdk.dycreator.viewobserver.b_2?
                if (dataObserver != null) {
                    dataObserver.a(id, dataBinder)
                }
            }
            if (dataMap.containsKey("mbridgeAction")) {
                val effectCacheManager2 = com.mbridge.msdk.internal.z2.e_2.b()
                try {
                    // Click binding needs the view to be an a_2 whose action description starts
                    // with "click". Any exception in this branch is swallowed, so the remaining
                    // keys are still processed.
                    if (view is com.mbridge.msdk.internal.s2.a_2) {
                        val actionDes = view.getActionDes()
                        if (!TextUtils.isEmpty(actionDes)) {
                            if (actionDes.startsWith("click")) {
                                val viewAnchor = com.mbridge.msdk.internal.z2.d_2(effectCacheManager2, view)
                                val id2 = view.id
                                val clickObserver =
                                    effectCacheManager2.d as com.mbridge.msdk.dycreator.viewobserver.a_2?
                                if (clickObserver != null) {
                                    clickObserver.a(id2, viewAnchor)
                                }
                            } else if (actionDes != "move" && actionDes != "long_click") {
                                actionDes.equals("wobble")
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.message
                    com.mbridge.msdk.internal.k4.e_2.a
                }
            }
            if (dataMap.containsKey("mbridgeEffect")) {
                val effectCacheManager3 = com.mbridge.msdk.internal.z2.e_2.b()
                val effectBinder = com.mbridge.msdk.internal.z2.b_2(effectCacheManager3, view)
                val id3: Int = view.getId()
                val effectObserver = effectCacheManager3.e as com.mbridge.msdk.dycreator.viewobserver.c?
                if (effectObserver != null) {
                    effectObserver.a(id3, effectBinder)
                }
            }
            if (dataMap.containsKey("mbridgeReport")) {
                val effectCacheManager4 = com.mbridge.msdk.internal.z2.e_2.b()
                val effectViewHolder = com.mbridge.msdk.internal.z2.a_2(effectCacheManager4, view)
                val id4: Int = view.getId()
                val reportObserver = effectCacheManager4.f as com.mbridge.msdk.dycreator.viewobserver.d_2?
                if (reportObserver != null) {
                    reportObserver.a(id4, effectViewHolder)
                }
            }
        }
        /**
         * Null receivers are ignored. Only Exception is caught, so errors thrown by close still
         * propagate.
         */
        @JvmStatic
        fun Closeable?.closeQuietly() {
            if (this != null) {
                try {
                    this.close()
                } catch (_: Exception) {
                }
            }
        }


        /**
         * Checks existence first so a missing path is a no-op. Any exception from the recursive
         * delete is swallowed, so callers cannot tell whether the deletion succeeded.
         */
        @JvmStatic
        fun File.deleteQuietly() {
            try {
                if (exists()) deleteRecursively()
            } catch (_: Exception) {
            }
        }
        /**
         * Compares byteCount bytes starting at the two offsets. A byteCount of zero returns true.
         * Indices are not checked beforehand, so a range running past either array throws
         * ArrayIndexOutOfBoundsException unless a mismatch returns earlier.
         */
        @JvmStatic
        fun ByteArray.rangeEquals(offset: Int, other: ByteArray, otherOffset: Int, byteCount: Int): Boolean {
            for (i in 0 until byteCount) {
                if (this[offset + i] != other[otherOffset + i]) {
                    return false
                }
            }
            return true
        }
        /**
         * Children are deleted before the directory itself because delete fails on a non-empty
         * directory. listFiles returns null when the directory cannot be listed, and then only the
         * final delete is tried. Every boolean result is ignored.
         */
        @JvmStatic
        fun File.deleteRecursively() {
            if (isDirectory) {
                listFiles()?.forEach { it.deleteRecursively() }
            }
            delete()
        }
        /**
         * Only the part before the first dot is decoded. Each character is mapped to its position
         * in the URL-safe base64 alphabet and written as six bits, so 'B' becomes 000001. Any
         * character outside that alphabet, such as '+' or '=', returns null before reading starts.
         * The result wraps flags[0] combined with whether entry 736 is set.
         */
        @JvmStatic
        fun String.decodeBitfieldConfig(): io.bidmachine.internal.m_2? {

            val dotIndex = this.indexOf('.')

            val configPart = if (dotIndex != -1) this.substring(0, dotIndex) else this



            // Step 1: Convert base64 config to bit string

            val bitStringBuilder = StringBuilder(configPart.length * 6)

            for (char in configPart) {

                val index = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".indexOf(char)

                if (index < 0) {

                    return null

                }

                bitStringBuilder.append(index.toString(2).padStart(6, '0'))

            }

            val bitString = bitStringBuilder.toString()



            // Step 2: Parse bit stream

            val bitReader = com.google.firebase.crashlytics.internal.network.b_2(bitString, 1.toByte())

            // These calls must keep their order and widths, because every later value is taken
            // from wherever the reader was left by the calls before it.
            bitReader.e(6)
            bitReader.f(36)
            bitReader.f(36)
            bitReader.f(12)
            bitReader.f(12)
            bitReader.f(6)
            bitReader.f(12)
            bitReader.f(12)
            bitReader.f(6)
            bitReader.f(1)
            bitReader.f(1)
            bitReader.f(12)

            // All 24 flags are read to keep the reader positioned, but only flags[0] reaches the
            // result.
            val flags = BooleanArray(24)
            for (i in 0 until 24) {
                flags[i] = bitReader.b()
            }

            bitReader.f(24)
            bitReader.f(1)
            bitReader.f(12)

            val maxId = bitReader.e(16)

            // Step 3: Check whether entry 736 is set, in range or bitfield encoding

            var entrySet: Boolean
            // Range mode reads entryCount pairs and marks the entry set when any inclusive range
            // covers 736. For example, start 700 and end 800 match. A single value, with isRange
            // false, matches only when it equals 736. Every pair is read even after a match.
            if (bitReader.b()) {
                val entryCount = bitReader.e(12)
                entrySet = false
                for (i in 0 until entryCount) {
                    val isRange = bitReader.b()
                    val start = bitReader.e(16)
                    val end = if (isRange) bitReader.e(16) else start
                    if (start <= 736 && 736 <= end) {
                        entrySet = true
                    }
                }
            } else {
                // Bitfield mode reads maxId bits and numbers them from 1, so the 736th bit read
                // decides the result. When maxId is below 736, entrySet stays false.
                var i = 0
                entrySet = false
                while (i < maxId) {
                    val bit = bitReader.b()
                    if (++i == 736) {
                        entrySet = bit
                    }
                }
            }

            return io.bidmachine.internal.m_2(flags[0] && entrySet)

        }
        /**
         * Throws when offset or byteCount is negative, when offset is past size, or when fewer
         * than byteCount elements remain after offset. The infix or binds tighter than the
         * comparison, so the first test checks the sign bit of both values at once. For example,
         * size 10, offset 8 and byteCount 3 fail because 2 < 3.
         */
        @JvmStatic
        fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
            }
        }
        /**
         * True only when d.c, its b, and that value's b flag are all present and the flag equals
         * true. Any missing link gives false.
         */
        @JvmStatic
        fun y.isBidResponseFlagTrue(): Boolean {
            val ext = this.d.c
            if (ext != null) {
                val config = ext.b
                if (config != null) {
                    return config.b == true
                }
            }
            return false
        }

        /**
         * Returns null for anything that is not a regular file, and for files whose length needs
         * more than 32 bits, after passing the path to a_2.e. The loop keeps reading until the
         * buffer is full or end of file is reached. If the file shrinks while being read, the tail
         * of the returned array stays zero.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readFileBytes(param: File): ByteArray? {
            if (!param.isFile) {
                return null
            }
            val value = param.length()
            val i: Int
            if (value shr 32 != 0L) {
                com.google.firebase.crashlytics.internal.model.serialization.a_2.e(param.path, "file too large, path:")
                return null
            } else {
                i = value.toInt()
            }

            val byteArray = ByteArray(i)

            val randomAccessFile = RandomAccessFile(param, "r")
            try {
                var i2 = 0
                while (i2 < i) {
                    val read = randomAccessFile.read(byteArray, i2, i - i2)
                    if (read < 0) {
                        break
                    }
                    i2 += read
                }
            } finally {
                // closeQuietly runs in finally, so the file is released even when a read throws,
                // while the read's IOException still propagates.
                randomAccessFile.closeQuietly()
            }
            return byteArray
        }

        /**
         * An existing regular file counts as success. Otherwise the parent must exist or be
         * created, and then createNewFile must create the file. A path with no parent, or a path
         * already taken by a directory, returns false.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun File.createFileIfMissing(): Boolean {
            if (this.isFile) return true

            val parent = this.parentFile
            return parent != null && (parent.isDirectory || parent.mkdirs()) && createNewFile()
        }

        /**
         * Combines task with an e_2 built from the d_2.a() scheduler and the given time, and
         * returns the resulting g_2.
         */
        @JvmStatic
        fun delayedSingle(
            task: ru.rustore.sdk.reactive.single.c,
            time: Long
        ): g_2 {
            val scheduler = ru.rustore.sdk.reactive.core.d_2.a()
            return g_2(
                task,
                ru.rustore.sdk.reactive.single.e_2(scheduler, time),
                1.toByte()
            )
        }

        /**
         * Registering a null receiver for the battery broadcast returns the last sticky intent
         * without keeping a receiver. From API 34 the call needs an export flag. The level is
         * returned as a fraction of scale rounded to two decimals: level 37 and scale 50 give 74,
         * which becomes 0.74. Missing extras, a zero scale or any exception give null.
         */
        @JvmStatic
        fun getBatteryLevel(context: Context): Double? {
            try {
                val filter = IntentFilter("android.intent.action.BATTERY_CHANGED")
                val batteryStatus: Intent?
                if (Build.VERSION.SDK_INT >= 34) {
                    batteryStatus = context.registerReceiver(null, filter, Context.RECEIVER_NOT_EXPORTED)
                } else {
                    batteryStatus = context.registerReceiver(null, filter)
                }
                if (batteryStatus != null) {
                    val level = batteryStatus.getIntExtra("level", -1)
                    val scale = batteryStatus.getIntExtra("scale", -1)
                    if (level >= 0 && scale > 0) {
                        return (level.toDouble() / scale.toDouble() * 100).roundToInt()
                            .toDouble() / 100
                    }
                }
            } catch (e: Exception) {

            }
            return null
        }
        /**
         * A missing manager, a missing active network or a throw during lookup gives the invalid
         * type. Type 0 is split by subtype, and subtypes not listed, such as 13, fall into the 4G
         * category. Type 1 maps to Wi-Fi, type 9 to Ethernet, and anything else to invalid.
         */
        @JvmStatic
        fun getConnectionType(context: Context): ConnectionType {
            var info: NetworkInfo? = null
            try {
                val manager = io.bidmachine.core.l_2.g(context)
                if (manager != null) {
                    info = manager.activeNetworkInfo
                }
            } catch (th: Throwable) {
                io.bidmachine.core.a_2.i(th)
            }
            if (info == null) {
                return ConnectionType.CONNECTION_TYPE_INVALID
            }
            when (info.type) {
                0 -> when (info.subtype) {
                    0 -> return ConnectionType.CONNECTION_TYPE_CELLULAR_NETWORK_UNKNOWN
                    1, 2, 4, 7, 11, 16 -> return ConnectionType.CONNECTION_TYPE_CELLULAR_NETWORK_2G
                    3, 5, 6, 8, 9, 10, 12, 14, 15, 17 -> return ConnectionType.CONNECTION_TYPE_CELLULAR_NETWORK_3G
                    20 -> return ConnectionType.CONNECTION_TYPE_CELLULAR_NETWORK_5G
                    else -> return ConnectionType.CONNECTION_TYPE_CELLULAR_NETWORK_4G
                }
                1 -> return ConnectionType.CONNECTION_TYPE_WIFI
                9 -> return ConnectionType.CONNECTION_TYPE_ETHERNET
                else -> return ConnectionType.CONNECTION_TYPE_INVALID
            }
        }
        /**
         * Tries three sources in order: the global device name setting, then the secure Bluetooth
         * name setting, then the adapter name. The adapter is used only when l_2.j accepts the
         * connect permission and an adapter exists. A null context throws inside the try, so it
         * returns null like any other failure.
         */
        @JvmStatic
        fun getDeviceName(context: Context?): String? {
            try {
                val contentResolver = context!!.getContentResolver()

                val deviceName =
                    Settings.Global.getString(contentResolver, "device_name")
                if (!TextUtils.isEmpty(deviceName)) {
                    return deviceName
                }

                val bluetoothName =
                    Settings.Secure.getString(contentResolver, "bluetooth_name")
                if (!TextUtils.isEmpty(bluetoothName)) {
                    return bluetoothName
                }
                val adapter = BluetoothAdapter.getDefaultAdapter()
                if (io.bidmachine.core.l_2.j(
                        context,
                        "android.permission.BLUETOOTH_CONNECT"
                    ) && adapter != null
                ) {
                    val name = adapter.getName()
                    return name
                }
            } catch (ignored: Exception) {
            }
            return null
        }

        /**
         * Collects languages from enabled keyboard subtypes only. The language tag is used first,
         * with the subtype locale as the fallback. Anything from the first underscore on is
         * dropped, so "en_US" becomes "en", while a hyphenated tag is kept whole. The default
         * locale language is added only when the input method service exists. The set removes
         * duplicates, and any exception returns what was gathered so far.
         */
        @JvmStatic
        fun getInputLanguages(context: Context): HashSet<String?> {
            val languages = HashSet<String?>()
            try {
                val inputMethodManager =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                if (inputMethodManager != null) {
                    for (method in inputMethodManager.getEnabledInputMethodList()) {
                        for (subtype in inputMethodManager.getEnabledInputMethodSubtypeList(
                            method,
                            true
                        )) {
                            if (subtype.getMode() == "keyboard") {
                                var languageTag: String? = subtype.getLanguageTag()
                                if (TextUtils.isEmpty(languageTag)) {
                                    languageTag = subtype.getLocale()
                                }
                                if (!TextUtils.isEmpty(languageTag)) {
                                    val separatorIndex = languageTag!!.indexOf("_")
                                    if (separatorIndex > 0) {
                                        languageTag = languageTag.substring(0, separatorIndex)
                                    }
                                    languages.add(languageTag)
                                }
                            }
                        }
                    }
                    val defaultLanguage = Locale.getDefault().getLanguage()
                    if (!TextUtils.isEmpty(defaultLanguage)) {
                        languages.add(defaultLanguage)
                    }
                }
            } catch (ignore: Exception) {
            }
            return languages
        }

        /**
         * Treats the setting as a value out of 255 and returns it as a fraction rounded to two
         * decimals. For example, 128 gives 50.196, which rounds to 50 and becomes 0.5. A missing
         * setting or any read failure gives null.
         */
        @JvmStatic
        fun getScreenBrightness(context: Context): Double? {
            var level: Int? = null
            try {
                level = Settings.System.getInt(
                    context.contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS
                )
            } catch (ignore: Exception) {
            }
            if (level == null) {
                return null
            }
            return (level.toDouble() / 255 * 100)
                .roundToInt()
                .toDouble() / 100
        }

        /**
         * Digests only the first signing signature of this app with the named algorithm and
         * formats the digest through l_2.n. A null or unknown algorithm name, a missing package or
         * an empty signature array returns null; throwables along the way are passed to a_2.i.
         */
        @JvmStatic
        fun getSignatureDigest(context: Context, algorithm: String?): String? {
            try {
                val packageManager = context.packageManager
                val info: PackageInfo = packageManager.getPackageInfo(
                    context.getPackageName(),
                    PackageManager.GET_SIGNATURES
                )
                val signatures = info.signatures!!
                if (signatures.size == 0) {
                    return null
                }
                val signature = signatures[0].toByteArray()
                val digest = MessageDigest.getInstance(algorithm).digest(signature)
                val toHexDigest = io.bidmachine.core.l_2.n(digest)
                return toHexDigest
            } catch (th: Throwable) {
                io.bidmachine.core.a_2.i(th)
            }
            return null
        }

        // Maps a single-bit type flag to its bit position
        @JvmStatic
        fun typeToIndex(type: Int): Int {
            // Only single-bit values from 1 to 512 are accepted. For example, 64 gives 6.
            when (type) {
                1 -> return 0
                2 -> return 1
                4 -> return 2
                8 -> return 3
                16 -> return 4
                32 -> return 5
                64 -> return 6
                128 -> return 7
                256 -> return 8
                512 -> return 9
            }

            // Every other value is passed to m_2.B with a message, and 0 is returned if that call
            // comes back.
            io.ktor.http.m_2.B(
                "type needs to be >= FIRST and <= LAST, type="
                        + type
            )
            return 0
        }

        @JvmStatic
        fun isMediaUri(uri: Uri?): Boolean {
            return (uri != null
                    && ContentResolver.SCHEME_CONTENT == uri.getScheme()
                    && MediaStore.AUTHORITY == uri.getAuthority())
        }
        /**
         * The mode is fixed to UNNECESSARY, so only exact powers of two pass: 8 has 28 leading
         * zeros and gives 31 - 28 = 3, while 12 throws ArithmeticException. Values of zero or
         * below are reported through m_2.B and give 0.
         */
        @JvmStatic
        fun Int.log2Exact(): Int {
            val mode: RoundingMode = RoundingMode.UNNECESSARY
            if (this <= 0) {
                io.ktor.http.m_2.B("x (" + this + ") must be > 0")
                return 0
            }
            return when (mode) {
                RoundingMode.UNNECESSARY -> {
                    // Only exact powers of two are accepted
                    if (!(this > 0 && (this - 1 and this) == 0)) {
                        throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
                    }
                    31 - Integer.numberOfLeadingZeros(this)
                }
                RoundingMode.DOWN, RoundingMode.FLOOR -> 31 - Integer.numberOfLeadingZeros(this)
                RoundingMode.UP, RoundingMode.CEILING -> 32 - Integer.numberOfLeadingZeros(this - 1)
                RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                    val leadingZeros: Int = Integer.numberOfLeadingZeros(this)
                    val cmp: Int = (-1257966797 ushr leadingZeros) - this

                    31 - leadingZeros + (cmp ushr 31)
                }
            }
        }
        /**
         * Bid response and watermark are passed on only for bidding requests and are nulled
         * otherwise. The slot id comes from the "slot_id" server parameter. When it is present and
         * non-empty, the callback and these values build the success value. When it is missing or
         * empty, u7.m is called with code 101, and the failure carries an IllegalArgumentException
         * holding that error's text.
         */
        @JvmStatic
        fun createBigoInterstitialAd(
            mediationAdConfiguration: MediationInterstitialAdConfiguration,
            callback: MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>,
            isBidding: Boolean
        ): Result<com.google.ads.mediation.bigo.c> {
            val serverParameters: Bundle = mediationAdConfiguration.getServerParameters()
            var bidResponse: String? = mediationAdConfiguration.getBidResponse()
            if (!isBidding) {
                bidResponse = null
            }
            val bigoSlotId: String? = serverParameters.getString("slot_id")
            var watermark: String? = mediationAdConfiguration.getWatermark()
            if (!isBidding) {
                watermark = null
            }
            if (bigoSlotId != null && bigoSlotId.length != 0) {
                return Result.success(com.google.ads.mediation.bigo.c(callback, bidResponse, bigoSlotId, watermark))
            }
            val adError: AdError = u7.m(
                101,
                "Missing or empty Bigo Slot Id",
                "com.google.ads.mediation.bigo",
                callback
            )
            return Result.failure(IllegalArgumentException(adError.toString()))
        }


    }

    abstract fun onTypefaceLoaded(typeface: Typeface, flag: Boolean)

    /**
     * Returns false by default. A subclass that reports a key as present must also override
     * getValue, because the default throws.
     */
    open fun hasValue(key: f): Boolean {
        return false
    }

    /**
     * Throws IllegalStateException with an empty message unless overridden, so callers should
     * check hasValue first.
     */
    open fun getValue(key: f): Any {
        throw IllegalStateException("")
    }

    abstract fun onLoadFailed(reason: Int)

}
