/*
 * Renders a store's description card: optional text, up to two milestone badges and a map with a
 * marker at the store's location. The init block inflates and binds the layout, embeds a
 * MapViewAdapter's map view and requests the map asynchronously. bind fills the text and badges.
 * The map is drawn by whichever of bind and the map callback runs second, because updateMap needs
 * both the store and mapAdapter. Badge tiers are recomputed from scratch on every bind.
 */
package app.store.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.checkout.overview.StoreBadgeView
import app.location.LocationRequest2
import app.order.ActionHandler
import badges.MealsSavedMilestone
import badges.MonthsOnPlatformMilestone
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.StoreInformation
import androidx.core.content.ContextCompat
import extensions.ViewClickBinder
import maps.GoogleMapAdapter as MapAdapter
import maps.GoogleMapAdapter
import maps.MapViewAdapter
import navigation.NavigationHelper
import com.google.android.gms.maps.model.MarkerOptions
import storebinding.StoreDescriptionBinding
import app.util2.ViewBindings
import java.util.Locale

class StoreDescriptionView(context: Context, savedState: Bundle?) : StoreView(context) {
    val binding: StoreDescriptionBinding
    lateinit var mapViewAdapter: MapViewAdapter
    /**
     * Set only inside the getMapAsync callback, so code outside it must check isInitialized first.
     */
    lateinit var mapAdapter: MapAdapter
    /**
     * The bundle given at construction, passed to the map view's onCreate.
     */
    val savedState: Bundle?
    var mealsSavedMilestone: MealsSavedMilestone? = null
    var monthsOnPlatformMilestone: MonthsOnPlatformMilestone? = null

    init {
        this.savedState = savedState

        NavigationHelper()
        val itemView = LayoutInflater.from(context).inflate(R.layout.store_view_description, this, false)
        addView(itemView)

        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + itemView.resources.getResourceName(id)
        )
        val badgeLayout = ViewBindings.findChildViewById(itemView, R.id.badgeLayout) as LinearLayout?
            ?: throw missingView(R.id.badgeLayout)
        val badgeSeparator = ViewBindings.findChildViewById(itemView, R.id.badgeSeparator)
            ?: throw missingView(R.id.badgeSeparator)
        val description = ViewBindings.findChildViewById(itemView, R.id.description) as TextView?
            ?: throw missingView(R.id.description)
        val descriptionMapViewContainer =
            ViewBindings.findChildViewById(itemView, R.id.descriptionMapViewContainer) as FrameLayout?
                ?: throw missingView(R.id.descriptionMapViewContainer)
        val mealSavedLayout = ViewBindings.findChildViewById(itemView, R.id.mealSavedLayout) as LinearLayout?
            ?: throw missingView(R.id.mealSavedLayout)
        val monthOnPlatformLayout =
            ViewBindings.findChildViewById(itemView, R.id.monthOnPlatformLayout) as LinearLayout?
                ?: throw missingView(R.id.monthOnPlatformLayout)
        val onClickLayout = ViewBindings.findChildViewById(itemView, R.id.onClickLayout)
            ?: throw missingView(R.id.onClickLayout)
        val title = ViewBindings.findChildViewById(itemView, R.id.title) as TextView?
            ?: throw missingView(R.id.title)
        // 9 selects the description layout in the shared binding
        binding = StoreDescriptionBinding(
            itemView as ConstraintLayout,
            badgeLayout,
            badgeSeparator,
            description,
            descriptionMapViewContainer,
            mealSavedLayout,
            monthOnPlatformLayout,
            onClickLayout,
            title,
            9
        )
        val mapViewContainer = binding.descriptionMapViewContainer

        layoutParams = RecyclerView.LayoutParams(-1, -2)

        mapViewAdapter = MapViewAdapter(context)
        mapViewContainer.addView(mapViewAdapter.mapView)

        // onCreate receives savedState before the map is requested asynchronously.
        mapViewAdapter.onCreate(savedState)

        // If bind has already set a store, the map is drawn here; otherwise the later bind draws
        // it.
        mapViewAdapter.getMapAsync { map -> mapAdapter = map; if (store != null) updateMap() }
    }

    override fun bind(store: StoreInformation) {
        this.store = store

        // Null, empty or whitespace-only descriptions hide the text view instead of showing a
        // blank line.
        val isDescriptionEmpty = store.description.isNullOrBlank()

        if (isDescriptionEmpty) {
            binding.description.visibility = GONE
        } else {
            binding.description.visibility = VISIBLE
            binding.description.text = store.description
        }

        val hasMilestones = ViewClickBinder.isNotNullOrEmpty(store.milestones)
        // Reset before parsing so a recycled view keeps no badge from a previously bound store.
        mealsSavedMilestone = null
        monthsOnPlatformMilestone = null
        if (hasMilestones) {
            binding.badgeLayout.visibility = VISIBLE

            store.milestones?.forEach { milestone ->
                when (milestone.type?.uppercase(Locale.getDefault())) {
                    "MEALS_SAVED" -> {
                        // A missing or non-numeric value counts as 0.
                        val count = milestone.value?.toIntOrNull() ?: 0
                        // First tier in sorted order whose threshold the count reaches
                        mealsSavedMilestone = MealsSavedMilestone.values().sortedDescending()
                            .firstOrNull { (it as MealsSavedMilestone).threshold <= count } as MealsSavedMilestone?
                    }
                    "MONTHS_ON_PLATFORM" -> {
                        val count = milestone.value?.toIntOrNull() ?: 0
                        // Same rule as for meals saved: values sorted descending by enum order,
                        // then the first whose threshold is at most count. Example: tiers with
                        // thresholds 10 then 50 in declaration order and a count of 30 skip 50 and
                        // choose 10. A count below every threshold gives null.
                        monthsOnPlatformMilestone = MonthsOnPlatformMilestone.values().sortedDescending()
                            .firstOrNull { (it as MonthsOnPlatformMilestone).threshold <= count } as MonthsOnPlatformMilestone?
                    }
                }
            }

            // The separator shows only when both badges are present.
            if (monthsOnPlatformMilestone != null && mealsSavedMilestone != null) {
                binding.badgeSeparator.visibility = VISIBLE
            } else {
                binding.badgeSeparator.visibility = GONE
            }

            if (monthsOnPlatformMilestone != null) {
                binding.monthOnPlatformLayout.visibility = VISIBLE
                // The badge replaces the layout's previous content on each bind.
                binding.monthOnPlatformLayout.removeAllViews()
                binding.monthOnPlatformLayout.addView(StoreBadgeView(context, monthsOnPlatformMilestone!!))
            } else {
                binding.monthOnPlatformLayout.visibility = GONE
            }

            if (mealsSavedMilestone != null) {
                binding.mealSavedLayout.visibility = VISIBLE
                // Cleared before adding, so repeated binds keep exactly one badge.
                binding.mealSavedLayout.removeAllViews()
                binding.mealSavedLayout.addView(StoreBadgeView(context, mealsSavedMilestone!!))
            } else {
                binding.mealSavedLayout.visibility = GONE
            }
        } else {
            // Only the outer badge area is hidden here; the inner layouts keep their last
            // visibility.
            binding.badgeLayout.visibility = GONE
        }


        // Before the map callback has run, mapAdapter is unset and the callback draws the map
        // instead.
        if (this::mapAdapter.isInitialized) {
            updateMap()
        }

        // Replaces the earlier click action with one bound to this store.
        ViewClickBinder.setClickAction(binding.onClickLayout, ActionHandler(store, 6, this))
    }


    /**
     * Requires mapAdapter to be initialized. Adds a marker only when both a location and the
     * marker drawable exist, and moves the camera to zoom 16 only with a location. Style, UI and
     * gesture settings are applied on every call, even without a location.
     */
    fun updateMap() {
        val latLng = store?.storeLocation?.latLngInfo
        val adapter = mapAdapter
        val drawable = ContextCompat.getDrawable(context, R.drawable.system_icon_map_marker)
        (adapter as GoogleMapAdapter).clearMarkers()
        if (latLng != null && drawable != null) {
            val marker = MarkerOptions()
            marker.icon(ViewClickBinder.toBitmapDescriptor(drawable))
            marker.position(ViewClickBinder.toLatLng(latLng))
            (adapter as GoogleMapAdapter).map.addMarker(marker)
        }
        if (latLng != null) adapter.animateCamera(ViewClickBinder.toLatLng(latLng), 16.0, {}, {})
        val googleMapAdapter = adapter as GoogleMapAdapter
        googleMapAdapter.applyStyle(context)
        googleMapAdapter.applyUiSettings()
        googleMapAdapter.applyGestureSettings()
    }
}
