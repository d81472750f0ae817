/*
 * Holds the about screen's fixed pieces as lambdas built once when the object loads, so every
 * caller shares the same instances. Each section forwards to a ComposableScreens member, and only
 * the rating button's label is written here.
 */
package app.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The about screen's fixed parts (the same pieces as ComposableScreens).
 */
object AboutSingletons {
    val title: @Composable () -> Unit = { ComposableScreens.pageIntro() }
    val backIcon: @Composable () -> Unit = { ComposableScreens.pageBack() }
    /**
     * The section lambdas take ColumnScope as their receiver, so they can be called only inside a
     * Column.
     */
    val whatIsSection: @Composable ColumnScope.() -> Unit = { ComposableScreens.pageDateHint() }
    val featuresSection: @Composable ColumnScope.() -> Unit = { ComposableScreens.pageFormatList() }
    val dateAccuracySection: @Composable ColumnScope.() -> Unit = { ComposableScreens.pageDateDetails() }
    val privacySection: @Composable ColumnScope.() -> Unit = { ComposableScreens.pagePrivacy() }

    /** Label of the rating card's button. */
    val rateButtonContent: @Composable RowScope.() -> Unit = {
        Text("\u2b50 \u0627\u0645\u062a\u06cc\u0627\u0632 \u062f\u0627\u062f\u0646 \u062f\u0631 \u0628\u0627\u0632\u0627\u0631")
    }
}
