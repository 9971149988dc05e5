/*
 * Runnable that acts on taskId: 0 loads another page into the fragment's paging adapter, 1 passes
 * an NPS action wrapping a ReloadCallback to the fragment, 2 reports a dismissal, and any other id
 * reports a close.
 */
package app.item.view

import events.NpsAction
import manufacturer.ManufacturerFragment as BaseFragment
import events.NpsClosed
import events.NpsDismissed

class ManufacturerTask(val fragment: BaseFragment, val taskId: Int) : Runnable {
    override fun run() {
        when (taskId) {
            0 -> {
                val page = fragment.viewModel.page
                if (page > fragment.viewModel.maxPage) {
                    fragment.viewModel.reachedEnd = true
                }
                fragment.viewModel.page = page + 1

                // loadPage gets the page number read before the increment, so with page 3 it loads
                // page 3 and leaves 4 for the next run; once page exceeds maxPage, reachedEnd is
                // set but the load still goes ahead.
                fragment.viewModel.loadPage(page, fragment.pagingManufacturerAdapter)
            }
            1 -> fragment.handleResult(NpsAction(action = ReloadCallback(fragment, 1)))
            2 -> fragment.handleResult(NpsDismissed)
            else -> {
                fragment.handleResult(NpsClosed)
            }
        }
    }
}
