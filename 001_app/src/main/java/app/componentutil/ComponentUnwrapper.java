/*
 * Resolves a typed component from a holder object by recursion; the caller gets either the cast
 * result or an exception.
 */
package app.componentutil;

import injection.ComponentHolder;
import injection.GeneratedComponent;

public abstract class ComponentUnwrapper {
  // Unwraps nested component holders until the object itself is a component, then casts it.
  public static Object castComponent(final Object componentHolderObject,
      final Class<?> castClass) {
    // A ComponentHolder ends the search at once, and Class.cast throws ClassCastException if it is
    // not an instance of castClass.
    if (componentHolderObject instanceof ComponentHolder) {
      return castClass.cast(componentHolderObject);
    }

    // A GeneratedComponent is unwrapped one level and checked again, so chains of any depth
    // resolve.
    if (componentHolderObject instanceof GeneratedComponent) {
      return castComponent(((GeneratedComponent) componentHolderObject).getComponent(), castClass);
    }

    // Any other type ends here; a null argument fails earlier, with NullPointerException from
    // getClass().
    throw new IllegalStateException(
        String.format("Given component holder %s does not implement %s or %s",
            componentHolderObject.getClass(),
            ComponentHolder.class,
            GeneratedComponent.class));
  }
}
