package widgets

import androidx.fragment.app.DialogFragment

/** The dialog that asks a user about a payment method that is not offered yet. */
open class InterestDialogFragment : DialogFragment()
