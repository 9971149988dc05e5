package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.h_2;

import com.app.tgtg.R;

public final class ConstraintItemBinding extends SingleViewBaseBinding {
    public long dirtyFlags;

    public ConstraintItemBinding(View root) {
        // One slot only, the root at 0, and no id map, so nothing beyond the root is read.
        this(root, h_2.q0(root, 1, null, null));
    }

    private ConstraintItemBinding(View root, Object[] bindings) {
        super(root, null);
        // All bits set until o0 below narrows the flags to 1.
        this.dirtyFlags = -1L;

        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        o0();
    }

    @Override
    public final void j0() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean m0() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void o0() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        t0();
    }

    @Override
    public final boolean r0(int i, int i1, Object o) {
        // No bound variables, so every change notice returns false.
        switch (i) {
            default:
                return false;
        }
    }

}
