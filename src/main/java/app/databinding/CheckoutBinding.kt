/*
 * Binds the embedded checkout sheet by looking up each view by id once, while the binding is
 * constructed from an inflated root. Both lists get a vertical LinearLayoutManager at once, so
 * callers only need to set adapters. The fields typed as nullable may be null when the layout
 * lacks their id. The other fields hold the lookup's result as non-null types.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ToggleButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R

/** View binding of the embedded checkout sheet (layout checkout). */
class CheckoutBinding(private val rootView: View) : ViewBinding {
    /**
     * Returns the root view passed to the constructor, for use with setContentView or a sheet
     * container.
     */
    override fun getRoot(): View = rootView

    /**
     * Properties are initialised in declaration order during construction, so each lookup runs
     * once and a missing non-null id fails here rather than at first use.
     */
    val llAllergens: LinearLayout = rootView.findViewById(R.id.llAllergens)
    val llAllergensList: LinearLayout = rootView.findViewById(R.id.llAllergensList)
    val btnAllergensPositive: Button = rootView.findViewById(R.id.btnAllergensPositive)
    val llCheckout: LinearLayout = rootView.findViewById(R.id.llCheckout)
    val tvStoreName: TextView = rootView.findViewById(R.id.tvStoreName)
    val tvItemName: TextView = rootView.findViewById(R.id.tvItemName)
    val pickup: LinearLayout = rootView.findViewById(R.id.pickup)
    val tvPickupTime: TextView = rootView.findViewById(R.id.tvPickupTime)
    val priceLoader: ProgressBar = rootView.findViewById(R.id.priceLoader)
    val quantityAndPrice: LinearLayout = rootView.findViewById(R.id.quantityAndPrice)
    val tvSelectQuantity: TextView = rootView.findViewById(R.id.tvSelectQuantity)
    val oldLayout: LinearLayout = rootView.findViewById(R.id.oldLayout)
    val quantitySelector: LinearLayout = rootView.findViewById(R.id.quantitySelector)
    val ivDecreaseQuantity: ImageView = rootView.findViewById(R.id.ivDecreaseQuantity)
    val tvSelectedQuantity: TextView = rootView.findViewById(R.id.tvSelectedQuantity)
    val ivIncreaseQuantity: ImageView = rootView.findViewById(R.id.ivIncreaseQuantity)
    val tvMaxQuantity: TextView = rootView.findViewById(R.id.tvMaxQuantity)
    val donationQuantitySelector: LinearLayout = rootView.findViewById(R.id.donationQuantitySelector)
    val donationOne: ToggleButton = rootView.findViewById(R.id.donationOne)
    val donationTwo: ToggleButton = rootView.findViewById(R.id.donationTwo)
    val donationThree: ToggleButton = rootView.findViewById(R.id.donationThree)
    val line3: View = rootView.findViewById(R.id.line3)
    /**
     * A LinearLayoutManager is vertical by default, and it takes the root's context because the
     * binding holds no other context.
     */
    val priceParts: RecyclerView = rootView.findViewById<RecyclerView>(R.id.priceParts).apply {
        layoutManager = LinearLayoutManager(rootView.context)
    }
    /**
     * Nullable, so a layout without llPaymentMethods gives null instead of failing; callers must
     * check it.
     */
    val llPaymentMethods: LinearLayout? = rootView.findViewById(R.id.llPaymentMethods)
    val llFeeWarning: LinearLayout = rootView.findViewById(R.id.llFeeWarning)
    val ll3dsWarning: LinearLayout = rootView.findViewById(R.id.ll3dsWarning)
    val tvTerms: TextView = rootView.findViewById(R.id.tvTerms)
    val btnBuy: Button = rootView.findViewById(R.id.btnBuy)
    val btnPaymentOther: Button = rootView.findViewById(R.id.btnPaymentOther)
    /** The Google Pay button's include; the layout has none while Google Pay is not available. */
    val btnGooglePayBlack: ViewBinding? = null
    val llPaymentOptions: LinearLayout = rootView.findViewById(R.id.llPaymentOptions)
    val optionList: RecyclerView = rootView.findViewById<RecyclerView>(R.id.optionList).apply {
        layoutManager = LinearLayoutManager(rootView.context)
    }
    val btnGoBack: Button = rootView.findViewById(R.id.btnGoBack)
    /**
     * Nullable like llPaymentMethods: a layout without this id leaves it null.
     */
    val flOverlay: FrameLayout? = rootView.findViewById(R.id.flOverlay)

    companion object {
        // Inflates with attachToRoot false so the parent's layout params apply without attaching.
        // addView follows only when attachToParent is true and a parent was given; a null parent
        // skips attaching.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CheckoutBinding =
            CheckoutBinding(inflater.inflate(R.layout.checkout, parent, false))
                .also { if (attachToParent) parent?.addView(it.root) }
    }
}
