package de.dradefen.dalletec.styling.widget.teaser;

import app.teaser.StageViewInjector;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import n3.j_2;

import q3.b_2;
import q3.d_2;

public abstract class InjectableStageTeaserLayout extends FrameLayout implements b_2 {
    private j_2 componentManager;
    private boolean injected;

    InjectableStageTeaserLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // isInEditMode is true in the layout editor preview, where no component graph exists, so
        // injection is skipped there.
        if (!isInEditMode()) {
            inject();
        }
    }

    public final j_2 getComponentManager() {
        // Created lazily on first use; later calls return the same instance.
        if (componentManager == null) {
            componentManager = createComponentManager();
        }
        return componentManager;
    }

    protected j_2 createComponentManager() {
        return new j_2(this, false);
    }

    protected void inject() {
        // The flag is set before injecting, so a repeated call from a subclass does nothing.
        if (!injected) {
            injected = true;
            // Throws ClassCastException if the component is not a StageViewInjector.
            StageViewInjector stageViewInjector = (StageViewInjector) v();
            StageView stageView = (StageView) d_2.a(this);
            stageViewInjector.injectStageView(stageView);
        }
    }

    @Override
    public final Object v() {
        return getComponentManager().v();
    }
}
