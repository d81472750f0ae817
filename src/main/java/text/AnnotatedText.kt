/*
 * Lets code in package text name Compose's AnnotatedString AnnotatedText.
 */
package text

typealias AnnotatedText = androidx.compose.ui.text.AnnotatedString
