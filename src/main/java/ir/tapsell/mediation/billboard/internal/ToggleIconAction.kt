package ir.tapsell.mediation.billboard.internal

import android.widget.ImageView

internal class ToggleIconAction(private val icon: IconElement) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // Icons without a label never change. The name loads when selected is set, the label
        // otherwise; the flag then flips.
        icon.label?.let { label ->
            val imageView = icon.view as ImageView
            imageView.setImageDrawable(
                IconLoader.loadIcon(
                    imageView.context,
                    if (icon.selected) icon.name else label
                )
            )
            icon.selected = !icon.selected
        }
    }
}
