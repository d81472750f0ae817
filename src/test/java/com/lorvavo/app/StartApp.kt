package com.lorvavo.app

import android.graphics.Bitmap
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onNodeWithText
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): the app as a user opens it, twice. Not a test of the suite; run it
 * with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        show(1, first.get())
        // A first start shows onboarding: its button stores the flag, so the next start is home.
        if (compose.onAllNodesWithText("شروع").fetchSemanticsNodes().isNotEmpty()) {
            compose.onNodeWithText("شروع").performClick()
            compose.waitUntil(5_000) { compose.onAllNodesWithText("شروع").fetchSemanticsNodes().isEmpty() }
        }
        first.pause().stop().destroy()
        show(2, Robolectric.buildActivity(MainActivity::class.java).setup().get())
    }

    private fun show(n: Int, activity: android.app.Activity) {
        compose.waitForIdle()
        val roots = compose.onAllNodes(isRoot()).fetchSemanticsNodes()
        val root = roots.last()
        println("== start $n: texts on screen")
        fun walk(node: androidx.compose.ui.semantics.SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { println(it.text) }
            node.children.forEach(::walk)
        }
        walk(root)
        // The activity's window drawn into a bitmap (native graphics draws real pixels).
        val decor = activity.window.decorView
        val image = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(android.graphics.Canvas(image))
        val out = File("target/start-$n.png")
        out.outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== start $n: screen written to ${out.absolutePath}")
    }
}
