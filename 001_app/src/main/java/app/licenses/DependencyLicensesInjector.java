/*
 * Declares the injection entry point that fills a DependencyLicensesActivity's dependencies.
 */
package app.licenses;

import de.dradefen.apps.ui.dependency.licenses.mobile.DependencyLicensesActivity;

public interface DependencyLicensesInjector {
  void inject(DependencyLicensesActivity activity);
}
