/*
 * Dagger subcomponent assembling ApiModule and NetworkModule; NetworkModule takes constructor
 * arguments, so the builder must receive it before build().
 */
package de.dradefen.dalletec.api.injection

import dagger.Subcomponent
import javax.inject.Singleton

@Singleton
@Subcomponent(modules = [ApiModule::class, NetworkModule::class])
interface ApiComponent {

    @Subcomponent.Builder
    interface Builder {

        fun networkModule(module: NetworkModule): Builder

        fun build(): ApiComponent
    }
}
