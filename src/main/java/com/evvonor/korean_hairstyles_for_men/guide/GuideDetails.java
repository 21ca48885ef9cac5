/*
 * Shows one guide entry: the HTML in the "detail" intent extra is wrapped in a fixed page template
 * and rendered in a WebView, the "title" extra becomes the activity title, and a native ad is
 * placed into ad_frame. onCreate starts the ad load first, then picks the layout direction and
 * up-arrow icon and sets up the support action bar and the WebView. When an ad arrives, the
 * listener checks the activity's state and calls a() on any ad already held in nativeAd before
 * replacing it. It then inflates native_ad_medium and fills it. onDestroy calls a() on whichever
 * ad is held at that point.
 */
package com.evvonor.korean_hairstyles_for_men.guide;

import D0.d_2;
import D0.f_2;
import D0.m_2;
import D0.w_2;
import D0.x_2;

import U0.b_2;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evvonor.korean_hairstyles_for_men.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import common.GuideWebViewClient;
import config.AppConfig;

public class GuideDetails extends AppCompatActivity {

    /**
     * Up-indicator drawables: iconRes starts as defaultIconRes and switches to alternateIconRes
     * only when AppConfig.rtlLayout is set.
     */
    int defaultIconRes;
    int alternateIconRes;
    int iconRes;

    ActionBar actionBar;
    WebView webView;

    /**
     * The latest ad shown in ad_frame; it is written only by the load listener and read by
     * onDestroy.
     */
    private NativeAd nativeAd;

    private void applyRtlLayout() {
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    }

    /**
     * Populates a {@link NativeAdView} object with data from a given
     * {@link NativeAd}.
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView the view to be populated
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // Set the ad asset views.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        // Each asset view must be registered here before the get...View() calls below, which
        // return these same views; a missing id in native_ad_medium would give null and fail at
        // the casts.
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.d());

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.b() == null) {
            // Body and call-to-action are hidden with INVISIBLE, so they keep their space in the
            // layout, while the icon below uses GONE and gives its space up.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.b());
        }


        if (nativeAd.c() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.c());
        }

        if (nativeAd.e() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.e().a());
            adView.getIconView().setVisibility(View.VISIBLE);
        }


        // setNativeAd comes after every asset view is registered and filled, so the ad is attached
        // to a fully built view.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        w_2 vc = nativeAd.f().getVideoController();
        // The callback only calls through to super, so it adds no behaviour of its own; it is
        // registered only when vc.a() is true.
        if (vc.a()) {
            vc.b(new w_2.a_2() {
                @Override
                public void a() {
                    super.a();

                }
            });
        }
    }

    private void loadNativeAd() {
        f_2.a_2 builder = new f_2.a_2(this, AppConfig.nativeAdUnitId);
        builder.b(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                // OnNativeAdLoadedListener implementation.
                if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                    unifiedNativeAd.a();
                    return;
                }
                // Calling a() on the previous ad before overwriting the field keeps at most one ad
                // held, so onDestroy only has to deal with the field.
                if (nativeAd != null) {
                    nativeAd.a();
                }
                nativeAd = unifiedNativeAd;
                FrameLayout frameLayout =
                        findViewById(R.id.ad_frame);

                NativeAdView adView =
                        ( NativeAdView) getLayoutInflater()
                                .inflate(R.layout.native_ad_medium, null);
                populateNativeAdView(unifiedNativeAd, adView);
                // removeAllViews runs before addView, so a later load replaces the earlier ad view
                // instead of stacking a second one in ad_frame.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);

            }

        });

        // The video options are nested into the ad options, which must be set on the builder
        // before a() builds the loader below.
        x_2 videoOptions =
                new x_2.a_2().b(false).a();

        b_2 adOptions = new b_2.a_2().h(videoOptions).a();

        builder.d(adOptions);

        // The callback handed to c() has an empty body, so on that path ad_frame stays as it was,
        // which is empty if no ad was shown yet.
        builder
                .c(
                        new d_2() {
                            @Override
                            public void e(m_2 adError) {
                            }
                        })
                .a()
                .a(new AdRequest.Builder().build());
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.guide_details);
        loadNativeAd();
        defaultIconRes = R.drawable.ic_arrow_back_white_2;
        alternateIconRes = R.drawable.ic_arrow_forward_white_2;
        // RTL mirrors the screen, so the forward-arrow drawable is used as the up indicator to
        // point toward the mirrored start edge.
        iconRes = defaultIconRes;

        if (AppConfig.rtlLayout) {
            applyRtlLayout();
            iconRes = alternateIconRes;
        }

        setContentView(R.layout.guide_details);

        // Activate the action bar:
        actionBar = getActionBar();
        // getSupportActionBar() is used for the bar settings; the actionBar field read above it is
        // not used again here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setHomeAsUpIndicator(iconRes);


        setTitle(getIntent().getStringExtra("title"));


        // JavaScript is on, and overview mode with a wide viewport fits the page to the screen;
        // the template's viewport meta tag sets that width to the device width.
        webView = (WebView) findViewById(R.id.webView1);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        webView.setWebViewClient(new GuideWebViewClient());
        // If the extra is absent, detail is null and the concatenation below puts the text "null"
        // into the body; the value is inserted as HTML without escaping.
        String detail = getIntent().getStringExtra("detail");

        String htmlData = "<html><head>"
                + "<meta name='viewport' content='width=device-width, user-scalable=no' >"
                + "<style>body {line-height:150%; text-align:left; " +
                "font-size:16px}</style>"
                + "<style>img {max-width: 100%; width:auto; " +
                "height: auto;}</style>"
                + "</head><body style='padding:6px 8px 60px 8px; " +
                "color:#3C3C3C'>"
                + detail + "</body></html>";


        // No base URL is given, so images and links inside detail need absolute URLs.
        webView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);


    }

    @Override
    protected void onDestroy() {
        // Only the ad held now is handled here; ads dropped earlier were already given a() in the
        // listener.
        if (nativeAd != null) {
            nativeAd.a();
        }
        super.onDestroy();
    }
}
