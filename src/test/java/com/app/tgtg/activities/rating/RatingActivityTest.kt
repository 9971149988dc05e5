/*
 * Tests the rating activity's thanks screen, which is drawn with Compose inside a view tree. The
 * test builds the activity and drains the main looper. It then finds the Compose root by walking
 * the decor view and reads the merged semantics tree for the shown texts. Finally it runs the
 * click action of the first clickable node and expects the activity to finish.
 */
package com.app.tgtg.activities.rating

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RatingActivityTest {
    /**
     * Depth-first search that returns the first view implementing RootForTest, or null when none
     * is found. Children are tried in index order, so the first matching branch wins.
     */
    private fun findRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRoot(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun thanksScreenShowsItsTextsAndItsButtonClosesIt() {
        val activity = Robolectric.buildActivity(RatingActivity::class.java).setup().get()
        // Runs the posted work so the composition exists before its semantics are read.
        shadowOf(Looper.getMainLooper()).idle()
        // With merging enabled, texts of a clickable node's children are folded into that node, so
        // each label is read once from its merged node.
        val nodes = findRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        val texts = nodes.flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        assertTrue(texts.toString(), texts.containsAll(listOf("Thank you!", "Thank you for your feedback, we pass it on to the store.")))

        // The first node that has an OnClick action is taken as the close button; any earlier
        // clickable node would be picked instead.
        val button = nodes.first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null }
        button.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(activity.isFinishing)
    }
}
