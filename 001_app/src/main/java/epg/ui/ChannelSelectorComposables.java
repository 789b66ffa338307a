/*
 * Keeps one Compose lambda wrapping ChannelSelectorLambda, created once when the class loads and
 * returned by its getter.
 */
package epg.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ChannelSelectorComposables {
    public static final ChannelSelectorComposables Instance = new ChannelSelectorComposables();
    /**
     * The false argument creates the lambda untracked, and the number is its fixed key.
     */
    private static Function2 channelSelectorLambda = ComposableLambdaKt.composableLambdaInstance(-2019486089, false, ChannelSelectorLambda.Instance);

    public final Function2 getChannelSelectorLambda() {
        return channelSelectorLambda;
    }
}
