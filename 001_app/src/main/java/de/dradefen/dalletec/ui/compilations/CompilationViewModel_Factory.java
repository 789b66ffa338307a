/*
 * Builds CompilationViewModel instances from a teaser use case and a ResourceProvider, each pulled
 * from its Provider on demand.
 */
package de.dradefen.dalletec.ui.compilations;

import dagger.internal.Factory;

import de.fennevik.core.common.resources.ResourceProvider;
import de.dradefen.dalletec.domain.usecase.compilations.GetCompilationTeasersUseCase;

import javax.inject.Provider;

public final class CompilationViewModel_Factory implements Factory<CompilationViewModel> {
  private final Provider<GetCompilationTeasersUseCase> getCompilationProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public CompilationViewModel_Factory(
      Provider<GetCompilationTeasersUseCase> getCompilationProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.getCompilationProvider = getCompilationProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public CompilationViewModel get() {
    return newInstance(getCompilationProvider.get(), resourceProvider.get());
  }

  public static CompilationViewModel_Factory create(
      Provider<GetCompilationTeasersUseCase> getCompilationProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new CompilationViewModel_Factory(getCompilationProvider, resourceProvider);
  }

  /**
   * Takes already resolved dependencies, so a caller that holds concrete objects can build the
   * view model without providers.
   */
  public static CompilationViewModel newInstance(GetCompilationTeasersUseCase getCompilation,
      ResourceProvider resourceProvider) {
    return new CompilationViewModel(getCompilation, resourceProvider);
  }
}
