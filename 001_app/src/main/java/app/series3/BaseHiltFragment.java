package app.series3;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.player.BasePageFragment;

import de.dradefen.dalletec.ui.series.SeriesFragment;

import n3.g;

import q3.b_2;
import q3.c_2;
import q3.d_2;

public abstract class BaseHiltFragment extends BasePageFragment implements b_2 {
    private ContextWrapper componentContext;
    private boolean hasBaseContext;
    /**
     * Volatile so the double-checked creation below publishes a fully built manager to other
     * threads.
     */
    private volatile g componentManager;
    private final Object componentLock = new Object();
    private boolean injected;

    public BaseHiltFragment() {
        super();
        this.injected = false;
    }

    private void ensureContext() {
        if (this.componentContext == null) {
            // Created once; later calls reuse the same wrapper, which stays tied to the first
            // context.
            this.componentContext = g.b(super.getContext(), this);
            this.hasBaseContext = j3.a_2.a(super.getContext());
        }
    }

    public final g getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected g createComponentManager() {
        return new g(this);
    }

    @Override
    public final Object v() {
        return this.getComponentManager().v();
    }

    @Override
    public Context getContext() {
        Context context = null;
        // Null before attach unless a base context was seen, keeping the Fragment contract of null
        // when detached.
        if ((super.getContext() != null) || (this.hasBaseContext)) {
            this.ensureContext();
            context = this.componentContext;
        }
        return context;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return m3.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloned so inflated views see the component-aware context.
        return inflater.cloneInContext(g.c(inflater, this));
    }

    protected void injectIfNeeded() {
        // Flag set before injecting, so the second onAttach overload does not inject again.
        if (!this.injected) {
            this.injected = true;
            ((SeriesFragmentInjector) this.v()).injectSeriesFragment(((SeriesFragment) d_2.a(this)));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // Re-attaching to a different activity fails here because the wrapper is bound to the
        // first one.
        c_2.d(wrapper == null || g.d(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContext();
        this.injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContext();
        this.injectIfNeeded();
    }
}
