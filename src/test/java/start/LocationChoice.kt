package start

import android.app.Activity
import android.os.Looper
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.locationpicker.LocationPickerFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Chooses the searches' location as a user does: the Browse tab's location header, the picker's search, apply. */
object LocationChoice {
    /** From [home] on its Browse tab, picks the first place the picker finds for [query] and applies it. */
    fun pick(home: Activity, query: String = "harbour") {
        home.findViewById<View>(R.id.locationView).performClick()
        val opened = shadowOf(home).nextStartedActivity
        val picker = Robolectric.buildActivity(LocationPickerActivity::class.java, opened).setup().get()
        val binding = (picker.supportFragmentManager.fragments.single() as LocationPickerFragment).pickerView.binding
        binding.searchField.setText(query)
        repeat(200) { if (binding.searchResults.adapter.count == 0) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        binding.searchResults.performItemClick(null, 0, 0)
        binding.btnUseMarkedLocation.performClick()
        check(picker.isFinishing)
    }
}
