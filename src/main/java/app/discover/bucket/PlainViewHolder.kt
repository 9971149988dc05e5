/*
 * A bare view holder for rows whose view needs no binding logic.
 */
package app.discover.bucket

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PlainViewHolder(view: View) : RecyclerView.ViewHolder(view)
