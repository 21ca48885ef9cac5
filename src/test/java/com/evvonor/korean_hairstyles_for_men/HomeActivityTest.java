/*
 * Robolectric tests of the home screen. The tests cover the image pager, the guide and drawing
 * buttons, and each menu item: clearing the caches, feedback mail and the address links. They also
 * check the Play review and update calls seen in the log, the consent-driven banner and notice,
 * and the storage-permission answers. Intents are read with getNextStartedActivity, which removes
 * each one, so every check sees only the start its own click caused.
 */
package com.evvonor.korean_hairstyles_for_men;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.evvonor.korean_hairstyles_for_men.activity.HomeActivityEVVONOR;
import com.evvonor.korean_hairstyles_for_men.activity.ImageActivityEVVONOR;
import com.evvonor.korean_hairstyles_for_men.drawing.DrawingActivityEVVONOR;
import com.evvonor.korean_hairstyles_for_men.guide.MainActivityGuide;
import com.nostra13.universalimageloader.core.ImageLoader;

import constants.AppConstants;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class HomeActivityTest extends ScreenTest {

    /** The colour of the fourth shipped image. */
    static final int FOURTH_IMAGE = Color.rgb(0x95, 0x75, 0xCD);

    @Test
    public void galleryTapOpensPagerAtThatImage() {
        // Positions are zero-based: image 3 is the fourth image, and its page label reads "4".
        ImageActivityEVVONOR pager = openPagerAt(3);
        ViewPager viewPager = pager.findViewById(R.id.pager);
        assertEquals(3, viewPager.getCurrentItem());
        View page = page(viewPager, 3);
        assertEquals("4", ((TextView) page.findViewById(R.id.txtPosition)).getText().toString());
        ImageView image = page.findViewById(R.id.image);
        // Waits until the loading indicator is hidden, so the drawable is the decoded image and
        // not a placeholder.
        waitFor(() -> page.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals(FOURTH_IMAGE, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(1, 1));
    }

    @Test
    public void buttonsOpenGuideAndDrawing() {
        HomeActivityEVVONOR home = home();
        home.findViewById(R.id.guideButton).performClick();
        // Reading this start consumes it, so the next check sees only the drawing screen's start.
        assertEquals(MainActivityGuide.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.drawingMenu).performClick();
        assertEquals(DrawingActivityEVVONOR.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuClearsTheCaches() {
        HomeActivityEVVONOR home = home();
        // The menu items below need the platform action bar.
        assertNotNull(home.getActionBar());
        ImageLoader loader = ImageLoader.getInstance();
        // Waits until the image loader has cached images in memory, and its disk-cache folder
        // holds files.
        waitFor(() -> !loader.getMemoryCache().keys().isEmpty());
        File discCache = loader.getDiskCache().getDirectory();
        assertTrue(discCache.list().length > 0);

        shadowOf(home).clickMenuItem(R.id.menu_clear_memory_cache);
        assertTrue(loader.getMemoryCache().keys().isEmpty());
        // Each menu item clears only its own cache, memory first and then disk.
        shadowOf(home).clickMenuItem(R.id.menu_clear_disc_cache);
        assertEquals(0, discCache.list().length);
    }

    @Test
    public void feedbackPrefersGmail() {
        HomeActivityEVVONOR home = home();
        ResolveInfo gmail = new ResolveInfo();
        gmail.activityInfo = new ActivityInfo();
        gmail.activityInfo.packageName = "com.google.android.gm";
        gmail.activityInfo.name = "com.google.android.gm.ComposeActivityGmail";
        // Registers one mail app that answers plain-text sends; the feedback intent must be
        // pointed at that app's compose activity.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), gmail);

        shadowOf(home).clickMenuItem(R.id.menu_feedback);
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{AppConstants.FEEDBACK_EMAIL}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The subject is the app name.
        assertEquals(home.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(gmail.activityInfo.name, mail.getComponent().getClassName());
    }

    @Test
    public void menuOpensItsAddresses() {
        HomeActivityEVVONOR home = home();
        // Items and addresses are parallel arrays; each item must start a VIEW intent with the
        // address at the same index.
        int[] items = {R.id.menu_open_source_code, R.id.menu_more_apps, R.id.read_docu};
        String[] addresses = {AppConstants.SOURCE_URL, "market://search?q=" + AppConstants.MARKET_QUERY,
                "https://play.google.com/store/apps/details?id=androidx.multidex"};
        for (int i = 0; i < items.length; i++) {
            shadowOf(home).clickMenuItem(items[i]);
            Intent view = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(addresses[i], view.getDataString());
        }
    }

    @Test
    public void updateCheckAndReviewReachThePlayLibraries() {
        home();
        // Waits for at least two PlayCore log lines, one from the review request and one from the
        // update check.
        waitFor(() -> ShadowLog.getLogsForTag("PlayCore").size() >= 2);
        String logs = ShadowLog.getLogsForTag("PlayCore").toString();
        assertTrue(logs, logs.contains("ReviewService : requestInAppReview"));
        assertTrue(logs, logs.contains("AppUpdateService"));
    }

    @Test
    public void consentStartsAdsWithBannerAndNotice() {
        HomeActivityEVVONOR home = home();
        // AdBannerHelper puts an AdView into the container; the test waits until that view has one
        // child of its own.
        waitFor(() -> ((ViewGroup) ((LinearLayout) home.findViewById(R.id.bannerContainer)).getChildAt(0)).getChildCount() == 1);
        assertEquals(View.VISIBLE, home.findViewById(R.id.afterActionText).getVisibility());
    }

    @Test
    public void storagePermissionAnswers() {
        HomeActivityEVVONOR home = home();
        // Request code 1 is the one AppInitializer.init uses.
        assertEquals(1, shadowOf(home).getLastRequestedPermission().requestCode);
        String[] storage = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        View permissionLayout = home.findViewById(R.id.permissionLayout);

        // Granted: a toast confirms it, and the permission layout is visible.
        home.onRequestPermissionsResult(1, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Permission granted.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, permissionLayout.getVisibility());

        home.onRequestPermissionsResult(1, storage, new int[]{PackageManager.PERMISSION_DENIED});
        // Denied: the layout is hidden and a dialog appears; its positive button opens this app's
        // details page in settings.
        assertEquals(View.INVISIBLE, permissionLayout.getVisibility());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + home.getPackageName(), settings.getDataString());

        // A second denial, answered with the negative button, shows a reminder toast and makes the
        // layout visible again.
        home.onRequestPermissionsResult(1, storage, new int[]{PackageManager.PERMISSION_DENIED});
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("Please allow storage permission!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, permissionLayout.getVisibility());
    }
}
