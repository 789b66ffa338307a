/*
 * Base activity that connects the main activity to Hilt. The constructor registers a
 * context-available listener, so inject runs once the context exists, casts the generated
 * component to MainActivityInjector and injects the MainActivity subclass. The
 * ActivityComponentManager is built lazily with double-checked locking. onCreate fetches the
 * SavedStateHandleHolder and gives it the default view-model creation extras when it needs them,
 * and onDestroy clears it. The view-model factory is the superclass factory passed through Hilt's
 * activity factory.
 */
package de.dradefen.dalletec.ui.main;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.main.MainActivityInjector;

import app.ui.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableMainActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Dedicated lock for the lazy creation in componentManager().
     */
    private final Object componentLock = new Object();
    private SavedStateHandleHolder lifecycleHandle;
    /**
     * volatile, so the unlocked first check sees a manager that another thread fully built under
     * the lock.
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * Guards inject so that it runs at most once.
     */
    private boolean injected = false;

    InjectableMainActivity() {
        super();
        // Registering in the constructor puts the listener in place before the context becomes
        // available, so injection is not missed.
        registerOnContextListener();
    }

    private void registerOnContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void setUpLifecycleHandle() {
        // The handle is set up only for a Hilt application; otherwise it stays null, which
        // onDestroy checks.
        if (getApplication() instanceof GeneratedComponentManagerHolder) {
            lifecycleHandle = componentManager().getSavedStateHandleHolder();
            // Extras are set only when isInvalid() is true, so a holder that already has them is
            // left as it is.
            if (lifecycleHandle.isInvalid()) {
                lifecycleHandle.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory base = super.getDefaultViewModelProviderFactory();
        // Hands the superclass factory to Hilt's DefaultViewModelFactories, and the factory that
        // comes back is the one used.
        return DefaultViewModelFactories.getActivityFactory(this, base);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the handle is set up on an activity that has already been
        // created.
        setUpLifecycleHandle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the application is not a Hilt application, so there is nothing to release.
        if (lifecycleHandle != null) {
            lifecycleHandle.clear();
        }
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Second check inside the lock: a thread that waited finds the manager already
                // built and does not create another.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable hook; thanks to the locking, componentManager() calls it at most once per
     * activity.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before the injector runs, so a repeated context callback does not
            // inject again.
            injected = true;
            MainActivityInjector mainActivityInjector = (MainActivityInjector) generatedComponent();
            // Checked cast: a concrete subclass that is not a MainActivity fails here with
            // ClassCastException.
            MainActivity mainActivity = (MainActivity) UnsafeCasts.unsafeCast(this);
            mainActivityInjector.injectInto(mainActivity);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Goes through componentManager(), which builds the manager on first access.
        return componentManager().generatedComponent();
    }
}
