/*
 * Builds the RestApi that Dagger hands out, going from one shared OkHttpClient through
 * provideRetrofit to provideRestApi. The client and its logging interceptor are object properties,
 * so they are created once, when the object is first used, and every Retrofit built here shares
 * them. ServerSwitch reads its system property on each request, so setting or clearing the
 * property takes effect on the next call without rebuilding the client.
 */
package app.network

import app.api.RestApi
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import dagger.Reusable
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import io.reactivex.schedulers.Schedulers
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
object NetworkModule {

    val loggingInterceptor =
        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE)

    /**
     * Interceptors run in the order they are added, so the logging interceptor gets the request
     * before ServerSwitch rewrites its URL.
     */
    val okHttpClient = OkHttpClient().newBuilder()
        .connectTimeout(130, TimeUnit.SECONDS)
        .readTimeout(130, TimeUnit.SECONDS)
        .writeTimeout(130, TimeUnit.SECONDS)
        .addInterceptor(loggingInterceptor)
        .addInterceptor(ServerSwitch)
        .build()

    /**
     * The setting that points the app at a server of this machine: when the system property
     * `api.server` (e.g. http://127.0.0.1:8085) is set, every request goes to that base, path kept.
     */
    object ServerSwitch : okhttp3.Interceptor {
        override fun intercept(chain: okhttp3.Interceptor.Chain): okhttp3.Response {
            val base = System.getProperty("api.server")?.let { HttpUrl.get(it) }
                ?: return chain.proceed(chain.request())
            val url = chain.request().url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build()
            return chain.proceed(chain.request().newBuilder().url(url).build())
        }
    }

    @Provides
    @Reusable
    @JvmStatic
    fun provideRetrofit(): Retrofit {
        return Retrofit.Builder()
            .baseUrl("https://api-server.example/api/")
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .client(okHttpClient)
            .build()
    }

    @Provides
    @Reusable
    @JvmStatic
    fun provideRestApi(retrofit: Retrofit): RestApi {
        return retrofit.create<RestApi>(RestApi::class.java)
    }

}
