/*
 * Typed RecyclerView holders for the contact form's receipt rows and text rows.
 */
package app.contactus

import androidx.recyclerview.widget.RecyclerView

class ReceiptViewHolder(val receiptView: ReceiptItemView) : RecyclerView.ViewHolder(receiptView)

class TextViewHolder(val textView: TextItemView) : RecyclerView.ViewHolder(textView)
