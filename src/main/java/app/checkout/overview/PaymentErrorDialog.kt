/*
 * Shows a full-screen payment error as a DialogFragment. onCreateView inflates payment_error and
 * binds its five views into PaymentErrorBinding. onViewCreated fills the title, description and
 * button text from the arguments and wires the ok button. onDismiss tells the host activity when
 * it implements PopupDismissListener. The binding lives only from onCreateView to onDestroyView,
 * and requireArguments() makes arguments mandatory.
 */
package app.checkout.overview

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import bindings.PaymentErrorBinding
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R

class PaymentErrorDialog : DialogFragment() {

    private var binding: PaymentErrorBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.full_screen_dialog) // style id
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.payment_error, container, false)
        // missingId always holds the view about to be looked up, so when a lookup returns null the
        // exception names exactly that view. The checks run in order: description, errorImage,
        // guide50, okBtn, title.
        var missingId = R.id.description
        val description = ViewBindings.findChildViewById(view, R.id.description) as TextView?
        if (description != null) {
            missingId = R.id.errorImage
            val errorImage = ViewBindings.findChildViewById(view, R.id.errorImage) as LottieAnimationView?
            if (errorImage != null) {
                missingId = R.id.guide50
                val guide50 = ViewBindings.findChildViewById(view, R.id.guide50) as Guideline?
                if (guide50 != null) {
                    missingId = R.id.okBtn
                    val okBtn = ViewBindings.findChildViewById(view, R.id.okBtn) as Button?
                    if (okBtn != null) {
                        missingId = R.id.title
                        val title = ViewBindings.findChildViewById(view, R.id.title) as TextView?
                        if (title != null) {
                            val binding = PaymentErrorBinding(
                                view as ConstraintLayout,
                                description,
                                errorImage,
                                guide50,
                                okBtn,
                                title,
                                10
                            )
                            this.binding = binding
                            return binding.root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the references to the destroyed views. The binding!! reads
        // below depend on running between onCreateView and this point.
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val activity = this.activity
        if (activity is PopupDismissListener) {
            activity.onDismissed()
        }
    }

    override fun onStart() {
        super.onStart()
        // The window is sized to fill the screen in onStart, once the dialog's window exists.
        dialog?.let {
            it.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window!!.setWindowAnimations(R.style.waiting_third_party_popup_animation)

        // A key's presence is tested with get, and its value is read as a string resource id. With
        // no title, the text is emptied.
        if (requireArguments()["title"] != null) {
            binding!!.title.setText(requireActivity().getString(requireArguments().getInt("title")))
        } else {
            binding!!.title.setText("")
        }

        // A message resource id wins over message_text. With neither, the layout's own text
        // remains.
        if (requireArguments()["message"] != null) {
            binding!!.description.setText(requireActivity().getString(requireArguments().getInt("message")))
        } else if (requireArguments()["message_text"] != null) {
            binding!!.description.setText(requireArguments().getString("message_text"))
        }

        // button_text is also a resource id; without it, the layout's label stays.
        if (requireArguments()["button_text"] != null) {
            binding!!.okBtn.setText(requireArguments().getInt("button_text"))
        }
        // The flag is read once here and defaults to false. On click the dialog is dismissed
        // first, and the activity is finished only when the flag is true.
        val closeOnDismiss = requireArguments().getBoolean("close_on_dismiss", false)
        binding!!.okBtn.setOnClickListener { dismiss(); if (closeOnDismiss) activity?.finish() }
    }

    companion object {
        private const val DEFAULT_STYLE = 0
    }
}
