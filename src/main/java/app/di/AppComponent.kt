package app.di

import dagger.Component
import javax.inject.Singleton

/**
 * Dagger component to build the application graph
 * */
@Singleton
@Component()
interface AppComponent {

    /**
     * The builder declares no inputs, so the component is built with no external instances.
     */
    @Component.Builder
    interface Builder {
    }


}
