/*
 * Shows the phone number prompt of the post-purchase flow: a country code field and a number
 * field. Edits, submit, back presses and error state go through the activity-scoped
 * PostPurchaseViewModel, while the fragment-scoped PhonePromptViewModel supplies the country code,
 * validity and user data. onViewCreated first wires observers and listeners, then hides the
 * controls and runs a chained entrance animation. Both fields stay unfocusable until the last
 * animation step ends, which then focuses the number field.
 */
package com.app.tgtg.activities.postpurchase.phone

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import base.BaseFragment
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.PostPurchaseViewModel
import databinding.PostPurchasePhonePromptViewBinding
import extensions.observeNonNull
import app.animation.AnimatorListenerAdapter
import listeners.SimpleTextWatcher
import model.EntryUserListResponse

class PhonePromptFragment : BaseFragment(9) {
    /**
     * Scoped to the activity, so every fragment of that activity that asks for this class gets the
     * same instance.
     */
    private val postPurchaseViewModel by activityViewModels<PostPurchaseViewModel>()
    private val phoneViewModel by viewModels<PhonePromptViewModel>()

    /**
     * Stops a second text watcher being added to the same number field; onDestroyView resets it so
     * the next view gets its own watcher.
     */
    private var textWatcherAttached = false
    private var binding: PostPurchasePhonePromptViewBinding? = null
    /**
     * Enabled from creation, so it takes each system back press and hands it to the shared view
     * model instead of the default back handling.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            postPurchaseViewModel.onBackPressed()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With the fragment as lifecycle owner, the callback only acts while the fragment is
        // started and is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PostPurchasePhonePromptViewBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view, so the binding is dropped here and later callbacks that
        // use binding?. do nothing.
        binding = null
        textWatcherAttached = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        savedInstanceState?.getParcelable<Parcelable>("entryUser")?.let { it as EntryUserListResponse }

        // Observers are tied to viewLifecycleOwner, so they stop with the view and are registered
        // again for each new view.
        phoneViewModel.countryCodeFlow.observeNonNull(viewLifecycleOwner) { countryCode -> binding?.secondInput?.setText(countryCode) }
        phoneViewModel.validationFlow.observeNonNull(viewLifecycleOwner) { isValid -> binding?.button?.isEnabled = isValid }
        // The error view is only faded fully in or out, so it keeps its layout space either way.
        postPurchaseViewModel.phoneError.observe(viewLifecycleOwner) { refused -> binding?.errorView?.alpha = if (refused) 1f else 0f }

        // Precondition: the current user has a country code suggestion, because the !! throws if
        // it is null.
        val countryCodeSuggestion = phoneViewModel.userRepository.getUser().phoneCountryCodeSuggestion!!
        binding!!.secondInput.setText(countryCodeSuggestion)

        binding!!.let { binding ->
            binding.imageButton.setOnClickListener { postPurchaseViewModel.onBackPressed() }
            binding.button.setOnClickListener { postPurchaseViewModel.onSubmit() }

            // Done on the number field acts like tapping the button and consumes the action; any
            // other action falls through to default handling.
            binding.firstInput.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    binding.button.callOnClick()
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
            if (!textWatcherAttached) {
                binding.firstInput.addTextChangedListener(SimpleTextWatcher { text ->
                    postPurchaseViewModel.onInputChanged(text)
                })
                textWatcherAttached = true
            }
            // Next on the country code field moves focus to the number field and consumes the
            // action.
            binding.secondInput.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    binding.firstInput.requestFocus()
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }

            // Both fields start unfocusable, so neither can take focus or raise the keyboard
            // during the entrance animation.
            binding.secondInput.isFocusable = false
            binding.firstInput.isFocusable = false

            binding.labelView.alpha = 0f
            binding.imageButton.alpha = 0f
            binding.button.alpha = 0f
            // The layout starts invisible at a fifth of its width (scaleX 0.2) and later grows
            // back to full size.
            binding.layout.scaleX = 0.2f
            binding.layout.alpha = 0f
            binding.errorView.alpha = 0f

            // One listener object is reused: its first onAnimationEnd starts stage two and
            // reassigns itself there, so the layout animation's end runs the focus step instead.
            val animationListener = AnimatorListenerAdapter()
            // Stage one fades the label in over 1000 ms.
            binding.labelView.animate().alpha(1f).setDuration(1000)
                .apply {
                    // After the label, the back and submit buttons fade in over 1000 ms while the
                    // layout grows and fades in over 400 ms, so the layout finishes first.
                    animationListener.onAnimationEnd = {
                        binding.imageButton.animate().alpha(1f).setDuration(1000).start()
                        binding.button.animate().alpha(1f).setDuration(1000).start()
                        val layoutAnimation = binding.layout.animate().scaleX(1f).alpha(1f).setDuration(400)
                        layoutAnimation.apply {
                            // Turning touch-mode focus back on also makes the fields focusable
                            // again; the isAdded check skips focusing once the fragment has been
                            // removed.
                            animationListener.onAnimationEnd = {
                                binding.secondInput.isFocusableInTouchMode = true
                                binding.firstInput.isFocusableInTouchMode = true
                                if (isAdded) binding.firstInput.requestFocus()
                            }
                            setListener(animationListener)
                        }.start()
                    }
                    setListener(animationListener)
                }.start()
        }
    }

}
