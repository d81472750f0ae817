// Stand-in: the ticker state of Google Play services' internal time classes
// (com.google.android.gms.internal.time), which are not served here; see TickerConfig.
package ticker

/** The [period] and [delay] a ticker made by ValueHolder kind 6 runs with. */
class TickerState(@JvmField val period: Long?, @JvmField val delay: Int)
