/*
 * Sends one 48-byte client packet and times the exchange with the boot clock. It then turns the
 * server's receive and transmit stamps into a ClockSnapshot. readTimestamp, writeTimestamp and
 * read32 convert between milliseconds and the packet's big-endian seconds-and-fraction fields.
 */
package ir.tapsell.mediation.clock.internal

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

/**
 * One SNTP (RFC 4330) request over UDP.
 */
internal class NtpClient(private val requestTimeoutMs: Long) {

    /**
     * host is "name" or "name:port". Null when the answer is not usable or came too slowly.
     */
    fun requestTime(host: String, maxResponseTimeMs: Long): ClockSnapshot? {
        // Without a colon, the name is the whole host and the port is 123. A non-numeric port
        // makes toInt throw, and the caller's catch handles that.
        val name = host.substringBeforeLast(':')
        val port = if (':' in host) host.substringAfterLast(':').toInt() else NTP_PORT
        DatagramSocket().use { socket ->
            socket.soTimeout = requestTimeoutMs.toInt()
            socket.connect(InetAddress.getByName(name), port)
            val buffer = ByteArray(NTP_PACKET_SIZE)
            // (3 shl 3) or 3 = 27: the version sits in bits 3 to 5 and client mode in the low
            // three bits.
            buffer[0] = (NTP_VERSION shl 3 or NTP_MODE_CLIENT).toByte()
            val requestTime = DeviceClock.currentTimeMs()
            val requestTicks = DeviceClock.elapsedTimeMs()
            writeTimestamp(buffer, TRANSMIT_TIME_OFFSET, requestTime)
            socket.send(DatagramPacket(buffer, buffer.size))
            socket.receive(DatagramPacket(buffer, buffer.size))
            val responseTicks = DeviceClock.elapsedTimeMs()
            // The answer's wall time is derived from boot ticks, so a wall-clock change during the
            // request does not move it.
            val responseTime = requestTime + (responseTicks - requestTicks)

            val mode = buffer[0].toInt() and 0x7
            val stratum = buffer[1].toInt() and 0xff
            // The answer is rejected unless it is in server or broadcast mode with a stratum from
            // 1 to 15.
            if ((mode != NTP_MODE_SERVER && mode != NTP_MODE_BROADCAST) || stratum !in 1..15) return null
            val receiveTime = readTimestamp(buffer, RECEIVE_TIME_OFFSET)
            val transmitTime = readTimestamp(buffer, TRANSMIT_TIME_OFFSET)
            // Example: 20 ms elapsed locally and the server held the packet 10 ms, so the round
            // trip is 10.
            val roundTrip = responseTicks - requestTicks - (transmitTime - receiveTime)
            if (roundTrip > maxResponseTimeMs) return null
            // Example: request 1000, receive 1600, transmit 1610, response 1020 gives
            // ((600)+(590))/2 = 595.
            val offset = ((receiveTime - requestTime) + (transmitTime - responseTime)) / 2
            return ClockSnapshot(responseTime, responseTicks, offset, DeviceClock)
        }
    }

    private fun readTimestamp(buffer: ByteArray, offset: Int): Long {
        val seconds = read32(buffer, offset)
        val fraction = read32(buffer, offset + 4)
        // The fraction counts 1/2^32 seconds, so 0x80000000 becomes 500 ms.
        return (seconds - OFFSET_1900_TO_1970) * 1000 + fraction * 1000 / 0x100000000L
    }

    private fun writeTimestamp(buffer: ByteArray, offset: Int, timeMs: Long) {
        val seconds = timeMs / 1000 + OFFSET_1900_TO_1970
        val fraction = timeMs % 1000 * 0x100000000L / 1000
        // The top byte is written first (big-endian), and toByte keeps only the low eight bits of
        // each shift.
        for (i in 0..3) buffer[offset + i] = (seconds shr (24 - 8 * i)).toByte()
        for (i in 0..3) buffer[offset + 4 + i] = (fraction shr (24 - 8 * i)).toByte()
    }

    private fun read32(buffer: ByteArray, offset: Int): Long =
        (0..3).fold(0L) { acc, i -> (acc shl 8) or (buffer[offset + i].toLong() and 0xff) }

    private companion object {
        const val NTP_PORT = 123
        const val NTP_PACKET_SIZE = 48
        const val NTP_VERSION = 3
        const val NTP_MODE_CLIENT = 3
        const val NTP_MODE_SERVER = 4
        const val NTP_MODE_BROADCAST = 5
        const val RECEIVE_TIME_OFFSET = 32
        const val TRANSMIT_TIME_OFFSET = 40
        const val OFFSET_1900_TO_1970 = (365L * 70L + 17L) * 24L * 60L * 60L
    }
}
