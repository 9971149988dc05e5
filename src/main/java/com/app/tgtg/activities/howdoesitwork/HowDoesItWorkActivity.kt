/*
 * Shows a six-step explainer screen that plays each step's dotted-line Lottie animation in order.
 * A step advances when the positive button is clicked or when the next line is scrolled into view.
 * showStep hands a step to loadAnimation, which sets isAnimating before the asset loads. The
 * step's onEnd callback then stores the step in currentStep and clears isAnimating, so neither
 * advance path can start a step while another is playing. Launch extras decide whether the screen
 * is part of onboarding, which changes the titles, buttons, back behaviour and analytics source.
 * In onboarding mode, leaving goes through the view model's navigateNext and the navigation event
 * it publishes.
 */
package com.app.tgtg.activities.howdoesitwork

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels

import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R

import databinding.HowDoesItWorkBinding

import base.BaseActivity

import com.app.tgtg.util.SimpleAnimatorListener

import app.util.AppUtils

import com.airbnb.lottie.LottieCompositionFactory

import analytics.AnalyticsEvent
import analytics.AnalyticsKey

import observers.LottieLoadListener

import extensions.setOnSafeClickListener

class HowDoesItWorkActivity : BaseActivity(6) {
    private val viewModel: HowDoesItWorkViewModel by viewModels()
    lateinit var binding: HowDoesItWorkBinding
    /**
     * Last step whose animation has finished: 0 until step 1 ends and 6 once the final step is
     * done. Only the onEnd callbacks built in showStep change it.
     */
    private var currentStep = 0
    /**
     * True from the moment loadAnimation starts a load until that step's onEnd runs. It stops the
     * button and the scroll listener from starting two steps at once.
     */
    private var isAnimating = false
    /**
     * Set once in onCreate from the launch extras, and read at call time by the back callback and
     * prepareStepViews.
     */
    private var isFromOptInOrSignUp = false

    /**
     * Runs on every scroll in the scroll view's tree. It is added in onCreate and removed in
     * onDestroy.
     */
    private val scrollListener = ViewTreeObserver.OnScrollChangedListener {
        advanceStepIfVisible()
    }

    /**
     * Maps steps 1 to 6 onto their dotted animation, asset and views. Odd steps use the left-going
     * line, even steps the right-going line, and step 6 the straight line with the positive button
     * and read-more text as its views. Any other number does nothing and leaves isAnimating
     * unchanged.
     */
    private fun showStep(step: Int) {
        when (step) {
            1 -> with(binding) {
                loadAnimation(
                    firstStepDottedAnimation,
                    "how_does_it_work_line_going_left.json",
                    firstStepView,
                    firstStepNumber,
                    SimpleAnimatorListener(onEnd = {
                        currentStep = step
                        isAnimating = false
                    })
                )
            }

            2 -> with(binding) {
                loadAnimation(
                    secondStepDottedAnimation,
                    "how_does_it_work_line_going_right.json",
                    secondStepView,
                    secondStepNumber,
                    SimpleAnimatorListener(onEnd = {
                        currentStep = step
                        isAnimating = false
                    })
                )
            }

            3 -> with(binding) {
                loadAnimation(
                    thirdStepDottedAnimation,
                    "how_does_it_work_line_going_left.json",
                    thirdStepView,
                    thirdStepNumber,
                    SimpleAnimatorListener(onEnd = {
                        currentStep = step
                        isAnimating = false
                    })
                )
            }

            4 -> with(binding) {
                loadAnimation(
                    fourthStepDottedAnimation,
                    "how_does_it_work_line_going_right.json",
                    fourthStepView,
                    fourthStepNumber,
                    SimpleAnimatorListener(onEnd = {
                        currentStep = step
                        isAnimating = false
                    })
                )
            }

            5 -> with(binding) {
                loadAnimation(
                    fifthStepDottedAnimation,
                    "how_does_it_work_line_going_left.json",
                    fifthStepView,
                    fifthStepNumber,
                    SimpleAnimatorListener(onEnd = {
                        currentStep = step
                        isAnimating = false
                    })
                )
            }

            6 -> with(binding) {
                loadAnimation(
                    lastStepDottedAnimation,
                    "how_does_it_work_line_going_straight.json",
                    btnPositive,
                    readMoreText,
                    SimpleAnimatorListener(onEnd = {
                        currentStep = step
                        isAnimating = false
                    })
                )
            }
        }
    }

    /**
     * Enabled from creation, so it replaces the default back handling. The toolbar back button and
     * the positive click after the last step also route through it.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (isFromOptInOrSignUp) {
                viewModel.navigateNext()
            } else {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.setStatusBarColor(window, this, R.color.beige_10)
        binding = HowDoesItWorkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(backPressedCallback)
        // Either extra is enough to enter onboarding mode. With both missing, the screen simply
        // closes on back.
        isFromOptInOrSignUp = intent.getBooleanExtra("IS_FROM_OPT_IN", false) || intent.getBooleanExtra("IS_FROM_SIGN_UP", false)
        with(binding) {
            if (isFromOptInOrSignUp) {
                toolbarTitle.text = getString(R.string.how_does_it_work_after_signup_title)
                btnPositive.text = getString(R.string.how_does_it_work_primary_action_after_signup)
                skipButton.visibility = View.VISIBLE
                btnBack.visibility = View.GONE

                // Attached only in onboarding mode, the only mode in which back calls navigateNext
                // and the skip button is visible. A non-null event opens its target class with its
                // extras and closes this screen.
                viewModel.navigationEvents.observe(this@HowDoesItWorkActivity) { event ->
                    if (event != null) {
                        startActivity(Intent(this@HowDoesItWorkActivity, event.cls).putExtras(event.extras))
                        finish()
                    }
                }
            } else {
                toolbarTitle.text = getString(R.string.how_does_it_work_title)
                btnPositive.text = getString(R.string.how_does_it_work_primary_action)
                skipButton.visibility = View.GONE
                btnBack.visibility = View.VISIBLE
            }
        }

        binding.let {
            it.btnBack.setOnSafeClickListener { backPressedCallback.handleOnBackPressed() }
            it.btnPositive.setOnSafeClickListener {
                // Clicks during a running step are dropped, not queued. Example: with currentStep
                // 2 and no animation running, a click starts step 3; at 6 it leaves the screen
                // instead.
                if (isAnimating) return@setOnSafeClickListener
                if (currentStep == 6) {
                    backPressedCallback.handleOnBackPressed()
                } else {
                    showStep(currentStep + 1)
                }
            }

            // Visible only in onboarding mode, where it skips any remaining steps straight to
            // navigateNext.
            it.skipButton.setOnSafeClickListener {
                viewModel.navigateNext()
            }

            it.readMoreText.setOnSafeClickListener { }

            addDisposable(state.subscribe { binding.root.requestLayout() })

            registerViews(arrayOf<View>(it.toolbarTitle, it.btnBack), arrayOf<View>())

            it.scrollView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
        }
        // The end of this 200 ms fade-in starts step 1 only if nothing has started yet. A click
        // during the fade that already began step 1 is therefore not repeated.
        binding.root.alpha = 0f
        binding.root.animate().alpha(1f).setDuration(200L).setListener(SimpleAnimatorListener(onEnd = {
            if (!isAnimating && currentStep == 0) showStep(1)
        }))

        // Both the source and the card placement follow the onboarding flag.
        val data = hashMapOf<AnalyticsKey, Any>(
            AnalyticsKey.SOURCE to if (isFromOptInOrSignUp) "Onboarding" else "Discover",
            AnalyticsKey.CARD_PLACEMENT to if (isFromOptInOrSignUp) AnalyticsKey.AFTER_OPT_IN else AnalyticsKey.DISCOVER
        )

        viewModel.trackScreenShown(
            event = AnalyticsEvent.SCREEN_HOW_IT_WORKS, data = data
        )
    }

    // Starts the next step once the dotted line leading to it has scrolled into view.
    private fun advanceStepIfVisible() {
        if (isAnimating) return

        // Looks one step ahead: after step n has ended, the line for step n+1 is tested. At 0,
        // step 1 is started by the fade-in or the button, and at 6 every step has been shown, so
        // there is nothing to check.
        val dottedAnim = when (currentStep) {
            1 -> binding.secondStepDottedAnimation
            2 -> binding.thirdStepDottedAnimation
            3 -> binding.fourthStepDottedAnimation
            4 -> binding.fifthStepDottedAnimation
            5 -> binding.lastStepDottedAnimation
            else -> return
        }

        if (isViewInVisibleArea(dottedAnim)) {
            showStep(currentStep + 1)
        }
    }

    private fun isViewInVisibleArea(view: LottieAnimationView): Boolean {
        // getDrawingRect gives the scroll view's visible area offset by the current scroll, which
        // is then compared with view.y. The test passes when the view's top is strictly below the
        // top of the visible area and its upper half ends above the bottom. Example: for a visible
        // area of 500..1500, a view at y 1200 with height 400 gives bottom 1400, so it passes; at
        // y 1400 the bottom is 1600 and it fails.
        val rect = Rect()
        binding.scrollView.getDrawingRect(rect)
        val top = view.y
        val bottom = top + view.height / 2
        return rect.top < top && rect.bottom > bottom
    }

    // Makes a step's views visible but transparent; the read-more text stays hidden after onboarding.
    fun prepareStepViews(dottedAnimation: LottieAnimationView, stepView: View, stepNumber: TextView) {
        var numberVisibility = View.VISIBLE
        dottedAnimation.visibility = View.VISIBLE
        stepView.alpha = 0f
        stepView.visibility = View.VISIBLE
        stepNumber.alpha = 0f
        if (isFromOptInOrSignUp && stepNumber == binding.readMoreText) {
            numberVisibility = View.GONE
        }
        stepNumber.visibility = numberVisibility
    }

    override fun onDestroy() {
        // Unregisters the scroll listener and back callback that onCreate added, so the tree
        // observer and dispatcher stop calling into this activity.
        binding.scrollView.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        backPressedCallback.remove()
        super.onDestroy()
    }

    private fun loadAnimation(
        dottedAnimation: LottieAnimationView,
        animationPath: String,
        stepView: View,
        stepNumber: TextView,
        animatorListener: SimpleAnimatorListener
    ) {
        // Set before the asynchronous asset load, so a second trigger that arrives while the file
        // loads is already blocked. The step's end callback, passed on to the load listener, is
        // the only place that clears it.
        isAnimating = true
        LottieCompositionFactory.fromAsset(this, animationPath)
            .addListener(
                LottieLoadListener(
                    dottedAnimation, stepView, stepNumber, animatorListener
                )
            )
    }
}
