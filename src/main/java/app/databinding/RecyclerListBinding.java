/*
 * Holds the views of a list layout: a header text, a RecyclerView, a LinearLayout container and
 * emptyText. They are passed to ViewDataBinding with no observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding
  extends androidx.databinding.ViewDataBinding
{
  public static final int INITIAL_INDEX;
  public final TextView emptyText;
  public final TextView headerText;
  public final LinearLayout listContainer;
  public final RecyclerView listView;

  static
  {
    INITIAL_INDEX = 0;
  }

  /**
   * The first TextView becomes headerText and the second becomes emptyText.
   */
  public RecyclerListBinding(Object paramObject, View paramView, TextView paramTextView1, RecyclerView paramRecyclerView, LinearLayout paramLinearLayout, TextView paramTextView2)
  {
    super(paramObject, paramView, 0);
    headerText = paramTextView1;
    listView = paramRecyclerView;
    listContainer = paramLinearLayout;
    emptyText = paramTextView2;
  }
}
