package com.app.tgtg.activities.login.email

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import app.databinding.EmailCodeBinding
import app.obnedor.emailcode.EmailCodeAccessLambda
import base.BaseActivity
import com.app.tgtg.activities.login.LoginViewModel

/**
 * The login code screen for the address in the EMAIL extra: a full code is checked at once; a
 * wrong one shows an error (after three, a popup that ends the attempt); help explains where the
 * mail went.
 */
class EmailCodeAccessActivity : BaseActivity() {
    val viewModel: LoginViewModel by viewModels()
    var binding: EmailCodeBinding? = null
    var errorCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = EmailCodeBinding.inflate(layoutInflater).also { binding = it }
        setContentView(binding.root)
        viewModel.enteredEmail = intent.getStringExtra("EMAIL")
        binding.emailText.text = viewModel.enteredEmail

        binding.codeInput.doAfterTextChanged { text ->
            binding.errorText.visibility = View.GONE
            binding.errorIcon.visibility = View.GONE
            if (text?.length == CODE_LENGTH) {
                binding.loadingView.visibility = View.VISIBLE
                viewModel.submitCode(text.toString())
            }
        }
        binding.btnHelp.setOnClickListener { EmailCodeAccessLambda(this, 3).invoke(it) }
        binding.btnClear.setOnClickListener { EmailCodeAccessLambda(this, 4).invoke(it) }
        binding.btnBack.setOnClickListener { EmailCodeAccessLambda(this, 5).invoke(it) }

        viewModel.screenEvents.observe(this) { EmailCodeAccessLambda(this, 0).invoke(it) }
        viewModel.pinResults.observe(this) { EmailCodeAccessLambda(this, 1).invoke(it) }
        addDisposable(marginEmitter.subscribe { EmailCodeAccessLambda(this, 2).invoke(it) })
    }

    companion object {
        const val CODE_LENGTH = 6
    }
}
