/*
 * Abstract base for a menu binding. It stores five MenuItemView rows, a FilterState and a version
 * TextView as final fields, each handed in once by a subclass constructor. It registers no
 * observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.app.tgtg.customview.MenuItemView;

import filter.FilterState;

public abstract class MenuBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;
    public final MenuItemView logoutItem;
    public final MenuItemView myProfileItem;
    public final MenuItemView notificationSettingsItem;
    public final MenuItemView paymentMethodsItem;
    public final MenuItemView unlockedStoresItem;
    /**
     * The type is FilterState despite the field name; MenuFragmentBinding passes FilterState.bind
     * of its toolbar view, or null when that view is absent.
     */
    public final FilterState toolbarHelper;
    public final TextView versionText;

    public MenuBinding(Object obj, View view, MenuItemView menuItemView, MenuItemView menuItemView2, MenuItemView menuItemView3, MenuItemView menuItemView4, MenuItemView menuItemView5, FilterState filterState, TextView textView) {
        super(obj, view, 0);
        this.logoutItem = menuItemView;
        this.myProfileItem = menuItemView2;
        this.notificationSettingsItem = menuItemView3;
        this.paymentMethodsItem = menuItemView4;
        this.unlockedStoresItem = menuItemView5;
        this.toolbarHelper = filterState;
        this.versionText = textView;
    }

}
