/*
 * Progress state for the file being renamed. Its hashCode and toString fold in a constant total
 * that is not stored as a field.
 */
package app.export

// The total is always reported as -1.
data class Renaming(
    val current: Int,
    val fileName: String,
    val newName: String,
) : ExportState {
    override fun hashCode(): Int =
        ((current.hashCode() * 31 + -1) * 31 + fileName.hashCode()) * 31 + newName.hashCode()

    override fun toString(): String =
        "Renaming(current=$current, total=-1, fileName=$fileName, newName=$newName)"
}
