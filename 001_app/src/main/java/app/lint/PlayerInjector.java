/*
 * Declares the injection entry point that fills a TeaserOptionsBottomSheet's dependencies.
 */
package app.lint;

public interface PlayerInjector {
  void inject(TeaserOptionsBottomSheet player);
}
