/*
 * Provides the ContentSyncManager binding by calling the module's provideContentSyncManager. The
 * module is the only state the factory holds.
 */
package de.dradefen.dalletec.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dradefen.dalletec.workers.ContentSyncManager;

public final class AppModule_ProvideContentSyncManagerFactory implements Factory<ContentSyncManager> {
  private final AppModule module;

  public AppModule_ProvideContentSyncManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ContentSyncManager get() {
    return provideContentSyncManager(module);
  }

  public static AppModule_ProvideContentSyncManagerFactory create(AppModule module) {
    return new AppModule_ProvideContentSyncManagerFactory(module);
  }

  /**
   * Shared by get() and any direct caller. A null ContentSyncManager from the module is rejected
   * with NullPointerException carrying the message below.
   */
  public static ContentSyncManager provideContentSyncManager(AppModule module) {
    return Preconditions.checkNotNull(
        module.provideContentSyncManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
