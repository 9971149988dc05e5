/*
 * Shows a storage description with linked body text. setContent resolves descriptionRes to a
 * string, has TextLinkUtils build the linked text from type and linkTarget, and sets it on tvBody.
 */
package app.obnedor.views

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.StorageDescriptionViewBinding
import consent.StorageDescription
import text.TextLinkUtils

class StorageDescriptionView(context: Context) : ConstraintLayout(context) {

    val binding: StorageDescriptionViewBinding = StorageDescriptionViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setContent(description: StorageDescription) {
        TextLinkUtils.setLinkText(
            binding.tvBody,
            TextLinkUtils.buildLinkText(
                description.type, description.linkTarget, context, context.getString(
                    description.descriptionRes
                )
            ),
            null
        )
    }
}
