// Stand-in for an NTP time server (public time servers are not used): a small SNTP server on a UDP
// port of 127.0.0.1 that answers with this machine's time plus a given offset, as stratum 2. Point
// the ad SDK's clock at it with ir.tapsell.mediation.clock.internal.ntpHosts ("127.0.0.1:port").
package ir.tapsell.standin

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import kotlin.concurrent.thread

class NtpStandIn(private val offsetMs: Long) : AutoCloseable {
    private val socket = DatagramSocket(0, InetAddress.getByName("127.0.0.1"))

    val host: String get() = "127.0.0.1:${socket.localPort}"

    init {
        thread(isDaemon = true) {
            val buffer = ByteArray(48)
            while (!socket.isClosed) {
                val request = DatagramPacket(buffer, buffer.size)
                try { socket.receive(request) } catch (e: Exception) { break }
                val now = System.currentTimeMillis() + offsetMs
                val answer = ByteArray(48)
                answer[0] = (3 shl 3 or 4).toByte()
                answer[1] = 2
                System.arraycopy(buffer, 40, answer, 24, 8)
                write(answer, 32, now)
                write(answer, 40, now)
                socket.send(DatagramPacket(answer, answer.size, request.socketAddress))
            }
        }
    }

    private fun write(buffer: ByteArray, offset: Int, timeMs: Long) {
        val seconds = timeMs / 1000 + 2_208_988_800L
        val fraction = timeMs % 1000 * 0x100000000L / 1000
        for (i in 0..3) buffer[offset + i] = (seconds shr (24 - 8 * i)).toByte()
        for (i in 0..3) buffer[offset + 4 + i] = (fraction shr (24 - 8 * i)).toByte()
    }

    override fun close() = socket.close()
}
