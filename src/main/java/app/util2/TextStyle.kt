package app.util2

import android.widget.TextView
import androidx.core.widget.TextViewCompat

/** Applies the text appearance [styleRes] (a style resource) to this view. */
fun TextView.setTextStyle(styleRes: Int) = TextViewCompat.setTextAppearance(this, styleRes)
