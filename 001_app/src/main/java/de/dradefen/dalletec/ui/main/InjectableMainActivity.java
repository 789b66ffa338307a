package de.dradefen.dalletec.ui.main;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.main.MainActivityInjector;

import app.ui.base.BaseActivity;

import n3.h;

import q3.b_2;
import q3.d_2;

public abstract class InjectableMainActivity extends BaseActivity implements b_2 {
    private final Object componentLock = new Object();
    private h lifecycleHandle;
    private volatile n3.a_2 componentManager;
    private boolean injected = false;

    InjectableMainActivity() {
        super();
        // Registered in the constructor, so inject runs as soon as a context is available, ahead
        // of this class's own onCreate code.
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
        // The handle is set up only for a b_2 application; otherwise it stays null, which
        // onDestroy checks.
        if (getApplication() instanceof b_2) {
            lifecycleHandle = getComponentManager().b();
            if (lifecycleHandle.b()) {
                lifecycleHandle.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory base = super.getDefaultViewModelProviderFactory();
        // Wraps the default factory rather than replacing it, so the base factory is still passed
        // on.
        return m3.a_2.a(this, base);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, when the context listener has already injected.
        setUpLifecycleHandle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the application is not a b_2, so there is nothing to release.
        if (lifecycleHandle != null) {
            lifecycleHandle.a();
        }
    }

    public final n3.a_2 getComponentManager() {
        // Double-checked locking: the volatile field makes a manager built on one thread visible
        // to others, and the lock ensures only one is created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected n3.a_2 createComponentManager() {
        return new n3.a_2(this);
    }

    protected void inject() {
        // The flag is set before injecting, so a second call, from the listener or a subclass,
        // does nothing.
        if (!injected) {
            injected = true;
            // Throws ClassCastException if the component is not a MainActivityInjector.
            MainActivityInjector mainActivityInjector = (MainActivityInjector) v();
            MainActivity mainActivity = (MainActivity) d_2.a(this);
            mainActivityInjector.injectInto(mainActivity);
        }
    }

    @Override
    public final Object v() {
        return getComponentManager().v();
    }
}
