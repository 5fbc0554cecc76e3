/*
 * Builds one shared Retrofit instance when the class loads, whose OkHttp client stamps every
 * request with a User-Agent made from app label, version name, version code and device id. The
 * static fields the interceptor reads start with fixed defaults and are filled in by setContext.
 * Because the interceptor reads them on each request, calls made before setContext carry the
 * defaults and later calls pick up new values without rebuilding the client. Services are created
 * from the singleton through buildService.
 */
package org.syberel.quakeslib.services;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.map.AppPrefs;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ServiceBuilder {
    /**
     * Base URL used unless the quakes.server system property is set when the class loads.
     */
    public static final String URL = "https://cdn.quakes.example/";
    public static final ServiceBuilder INSTANCE = new ServiceBuilder();
    private static String appName = "org.example.*";
    private static String version = "?";
    private static String build = "?";
    private static String udid = "?";
    private static final Interceptor userAgentInterceptor = chain -> {
        Request original = chain.request();
        // Example: label MyApp, version 2.1, code 57, udid abc gives MyApp/2.1(57)/A/0/abc.
        String sb = appName + "/" + version + "(" + build + ")/A/0/" + udid;
        Request request = original.newBuilder()
            .header(
                "User-Agent",
                sb
            )
            .build();
        return chain.proceed(request);
    };
    private static final OkHttpClient client;
    private static final Retrofit retrofit;

    static {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Added as an application interceptor, so it runs once per call, before redirects and
        // retries.
        httpClient.interceptors().add(userAgentInterceptor);
        client = httpClient.build();
        retrofit = new Retrofit.Builder()
            .baseUrl(System.getProperty("quakes.server", URL))
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            // Callbacks on the main thread, as Retrofit does on Android (it cannot tell a JVM host).
            .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
            .build();
    }

    private ServiceBuilder() {}

    /**
     * Every service shares the one client, converter and callback executor.
     */
    public final <T> T buildService(Class<T> service) {
        return retrofit.create(service);
    }

    public final void setContext(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Fields are assigned one at a time, so an exception partway through leaves the
            // earlier ones updated.
            udid = AppPrefs.getUdid();
            version = pi.versionName;
            // getLongVersionCode exists only from API 28; on older devices build keeps its
            // previous value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                build = String.valueOf(pi.getLongVersionCode());
            }
            appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        } catch (Throwable thrown) {
            // Propagates the original exception, including the checked NameNotFoundException from
            // getPackageInfo, without wrapping it.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the throwable propagates as is; the RuntimeException
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
