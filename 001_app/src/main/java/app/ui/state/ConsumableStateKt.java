/*
 * Compose helper that remembers a ResettableValue across recomposition and saved-state
 * restoration. rememberConsumableState chooses a snapshot policy and caches a factory lambda that
 * calls createConsumableState. It hands that lambda, together with a saver, to rememberSaveable
 * and then pushes the latest value into the returned instance. The start and end replace-group
 * calls must stay paired and nested for the composer.
 */
package app.ui.state;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;

import kotlin.jvm.functions.Function0;

import java.util.Arrays;

public abstract class ConsumableStateKt {
    /**
     * changed and defaults are Compose's generated bit masks, and bit 2 of defaults marks the
     * policy argument as omitted.
     */
    public static final ResettableValue rememberConsumableState(final Object value, SnapshotMutationPolicy snapshotMutationPolicy, Composer composer, int changed, int defaults) {
        composer.startReplaceGroup(-1539816579);
        // Example: defaults = 2 replaces any policy that was passed with referential equality,
        // while defaults = 0 keeps the caller's policy.
        if ((defaults & 2) != 0) {
            snapshotMutationPolicy = SnapshotStateKt.referentialEqualityPolicy();
        }
        final SnapshotMutationPolicy policy = snapshotMutationPolicy;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1539816579, changed, -1, "de.dradefen.apps.ui.compound.rememberConsumableState (ConsumableState.kt:62)");
        }
        Object[] inputs = Arrays.copyOf(new Object[0], 0);
        // The saver is built from the initial value and the chosen policy.
        Saver<ResettableValue<Object>, ? extends Object> saver = ResettableValue.Companion.saver(value, policy);
        composer.startReplaceGroup(-1633490746);
        // Rebuilds the factory lambda when value or the policy instance changes. The (changed & 14)
        // bits let Compose skip the instance check when value is known to be unchanged.
        boolean invalid = ((((changed & 14) ^ 6) > 4 && composer.changedInstance(value)) || (changed & 6) == 4) | composer.changedInstance(policy);
        Object rememberedValue = composer.rememberedValue();
        // The cached lambda is reused unless it is invalid, so no new lambda is created on every
        // recomposition.
        if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new Function0<ResettableValue<Object>>() {
                @Override
                public final ResettableValue<Object> invoke() {
                    return ConsumableStateKt.createConsumableState(value, policy);
                }
            };
            composer.updateRememberedValue(rememberedValue);
        }
        composer.endReplaceGroup();
        // There are no inputs, so the saved value is restored rather than recreated. Every
        // composition then passes the current value to updateValue.
        ResettableValue resettableValue = (ResettableValue) RememberSaveableKt.rememberSaveable(inputs, saver, (String) null, (Function0<ResettableValue<Object>>) rememberedValue, composer, 0, 4);
        resettableValue.updateValue(value);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return resettableValue;
    }

    private static final ResettableValue<Object> createConsumableState(Object value, SnapshotMutationPolicy<Object> snapshotMutationPolicy) {
        // A new state starts with its flag set to false and uses the given policy.
        return new ResettableValue<>(value, false, snapshotMutationPolicy);
    }
}
