/*
 * Base for Hilt-injected fragments: it wraps the host context in a FragmentContextWrapper, lazily
 * builds one FragmentComponentManager and injects once on attach. Both onAttach overloads call
 * ensureComponentManager and then injectIfNeeded, so the wrapper exists before the generated
 * component is read. getContext and onGetLayoutInflater hand out that wrapper, so lookups made
 * through the fragment's context go through it. The mode field decides what injectIfNeeded does: 0
 * only reads the generated component, and any other value fills OverviewFragment's
 * eventTrackingManager. Apart from injectIfNeeded, the mode switches run the same code in both
 * branches.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.r_2;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import injection.GeneratedComponentHolder;

import contextutil.ContextChecks;

import app.util.Preconditions;

import analytics.EventTrackingManager;

import app.checkout.overview.OverviewFragment;
import app.checkout.overview.OverviewFragmentComponent;
import app.di.OverviewFragmentComponentImpl;

import factories.EnumEntriesFactory;

/**
 * Exposes its generated component through GeneratedComponentHolder; subclasses choose the
 * injection mode through the constructor.
 */
public abstract class BaseFragment extends r_2 implements GeneratedComponentHolder {

    /**
     * Monitor for the double-checked creation of generatedComponentManager in getComponentManager
     * and createComponentManager.
     */
    public final Object lock = new Object();

    /**
     * Wrapper around the fragment's own context; it is created once by ensureComponentManager,
     * returned by getContext and stays null until the first attach.
     */
    public FragmentContextWrapper componentManager;

    /**
     * True when the original context passed ContextChecks.isHiltContext; it lets getContext keep
     * returning the wrapper after super.getContext() becomes null.
     */
    public boolean injected;

    /**
     * Volatile, so the unlocked null check in the double-checked creation sees a fully published
     * manager from another thread.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    /**
     * Set by the first injectIfNeeded call, so injection runs at most once even when both onAttach
     * overloads fire.
     */
    public boolean attached;
    // 0 or 1: selects which injection injectIfNeeded() performs
    public final int mode;

    /**
     * Stores the mode. attached ends up false on either path, because a new boolean field already
     * starts false.
     */
    public BaseFragment(int i) {
        this.mode = i;
        if (i != 1) {
            this.attached = false;
            return;
        }
    }

    /**
     * Double-checked lazy creation: the outer check skips the lock once the manager is set, and
     * the inner check keeps two threads from each building one. Every mode builds the same
     * FragmentComponentManager(this).
     */
    private FragmentComponentManager createComponentManager() {
        if (this.generatedComponentManager == null) {
            synchronized (this.lock) {
                if (this.generatedComponentManager == null) {
                    switch (this.mode) {
                        case 0:
                            this.generatedComponentManager = new FragmentComponentManager(this);
                            break;
                        default:
                            this.generatedComponentManager = new FragmentComponentManager(this);
                            break;
                    }
                }
            }
        }
        return this.generatedComponentManager;
    }

    @Override 
    public final Context getContext() {
        // Returns null before attach unless injected is true. Otherwise it makes sure the wrapper
        // exists and returns it in place of the raw context.
        switch (this.mode) {
            case 0:
                if (super.getContext() == null && !this.injected) {
                    return null;
                }
                ensureComponentManager();
                return this.componentManager;
            default:
                if (super.getContext() == null && !this.injected) {
                    return null;
                }
                ensureComponentManager();
                return this.componentManager;
        }
    }

    @Override 
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes this fragment and the superclass default factory to
        // EnumEntriesFactory.createHiltViewModelFactory and returns what that call builds.
        switch (this.mode) {
            case 0:
                return EnumEntriesFactory.createHiltViewModelFactory(this, super.getDefaultViewModelProviderFactory());
            default:
                return EnumEntriesFactory.createHiltViewModelFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }


    @Override
    public final Object generatedComponent() {
        // Reads the component from the manager returned by getComponentManager, which creates that
        // manager on first use.
        switch (this.mode) {
            case 0:
                return getComponentManager().generatedComponent();
            default:
                return getComponentManager().generatedComponent();
        }
    }

    /**
     * Mode 0 inlines the same double-checked creation as createComponentManager, and other modes
     * call that method. Either way the fragment keeps one manager and later calls reuse it.
     */
    public final FragmentComponentManager getComponentManager() {
        switch (this.mode) {
            case 0:
                if (this.generatedComponentManager == null) {
                    synchronized (this.lock) {
                        if (this.generatedComponentManager == null) {
                            switch (this.mode) {
                                case 0:
                                    this.generatedComponentManager = new FragmentComponentManager(this);
                                    break;
                                default:
                                    this.generatedComponentManager = new FragmentComponentManager(this);
                                    break;
                            }
                        }
                    }
                }
                return this.generatedComponentManager;
            default:
                return createComponentManager();
        }
    }

    @Override 
    public final void onAttach(Context context) {
        switch (this.mode) {
            case 0:
                // The wrapper is set up before injectIfNeeded, so the fragment's context wrapper
                // exists by the time the generated component is read.
                super.onAttach(context);
                ensureComponentManager();
                injectIfNeeded();
                return;
            default:
                super.onAttach(context);
                ensureComponentManager();
                injectIfNeeded();
                return;
        }
    }

    @Override 
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        switch (this.mode) {
            case 0:
                LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
                // Clones the parent inflater with a FragmentContextWrapper around it, so views
                // inflated for this fragment see the wrapped context.
                return onGetLayoutInflater.cloneInContext(new FragmentContextWrapper(onGetLayoutInflater, this));
            default:
                LayoutInflater onGetLayoutInflater2 = super.onGetLayoutInflater(bundle);
                return onGetLayoutInflater2.cloneInContext(new FragmentContextWrapper(onGetLayoutInflater2, this));
        }
    }

    /**
     * Creates the wrapper only once, and later calls return at once. injected is computed from
     * super.getContext() at that same moment and is never updated afterwards.
     */
    public final void ensureComponentManager() {
        switch (this.mode) {
            case 0:
                if (this.componentManager == null) {
                    this.componentManager = new FragmentContextWrapper(super.getContext(), this);
                    this.injected = ContextChecks.isHiltContext(super.getContext());
                    return;
                }
                return;
            default:
                if (this.componentManager == null) {
                    this.componentManager = new FragmentContextWrapper(super.getContext(), this);
                    this.injected = ContextChecks.isHiltContext(super.getContext());
                    return;
                }
                return;
        }
    }

    public final void injectIfNeeded() {
        switch (this.mode) {
            case 0:
                // Mode 0 sets the guard, reads the generated component and casts it to
                // GeneratedFragment; no field is assigned, and a component of another type throws
                // ClassCastException.
                if (!this.attached) {
                    this.attached = true;
                    ((GeneratedFragment) generatedComponent()).getClass();
                    return;
                }
                return;
            default:
                // Any mode other than 0 requires this fragment to be an OverviewFragment and its
                // component an OverviewFragmentComponentImpl. It takes eventTrackingManager from
                // the singleton component's provider, and a wrong type throws ClassCastException.
                if (!this.attached) {
                    this.attached = true;
                    ((OverviewFragment) this).eventTrackingManager = (EventTrackingManager) ((OverviewFragmentComponentImpl) ((OverviewFragmentComponent) generatedComponent())).singletonComponent.eventTrackingManagerProvider.get();
                    return;
                }
                return;
        }
    }

    @Override 
    public final void onAttach(Activity activity) {
        switch (this.mode) {
            case 0:
                super.onAttach(activity);
                // A repeat attach must come from the same activity the existing wrapper was built
                // on, because the wrapper is never rebuilt. Any other activity hands false to
                // Preconditions.checkState with this message.
                Preconditions.checkState(this.componentManager == null || FragmentComponentManager.findActivity(this.componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager();
                injectIfNeeded();
                return;
            default:
                super.onAttach(activity);
                Preconditions.checkState(this.componentManager == null || FragmentComponentManager.findActivity(this.componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager();
                injectIfNeeded();
                return;
        }
    }
}
