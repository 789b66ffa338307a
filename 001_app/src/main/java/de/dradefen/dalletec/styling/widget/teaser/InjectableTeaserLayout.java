/*
 * Base FrameLayout that has Hilt inject its MediaView subclass as soon as it is constructed,
 * unless it is in edit mode. inject runs once, guarded by the injected flag. It casts the
 * component from a lazily created ViewComponentManager to MediaViewInjector and hands over this
 * view as a MediaView.
 */
package de.dradefen.dalletec.styling.widget.teaser;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.teaser.MediaViewInjector;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableTeaserLayout extends FrameLayout implements GeneratedComponentManagerHolder {
    private ViewComponentManager componentManager;
    private boolean injected;

    InjectableTeaserLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Edit mode, as used by layout previews, skips injection entirely, so injected fields stay
        // unset there.
        if (!isInEditMode()) {
            inject();
        }
    }

    public final ViewComponentManager componentManager() {
        // Lazy creation with no locking; the first caller builds the manager and every later call
        // returns it.
        if (componentManager == null) {
            componentManager = createComponentManager();
        }
        return componentManager;
    }

    protected ViewComponentManager createComponentManager() {
        // Overridable so that a subclass can supply a different manager; componentManager calls it
        // only when none exists yet.
        return new ViewComponentManager(this, false);
    }

    protected void inject() {
        if (!injected) {
            // Marked before the injector runs, so a second call returns without injecting.
            injected = true;
            MediaViewInjector mediaViewInjector = (MediaViewInjector) generatedComponent();
            // Checked cast: this throws unless the runtime class is a MediaView.
            MediaView mediaView = (MediaView) UnsafeCasts.unsafeCast(this);
            mediaViewInjector.injectMediaView(mediaView);
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
