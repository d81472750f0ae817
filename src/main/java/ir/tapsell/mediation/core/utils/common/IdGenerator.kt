package ir.tapsell.mediation.core.utils.common

import java.util.UUID
import kotlin.random.Random

/**
 * Makes ids: UUIDs, or random alphanumeric strings of a given length.
 */
object IdGenerator {
    private const val CHARACTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"

    fun generateId(): String = UUID.randomUUID().toString()

    fun generateCustomId(length: Int = 16): String =
        (1..length).map { CHARACTERS[Random.nextInt(CHARACTERS.length)] }.joinToString("")
}
