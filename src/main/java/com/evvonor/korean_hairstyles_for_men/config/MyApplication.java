/*
 * Shows a full-screen ad when the app process comes to the foreground, using the activity that
 * most recently started. onCreate registers the application for activity callbacks and for process
 * lifecycle events, then creates the AppOpenAdManager. onActivityStarted records currentActivity
 * unless an ad is showing, and the process-level onStart passes that activity to
 * showAdIfAvailable. The manager holds one cached ad with its load time and refuses to show while
 * one is already on screen. When no usable ad exists it asks for a new one, but only if
 * ConsentInformation allows ad requests, and each dismissal or show failure clears the ad and
 * starts another load.
 */
package com.evvonor.korean_hairstyles_for_men.config;

import D0.l_2;
import D0.m_2;

import ads.AdUnitIds;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;

import consent.ConsentInformation;

import java.util.Date;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, androidx.lifecycle.DefaultLifecycleObserver {

    private AppOpenAdManager appOpenAdManager;

    /**
     * Last activity passed to onActivityStarted while no ad was showing; it is the activity the ad
     * is shown over and the context used for reloads.
     */
    private Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        // Registers this object with the process-wide lifecycle owner, so onStart fires on
        // process-level events rather than on each activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        appOpenAdManager = new AppOpenAdManager();
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        androidx.lifecycle.DefaultLifecycleObserver.super.onStart(owner);
        // On the first foreground transition nothing is cached yet, so this call only starts a
        // load; a later return to the foreground can then show that ad over currentActivity.
        appOpenAdManager.showAdIfAvailable(currentActivity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // While an ad is on screen, newly started activities are skipped, so currentActivity keeps
        // the activity the ad was shown over.
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * Runs once a show attempt ends: at once when no ad is available, or from the dismissal or
     * show-failure callback.
     */
    public interface AdCompleteListener {
        void onComplete();
    }

    private class AppOpenAdManager {

        private final ConsentInformation consentInformation;
        private F0.a_2 appOpenAd = null;
        private boolean isLoading = false;
        private boolean isShowingAd = false;

        /**
         * Epoch milliseconds set when a load succeeds; stays 0 until then.
         */
        private long loadTime = 0;

        public AppOpenAdManager() {
            consentInformation = ConsentInformation.getInstance(MyApplication.this.getApplicationContext());
        }

        private boolean isAdAvailable() {
            // An ad counts as usable only within 4 hours of loadTime: after 3 h 59 min it is still
            // shown, and at 14,400,000 ms or later it is treated as missing, so the next attempt
            // loads a replacement.
            return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
        }

        private void loadAd(Context context) {
            // A second call while a request is pending, or while a fresh ad is cached, returns
            // without sending a request.
            if (isLoading || isAdAvailable()) {
                return;
            }
            // Set before the request so the guard above holds until a callback clears it; both the
            // success and failure callbacks reset it.
            isLoading = true;
            AdRequest request = new AdRequest.Builder().build();

            F0.a_2.c(
                    context,
                    AdUnitIds.appOpen,
                    request,
                    new F0.a_2.a_3() {
                        @Override
                        public void b(F0.a_2 ad) {
                            // Called when an app open ad has loaded.
                            appOpenAd = ad;
                            isLoading = false;
                            // This timestamp feeds the 4-hour check in isAdAvailable.
                            loadTime = (new Date()).getTime();

                            Log.d("AppOpenAdManager", "onAdLoaded.");
                        }

                        @Override
                        public void a(m_2 loadAdError) {
                            // Called when an app open ad has failed to load.
                            isLoading = false;
                            Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.c());
                        }
                    });
        }

        private void showAdIfAvailable(final Activity activity) {
            showAdIfAvailable(
                    activity,
                    new MyApplication.AdCompleteListener() {
                        @Override
                        public void onComplete() {
                        }
                    });
        }

        private void showAdIfAvailable(final Activity activity, AdCompleteListener onAdCompleteListener) {
            if (isShowingAd) {
                Log.d("AppOpenAdManager", "The app open ad is already showing.");
                return;
            }

            if (!isAdAvailable()) {
                Log.d("AppOpenAdManager", "The app open ad is not ready yet.");

                // The listener runs before any reload starts, so the caller continues without
                // waiting for an ad.
                onAdCompleteListener.onComplete();
                if (consentInformation.canRequestAds()) {
                    // Uses currentActivity rather than the activity argument; when called from
                    // onStart the two are the same object.
                    loadAd(MyApplication.this.currentActivity);
                }

                return;
            }

            Log.d("AppOpenAdManager", "Will show ad.");
            appOpenAd.d(
                    new l_2() {
                        @Override
                        public void b() {
                            // When full screen content is dismissed, clear the reference and load a new ad.
                            appOpenAd = null;
                            // appOpenAd and isShowingAd are cleared before loadAd so that its
                            // guard lets a new request through.
                            isShowingAd = false;

                            Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");

                            onAdCompleteListener.onComplete();
                            if (consentInformation.canRequestAds()) {
                                loadAd(activity);
                            }
                        }

                        @Override
                        public void c(D0.b_2 adError) {
                            // When full screen content fails to show, clear the reference and load a new ad.
                            appOpenAd = null;
                            isShowingAd = false;

                            Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.c());

                            onAdCompleteListener.onComplete();
                            if (consentInformation.canRequestAds()) {
                                loadAd(activity);
                            }
                        }

                        @Override
                        public void e() {
                            // Called when fullscreen content is shown.
                            Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
                        }
                    });
            // Set before show, so a process onStart that arrives during display returns at the
            // first check, and onActivityStarted stops updating currentActivity.
            isShowingAd = true;
            appOpenAd.show(activity);
        }

        private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
            long dateDifference = (new Date()).getTime() - this.loadTime;
            // 3,600,000 ms per hour, so numHours 4 gives a 14,400,000 ms window.
            long numMilliSecondsPerHour = 3600000;
            return (dateDifference < (numMilliSecondsPerHour * numHours));
        }
    }
}
