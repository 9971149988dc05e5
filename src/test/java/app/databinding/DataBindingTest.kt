/*
 * Inflates two data-binding layouts in a bare activity and checks the generated bindings. The
 * order details layout has included layouts, and each of them gets a binding of its own that stays
 * tied to its views and to the outer binding's rebinds. The province row's fields are the very
 * TextViews found by id.
 */
package app.databinding

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.app.tgtg.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataBindingTest {
    /**
     * The activity only supplies a layoutInflater; the bindings are inflated with no parent and
     * are not attached to it.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun orderDetailsBindsEachIncludedLayoutWithItsOwnBinding() {
        val binding = DataBindingUtil.inflate<OrderDetailsBinding>(
            activity.layoutInflater, R.layout.order_details, null, false
        )

        // Each included layout is reached through a field whose class is the one generated for
        // that include.
        assertTrue(binding.orderStatus is NpsFeedbackBindingImpl)
        assertTrue(binding.orderOverview is OrderTrackingBinding)
        assertTrue(binding.orderWhatVp is TabsViewPagerBindingImpl)
        // getBinding on a root view returns the binding that owns it, both for the page and for
        // the included layout's root.
        assertSame(binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
        assertSame(binding.orderOverview, DataBindingUtil.getBinding<ViewDataBinding>(binding.orderOverview.root))

        binding.orderOverview.tvItemName.text = "Surprise bag"
        // The included binding's field and a findViewById from the page root reach the same
        // TextView, so text set through one shows through the other.
        assertEquals("Surprise bag", binding.root.findViewById<TextView>(R.id.tvItemName).text.toString())

        // A full rebind of the page reaches the included bindings and leaves nothing pending.
        binding.invalidateAll()
        // invalidateAll on the page also marks the included binding as pending.
        assertTrue(binding.orderOverview.hasPendingBindings())
        binding.executePendingBindings()
        assertFalse(binding.hasPendingBindings())
        // One executePendingBindings on the outer binding clears both the page and its includes.
        assertFalse(binding.orderStatus.hasPendingBindings())
    }

    @Test
    fun provinceRowPutsEachTextViewInItsOwnField() {
        val binding = DataBindingUtil.inflate<ProvinceRowBinding>(
            activity.layoutInflater, R.layout.province_row, null, false
        )

        // The field names differ from the view ids, yet each field holds the same object that
        // findViewById returns.
        assertSame(binding.root.findViewById<TextView>(R.id.provinceNameTv), binding.provinceName)
        assertSame(binding.root.findViewById<TextView>(R.id.provinceAbbreviationTv), binding.provinceAbbreviation)
    }
}
