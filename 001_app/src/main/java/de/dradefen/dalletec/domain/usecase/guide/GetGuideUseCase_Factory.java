/*
 * Builds GetGuideUseCase objects for Dagger from a GuideRepository provider; get constructs a new
 * use case each time, while newInstance skips the provider and takes a repository directly.
 */
package de.dradefen.dalletec.domain.usecase.guide;

import dagger.internal.Factory;

import de.dradefen.dalletec.data.source.guide.GuideRepository;

import javax.inject.Provider;

public final class GetGuideUseCase_Factory implements Factory<GetGuideUseCase> {
  private final Provider<GuideRepository> guideRepositoryProvider;

  public GetGuideUseCase_Factory(Provider<GuideRepository> guideRepositoryProvider) {
    this.guideRepositoryProvider = guideRepositoryProvider;
  }

  @Override
  public GetGuideUseCase get() {
    // No instance is cached here; every get call yields a distinct use case holding whatever the
    // provider returns at that moment.
    return new GetGuideUseCase(guideRepositoryProvider.get());
  }

  public static GetGuideUseCase_Factory create(Provider<GuideRepository> guideRepositoryProvider) {
    return new GetGuideUseCase_Factory(guideRepositoryProvider);
  }

  public static GetGuideUseCase newInstance(GuideRepository guideRepository) {
    return new GetGuideUseCase(guideRepository);
  }
}
