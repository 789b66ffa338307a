/*
 * Keeps one Compose lambda wrapping EpgLambda, built once when the class loads and exposed through
 * a getter.
 */
package epg.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class EpgComposables {
    public static final EpgComposables Instance = new EpgComposables();
    private static Function2 epgLambda = ComposableLambdaKt.composableLambdaInstance(1405539561, false, EpgLambda.Instance);

    public final Function2 getEpgLambda() {
        return epgLambda;
    }
}
