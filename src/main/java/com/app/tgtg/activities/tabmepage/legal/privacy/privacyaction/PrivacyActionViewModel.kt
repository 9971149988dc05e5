/*
 * Carries the privacy action screen's saved state, its user repository and its favourite widget
 * repository. It declares no state or behaviour of its own.
 */
package com.app.tgtg.activities.tabmepage.legal.privacy.privacyaction

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.tracking.UserRepository
import app.widget.update.FavouriteWidgetRepository

class PrivacyActionViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val favouriteWidgetRepository: FavouriteWidgetRepository
) : ViewModel()
