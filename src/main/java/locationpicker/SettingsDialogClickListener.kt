/*
 * Sends the user to system settings from a dialog and then dismisses the dialog. The view fragment
 * is told through onOpenSettings before the activity is started for a result with request code
 * 123. With openAppSettings set to true, the details settings screen for this app's own package
 * opens.
 */
package locationpicker

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog

class SettingsDialogClickListener(
  private val fragment: LocationPickerView,
  private val dialog: AlertDialog
) : View.OnClickListener {
  private val openAppSettings = true

  override fun onClick(v: View?) {
    val fragment = fragment
    if (openAppSettings) {
      val viewFragment = fragment.viewFragment
      viewFragment.onOpenSettings()
      val activity = viewFragment.requireActivity()
      // The package: URI built from getPackageName points the details screen at this app rather
      // than at another package.
      activity.startActivityForResult(
          Intent(
              Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
              Uri.parse("package:" + activity.getPackageName())
          )
              .apply { addCategory(Intent.CATEGORY_DEFAULT) }
              .apply { setFlags(Intent.FLAG_ACTIVITY_NEW_TASK) },
          123
      )
    } else {
      val viewFragment = fragment.viewFragment
      viewFragment.onOpenSettings()
      viewFragment.requireActivity().startActivityForResult(
          Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
          123
      )
    }
    val dialog = dialog
    dialog.dismiss()
  }
}
