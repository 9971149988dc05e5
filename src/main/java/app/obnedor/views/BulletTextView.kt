/*
 * Inflates a bullet layout into this view when it is built, then fills it through setters: titles
 * go into a binding variable, and the body is a Spanned whose links are made clickable.
 */
package app.obnedor.views

import android.content.Context
import android.text.Spanned
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.BulletTextViewBinding
import ui.ViewClickBinder

/**
 * A null context throws here, before the layout is inflated.
 */
class BulletTextView(context: Context?) : ConstraintLayout(context!!) {

    lateinit var binding: BulletTextViewBinding

    init {
        binding = BulletTextViewBinding.inflate(LayoutInflater.from(this.context), this, true)
    }

    fun setTitle(title: String?) {
        binding.title = title
    }

    fun setTitle(title: Int) {
        binding.title = context.getString(title)
    }

    fun setContent(body: Spanned) {
        binding.tvBody.text = body
        ViewClickBinder.enableLinks(binding.tvBody, true)
    }
}
