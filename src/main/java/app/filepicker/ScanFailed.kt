/*
 * Home content for a scan that failed, carrying one message and compared by that message alone;
 * toString prints it as Failed(...).
 */
package app.filepicker

class ScanFailed(val message: String) : HomeContent {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScanFailed) return false
        if (this.message != other.message) return false
        return true
    }

    override fun hashCode(): Int {
        var hc = message.hashCode()
        return hc
    }

    override fun toString(): String = "Failed(" +
        "message=$message)"
}
