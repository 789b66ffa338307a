/*
 * Builds a new list from componentRegistrar.getComponents(), with one entry per input in the same
 * order. Entries whose i() is null are copied unchanged; the others are replaced by the result of
 * calling r on them with a lambda.
 */
package app.tracing;

import G1.c_2;
import G1.j_2;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

public class TracingComponentRegistrar implements j_2 {
    // Named components get a factory that records a trace section around their creation.
    @Override
    public List a(ComponentRegistrar componentRegistrar) {
        List<c_2<?>> wrappedComponents = new ArrayList<>();

        for (c_2<?> component : componentRegistrar.getComponents()) {
            c_2<?> wrappedComponent = component;
            final String name = component.i();
            if (name != null) {
                // The lambda keeps the original entry because wrappedComponent is reassigned and
                // so cannot be captured.
                final c_2<?> delegate = component;
                wrappedComponent =
                        delegate.r(
                                container -> {
                                    // The finally block ends the section even when the inner
                                    // a(container) call throws, so every begin is paired with an
                                    // end.
                                    try {
                                        TraceSection.begin(name);
                                        return delegate.h().a(container);
                                    } finally {
                                        TraceSection.end();
                                    }
                                });
            }

            wrappedComponents.add(wrappedComponent);
        }

        return wrappedComponents;
    }
}
