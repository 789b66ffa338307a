package de.briritra.elderio.lib;

import bb.p_2;

public final class PlayerInvokeAdapter implements p_2 {
    public final MediaSessionController player;

    public PlayerInvokeAdapter(MediaSessionController player) {
        this.player = player;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        MediaSessionController player = this.player;
        s.b_2.a(first);
        s.b_2.a(second);
        // The arguments are handed to s.b_2.a but not forwarded; the update always receives two
        // nulls.
        return MediaSessionController.updateActionsFrom(player, null, null);
    }
}
