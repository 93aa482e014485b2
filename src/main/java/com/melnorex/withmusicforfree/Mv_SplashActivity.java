/*
 * Connects to the Play Store install referrer service directly in onCreate, with this activity as
 * the listener that receives the setup result, then schedules the next step two seconds later.
 * That delayed task checks the network, builds the shared Retrofit client if none exists, and asks
 * the settings endpoint for remote config; ConfigCallback handles the reply. Without a network it
 * shows the no-internet dialog. The referrer connection and the delayed task are independent: the
 * task runs whatever the referrer result is.
 */
package com.melnorex.withmusicforfree;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.melnorex.withmusicforfree.Mv_Other.Mv_ApiService;

import java.util.List;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse;
import com.android.installreferrer.api.InstallReferrerClientImpl;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.commons.InstallReferrerCommons;
import app.promo.ads.VideoApi;
import app.ui.AppUtils;
import app.ui.ConfigCallback;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Splash screen that queries the Play install referrer, then after 2 s either fetches remote
 * config or hands off to AppUtils.showNoInternetDialog.
 */
public class Mv_SplashActivity extends AppCompatActivity implements InstallReferrerStateListener {

    /**
     * Callback for the referrer setup result. PERMISSION_ERROR falls to default and is ignored.
     */
    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        // Used only to build the log messages below.
        String responseMessage = null;
        switch (responseCode) {
            case InstallReferrerResponse.OK:
                responseMessage = "InstallReferrer Response.OK";
                Log.d("insref", responseMessage);
                try {
                    // Reads the referrer through referrerClient, so that field must be assigned
                    // before any path can report OK; a RemoteException is only logged.
                    referrerClient.getInstallReferrer().originalBundle.getString("install_referrer");
                } catch (RemoteException e) {
                    Log.e("insref", "" + e.getMessage());
                }
                break;
            case InstallReferrerResponse.SERVICE_UNAVAILABLE:
                responseMessage = "InstallReferrer Response.SERVICE_UNAVAILABLE";
                Log.w("insref", responseMessage);
                break;
            case InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                responseMessage = "InstallReferrer Response.FEATURE_NOT_SUPPORTED";
                Log.w("insref", responseMessage);
                break;
            case InstallReferrerResponse.DEVELOPER_ERROR:
                responseMessage = "InstallReferrer Response.DEVELOPER_ERROR";
                Log.w("insref", responseMessage);
                break;
            case InstallReferrerResponse.SERVICE_DISCONNECTED:
                responseMessage = "InstallReferrer Response.SERVICE_DISCONNECTED";
                Log.w("insref", responseMessage);
                break;
            default:
                break;
        }
    }
    public static String referrerUrl;
    public static String referrerSource;
    /**
     * Assigned in onCreate before the connection attempt, because an immediate OK result reads it
     * at once.
     */
    public InstallReferrerClient referrerClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mv_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);



        InstallReferrerClientImpl referrerClientImpl = new InstallReferrerClientImpl(this);
        referrerClient = referrerClientImpl;

        // Connect to the Play Store install referrer service
        startConnection:
        {
            // An already-connected client reports OK straight away without binding again.
            if (referrerClientImpl.isReady()) {
                InstallReferrerCommons.logVerbose("InstallReferrerClient", "Service connection is valid. No need to re-initialize.");
                onInstallReferrerSetupFinished(InstallReferrerResponse.OK);
            } else {
                // States 1 and 3 are reported as DEVELOPER_ERROR and nothing is bound; any other
                // state starts a new setup.
                int clientState = referrerClientImpl.clientState;
                if (clientState == 1) {
                    InstallReferrerCommons.logWarn("InstallReferrerClient", "Client is already in the process of connecting to the service.");
                    onInstallReferrerSetupFinished(InstallReferrerResponse.DEVELOPER_ERROR);
                } else if (clientState != 3) {
                    InstallReferrerCommons.logVerbose("InstallReferrerClient", "Starting install referrer service setup.");
                    // Explicit component intent, so only the Play Store's referrer service can
                    // match it.
                    Intent serviceIntent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE");
                    serviceIntent.setComponent(new ComponentName("com.android.vending",
                            "com.google.android.finsky.externalreferrer.GetInstallReferrerService"));
                    // Only the first match counts, and it must come from com.android.vending with
                    // a non-null service name.
                    List<ResolveInfo> services = referrerClientImpl.applicationContext.getPackageManager().queryIntentServices(serviceIntent, 0);
                    ServiceInfo serviceInfo;
                    if (services != null && !services.isEmpty() && (serviceInfo = services.get(0).serviceInfo) != null) {
                        String packageName = serviceInfo.packageName;
                        String name = serviceInfo.name;
                        if ("com.android.vending".equals(packageName) && name != null) {
                            PackageManager packageManager = referrerClientImpl.applicationContext.getPackageManager();
                            boolean compatiblePlayStore;
                            try {
                                // versionCode 80837300 is the minimum Play Store build that serves
                                // the referrer.
                                compatiblePlayStore = packageManager.getPackageInfo("com.android.vending", PackageManager.GET_META_DATA).versionCode >= 80837300;
                            } catch (PackageManager.NameNotFoundException e) {
                                // A Play Store package that cannot be found is treated the same as
                                // one that is too old.
                                compatiblePlayStore = false;
                            }
                            if (compatiblePlayStore) {
                                Intent bindIntent = new Intent(serviceIntent);
                                // The connection object delivers later results to this activity;
                                // it is stored on the client so the client can refer to it.
                                InstallReferrerClientImpl.InstallReferrerServiceConnection connection = referrerClientImpl.new InstallReferrerServiceConnection(this);
                                referrerClientImpl.serviceConnection = connection;
                                boolean bound;
                                try {
                                    // Each failure path resets state to 0 so a new connection can
                                    // be attempted.
                                    bound = referrerClientImpl.applicationContext.bindService(bindIntent, connection, Context.BIND_AUTO_CREATE);
                                } catch (SecurityException e) {
                                    InstallReferrerCommons.logWarn("InstallReferrerClient", "No permission to connect to service.");
                                    referrerClientImpl.clientState = 0;
                                    onInstallReferrerSetupFinished(InstallReferrerResponse.PERMISSION_ERROR);
                                    // Leaves the labelled block at once; the delayed config task
                                    // below is still scheduled.
                                    break startConnection;
                                }
                                // A successful bind only logs here; no setup result is reported
                                // from this block.
                                if (bound) {
                                    InstallReferrerCommons.logVerbose("InstallReferrerClient", "Service was bonded successfully.");
                                } else {
                                    InstallReferrerCommons.logWarn("InstallReferrerClient", "Connection to service is blocked.");
                                    referrerClientImpl.clientState = 0;
                                    onInstallReferrerSetupFinished(InstallReferrerResponse.SERVICE_UNAVAILABLE);
                                }
                            } else {
                                InstallReferrerCommons.logWarn("InstallReferrerClient",
                                        "Play Store missing or incompatible. Version 8.3.73 or later required.");
                                referrerClientImpl.clientState = 0;
                                onInstallReferrerSetupFinished(InstallReferrerResponse.FEATURE_NOT_SUPPORTED);
                            }
                        } else {
                            InstallReferrerCommons.logWarn("InstallReferrerClient",
                                    "Play Store missing or incompatible. Version 8.3.73 or later required.");
                            referrerClientImpl.clientState = 0;
                            onInstallReferrerSetupFinished(InstallReferrerResponse.FEATURE_NOT_SUPPORTED);
                        }
                    } else {
                        referrerClientImpl.clientState = 0;
                        InstallReferrerCommons.logVerbose("InstallReferrerClient", "Install Referrer service unavailable on device.");
                        onInstallReferrerSetupFinished(InstallReferrerResponse.FEATURE_NOT_SUPPORTED);
                    }
                } else {
                    InstallReferrerCommons.logWarn("InstallReferrerClient", "Client was already closed and can't be reused. Please create another instance.");
                    onInstallReferrerSetupFinished(InstallReferrerResponse.DEVELOPER_ERROR);
                }
            }
        }

        // The Handler is made on the main thread in onCreate, so run executes on that thread 2000
        // ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AppUtils.isNetworkAvailable(Mv_SplashActivity.this))
                {
                    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                    // Level NONE makes the interceptor log nothing.
                    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
                    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                    clientBuilder.interceptors().add(loggingInterceptor);
                    OkHttpClient client = clientBuilder.build();
                    // Build the shared API client once
                    if (Mv_ApiService.retrofit == null) {
                        // Runs only while the static retrofit is null; after that, later splash
                        // runs reuse the first instance with its own client and base URL.
                        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                        retrofitBuilder.baseUrl(Mv_ApiService.baseUrl);
                        retrofitBuilder.client(client);
                        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(new Gson()));
                        Mv_ApiService.retrofit = retrofitBuilder.build();
                    }

                    // The settings response is handled asynchronously by ConfigCallback, which
                    // holds this activity.
                    VideoApi apiInterface = Mv_ApiService.retrofit.create(VideoApi.class);
                    // ConfigCallback decides the next screen from the response.
                    apiInterface.fetchSettings("213").enqueue(new ConfigCallback(Mv_SplashActivity.this));
                } else {
                    // Without a network no request is made; AppUtils shows the no-internet dialog
                    // instead.
                    AppUtils.showNoInternetDialog(Mv_SplashActivity.this);
                }
            }
        }, 2000);

    }
}
