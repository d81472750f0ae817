/*
 * Final result of a scan, held as home content: three counts plus per-item failure and skip
 * reasons. Two results are compared by value over all five fields.
 */
package app.filepicker

class ScanDone(val successCount: Int, val failureCount: Int, val skippedCount: Int, val failureReasons: List<String?>, val skippedReasons: List<String?>) : HomeContent {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScanDone) return false
        // Lists compare element by element, so two results are equal only when their reasons match
        // in the same order, nulls included.
        if (this.successCount != other.successCount) return false
        if (this.failureCount != other.failureCount) return false
        if (this.skippedCount != other.skippedCount) return false
        if (this.failureReasons != other.failureReasons) return false
        if (this.skippedReasons != other.skippedReasons) return false
        return true
    }

    override fun hashCode(): Int {
        var hc = successCount.hashCode()
        hc = 31 * hc + failureCount.hashCode()
        hc = 31 * hc + skippedCount.hashCode()
        hc = 31 * hc + failureReasons.hashCode()
        hc = 31 * hc + skippedReasons.hashCode()
        return hc
    }

    /**
     * Prints as Done(...), not ScanDone(...).
     */
    override fun toString(): String = "Done(" +
        "success=$successCount, " +
        "failure=$failureCount, " +
        "skipped=$skippedCount, " +
        "failureReasons=$failureReasons, " +
        "skippedReasons=$skippedReasons)"
}
