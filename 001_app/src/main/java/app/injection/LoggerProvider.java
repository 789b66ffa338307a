package app.injection;

import buildinfo.BuildInfoProvider;

public abstract class LoggerProvider implements dagger.internal.Factory {
    public static BuildInfoProvider provideLogger() {
        // Takes no module argument. It always asks ClientInfoProvider.INSTANCE for a new client
        // info object.
        return dagger.internal.Preconditions.checkNotNullFromProvides(ClientInfoProvider.INSTANCE.createClientInfo());
    }
}
