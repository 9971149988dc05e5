/*
 * Holds the saved state handle and the charity repository it is given; it adds no logic.
 */
package com.app.tgtg.activities.charity

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import charity.CharityRepository

class CharityDocumentsViewModel(
    val savedStateHandle: SavedStateHandle,
    val charityRepository: CharityRepository
) : ViewModel()
