package com.ralbedor.fuyou;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.prirenia.basictools.BaseApp;
import com.prirenia.basictools.manager.UserSession;
import com.prirenia.basictools.retrofit.ApiService;
import com.prirenia.basictools.retrofit.HospitalApi;
import com.prirenia.basictools.retrofit.LoginApi;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application: builds the server APIs on the service URL setting.
 */
public class App extends BaseApp {

    /** Used while the service URL setting is empty: the app's server on this machine. */
    public static final String DEFAULT_SERVICE_URL = "http://127.0.0.1:8321";

    public static String appKey = BuildConfig.APPLICATION_ID;
    public static HospitalApi hospitalApi;
    public static LoginApi loginApi;
    /** The app server's client; its cookies hold the signed-in session. */
    public static OkHttpClient httpClient;
    /** The shop's client, with cookies of its own. */
    public static OkHttpClient mallHttpClient;

    private static App instance;
    /** The activities that exist now, oldest first. */
    private final List<Activity> activities = new ArrayList<>();

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initApi();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            public void onActivityStarted(Activity activity) {}
            public void onActivityResumed(Activity activity) {}
            public void onActivityPaused(Activity activity) {}
            public void onActivityStopped(Activity activity) {}
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
        });
    }

    /**
     * (Re)builds the clients and APIs for the current service URL setting. Answers are handed to
     * the main thread.
     */
    public void initApi() {
        String serviceUrl = UserSession.getInstance(this).getServiceUrl();
        String baseUrl = serviceUrl == null ? DEFAULT_SERVICE_URL + "/" : "http://" + serviceUrl + "/";
        httpClient = new OkHttpClient.Builder().cookieJar(new MemoryCookieJar()).build();
        mallHttpClient = new OkHttpClient.Builder().cookieJar(new MemoryCookieJar()).build();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        apiService = retrofit.create(ApiService.class);
        hospitalApi = retrofit.create(HospitalApi.class);
        loginApi = retrofit.create(LoginApi.class);
    }

    /**
     * Whether the user is signed in; if not, says so.
     */
    public boolean checkLogin(Context context) {
        return UserSession.getInstance(context).checkLoggedIn(context);
    }

    public boolean isNetworkAvailable(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** Finishes every activity that exists now. */
    public void finishAllActivities() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /** Forgets the signed-in user here: the session's user and the clients' cookies. */
    public void clearUserData() {
        UserSession.getInstance(this).setUserInfo(null);
        initApi();
    }

    /** Keeps the cookies each server sets, for as long as the app runs. */
    private static class MemoryCookieJar implements CookieJar {
        private final List<Cookie> cookies = new ArrayList<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> received) {
            for (Cookie cookie : received) {
                for (int i = cookies.size() - 1; i >= 0; i--) {
                    if (cookies.get(i).name().equals(cookie.name()) && cookies.get(i).domain().equals(cookie.domain())) {
                        cookies.remove(i);
                    }
                }
                cookies.add(cookie);
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> matching = new ArrayList<>();
            for (Cookie cookie : cookies) {
                if (cookie.matches(url)) {
                    matching.add(cookie);
                }
            }
            return matching;
        }
    }
}
