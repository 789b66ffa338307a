/*
 * Yields the MutableIdlingResource binding by delegating to the module's provideIdlingResource. A
 * null result is rejected before it is handed out.
 */
package de.dradefen.dalletec.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.fennevik.core.common.idlingresource.MutableIdlingResource;

public final class AppModule_ProvideIdlingResourceFactory implements Factory<MutableIdlingResource> {
  private final AppModule module;

  public AppModule_ProvideIdlingResourceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MutableIdlingResource get() {
    return provideIdlingResource(module);
  }

  public static AppModule_ProvideIdlingResourceFactory create(AppModule module) {
    return new AppModule_ProvideIdlingResourceFactory(module);
  }

  /**
   * The static form lets callers skip creating a factory. Its only behaviour beyond delegation is
   * the non-null check, which throws NullPointerException.
   */
  public static MutableIdlingResource provideIdlingResource(AppModule module) {
    return Preconditions.checkNotNull(
        module.provideIdlingResource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
