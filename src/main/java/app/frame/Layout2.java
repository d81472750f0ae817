/*
 * Immutable value holding four edge paddings plus background and text color ints, with
 * field-by-field equals, a matching hashCode and a readable toString.
 */
package app.frame;

public final class Layout2 {

    public final int padTop;
    public final int padBottom;
    public final int padLeft;

    public final int padRight;

    public final int backgroundColor;

    public final int textColor;

    /**
     * Values are stored unchecked, so negative paddings and any int color are accepted.
     */
    public Layout2(int padTop, int padBottom, int padLeft, int padRight, int backgroundColor, int textColor) {
        this.padTop = padTop;
        this.padBottom = padBottom;
        this.padLeft = padLeft;
        this.padRight = padRight;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Layout2)) {
            return false;
        }
        Layout2 layout2 = (Layout2) obj;
        return this.padTop == layout2.padTop && this.padBottom == layout2.padBottom && this.padLeft == layout2.padLeft && this.padRight == layout2.padRight && this.backgroundColor == layout2.backgroundColor && this.textColor == layout2.textColor;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so the result is the 31-based polynomial of the
        // six fields in declaration order. For example, padTop 1 with every other field 0 gives
        // 31^5 = 28629151. Large values overflow and wrap silently, which is harmless for hashing.
        return Integer.hashCode(this.textColor) + ((((Integer.hashCode(this.padTop) * 31 + Integer.hashCode(this.padBottom)) * 31 + Integer.hashCode(this.padLeft)) * 31 + Integer.hashCode(this.padRight)) * 31 + Integer.hashCode(this.backgroundColor)) * 31;
    }

    @Override
    public final String toString() {
        // The printed label is Layout, not the class name.
        StringBuilder sb = new StringBuilder("Layout(padTop=");
        sb.append(this.padTop);
        sb.append(", padBottom=");
        sb.append(this.padBottom);
        sb.append(", padLeft=");
        sb.append(this.padLeft);
        sb.append(", padRight=");
        sb.append(this.padRight);
        sb.append(", backgroundColor=");
        sb.append(this.backgroundColor);
        sb.append(", textColor=");
        sb.append(this.textColor);
        sb.append(")");
        return sb.toString();
    }
}
