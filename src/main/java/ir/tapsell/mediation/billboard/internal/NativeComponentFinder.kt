/*
 * Returns the page's first element whose tag equals the given tag, or null.
 */
package ir.tapsell.mediation.billboard.internal

internal class NativeComponentFinder {
    fun find(tag: String, page: BillboardAdPage): AdElement? {
        return page.elements.firstOrNull {
            it.tag == (tag)
        }
    }
}
