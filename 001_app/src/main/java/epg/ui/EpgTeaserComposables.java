/*
 * Keeps three Compose lambdas, each built once when the class loads. Two of them draw the same
 * filled play-arrow action icon and one shows the teaser action label. The getters return the
 * stored objects, so every caller shares the same instances.
 */
package epg.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class EpgTeaserComposables {
    public static final EpgTeaserComposables Instance = new EpgTeaserComposables();
    private static Function2 playIconLambda = ComposableLambdaKt.composableLambdaInstance(-1462029703, false, PlayIconLambda.Instance);
    private static Function2 playIconAltLambda = ComposableLambdaKt.composableLambdaInstance(1944799869, false, PlayIconAltLambda.Instance);
    private static Function2 previewLambda = ComposableLambdaKt.composableLambdaInstance(-2106630564, false, PreviewLambda.Instance);

    public final Function2 getPlayIconLambda() {
        return playIconLambda;
    }

    public final Function2 getPreviewLambda() {
        return previewLambda;
    }

    public final Function2 getPlayIconAltLambda() {
        return playIconAltLambda;
    }
}
