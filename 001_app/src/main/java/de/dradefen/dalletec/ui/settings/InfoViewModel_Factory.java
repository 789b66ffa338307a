/*
 * Creates InfoViewModel instances from a single GetInfoUseCase. get resolves the provider on each
 * call and passes the result to newInstance, which invokes the view model's constructor.
 */
package de.dradefen.dalletec.ui.settings;

import dagger.internal.Factory;

import de.dradefen.dalletec.domain.usecase.GetInfoUseCase;

import javax.inject.Provider;

public final class InfoViewModel_Factory implements Factory<InfoViewModel> {
  private final Provider<GetInfoUseCase> getInfoProvider;

  public InfoViewModel_Factory(Provider<GetInfoUseCase> getInfoProvider) {
    this.getInfoProvider = getInfoProvider;
  }

  @Override
  public InfoViewModel get() {
    // Every call makes a new InfoViewModel; the use case instance depends on the provider's scope.
    return newInstance(getInfoProvider.get());
  }

  public static InfoViewModel_Factory create(Provider<GetInfoUseCase> getInfoProvider) {
    return new InfoViewModel_Factory(getInfoProvider);
  }

  public static InfoViewModel newInstance(GetInfoUseCase getInfo) {
    return new InfoViewModel(getInfo);
  }
}
