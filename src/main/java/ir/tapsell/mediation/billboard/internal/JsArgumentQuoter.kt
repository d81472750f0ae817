/*
 * Wraps a string in backticks as a JavaScript template literal and puts a backslash before each
 * backslash, backtick and dollar; for example, a$b becomes `a\$b`.
 */
package ir.tapsell.mediation.billboard.internal

internal object JsArgumentQuoter : (String) -> String {
    override fun invoke(p1: String): String {
        val quoted = StringBuilder(p1.length + 2)
        quoted.append('`')
        for (c in p1) {
            when (c) {
                '\\', '`', '$' -> quoted.append('\\').append(c)
                '\r' -> quoted.append("\\r")
                else -> quoted.append(c)
            }
        }
        quoted.append('`')
        return quoted.toString()
    }
}
