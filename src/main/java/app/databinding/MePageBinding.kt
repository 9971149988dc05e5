/*
 * Inflates me_page and, while the binding is constructed, looks up the impact card, the three
 * saved rows, the loyalty and referral cards and the six menu rows. The page is inflated detached,
 * and inflate adds it to the parent afterwards only when attachToParent is true and the parent is
 * not null.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.mepage.MePageReferralCardView
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyCardView
import com.app.tgtg.customview.MenuItemView

/** View binding of me_page: the impact rows, the loyalty and referral cards and the menu rows. */
class MePageBinding(val root: View) {
    /**
     * Property initializers run in declaration order right after root is set, so each lookup
     * searches the fully inflated page.
     */
    val cvImpactView: View = root.findViewById(R.id.cvImpactView)
    val miBagsSaved: MenuItemView = root.findViewById(R.id.miBagsSaved)
    val miMoneySaved: MenuItemView = root.findViewById(R.id.miMoneySaved)
    val miCo2eSaved: MenuItemView = root.findViewById(R.id.miCo2eSaved)
    val cvLoyaltyCard: LoyaltyCardView = root.findViewById(R.id.cvLoyaltyCard)
    val cvUserReferral: MePageReferralCardView = root.findViewById(R.id.cvUserReferral)
    val miSettings: MenuItemView = root.findViewById(R.id.miSettings)
    val miStoreLogin: MenuItemView = root.findViewById(R.id.miStoreLogin)
    val helpDesk: MenuItemView = root.findViewById(R.id.helpDesk)
    val miLegal: MenuItemView = root.findViewById(R.id.miLegal)
    val miBlog: MenuItemView = root.findViewById(R.id.miBlog)
    val miSwitchMode: MenuItemView = root.findViewById(R.id.miSwitchMode)

    companion object {
        // also runs after construction, so every lookup is finished before the root joins the
        // parent; a null parent leaves the page unattached.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            MePageBinding(inflater.inflate(R.layout.me_page, parent, false))
                .also { if (attachToParent) parent?.addView(it.root) }
    }
}
