/*
 * Gives the NPS rating layout a data-binding base: the constructor hands the root to
 * ViewDataBinding with no observed fields and keeps the rating view, and inflate builds the
 * binding through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.nps_rating_view.NpsRatingView;

/**
 * Base of the NPS rating row binding: a frame that holds the rating view.
 */
public abstract class NpsRatingViewBindingBase extends ViewDataBinding {
    public final NpsRatingView nps;

    public NpsRatingViewBindingBase(Object bindingComponent, View root, NpsRatingView nps) {
        super(bindingComponent, root, 0);
        this.nps = nps;
    }

    public static NpsRatingViewBindingBase inflate(LayoutInflater inflater) {
        // A null parent with attach false yields a detached root whose layout_ attributes have no
        // parent to apply to, so the caller must add it to a container itself.
        return DataBindingUtil.inflate(inflater, R.layout.nps_rating_view, null, false);
    }
}
