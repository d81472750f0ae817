/*
 * A FrameLayout subclass that adds no behaviour; @JvmOverloads generates the constructors Android
 * uses from code and XML.
 */
package ir.tapsell.mediation.ad.views.banner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class BannerContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes)
