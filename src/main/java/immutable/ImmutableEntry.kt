/*
 * Read-only entry that equals any Map.Entry with an equal key and value, and hashes as key xor
 * value.
 */
package immutable

open class ImmutableEntry<out K, out V>(override val key: K, value: V) : Map.Entry<K, V> {
    override val value: V = value
    override fun equals(other: Any?): Boolean = (other as? Map.Entry<*, *>)?.let { it.key == key && it.value == value } ?: false
    override fun hashCode(): Int = (key?.hashCode() ?: 0) xor (value?.hashCode() ?: 0)
    override fun toString(): String = "$key=$value"
}
