package de.dradefen.dalletec.api.injection

import dagger.Subcomponent

/**
 * Bindings here live as long as one ApiComponent instance.
 */
@ApiScope
@Subcomponent(modules = [ApiModule::class, NetworkModule::class])
interface ApiComponent {

    @Subcomponent.Builder
    interface Builder {

        /**
         * NetworkModule has constructor arguments, so callers must pass an instance before
         * build().
         */
        fun networkModule(module: NetworkModule): Builder

        fun build(): ApiComponent
    }
}
