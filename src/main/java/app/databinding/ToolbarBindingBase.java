/*
 * Abstract data-binding base holding a back button, a bottom layout and a title text. Subclasses
 * pass the views by position, and the constructor maps imageButton to backButton, linearLayout to
 * bottomLayout and textView to titleText.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class ToolbarBindingBase extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final TextView titleText;

    public ToolbarBindingBase(Object obj, View view, ImageButton imageButton, LinearLayout linearLayout,
            TextView textView) {
        super(obj, view, 0);
        this.backButton = imageButton;
        this.bottomLayout = linearLayout;
        this.titleText = textView;
    }
}
