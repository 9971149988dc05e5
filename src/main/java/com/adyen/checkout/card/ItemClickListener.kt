/*
 * Routes a list-row click to one of three handlers chosen by classId: 0 hands off to CardView, 1
 * applies a search result in the location picker, and any other value treats target as a
 * CountryPickerDialog. The location path first resets the result list. When the picked place has a
 * centre and the map is ready, it redraws a radius circle, animates the camera to it and registers
 * a map callback through a binder call, then marks the location as selected. The country path
 * forwards the picked country to a second listener keyed by its own classId, then dismisses the
 * dialog.
 */
package com.adyen.checkout.card

import android.os.RemoteException
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.activities.login.terms.TermsAccessActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address.EditAddressActivity
import com.app.tgtg.activities.tabmepage.storelogin.StoreSignupFragment
import com.app.tgtg.model.remote.Country
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.mapService.Locations
import com.braintreepayments.api.CountrySelectionListener
import com.google.android.gms.maps.model.RuntimeRemoteException
import androidx.core.content.ContextCompat
import app.checkout.overview.CountryPickerDialog
import countryselect.CountryPicker
import locationpicker.LocationPickerAction
import locationpicker.LocationPickerFragment2
import mapadapter.GoogleMapAdapter
import mapadapter.MapCallbackWrapper
import mapmodel.MapLatLng
import mapremote.RemoteMapImpl
import app.widget.OnMapReadyStub
import parcels.ParcelUtils
import utils.AppUtils

class ItemClickListener(@JvmField val classId: Int, @JvmField val target: Any) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, rowId: Long) {
        when (classId) {
            0 -> CardView.handleItemClick(target as CardView, parent, view, position, rowId)
            1 -> {
                val locationPickerFragment2 = target as LocationPickerFragment2
                // Null when the response or its list is null; a position past the end of the list
                // throws from get.
                val locations: Locations? = locationPickerFragment2.locationsResponse?.locations?.get(position)
                val locationPickerFragment = locationPickerFragment2.viewFragment
                val latLngInfo: LatLngInfo? = locations?.mapCenter
                locations?.displayName
                // The result list is emptied and the empty-state view hidden before any map work,
                // so the reset happens even when the place has no centre.
                locationPickerFragment.view.clearResults()
                locationPickerFragment.view.setLoading(false)
                locationPickerFragment.view.setEmptyVisible(false)
                locationPickerFragment.view.adapter?.clear()
                AppUtils.hide(locationPickerFragment.view.emptyView)
                locationPickerFragment.view.updateUi()
                if (latLngInfo != null) {
                    val pickerView = locationPickerFragment.view
                    // Without a ready map, the circle, camera and callback steps are skipped, but
                    // the marker reset below still runs.
                    if (pickerView.mapReady) {
                        // The previous circle is removed first, so a repeat selection replaces the
                        // circle rather than stacking it.
                        val previousId = pickerView.markerId
                        if (previousId != null) {
                            (pickerView.mapAdapter as GoogleMapAdapter).removeCircle(previousId)
                        }
                        // Multiplies radiusKm by 1000, e.g. 2 becomes 2000; a null radiusKm throws
                        // NullPointerException here.
                        val radiusMeters = pickerView.radiusKm!! * 1000
                        val circleAdapter = pickerView.mapAdapter
                        val center = MapLatLng(latLngInfo.latitude, latLngInfo.longitude)
                        val color = ContextCompat.getColor(pickerView.context, android.R.color.transparent)
                        // The circle is drawn with a transparent colour. Its returned id is stored
                        // so the next selection can remove it, and it must be non-null for the
                        // zoom lookup.
                        val markerId = (circleAdapter as GoogleMapAdapter).addCircle(center, radiusMeters, color)
                        pickerView.markerId = markerId
                        // The camera moves to the circle's centre at the zoom that zoomForCircle
                        // returns for the new circle, with LocationPickerAction modes 1 and 3
                        // passed as callbacks.
                        val zoom = (pickerView.mapAdapter as GoogleMapAdapter).zoomForCircle(markerId!!)
                        (pickerView.mapAdapter as GoogleMapAdapter).animateCamera(
                            MapLatLng(latLngInfo.latitude, latLngInfo.longitude),
                            zoom,
                            LocationPickerAction(pickerView, 1),
                            LocationPickerAction(pickerView, 3)
                        )
                        AppUtils.hide(pickerView.emptyView)
                        pickerView.adapter?.clear()
                        val listenerAdapter = pickerView.mapAdapter
                        val listener = LocationPickerAction(pickerView, 4)
                        val googleMapAdapter = listenerAdapter as GoogleMapAdapter
                        val mapCallbackWrapper = MapCallbackWrapper(listener)
                        val delegate = googleMapAdapter.delegate
                        // Failures from the remote map arrive as RemoteException and are rethrown
                        // unchecked as RuntimeRemoteException.
                        try {
                            // Hands the wrapped listener to the remote map over a binder transaction.
                            val remoteMapImpl = delegate.remoteMap as RemoteMapImpl
                            val stub = OnMapReadyStub(mapCallbackWrapper)
                            val obtainParcel = remoteMapImpl.obtainParcel()
                            // The stub wrapping LocationPickerAction mode 4 is written into the
                            // parcel as a binder before the transaction is sent.
                            ParcelUtils.writeBinder(obtainParcel, stub)
                            remoteMapImpl.transact(obtainParcel, 96)
                        } catch (e: RemoteException) {
                            throw RuntimeRemoteException(e)
                        }
                    }
                }
                (locationPickerFragment.view.mapAdapter as GoogleMapAdapter).setCallback(null)
                locationPickerFragment.view.hideMarker()
                locationPickerFragment.view.setMarkedLocationBtnClickable(false)
                locationPickerFragment.view.setTextOnBtnUseMarkedLocation(R.string.location_picker_user_selected_location)
                locationPickerFragment.locationSelected = true
            }
            else -> {
                val countryPickerDialog = target as CountryPickerDialog
                val listener = countryPickerDialog.listener
                // With no listener the selection is dropped, but the dialog is still dismissed
                // below.
                if (listener != null) {
                    val country = countryPickerDialog.countries[position] as Country?
                    val selectionListener = listener as CountrySelectionListener
                    val listenerTarget = selectionListener.target
                    when (selectionListener.classId) {
                        // Cases 0 and 1 receive the country even when it is null; case 2 and the
                        // default case skip a null country.
                        0 -> TermsAccessActivity.onCountrySelected(listenerTarget as TermsAccessActivity, country)
                        1 -> CountryPicker.onCountrySelected(listenerTarget as CountryPicker, country)
                        2 -> if (country != null) {
                            val activity = listenerTarget as EditAddressActivity
                            val binding = activity.binding
                            if (binding != null) {
                                // Flags a change only when the picked ISO differs from the one the
                                // view model started with; the text field updates only while the
                                // binding exists.
                                activity.setCountryChanged(activity.viewModel.initialCountryIso != country.iso)
                                activity.selectedCountryIso = country.iso
                                (binding.countryText as TextView).text = country.displayName
                            }
                        }
                        else -> if (country != null) {
                            val fragment = listenerTarget as StoreSignupFragment
                            // The view model is updated before the binding check. The country is
                            // therefore kept even when no view is bound, and onCountryUpdated
                            // still runs.
                            fragment.viewModel.country = country
                            val binding = fragment.binding
                            if (binding != null) {
                                (binding.countryText as TextView).text = country.displayName
                            }
                            StoreSignupFragment.onCountryUpdated(fragment)
                        }
                    }
                }
                countryPickerDialog.dismiss()
            }
        }
    }
}
