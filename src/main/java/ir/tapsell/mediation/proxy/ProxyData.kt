/*
 * Holds one proxy endpoint as a host and a port with value equality, so equal pairs behave the
 * same as map keys or list elements.
 */
package ir.tapsell.mediation.proxy

import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
class ProxyData(val host: String, val port: Int) {
    override fun toString(): String {
        return "$host:$port"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ProxyData) {
            return false
        }
        if (host != other.host) {
            return false
        }
        return port == other.port
    }

    /**
     * Matches equals by combining host.hashCode()*31+port; host "a" (hash 97) with port 80 gives
     * 3087.
     */
    override fun hashCode(): Int {
        var result = this.host.hashCode()
        result = result * 31 + this.port
        return result
    }
}
