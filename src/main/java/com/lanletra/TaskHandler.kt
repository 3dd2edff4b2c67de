/*
 * Routes many unrelated callbacks and helper jobs through one class, with the role chosen by the
 * `mode` byte that each constructor sets. The four untyped fields `holder`, `sourceObj`, `target`
 * and `helper` hold different objects in each mode. Every method casts them back to the types its
 * constructor stored, so a method called on a handler built for another mode fails with
 * ClassCastException. Mode 3 drives a child process through a length-prefixed binary protocol on
 * its stdin and stdout. Modes 0 and 1 finish billing setup and purchase flows and always end by
 * running the pending request. Mode 10 keeps timed exclusion maps and a cache for weighted
 * base-URL selection.
 */
package com.lanletra

import com.lanletra.core.DrvWrapper
import com.lanletra.core.ExecResult
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.nio.charset.Charset

/**
 * Built here for its driver (IJS) role, mode 3; its other roles are in TaskHandler.2.kt.
 */
class TaskHandler {
    /**
     * Set once by every constructor. `c()` and `toString()` branch on it directly, and the other
     * methods assume it from the field types.
     */
    @JvmField
    val mode: Byte

    /**
     * Per mode: the reply DataInputStream (3), the okio source (16), the selection cache (10), the
     * error mapper (15), the billing client or clients (0 and 1), or the lazily built `k7`
     * (web-view modes).
     */
    @JvmField
    var holder: Any? = null

    /**
     * Per mode: raw stderr (3), the Random (10), the coroutine context (13), the `i_2` provider
     * (12), the owning billing object (0 and 1), or the okio sink (16).
     */
    @JvmField
    var sourceObj: Any? = null

    /**
     * Per mode: the ExecResult (3, nulled after a failed handshake), the socket (16), the URL
     * exclusion map (10), the continuation (15), or the pending billing request.
     */
    @JvmField
    var target: Any? = null

    /**
     * Per mode: the command DataOutputStream (3), the priority exclusion map (10), the success
     * mapper (15), the caller's Context (web-view mode), or billing tokens.
     */
    @JvmField
    var helper: Any? = null

    /**
     * Mode 3 starts the process through DrvWrapper.exec and wraps stdin and stdout in data
     * streams, so every int in the protocol goes out and comes back as four big-endian bytes.
     * stderr is kept raw.
     */
    constructor(command: Array<String>?, environment: Array<String>?) {
        mode = 3
        target = DrvWrapper.exec(command, environment)
        helper = DataOutputStream((target as ExecResult).stdin)
        holder = DataInputStream((target as ExecResult).stdout)
        sourceObj = (target as ExecResult).stderr
    }

    // Sends a command with two zero-terminated string arguments and waits for the status reply.
    fun executeCommand(command: String, argument: String): Boolean {
        val output = helper as DataOutputStream
        // The frame is four ints (16 header bytes), then the command, a zero byte and the
        // argument. For command "ls" and argument "abc", the total-length int is 16 + 2 + 1 + 3 =
        // 22 and the payload int is 6.
        output.writeInt(12)
        output.writeInt(argument.length + command.length + 16 + 1)
        output.writeInt(0)
        output.writeInt(argument.length + command.length + 1)
        // writeBytes writes one byte per char, so the char counts used for the lengths above equal
        // the byte counts actually sent.
        output.writeBytes(command)
        output.write(0)
        output.writeBytes(argument)
        output.flush()
        // Blocks until the peer replies. Only a status of 0 counts as success.
        return readResponse() == 0
    }

    /**
     * Sends command 14 as a bare 8-byte header and waits for the status.
     */
    fun sendStart(): Boolean {
        sendCommand(14)
        return readResponse() == 0
    }

    // Exchanges the protocol greeting and checks the peer's version; destroys the process on mismatch.
    fun handshake(): Boolean {
        // The greeting is written with writeBytes, so each char goes out as a single byte.
        val output = helper as DataOutputStream
        output.writeBytes("IJS\n\u00aav1\n")
        output.flush()
        val input = holder as DataInputStream
        // The peer must answer with the line "IJS", a single byte equal to 171 and the line "v1".
        // The checks short-circuit, so nothing further is read after the first mismatch.
        if ("IJS" == input.readLine() && input.read() == 171 && "v1" == input.readLine()) {
            // Sends command 2 with argument 30. The reply carries a status, a total length and a
            // version, and the length counts those 12 bytes, so only the rest is skipped.
            sendCommandWithArg(2, 30)
            val status = input.readInt()
            val remaining = input.readInt() - 12
            val version = input.readInt()
            if (remaining > 0) {
                input.readFully(ByteArray(remaining))
            }
            val reply = intArrayOf(status, version)
            // Accepts only status 3 with a peer version of at least 30. A peer reporting 29 falls
            // through to the cleanup below.
            if (reply[0] == 3 && reply[1] >= 30) {
                return true
            }
        }
        // On any mismatch, the process is destroyed through its driver and `target` is nulled, so
        // the process is never destroyed twice.
        val process = target as ExecResult?
        if (process != null) {
            process.driver.doDestroy(process.handle)
            target = null
        }
        return false
    }

    /**
     * Sends command 7 with argument 0 and waits for the status.
     */
    fun sendStop(): Boolean {
        sendCommandWithArg(7, 0)
        return readResponse() == 0
    }

    /**
     * Sends command 16 as a bare header and waits for the status.
     */
    fun sendFinish(): Boolean {
        sendCommand(16)
        return readResponse() == 0
    }

    @Throws(IOException::class)
    fun sendQuery(query: String): String? {
        val output = helper as DataOutputStream
        output.writeInt(13)
        // The length covers the 12 header bytes, the query and its zero byte, so the query "abc"
        // gives 16.
        output.writeInt(query.length + 13)
        output.writeInt(0)
        output.writeBytes(query)
        output.write(0)
        output.flush()
        val input = holder as DataInputStream
        val status = input.readInt()
        // The reply length counts its own 8-byte header. A length of 20 therefore means 12 payload
        // bytes, which are always read so the stream stays aligned for the next reply.
        val length = input.readInt() - 8
        val data = ByteArray(length)
        if (length > 0) {
            input.readFully(data)
        }
        // Decodes the payload with the platform default charset only on status 0. Any other status
        // gives null after the payload has been consumed.
        if (status == 0) {
            return String(data, Charset.defaultCharset())
        }
        return null
    }

    // Reads a reply header (status, total length) and skips any remaining payload.
    fun readResponse(): Int {
        // Callers rely on this to consume the whole reply, so the next read starts at a fresh
        // header. A length of 20 skips 12 bytes, and a length of 8 skips none.
        val input = holder as DataInputStream
        val status = input.readInt()
        val remaining = input.readInt() - 8
        if (remaining > 0) {
            input.readFully(ByteArray(remaining))
        }
        return status
    }

    /**
     * A bare frame: the command id, then a length of 8 that counts just these two ints.
     */
    fun sendCommand(command: Int) {
        val output = helper as DataOutputStream
        output.writeInt(command)
        output.writeInt(8)
        output.flush()
    }

    /**
     * A header plus one int argument, so the length is 12.
     */
    fun sendCommandWithArg(command: Int, argument: Int) {
        val output = helper as DataOutputStream
        output.writeInt(command)
        output.writeInt(12)
        output.writeInt(argument)
        output.flush()
    }

    /**
     * Sends command 15 with a 16-byte header whose fourth int is the payload size. The header is
     * flushed before the raw bytes follow, and `data` must hold at least `length` bytes.
     */
    fun sendData(length: Int, data: ByteArray?): Boolean {
        val output = helper as DataOutputStream
        output.writeInt(15)
        output.writeInt(16)
        output.writeInt(0)
        output.writeInt(length)
        output.flush()
        output.write(data, 0, length)
        output.flush()
        return readResponse() == 0
    }

}
