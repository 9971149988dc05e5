package com.app.tgtg.activities.main.fragments.browse.ui

import androidx.recyclerview.widget.LinearLayoutManager
import app.browse.list.BrowseListFragment

/** The browse list's vertical layout manager. */
class `FragmentBrowseList$setupFastAdapter$1`(fragment: BrowseListFragment) : LinearLayoutManager(fragment.requireContext())
