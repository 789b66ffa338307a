/*
 * Supplies a DeleteInvalidDataWorker with its DeleteDataUseCase. injectMembers pulls one from the
 * Provider stored at construction and hands it to injectDeleteData, which writes it straight into
 * the worker's deleteData field.
 */
package de.dradefen.dalletec.workers;

import dagger.MembersInjector;

import de.dradefen.dalletec.domain.usecase.DeleteDataUseCase;

import javax.inject.Provider;

public final class DeleteInvalidDataWorker_MembersInjector implements MembersInjector<DeleteInvalidDataWorker> {
  private final Provider<DeleteDataUseCase> deleteDataProvider;

  public DeleteInvalidDataWorker_MembersInjector(Provider<DeleteDataUseCase> deleteDataProvider) {
    this.deleteDataProvider = deleteDataProvider;
  }

  public static MembersInjector<DeleteInvalidDataWorker> create(
      Provider<DeleteDataUseCase> deleteDataProvider) {
    return new DeleteInvalidDataWorker_MembersInjector(deleteDataProvider);
  }

  @Override
  public void injectMembers(DeleteInvalidDataWorker instance) {
    injectDeleteData(instance, deleteDataProvider.get());
  }

  /**
   * Static, so a caller already holding a DeleteDataUseCase can set the field without a Provider;
   * the direct assignment needs deleteData to be visible from this package.
   */
  public static void injectDeleteData(DeleteInvalidDataWorker instance,
      DeleteDataUseCase deleteData) {
    instance.deleteData = deleteData;
  }
}
