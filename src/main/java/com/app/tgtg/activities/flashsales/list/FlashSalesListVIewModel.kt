/*
 * Holds only the saved state handle it is given; no methods.
 */
package com.app.tgtg.activities.flashsales.list

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class FlashSalesListVIewModel(
    val savedStateHandle: SavedStateHandle
) : ViewModel()
