package app.item.view

import manufacturer.ManufacturerFragment

/** Reloads the manufacturer tab ([kind] is the call site's number; 1 = reload). */
class ReloadCallback(val fragment: ManufacturerFragment, val kind: Int) : Runnable {
    override fun run() {
        fragment.refresh()
    }
}
