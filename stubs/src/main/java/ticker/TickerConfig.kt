// Stand-in: the ticker settings of Google Play services' internal time classes
// (com.google.android.gms.internal.time), which are not served here. The shrinker merged their
// factory ("TickerFactory") into app.core.ValueHolder, kind 6.
package ticker

/** How often a ticker fires ([period], or null for once) and after what [delay]. */
class TickerConfig(@JvmField val period: Long?, @JvmField val delay: Int)
