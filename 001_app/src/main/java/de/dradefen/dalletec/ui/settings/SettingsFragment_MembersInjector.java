/*
 * Sets the two fields SettingsFragment declares for itself, a data-deletion use case and an event
 * tracker, by direct field assignment. injectMembers fetches both values from their providers and
 * calls the two static inject methods, which other code can also call to set a field without a
 * provider. No base-class injector is involved, unlike the other fragments in this package.
 */
package de.dradefen.dalletec.ui.settings;

import dagger.MembersInjector;

import de.dradefen.dalletec.domain.usecase.DeleteDataUseCase;
import de.dradefen.dalletec.tracking.events.EventTracker;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<DeleteDataUseCase> deleteDataProvider;

  private final Provider<EventTracker> eventTrackerProvider;

  public SettingsFragment_MembersInjector(Provider<DeleteDataUseCase> deleteDataProvider,
      Provider<EventTracker> eventTrackerProvider) {
    this.deleteDataProvider = deleteDataProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<DeleteDataUseCase> deleteDataProvider,
      Provider<EventTracker> eventTrackerProvider) {
    return new SettingsFragment_MembersInjector(deleteDataProvider, eventTrackerProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Delete-data is set before the tracker, so if the tracker provider throws, only deleteData is
    // filled.
    injectDeleteData(instance, deleteDataProvider.get());
    injectEventTracker(instance, eventTrackerProvider.get());
  }

  public static void injectDeleteData(SettingsFragment instance, DeleteDataUseCase deleteData) {
    // Writes the field directly, so SettingsFragment.deleteData must stay visible within this
    // package.
    instance.deleteData = deleteData;
  }

  public static void injectEventTracker(SettingsFragment instance, EventTracker eventTracker) {
    // Same direct assignment for eventTracker; making the field private would break this line.
    instance.eventTracker = eventTracker;
  }
}
