package de.briritra.elderio.lib;

import kotlin.jvm.functions.Function2;

public final class PlayerInvokeAdapter implements Function2 {
    public final MediaSessionController player;

    public PlayerInvokeAdapter(MediaSessionController player) {
        this.player = player;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // The arguments are not forwarded; the update always receives two nulls.
        return MediaSessionController.updateActionsFrom(this.player, null, null);
    }
}
