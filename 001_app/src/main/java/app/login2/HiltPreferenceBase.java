/*
 * Fragment base that injects a ResetPinWebFragment through PreferenceInjectable.injectDialog the
 * first time it attaches, after wrapping its context. The Hilt component comes from
 * getComponentManager, whose double-checked lock on componentLock yields one ComponentManager per
 * fragment. The wrapper built by ensureContextWrapper is reused by getContext and by the inflater,
 * and checked again when onAttach(Activity) repeats.
 */
package app.login2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.player.BasePageFragment;

import compat.ContextCheck;

import viewmodels.ViewModelFactoryHelper;

import components.ComponentManager;

import injection.ContextUnwrapper;
import injection.GeneratedComponent;
import injection.HiltPreconditions;

public abstract class HiltPreferenceBase extends BasePageFragment implements GeneratedComponent {
  /**
   * Written once under componentLock; volatile so readers outside the lock see the finished
   * object.
   */
  private volatile ComponentManager componentManager;
  private final Object componentLock;
  private ContextWrapper contextWrapper;
  /**
   * Recorded with the wrapper; while false, getContext returns null when the parent context is
   * missing.
   */
  private boolean hasBaseContext;
  private boolean injected;

  public HiltPreferenceBase() {
    super();
    this.componentLock = new Object();
    this.injected = false;
  }

  private void ensureContextWrapper() {
    if(this.contextWrapper == null) {
      // Built only once; later attaches keep the first wrapper.
      this.contextWrapper = ComponentManager.createContextWrapper(super.getContext(), this);
      this.hasBaseContext = ContextCheck.allowsNullContext(super.getContext());
    }
  }

  public final ComponentManager getComponentManager() {
    if(this.componentManager == null) {
      synchronized(this.componentLock) {
        if(this.componentManager == null) {
          this.componentManager = this.createComponentManager();
        }
      }
    }

    return this.componentManager;
  }

  protected ComponentManager createComponentManager() {
    return new ComponentManager(((Object)this));
  }

  protected void injectPreferences() {
    // Raised before the injection call, so a failed attempt is never repeated on a later attach;
    // the cast of this to ResetPinWebFragment fails for any other subclass.
    if(!this.injected) {
      this.injected = true;
      ((PreferenceInjectable)this.getComponent()).injectDialog(((ResetPinWebFragment)ContextUnwrapper.cast(((Object)this))));
    }
  }

  @Override
  public Context getContext() {
    if(super.getContext() == null && !this.hasBaseContext) {
      return null;
    }

    // Reached either with a parent context or after the wrapper check allowed none; both return
    // the cached wrapper.
    this.ensureContextWrapper();
    return this.contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // ViewModelFactoryHelper receives this fragment along with the default factory it wraps.
    return ViewModelFactoryHelper.wrapFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.ensureContextWrapper();
    this.injectPreferences();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Views inflated through the clone get the component manager's inflater context.
    return inflater.cloneInContext(ComponentManager.createInflaterContext(inflater, ((Object)this)));
  }

  @Override
  public final Object getComponent() {
    return this.getComponentManager().component();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = this.contextWrapper;
    // Throws unless this is the first attach or the Activity matches the one the wrapper already
    // unwraps to.
    HiltPreconditions.checkState(wrapper == null || ComponentManager.unwrapContext(wrapper) == ((Object)activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.ensureContextWrapper();
    this.injectPreferences();
  }
}
