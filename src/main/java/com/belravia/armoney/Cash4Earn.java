/*
 * Application subclass that publishes its own instance through static accessors, sets up multidex
 * and mobile ads at startup, and hands out one shared Retrofit client for the API at BASE_URL.
 * Activities use getContext for system services and getClient for network calls, so both depend on
 * this class having been constructed first.
 */
package com.belravia.armoney;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.multidex.MultiDex;

import com.google.android.gms.ads.MobileAds;
import com.belravia.armoney.utils.SharedPrefs;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Cash4Earn extends Application {

    private static Retrofit retrofit;
    private static Cash4Earn mInstance;

    public static final String TAG = Cash4Earn.class.getSimpleName();
    public static final String BASE_URL = "https://api.example/cashforearn/api/web/v1/";

    public static synchronized Cash4Earn getInstance() {
        return mInstance;
    }

    public Cash4Earn() {
        // Stores the instance statically as soon as the system constructs the Application, so
        // getInstance and getContext already return it before onCreate runs.
        mInstance = this;
    }

    public static Context getContext() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        // The ads SDK app id is read from SharedPrefs key appId on every app start.
        MobileAds.initialize(this, SharedPrefs.getString("appId"));
    }

    public static Retrofit getClient() {
        // Built on the first call with Gson conversion; later calls reuse that same instance and
        // its BASE_URL.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static boolean isNetConnectionAvailable() {
        // Any exception, such as a null context or a missing service, yields false, as does having
        // no active network or one that is not connected.
        try {
            ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }
}
