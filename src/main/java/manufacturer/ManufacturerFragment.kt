package manufacturer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import com.app.tgtg.activities.main.fragments.manufacturers.FragmentManufacturerViewModel
import com.app.tgtg.databinding.ManufacturerViewBinding
import com.app.tgtg.util.HomeScreenNavigationBuilder.Destination
import kotlinx.coroutines.launch

/**
 * The manufacturer (delivery) tab of the home screen: the delivery items, page by page, with the
 * NPS rating row for rateable delivery orders. MainActivity refreshes it and tells it when the
 * user leaves the tab ([updateState]).
 */
class ManufacturerFragment : BaseFragment() {

    /** Valid between onCreateView and onDestroyView. */
    var binding: ManufacturerViewBinding? = null

    val viewModel: FragmentManufacturerViewModel by viewModels()

    override val screenName: Destination
        get() = Destination.MANUFACTURER

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ManufacturerViewBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.recyclerView.layoutManager = LinearLayoutManager(context)
        refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Shows the list again and reloads it from the first page. */
    fun refresh() {
        binding?.apply {
            errorView.visibility = View.GONE
            contentLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Called as the user leaves the tab: with [seen], the manufacturer items that were new to the
     * user count as seen from now on (on the server too), so the tab stops flagging them.
     */
    fun updateState(seen: Boolean) {
        if (!seen) return
        val userRepository = viewModel.userRepository
        val newItems = userRepository.getUserClient().newManufacturerItemsForUser
        if (!newItems.isNullOrEmpty()) {
            userRepository.getUserClient().newManufacturerItemsForUser = null
            viewModel.viewModelScope.launch { userRepository.markManufacturerItemsSeen(newItems) }
        }
    }
}
