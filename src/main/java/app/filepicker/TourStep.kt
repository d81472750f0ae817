/*
 * One step of a guided tour: the target it points at plus an emoji, a title and a body, equal when
 * all four fields match.
 */
package app.filepicker

class TourStep(val target: TourTarget, val emoji: String, val title: String, val body: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TourStep) return false
        if (this.target != other.target) return false
        if (this.emoji != other.emoji) return false
        if (this.title != other.title) return false
        if (this.body != other.body) return false
        return true
    }

    /**
     * The hash combines the four fields in declaration order with multiplier 31, matching the
     * fields that equals compares.
     */
    override fun hashCode(): Int {
        var hc = target.hashCode()
        hc = 31 * hc + emoji.hashCode()
        hc = 31 * hc + title.hashCode()
        hc = 31 * hc + body.hashCode()
        return hc
    }

    override fun toString(): String = "TourStep(" +
        "target=$target, " +
        "emoji=$emoji, " +
        "title=$title, " +
        "body=$body)"
}
