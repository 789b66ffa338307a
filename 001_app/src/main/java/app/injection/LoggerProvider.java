package app.injection;

import buildinfo.BuildInfoProvider;

public abstract class LoggerProvider implements r3.e_2 {
    public static BuildInfoProvider provideLogger() {
        // Takes no module argument. It always asks ClientInfoProvider.instance for a new client
        // info object.
        return (BuildInfoProvider) r3.d_2.c(ClientInfoProvider.instance.createClientInfo());
    }
}
