/*
 * Progress home content during a scan, equal when the count and the current file name both match.
 */
package app.filepicker

// The total is not known while scanning; it is always reported as -1.
class ScanRunning(val current: Int, val currentFileName: String) : HomeContent {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScanRunning) return false
        if (this.current != other.current) return false
        if (this.currentFileName != other.currentFileName) return false
        return true
    }

    override fun hashCode(): Int {
        var hc = current.hashCode()
        // The constant total is mixed into the hash even though equals ignores it; for current 0
        // and name "" the hash is 31 * (31 * 0 - 1) + 0 = -31.
        hc = 31 * hc + (-1).hashCode()
        hc = 31 * hc + currentFileName.hashCode()
        return hc
    }

    override fun toString(): String = "Running(" +
        "current=$current, " +
        "total=-1, " +
        "currentFileName=$currentFileName)"
}
