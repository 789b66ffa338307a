/*
 * Supplies GuideViewModel instances, resolving the single GetGuideUseCase dependency through its
 * Provider.
 */
package de.dradefen.dalletec.ui.guide;

import dagger.internal.Factory;

import de.dradefen.dalletec.domain.usecase.guide.GetGuideUseCase;

import javax.inject.Provider;

public final class GuideViewModel_Factory implements Factory<GuideViewModel> {
  private final Provider<GetGuideUseCase> getGuideProvider;

  public GuideViewModel_Factory(Provider<GetGuideUseCase> getGuideProvider) {
    this.getGuideProvider = getGuideProvider;
  }

  @Override
  public GuideViewModel get() {
    return newInstance(getGuideProvider.get());
  }

  public static GuideViewModel_Factory create(Provider<GetGuideUseCase> getGuideProvider) {
    return new GuideViewModel_Factory(getGuideProvider);
  }

  public static GuideViewModel newInstance(GetGuideUseCase getGuide) {
    return new GuideViewModel(getGuide);
  }
}
