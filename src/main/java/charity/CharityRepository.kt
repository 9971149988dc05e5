package charity

import android.content.Context

/** The charity partners' documents and texts the item, order and charity screens show. */
class CharityRepository(val context: Context)
