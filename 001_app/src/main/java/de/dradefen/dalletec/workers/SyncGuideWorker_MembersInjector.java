/*
 * Gives a SyncGuideWorker its GetGuideUseCase by taking one from the stored Provider in
 * injectMembers and passing it to injectGetGuide, which assigns the worker's getGuide field.
 */
package de.dradefen.dalletec.workers;

import dagger.MembersInjector;

import de.dradefen.dalletec.domain.usecase.guide.GetGuideUseCase;

import javax.inject.Provider;

public final class SyncGuideWorker_MembersInjector implements MembersInjector<SyncGuideWorker> {
  private final Provider<GetGuideUseCase> getGuideProvider;

  public SyncGuideWorker_MembersInjector(Provider<GetGuideUseCase> getGuideProvider) {
    this.getGuideProvider = getGuideProvider;
  }

  public static MembersInjector<SyncGuideWorker> create(
      Provider<GetGuideUseCase> getGuideProvider) {
    return new SyncGuideWorker_MembersInjector(getGuideProvider);
  }

  @Override
  public void injectMembers(SyncGuideWorker instance) {
    // A new get() happens on every call, so injecting twice replaces the field with whatever the
    // Provider returns at that time.
    injectGetGuide(instance, getGuideProvider.get());
  }

  public static void injectGetGuide(SyncGuideWorker instance, GetGuideUseCase getGuide) {
    instance.getGuide = getGuide;
  }
}
