/*
 * Runs the home screen: onCreate sets up the image loader, a horizontal gallery of Images.URLS,
 * review and update prompts and consent gathering, then wires buttons that open the guide and
 * drawing screens. Ads start only once consent allows it, whether canRequestAds is already true in
 * onCreate or becomes true in the consent callback, and the adsInitStarted flag keeps the two
 * paths from initializing twice. Gallery taps and the public click handlers open
 * ImageActivityEVVONOR with a FRAGMENT_INDEX extra that picks its fragment. The options menu
 * clears image caches and opens feedback mail and store or web links, and a permission result
 * toggles permissionLayout.
 */
package com.evvonor.korean_hairstyles_for_men.activity;

import com.google.android.gms.tasks.Task;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import banner.AdBannerHelper;

import com.evvonor.korean_hairstyles_for_men.R;
import com.evvonor.korean_hairstyles_for_men.drawing.DrawingActivityEVVONOR;
import com.evvonor.korean_hairstyles_for_men.guide.MainActivityGuide;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.ump.FormError;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import config.Images;

import consent.ConsentInformation;

import constants.AppConstants;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import startup.AppInitializer;

public class HomeActivityEVVONOR extends Activity {
    /**
     * Set in onCreate before gatherConsent runs, so onConsentUpdated can read it when the consent
     * callback fires.
     */
    private ConsentInformation consentInformation;
    /**
     * Guards MobileAds.initialize so it runs at most once per activity instance, even though both
     * onCreate and onConsentUpdated may call initializeAds.
     */
    private final AtomicBoolean adsInitStarted = new AtomicBoolean(false);

    private void loadBanner() {
        // Fills the bannerContainer layout; it is called only from onAdsInitialized, after
        // MobileAds has finished initializing.
        AdBannerHelper.load(this, (LinearLayout) findViewById(R.id.bannerContainer));
    }

    private void checkForUpdate() {
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);
        // The lookup is asynchronous, and only a successful result reaches startUpdateIfAvailable;
        // a failed lookup has no listener here.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(updateInfo -> startUpdateIfAvailable(appUpdateManager, updateInfo));
    }

    private void requestReview() {
        ReviewManager manager = ReviewManagerFactory.create(this);
        // addOnCompleteListener fires on success and failure alike, so startReviewFlow has to
        // check the task itself.
        manager.requestReviewFlow().addOnCompleteListener(task -> startReviewFlow(manager, task));
    }

    private void initializeAds() {
        // getAndSet returns the old value: the first call sees false and goes on, every later call
        // sees true and returns.
        if (adsInitStarted.getAndSet(true)) {
            return;
        }
        MobileAds.initialize(this, this::onAdsInitialized);
    }

    /**
     * Both branches make the same call, and only UPDATE_AVAILABLE or
     * DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS with a flexible update allowed reach it. Any other
     * availability does nothing, and a send failure is only printed.
     */
    private void startUpdateIfAvailable(AppUpdateManager appUpdateManager, AppUpdateInfo updateInfo) {
        if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && updateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            try {
                // 2000 is the request code under which the Play update flow reports its result to
                // this activity.
                appUpdateManager.startUpdateFlowForResult(updateInfo, AppUpdateType.FLEXIBLE, this, 2000);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else if (updateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS && updateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            try {
                appUpdateManager.startUpdateFlowForResult(updateInfo, AppUpdateType.FLEXIBLE, this, 2000);
            } catch (IntentSender.SendIntentException e1) {
                e1.printStackTrace();
            }
        }
    }

    private static void ignoreReviewResult(Task<Void> result) {
    }

    /**
     * The review flow starts only when result.isSuccessful() is true. Its outcome is deliberately ignored.
     */
    private void startReviewFlow(ReviewManager manager, Task<ReviewInfo> result) {
        if (result.isSuccessful()) {
            // getResult is read only after isSuccessful, since reading the result of a failed task
            // throws.
            manager.launchReviewFlow(this, result.getResult()).addOnCompleteListener((HomeActivityEVVONOR::ignoreReviewResult));
        }
    }

    private void onAdsInitialized(InitializationStatus initResponse) {
        loadBanner();
        // noticeView is made INVISIBLE at the end of onCreate and becomes visible only here, once
        // ads are initialized.
        noticeView.setVisibility(View.VISIBLE);
    }

    /**
     * Called by gatherConsent when the consent flow ends; an error is only logged, and the ad and
     * menu steps below still run on whatever consent state is stored.
     */
    private void onConsentUpdated(FormError loadAndShowError) {
        if (loadAndShowError != null) {
            Log.w("ContentValues", String.format("%s: %s", loadAndShowError.getErrorCode(), loadAndShowError.getMessage()));
        }
        // Covers consent granted during this session; if onCreate already started ads,
        // initializeAds returns at once.
        if (consentInformation.canRequestAds()) {
            initializeAds();
        }
        if (consentInformation.isPrivacyOptionsRequired()) {
            // Makes the framework call onCreateOptionsMenu again so the menu is rebuilt.
            invalidateOptionsMenu();
        }
    }

    private void openGuide(View view) {
        Intent intent = new Intent(this,
                MainActivityGuide.class);
        startActivity(intent);
    }

    private void openDrawing(View view) {
        Intent intent = new Intent(this,
                DrawingActivityEVVONOR.class);
        startActivity(intent);
    }

    public void onSettingsClick(View v) {
        Intent intent = new Intent(this,
                ImageActivityEVVONOR.class);
        // Index 5 selects SettingsFragment in ImageActivityEVVONOR. The keys and index values here
        // must match that activity's switch.
        intent.putExtra("com.nostra13.example.universalimageloader.FRAGMENT_INDEX", 5);
        startActivity(intent);
    }

    ImageView guideButton;
    ImageView drawingButton;
    /**
     * Hidden at the end of onCreate and shown by onAdsInitialized.
     */
    TextView noticeView;

    private void setupGallery() {
        // The gallery shows one item per entry in Images.URLS, and a tap passes the item's
        // position on to openImageActivity.
        Gallery gallery = (Gallery) findViewById(R.id.gallery);
        gallery.setAdapter(new GalleryAdapter(this));
        gallery.setOnItemClickListener(this::onGalleryItemSelected);
    }

    private void onGalleryItemSelected(AdapterView<?> parent, View view, int position, long id) {
        openImageActivity(position);
    }

    /**
     * Adapter over the shared Images.URLS array: item and id are both the position, and each row's
     * image is loaded asynchronously by the ImageLoader singleton, so that singleton must be
     * initialized before the first getView.
     */
    public static class GalleryAdapter extends BaseAdapter {
        private static final String[] imageUrls = Images.URLS;
        private final LayoutInflater inflater;
        private final DisplayImageOptions displayOptions;

        public GalleryAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            // One options object is built per adapter and reused for every row: stub drawable
            // while loading, error drawable on failure, memory and disk caching, EXIF-based
            // rotation and 33-pixel rounded corners; RGB_565 stores 2 bytes per pixel instead of 4
            // for ARGB_8888, halving decoded bitmap memory.
            displayOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.ic_stub)
                    .showImageOnFail(R.drawable.ic_error)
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
            // Returns the position itself, boxed as an Integer, not the URL string.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            final GalleryItemHolder holder;
            // A fresh view gets a new holder stored as its tag; a recycled view reuses its holder
            // and skips another findViewById.
            if (convertView == null) {
                view = inflater.inflate(R.layout.item_gallery_image, parent, false);
                holder = new GalleryItemHolder();
                holder.imageView = (ImageView) view.findViewById(R.id.image);
                view.setTag(holder);
            } else {
                holder = (GalleryItemHolder) view.getTag();
            }

            // Runs on every bind, recycled or not, so each row is pointed at the URL for its
            // current position.
            ImageLoader.getInstance().displayImage(imageUrls[position], holder.imageView, displayOptions);

            return view;
        }
    }

    static class GalleryItemHolder {
        ImageView imageView;
    }

    private void openImageActivity(int position) {
        Intent intent = new Intent(HomeActivityEVVONOR.this,
                ImageActivityEVVONOR.class);
        // Index 2 selects ImagePagerFragment, and for that index ImageActivityEVVONOR hands all
        // extras, IMAGE_POSITION included, to the fragment as arguments; tapping the fourth
        // gallery item sends position 3.
        intent.putExtra("com.nostra13.example.universalimageloader.FRAGMENT_INDEX", 2);
        intent.putExtra("com.nostra13.example.universalimageloader.IMAGE_POSITION", position);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Ends the whole app process with status 1 when Back is pressed on this screen.
        System.exit(1);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The image loader is configured before setupGallery, whose adapter calls
        // ImageLoader.getInstance() in getView.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        setContentView(R.layout.activity_home);
        // Looked up early because onRequestPermissionsResult and both dialog handlers toggle its
        // visibility.
        permissionLayout = (RelativeLayout) findViewById(R.id.permissionLayout);

        AppInitializer.init(this);

        setupGallery();

        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // The review and update checks run asynchronously and report back through startReviewFlow
        // and startUpdateIfAvailable.
        requestReview();
        checkForUpdate();

        Log.d("ContentValues", "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        consentInformation = ConsentInformation.getInstance(this.getApplicationContext());
        // gatherConsent reports later through onConsentUpdated; the immediate check below lets ads
        // start at once when consent stored from an earlier session already allows requests.
        consentInformation.gatherConsent(this, this::onConsentUpdated);
        if (consentInformation.canRequestAds()) {
            initializeAds();
        }

        guideButton = (ImageView) findViewById(R.id.guideButton);
        guideButton.setOnClickListener((View v) -> openGuide(v));

        drawingButton = (ImageView) findViewById(R.id.drawingMenu);
        drawingButton.setOnClickListener((View v) -> openDrawing(v));

        noticeView = (TextView) findViewById(R.id.afterActionText);
        noticeView.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_home, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    public void onImageGalleryClick(View v) {
        Intent intent = new Intent(this,
                ImageActivityEVVONOR.class);
        // Index 3 selects ImageGalleryFragment in ImageActivityEVVONOR.
        intent.putExtra("com.nostra13.example.universalimageloader.FRAGMENT_INDEX", 3);
        startActivity(intent);
    }

    public void onImageGridClick(View v) {
        Intent intent = new Intent(this,
                ImageActivityEVVONOR.class);
        // Index 1 selects ImageDefaultFragment in ImageActivityEVVONOR.
        intent.putExtra("com.nostra13.example.universalimageloader.FRAGMENT_INDEX", 1);
        startActivity(intent);
    }

    public void onImageListClick(View v) {
        Intent intent = new Intent(this,
                ImageActivityEVVONOR.class);
        // Index 0 selects ImageListFragment, the same fragment ImageActivityEVVONOR falls back to
        // when the extra is missing.
        intent.putExtra("com.nostra13.example.universalimageloader.FRAGMENT_INDEX", 0);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true to consume the selection; any other id breaks out to
        // return false so the framework can keep handling it.
        switch (item.getItemId()) {

            case R.id.menu_clear_memory_cache:
                ImageLoader.getInstance().clearMemoryCache();
                return true;

            case R.id.menu_clear_disc_cache:
                ImageLoader.getInstance().clearDiskCache();
                return true;

            case R.id.menu_feedback:
                Intent i = new Intent(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_EMAIL,
                        new String[]{AppConstants.FEEDBACK_EMAIL});
                i.putExtra(Intent.EXTRA_SUBJECT,
                        getString(R.string.app_name));
                i.setType("text/plain");
                List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(i, 0);
                ResolveInfo toSelect = null;
                // Every match overwrites toSelect, so the last matching app wins; a package ending
                // in .gm, or an activity whose lowercased name contains gmail, counts as a match.
                for (ResolveInfo inInfo : resInfo) {
                    if (inInfo.activityInfo.packageName.endsWith(".gm")
                            || inInfo.activityInfo.name.toLowerCase().contains("gmail")) {
                        toSelect = inInfo;
                    }
                }

                // With no match the intent stays implicit, and the system picks the send handler
                // or asks the user.
                if (toSelect != null) {
                    i.setClassName(toSelect.activityInfo.packageName,
                            toSelect.activityInfo.name);
                }
                startActivity(i);
                return true;

            case R.id.menu_open_source_code:
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(AppConstants.SOURCE_URL)));
                return true;

            case R.id.menu_more_apps:
                // The market scheme is opened by a store app on the device.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://search?q=" + AppConstants.MARKET_QUERY)));
                return true;

            case R.id.read_docu:
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=androidx.multidex")));
                return true;

            default:
                break;
        }

        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] i) {
        // Only request code 1 is handled; any other code, or an empty result array such as a
        // cancelled request gives, changes nothing.
        switch (requestCode) {
            case 1:
                if (i.length > 0 && i[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionLayout.setVisibility(View.VISIBLE);
                    Toast.makeText(this, "Permission granted.", Toast.LENGTH_LONG).show();
                } else if (i.length > 0 && i[0] == PackageManager.PERMISSION_DENIED) {
                    // On denial the layout is hidden and a non-cancelable dialog forces a choice
                    // between Settings and cancel; both choices make the layout visible again.
                    permissionLayout.setVisibility(View.INVISIBLE);
                    new AlertDialog.Builder(this)
                            .setIcon(R.drawable.ic_launcher)
                            .setTitle("Permission Required")
                            .setCancelable(false)
                            .setMessage(getString(R.string.app_name) + " required permission. Please open SETTINGS, go to \"Permissions\", and allow the storage permission.")
                            .setPositiveButton("Settings", this::openAppSettings)
                            .setNegativeButton("cancel", this::dismissPermissionDialog)
                            .create()
                            .show();
                }
        }
    }

    /**
     * Shown on grant and after either dialog button, hidden on denial.
     */
    RelativeLayout permissionLayout;

    private void openAppSettings(
            DialogInterface dialog,
            int which
    ) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The package: URI points the details screen at this app.
        intent.setData(Uri.parse("package:" + this.getPackageName()));
        // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen out of the back stack and
        // the recent-apps list once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        this.startActivity(intent);
        permissionLayout.setVisibility(View.VISIBLE);
    }

    private void dismissPermissionDialog(
            DialogInterface dialog,
            int which
    ) {
        dialog.dismiss();
        permissionLayout.setVisibility(View.VISIBLE);
        Toast.makeText(this, "Please allow storage permission!", Toast.LENGTH_SHORT).show();
    }

}
