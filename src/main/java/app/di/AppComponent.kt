package app.di

import app.api.RestApi
import app.network.NetworkModule
import dagger.Component
import javax.inject.Singleton

/**
 * Dagger component to build the application graph
 * */
@Singleton
@Component(modules = [NetworkModule::class])
interface AppComponent {

    fun getRestApi(): RestApi


}
