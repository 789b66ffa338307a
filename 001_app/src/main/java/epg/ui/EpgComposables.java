package epg.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import functions.Func2;

public final class EpgComposables {
    public static final EpgComposables Instance = new EpgComposables();
    /**
     * The key passed here matches the one EpgLambda uses in traceEventStart. One shared instance
     * is created at class initialization.
     */
    private static Func2 epgLambda = ComposableLambdaKt.composableLambdaInstance(1405539561, false, EpgLambda.Instance);

    public final Func2 getEpgLambda() {
        return epgLambda;
    }
}
