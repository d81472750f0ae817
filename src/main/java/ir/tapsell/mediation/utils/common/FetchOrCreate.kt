package ir.tapsell.mediation.utils.common

/**
 * The value kept under [key], or a new one made by its class's no-argument constructor and kept
 * under it (the legacy adapter's per-ad relays).
 */
inline fun <K, reified V : Any> MutableMap<K, V>.fetchOrCreate(key: K): V = getOrPut(key) {
    V::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
}
