package filter;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of the toolbar that the menu, order details, order bottom sheet and web view
 * layouts hold under the id toolbar. The bindings of those layouts bind it by hand.
 */
public final class FilterState implements ViewBinding {
    public final View rootView;

    private FilterState(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FilterState bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FilterState(rootView);
    }
}
