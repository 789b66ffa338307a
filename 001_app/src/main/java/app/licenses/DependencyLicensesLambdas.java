/*
 * Builds one composable lambda when the class loads, wrapping the shared title lambda, and hands
 * it out through a single static instance.
 */
package app.licenses;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

/**
 * Holds the composable lambda singleton used by the dependency licenses screen.
 */
public final class DependencyLicensesLambdas {
    public static final DependencyLicensesLambdas instance;
    private static Function2 composableLambda;

    public DependencyLicensesLambdas() {
    }

    public final Function2 getComposableLambda() {
        return composableLambda;
    }

    static {
        instance = new DependencyLicensesLambdas();
        // The key -1559272077 is the same one the wrapped lambda passes to traceEventStart, and
        // false creates the lambda as untracked.
        composableLambda = ComposableLambdaKt.composableLambdaInstance(-1559272077, false, DependencyLicensesTitleLambda.instance);
    }
}
