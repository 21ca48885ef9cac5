/*
 * Lists guide entries read from a bundled SQLite database and shows a horizontal gallery of remote
 * images, along with a banner and an interstitial ad. On first run onCreate copies db.sqlite out
 * of the assets; if that fails it shows a toast and stops before the list is filled. Otherwise
 * refreshList loads all guides into the ListView, and a tap opens GuideDetails with that entry's
 * detail and title, showing a loaded interstitial on every fifth tap. Gallery taps open
 * ImageActivityEVVONOR at the tapped position. The banner is created once the container is laid
 * out and follows the activity's pause, resume and destroy.
 */
package com.evvonor.korean_hairstyles_for_men.guide;

import D0.l_2;
import D0.m_2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evvonor.korean_hairstyles_for_men.R;
import com.evvonor.korean_hairstyles_for_men.activity.ImageActivityEVVONOR;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import adapter.GuideListAdapter;

import common.GuideItem;

import config.AppConfig;
import config.Images;

import database.DatabaseHelper;

public class MainActivityGuide extends Activity {

    private ListView listView;
    private GuideListAdapter adapter;

    /**
     * Gates list taps: it is set true only when onCreate gets past the database copy, and
     * refreshList resets it to false when it finds no entries.
     */
    private boolean dataReady = false;
    /**
     * Rows from dbHelper.getAllGuides(); the list adapter is built over this same list, so a tap's
     * position indexes it directly.
     */
    private List entries;
    private List pendingItems;
    private DatabaseHelper dbHelper;


    // Ads *********************************************
    private AdView adView;
    /**
     * Holds the loaded interstitial; it is null before a load finishes, after a failed load, and
     * once a shown ad is dismissed or fails to show.
     */
    Q0.a_2 interstitialAd;
    private TextView emptyView;
    private FrameLayout adContainer;

    /**
     * Counts list taps between interstitials; onListItemClick runs the cycle.
     */
    int clickCount = 0;

    /**
     * Copies the asset db.sqlite into DatabaseHelper.dbPath in 1 KB chunks and returns false on
     * any exception, deleting the partly written file so that the next run copies it again.
     */
    private boolean copyDatabase(Context context) {
        // dbPath is joined to the file name without a separator, so it must already end with one.
        String outFileName = DatabaseHelper.dbPath + "db.sqlite";
        try (InputStream inputStream = context.getAssets().open("db.sqlite");
             OutputStream outputStream = new FileOutputStream(outFileName)) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
            outputStream.flush();
            Log.w("Splash", "DB copied");
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            new File(outFileName).delete();
        }
        return false;
    }

    private void applyRtlLayout() {
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    }

    private AdSize buildAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        // getWidth() is 0 until the container has been laid out, which is why loadBannerAd runs
        // from a posted Runnable.
        float adWidthPixels = adContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The width is converted to dp because the adaptive size call takes dp. For example, a
        // 0-width container on a 1080 px screen at density 2.75 gives 1080 / 2.75 = 392.7, which
        // is truncated to 392.
        int adWidth = (int) ( (adWidthPixels / density));
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    private void setupListClickListener() {


        listView.setOnItemClickListener((parent, view, position, id) ->
                onListItemClick(parent, view, position, id));

    }

    private void onListItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

        if (dataReady) {

            // position comes from the adapter built over entries in refreshList, so it is a valid
            // index into entries.
            final GuideItem data = (GuideItem) entries.get(position);

            try {
                Intent intent = new Intent(MainActivityGuide.this, GuideDetails.class);
                // The "" + prefix turns a null detail or title into the string "null", so
                // GuideDetails always gets a non-null extra from here.
                intent.putExtra("detail", "" + data.getDetail());
                intent.putExtra("title", "" + data.getTitle());
                startActivityForResult(intent, 1);

                // Taps 1 to 4 raise clickCount from 0 to 4. On tap 5 it is above 3, so it resets
                // to 0 and the interstitial is shown after GuideDetails has already been started,
                // and then the cycle repeats.
                if (clickCount <= 3) {
                    clickCount++;
                } else {
                    clickCount = 0;
                    showInterstitialAd();

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
                String d = (String) pendingItems.get(position);
        }

    }


    private void onGalleryItemClick(final AdapterView<?> parent, final View view, final int position,
            final long id) {
        openImage(position);
    }

    private void loadBannerAd() {
        adView = new AdView(this);
        adView.setAdUnitId(AppConfig.bannerAdUnitId);


        // The AdView goes into the container before its size is computed, and any earlier view in
        // the container is removed first.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        AdSize adSize = buildAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void setupGallery() {
        Gallery galleryView = (Gallery) findViewById(R.id.gallery);
        galleryView.setAdapter(new GuideImageAdapter(this));
        galleryView.setOnItemClickListener(
                (parent, view, position, id) -> onGalleryItemClick(parent, view, position, id));
    }

    private void showInterstitialAd() {
        // With no interstitial held, the tap just opens the guide with no ad, and clickCount has
        // still been reset.
        if (interstitialAd != null) {
            interstitialAd.show(MainActivityGuide.this);
        }
    }


    private void openImage(int position) {
        Intent intent = new Intent(this, ImageActivityEVVONOR.class);
        // ImageActivityEVVONOR receives fragment index 2 and the tapped gallery position under
        // these keys.
        intent.putExtra("com.nostra13.example.universalimageloader.FRAGMENT_INDEX", 2);
        intent.putExtra("com.nostra13.example.universalimageloader.IMAGE_POSITION", position);
        startActivity(intent);
    }


    public void refreshList() {
        entries = dbHelper.getAllGuides();
        // With no entries, any earlier adapter stays on the list, the empty text is shown and
        // dataReady turns false; emptyView must already be found, as onCreate does before calling
        // this.
        if (entries.size() != 0) {
            emptyView.setVisibility(View.GONE);
            // A new adapter is built on every call, so a refresh shows the current database rows.
            adapter = new GuideListAdapter(this, entries);
            listView.setAdapter(adapter);
        } else {
            dataReady = false;

            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /** Loads an interstitial ad. */
    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // Results come back through the Q0.b_2 callback: a() clears interstitialAd and logs c() of
        // its argument, while b() casts its argument to Q0.a_2 and passes it on.
        Q0.a_2.b(
                this,
                AppConfig.interstitialAdUnitId,
                adRequest,
                new Q0.b_2() {
                    @Override
                    public void a(m_2 loadAdError) {
                        Log.i("FadeMove", loadAdError.c());
                        interstitialAd = null;

                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.b(), loadAdError.a(), loadAdError.c());

                    }

                    @Override
                    public void b(Object loadedAd) {

                        onInterstitialLoaded((Q0.a_2) loadedAd);

                    }

                    public void onInterstitialLoaded(Q0.a_2 ad) {
                        // After a dismissal, the callback's b() starts the next load, so an ad can
                        // be ready for the following fifth tap.
                        interstitialAd = ad;
                        Log.i("FadeMove", "onAdLoaded");
                        ad.c(
                                new l_2() {
                                    @Override
                                    public void b() {
                                        // Called when fullscreen content is dismissed.
                                        loadInterstitialAd();

                                        interstitialAd = null;
                                        Log.d("TAG", "The ad was dismissed.");
                                    }

                                    @Override
                                    public void c(D0.b_2 adError) {
                                        // Called when fullscreen content failed to show.
                                        interstitialAd = null;
                                        Log.d("TAG", "The ad failed to show.");
                                    }

                                    @Override
                                    public void e() {
                                        // Called when fullscreen content is shown.
                                        Log.d("TAG", "The ad was shown.");
                                    }
                                });
                    }
                });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.main_guide);
        adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        // The shared ImageLoader must be initialised before setupGallery, whose adapter calls
        // ImageLoader.getInstance() for every row.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(MainActivityGuide.this));

        setupGallery();
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().build());

        adContainer = findViewById(R.id.ad_view_container);
        // Posting defers loadBannerAd until the container can be measured, so buildAdSize can use
        // its real width.
        adContainer.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBannerAd();
                    }
                });
        loadInterstitialAd();

        // This runs after setContentView, so the decor view being mirrored already holds this
        // layout.
        if (AppConfig.rtlLayout) {
            applyRtlLayout();
        }

        String PACKAGE_NAME = getPackageName();
        dbHelper = new DatabaseHelper(MainActivityGuide.this);
        listView = (ListView) findViewById(R.id.listView1);

        boolean result = false;
        // The copy runs only when db.sqlite is absent; a file left from an earlier run is kept as
        // is.
        if (!getApplicationContext().getDatabasePath("db.sqlite").exists()) {

            dbHelper.getReadableDatabase();

            result = copyDatabase(MainActivityGuide.this);
            // On a failed copy the toast shows dbPath and onCreate returns, so emptyView, the list
            // contents and the click listener are never set and dataReady stays false.
            if (!result) {
                Toast.makeText(MainActivityGuide.this, "Copy data error" + DatabaseHelper.dbPath, Toast.LENGTH_LONG).show();
                return;
            }
        }
        // Set up empty view
        emptyView = (TextView) findViewById(R.id.txt_empty);
        // Set before refreshList, which turns it back to false when the table is empty.
        dataReady = true;
        refreshList();
        setupListClickListener();
    }

    private static class GuideImageAdapter extends BaseAdapter {
        /**
         * Images.URLS gives both the row count and, by position, each image shown; gallery taps
         * pass that same position on.
         */
        private static final String[] imageUrls = Images.URLS;

        private final LayoutInflater inflater;
        private final DisplayImageOptions displayOptions;

        GuideImageAdapter(Context context) {
            inflater = LayoutInflater.from(context);

            // ic_stub shows while loading and ic_gallery_error on failure. Images are cached in
            // memory and on disk, decoded as RGB_565 at 2 bytes per pixel instead of 4, and drawn
            // with corners rounded by 33 px.
            displayOptions =
                    new DisplayImageOptions.Builder()
                            .showImageOnLoading(R.drawable.ic_stub)
                            .showImageOnFail(R.drawable.ic_gallery_error)
                            .cacheInMemory(true)
                            .cacheOnDisk(true)
                            .considerExifParams(true)
                            .bitmapConfig(Bitmap.Config.RGB_565)
                            .displayer(new RoundedBitmapDisplayer(33))
                            .build();
        }

        @Override
        public int getCount() {
            return imageUrls.length;
        }

        @Override
        public Object getItem(int position) {
            // Items are just their positions; the URL is looked up in getView.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // New rows are inflated once and keep their ImageView in a ViewHolder tag, so recycled
            // rows skip findViewById.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.galleryrow, parent, false);
                holder = new ViewHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();

            }
            // A recycled row's ImageView is pointed at the URL for the new position.
            ImageLoader.getInstance()
                    .displayImage(imageUrls[position], holder.imageView, displayOptions);

            return convertView;
        }
    }

    /**
     * Per-row holder for the gallery row's ImageView, stored as the row view's tag.
     */
    static class ViewHolder {
        ImageView imageView;
    }




    @Override
    public void onDestroy() {
        // adView stays null until the posted loadBannerAd runs, so each lifecycle hook checks it
        // first.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // The banner is paused before super.onPause and resumed after super.onResume, in
            // mirrored order.
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
