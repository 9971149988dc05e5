/*
 * Robolectric test of the dynamic-pricing card in the discover feed. A StubSession and a plain
 * BaseActivity host the card. The help-center experiment flag is stored as on before the card is
 * created. The test binds a DYNAMIC_PRICING bucket and checks its texts. Tapping the help link
 * must start an ACTION_VIEW intent to the card's help URL, and tapping close must empty the
 * adapter.
 */
package discover.view

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import base.BaseActivity
import app.animation.ExperimentKeys
import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import org.junit.Assert.assertEquals
import org.junit.Test
import mepage.StubSession
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The feed shows a dynamic-pricing bucket as its card: the help link by experiment, closing drops the row. */
@RunWith(RobolectricTestRunner::class)
class DynamicPricingCardTest {
    @Test
    fun cardShowsTheBucketOpensTheHelpPageAndCloses() {
        val session = StubSession()
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        // The flag is stored in the experiments preferences before the card is created and bound,
        // and the visible link below depends on it.
        activity.getSharedPreferences("experiments", 0).edit()
            .putString(ExperimentKeys.APP_TRK_CC_HELP_CENTER_DYNAMIC_PRICE.key, "on").commit()
        val adapter = DiscoverListAdapter()
        adapter.items.add(DiscoverBucket(displayType = "DYNAMIC_PRICING", title = "Lower prices",
            description = "Prices drop near closing", secondaryDescription = "How it works"))
        // The holder's parent is built on the activity, so the link tap starts its intent through
        // that activity and shows up in its shadow.
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        val card = holder.view as DynamicPricingCard
        assertEquals("Lower prices", card.findViewById<TextView>(R.id.dpTagText).text.toString())
        assertEquals("Prices drop near closing", card.findViewById<TextView>(R.id.tvDynamicPricingDescription).text.toString())

        val link = card.findViewById<TextView>(R.id.tvDynamicPricingLink)
        assertEquals(View.VISIBLE, link.visibility)
        link.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The link opens the URL held by the card's helpDeskConstant, not a text from the bucket.
        assertEquals(card.helpDeskConstant.tgtgDpURL, opened.dataString)

        card.findViewById<View>(R.id.ivClose).performClick()
        // Closing removes the only bucket, so itemCount drops from 1 to 0.
        assertEquals(0, adapter.itemCount)
        session.stop()
    }
}
