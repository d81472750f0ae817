/*
 * Maps three visibility states onto the int codes that Android views use for visibility.
 */
package ir.tapsell.mediation.billboard.internal;


public enum Visibility2 {
    GONE,
    INVISIBLE,
    VISIBLE;

    /**
     * @see View#getVisibility
     *
     * @return One of the values defined in the [View] class.
     */
    public final int toViewVisibility() {
        // GONE gives 8 (View.GONE), INVISIBLE gives 4 (View.INVISIBLE) and VISIBLE gives 0
        // (View.VISIBLE), so the result can be passed straight to setVisibility.
        int visibility;
        switch (this) {
            case GONE:
                visibility = 8;
                break;
            case INVISIBLE:
                visibility = 4;
                break;
            case VISIBLE:
                visibility = 0;
                break;
            default:
                throw new IllegalStateException();
        }
        return visibility;
    }
}
