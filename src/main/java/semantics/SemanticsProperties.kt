/*
 * Lets code in package semantics use Compose's SemanticsProperties by this name.
 */
package semantics

typealias SemanticsProperties = androidx.compose.ui.semantics.SemanticsProperties
