/*
 * Gives the hidden stores screen its item and user repositories, with no logic.
 */
package com.app.tgtg.activities.tabmepage.settings.hiddenstores

import androidx.lifecycle.ViewModel
import app.tracking.ItemRepository
import app.tracking.UserRepository

class HiddenStoresViewModel(
    val itemRepository: ItemRepository,
    val userRepository: UserRepository
) : ViewModel()
