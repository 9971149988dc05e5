/*
 * Inflates invite_friends with no parent and looks up each view once, in declaration order, while
 * the binding is constructed.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.customview.GenericErrorView

/** View binding of invite_friends: back button, coupon cards, terms link and the error view. */
class InviteFriendsBinding(val root: View) {
    /**
     * These lookups run during construction, so the root must already hold the whole layout; a
     * missing id leaves its field without a view.
     */
    val rootLayout: View = root.findViewById(R.id.rootLayout)
    val btnBack: View = root.findViewById(R.id.btnBack)
    val loyaltyStampTwo: View = root.findViewById(R.id.loyaltyStampTwo)
    val rvCoupons: RecyclerView = root.findViewById(R.id.rvCoupons)
    val tvTerms: View = root.findViewById(R.id.tvTerms)
    val ivInfo: GenericErrorView = root.findViewById(R.id.ivInfo)

    /**
     * Because no parent is passed, the parent's layout params are not applied to the root element.
     */
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = InviteFriendsBinding(inflater.inflate(R.layout.invite_friends, null, false))
    }
}
