/*
 * Implements Density by passing Sp-to-pixel conversions in both directions to a UnitConverter.
 * toSp packs the converter's result as an Sp unit, and toPx unpacks an Sp value for the same
 * converter. Equality and hashing cover density, fontScale and converter.
 */
package ui.density

import common.PainterResources
import ui.fontscale.UnitConverter

class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    val converter: UnitConverter,
) : Density {
    // 4294967296L is the packed unit type for Sp
    override fun toSp(px: Float): TextUnit = PainterResources.pack(PackedUnitType(4294967296L), converter.convertToSp(px))

    /**
     * Accepts only Sp units: any other packed type reaches error(), which throws
     * IllegalStateException.
     */
    override fun toPx(sp: TextUnit): Float =
        if (PackedUnit.type(sp) == PackedUnitType(4294967296L)) {
            converter.convertToPx(PackedUnit.value(sp))
        } else {
            error("Only Sp can convert to Px")
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DensityWithConverter) {
            return false
        }

        // Float.compareTo treats NaN as equal to NaN and -0.0 as different from 0.0, which matches
        // Float hashCode.
        if (
            density.compareTo(other.density) != 0 ||
            fontScale.compareTo(other.fontScale) != 0 ||
            converter != other.converter
        ) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = density.hashCode()
        result = 31 * result + fontScale.hashCode()
        result = 31 * result + converter.hashCode()
        return result
    }

    override fun toString(): String =
        "DensityWithConverter(density=$density, fontScale=$fontScale, converter=$converter)"
}
