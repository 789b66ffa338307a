/*
 * Gives a bottom sheet fragment Hilt-style injection. On attach it wraps the host context, builds
 * a ComponentManager lazily under a lock, and injects the concrete TeaserOptionsBottomSheet
 * through PlayerInjector only once. getContext and the layout inflater both hand out contexts tied
 * to this fragment, and the view model factory is routed through ViewModelFactoryHelper. Attaching
 * again to a different activity fails a precondition check.
 */
package app.lint;

import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.injection.flags.ContextCheck;

import app.injection.lifecycle.ViewModelFactoryHelper;

import app.injection.managers.ComponentManager;

import app.injection.internal.ContextUnwrapper;
import app.injection.internal.GeneratedComponent;
import app.injection.internal.HiltPreconditions;

public abstract class BaseHiltBottomSheetFragment extends BottomSheetDialogFragment
    implements GeneratedComponent {

  private ContextWrapper contextWrapper;
  /**
   * Set from ContextCheck when the wrapper is built; while true, getContext keeps returning the
   * wrapper even after the base context has gone null.
   */
  private boolean contextAttached;
  private final Object componentLock = new Object();
  private volatile ComponentManager componentManager;
  private boolean injected = false;

  /**
   * Creates a new fragment with the given layout content resource id.
   */
  BaseHiltBottomSheetFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContext() {
    // The wrapper is built only while the field is null, so the first attach fixes it for the
    // fragment's lifetime.
    if (contextWrapper == null) {
      contextWrapper = ComponentManager.createContextWrapper(super.getContext(), this);
      contextAttached = ContextCheck.isContextFixDisabled(super.getContext());
    }
  }

  /** Returns the component manager of this fragment, creating it on first use. */
  public final ComponentManager getComponentManager() {
    // Double-checked locking: the volatile field lets the unlocked read see a fully built manager,
    // and the second check inside the lock stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the {@link ComponentManager} for this fragment; subclasses may override it.
   */
  protected ComponentManager createComponentManager() {
    return new ComponentManager(this);
  }

  /** Injects the fragment's dependencies once. */
  protected void inject() {
    // Both onAttach overrides call this, and the flag is set before injecting, so dependencies are
    // injected at most once per fragment instance.
    if (!injected) {
      injected = true;
      ((PlayerInjector) generatedComponent())
          .inject(
              (TeaserOptionsBottomSheet) ContextUnwrapper.cast(this));
    }
  }

  // Fragment lifecycle

  @Override
  public android.content.Context getContext() {
    // Before attach the base context is null, and unless contextAttached is set, null is returned
    // rather than building a wrapper around nothing.
    if (super.getContext() == null && !contextAttached) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactoryHelper.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(android.content.Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned onto a wrapper context from ComponentManager, so views inflated for
    // this fragment get a context tied to it.
    return inflater.cloneInContext(ComponentManager.createInflaterContextWrapper(inflater, this));
  }

  // Generated component

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(android.app.Activity activity) {
    super.onAttach(activity);

    // This is true on the first attach, when no wrapper exists yet, or when the wrapper's activity
    // is the one now attaching. A fragment reattached to a different activity fails the check.
    boolean sameActivity =
        contextWrapper == null || ComponentManager.findActivity(contextWrapper) == activity;
    HiltPreconditions.checkState(
        sameActivity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initContext();
    inject();
  }

}
