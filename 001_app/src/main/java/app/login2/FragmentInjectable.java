/*
 * Component contract HiltFragmentBase casts its component to when injecting a LoginFragment.
 */
package app.login2;

public interface FragmentInjectable {
  void injectFragment(LoginFragment fragment);
}
