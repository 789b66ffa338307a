/*
 * Component contract HiltPreferenceBase uses to inject a ResetPinWebFragment via injectDialog.
 */
package app.login2;

public interface PreferenceInjectable {
  void injectDialog(ResetPinWebFragment fragment);
}
