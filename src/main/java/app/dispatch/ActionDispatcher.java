/*
 * Runs one action on an update activity when a context becomes available. The activity and an
 * integer kind are fixed at construction. When onContextAvailable fires, kind picks which type the
 * activity is cast to, and perform is then called on it. The context argument itself is never
 * read.
 */
package app.dispatch;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import base.BaseActivity;
import target.ViewTarget;
import app.ui.update.AppUpdateActivity;

/**
 * Holds one target and a kind fixed at construction. onContextAvailable picks a cast from kind and calls
 * perform on the result.
 */
public final class ActionDispatcher implements OnContextAvailableListener {
    /**
     * This is read only in onContextAvailable; any value outside 0 to 16 falls to the default
     * branch.
     */
    public final int kind;
    /**
     * Declared as AppUpdateActivity but cast by kind to BaseActivity or ViewTarget; if the object
     * is not of the chosen type, the cast throws ClassCastException.
     */
    public final AppUpdateActivity target;

    public ActionDispatcher(AppUpdateActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    // kind tells which concrete type the target is cast to.
    @Override
    public final void onContextAvailable(Context context) {
        // For example, kind 2 casts to BaseActivity, while kind 3, 16, 40 or -1 casts to
        // ViewTarget. Every branch calls perform with no arguments.
        switch (this.kind) {
            // Cases 0 to 2 all use the BaseActivity cast.
            case 0:
                ((BaseActivity) this.target).perform();
                return;
            case 1:
                ((BaseActivity) this.target).perform();
                return;
            case 2:
                ((BaseActivity) this.target).perform();
                return;
            // From case 3 on, including default, the cast is to ViewTarget.
            case 3:
                ((ViewTarget) this.target).perform();
                return;
            case 4:
                ((ViewTarget) this.target).perform();
                return;
            case 5:
                ((ViewTarget) this.target).perform();
                return;
            case 6:
                ((ViewTarget) this.target).perform();
                return;
            case 7:
                ((ViewTarget) this.target).perform();
                return;
            case 8:
                ((ViewTarget) this.target).perform();
                return;
            case 9:
                ((ViewTarget) this.target).perform();
                return;
            case 10:
                ((ViewTarget) this.target).perform();
                return;
            case 11:
                ((ViewTarget) this.target).perform();
                return;
            case 12:
                ((ViewTarget) this.target).perform();
                return;
            case 13:
                ((ViewTarget) this.target).perform();
                return;
            case 14:
                ((ViewTarget) this.target).perform();
                return;
            case 15:
                ((ViewTarget) this.target).perform();
                return;
            case 16:
                ((ViewTarget) this.target).perform();
                return;
            // This covers every kind above 16 and every negative kind.
            default:
                ((ViewTarget) this.target).perform();
                return;
        }
    }
}
