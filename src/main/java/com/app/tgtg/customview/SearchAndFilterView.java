package com.app.tgtg.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.util.AppUtils;
import com.app.tgtg.R;

/**
 * The search field with its filter and cancel buttons. The search runs when the keyboard's search
 * action is pressed.
 */
public class SearchAndFilterView extends FrameLayout {
    /** The views that callers reach directly. */
    public static final class Views {
        public final AppCompatImageView filterIcon;

        Views(AppCompatImageView filterIcon) {
            this.filterIcon = filterIcon;
        }
    }

    public interface OnSearchListener {
        void onSearch(String searchText);
    }

    public final Views viewBinding;
    private final EditText searchBox;
    private final FrameLayout filterBox;
    private final ImageView cancelIcon;
    private boolean pickUpMode;
    private boolean expanded;

    public SearchAndFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        searchBox = new EditText(context);
        searchBox.setSingleLine(true);
        searchBox.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // The buttons have no art of their own: a 48 dp touch target each, with a plain shape.
        int buttonSize = AppUtils.dpToPx(48);
        cancelIcon = new ImageView(context);
        cancelIcon.setContentDescription("cancel");
        cancelIcon.setImageResource(R.drawable.ic_search_clear);
        cancelIcon.setScaleType(ImageView.ScaleType.CENTER);
        filterBox = new FrameLayout(context);
        AppCompatImageView filterIcon = new AppCompatImageView(context);
        filterIcon.setContentDescription("filter");
        filterIcon.setImageResource(R.drawable.light_grey_circle_bg);
        filterIcon.setScaleType(ImageView.ScaleType.CENTER);
        filterBox.addView(filterIcon, new FrameLayout.LayoutParams(buttonSize, buttonSize));
        row.addView(searchBox, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        row.addView(cancelIcon, new LinearLayout.LayoutParams(buttonSize, buttonSize));
        row.addView(filterBox);
        addView(row);
        viewBinding = new Views(filterIcon);
    }

    public EditText getSearchBox() {
        return searchBox;
    }

    public View getFilterBox() {
        return filterBox;
    }

    public void setOnSearchListener(OnSearchListener listener) {
        searchBox.setOnEditorActionListener((v, actionId, event) -> {
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                listener.onSearch(searchBox.getText().toString());
                return true;
            }
            return false;
        });
    }

    public void setOnFilterListener(Runnable listener) {
        filterBox.setOnClickListener(v -> listener.run());
    }

    /** The cancel button clears the search text, then calls the listener. */
    public void setOnCancelListener(Runnable listener) {
        cancelIcon.setOnClickListener(v -> {
            searchBox.setText("");
            listener.run();
        });
    }

    /** Opens or closes the search mode; closing drops the field's focus (and with it the keyboard). */
    public void setExpanded(boolean expanded, boolean animate) {
        this.expanded = expanded;
        if (!expanded) {
            searchBox.clearFocus();
        }
    }

    /** Marks the filter box selected while only pick-up results are shown. */
    public void updateFilterMode(boolean pickUp, boolean animate) {
        pickUpMode = pickUp;
        filterBox.setSelected(pickUp);
    }
}
