/*
 * Creates, when the class loads, the composable lambda for the teaser options sheet's drag handle
 * and exposes it through one static instance.
 */
package app.lint;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

/**
 * Holds the composable lambda singleton used by the teaser options bottom sheet.
 */
public final class TeaserOptionsLambdas {
    public static final TeaserOptionsLambdas instance;
    private static Function2 composableLambda;

    public TeaserOptionsLambdas() {
    }

    public final Function2 getComposableLambda() {
        return composableLambda;
    }

    static {
        instance = new TeaserOptionsLambdas();
        // The key -533705254 matches the one the wrapped lambda traces with, and false creates the
        // lambda as untracked.
        composableLambda = ComposableLambdaKt.composableLambdaInstance(-533705254, false, TeaserOptionsDragHandleLambda.instance);
    }
}
