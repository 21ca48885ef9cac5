/*
 * Tests the image pager that a tap on the home gallery opens. Each test opens it at a position,
 * waits for that page to load, then clicks its buttons and answers the dialogs in the order they
 * appear, running the main looper between steps. Results are read from Robolectric shadows: the
 * latest toast, the stored wallpapers, the started activities and whether an ad dialog shows.
 */
package com.evvonor.korean_hairstyles_for_men;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.evvonor.korean_hairstyles_for_men.activity.ImageActivityEVVONOR;

import config.Images;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PagerTest extends ScreenTest {

    /**
     * Finds the page by the number it shows, then polls until its loading view is gone; the test
     * fails if that does not happen within waitFor's limit.
     */
    private static View loadedPage(ImageActivityEVVONOR activity, int position) {
        View page = page(activity.findViewById(R.id.pager), position);
        waitFor(() -> page.findViewById(R.id.loading).getVisibility() == View.GONE);
        return page;
    }

    /** Presses the button of the dialog shown last. */
    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Runs what the click posted, so the next dialog or toast exists before the next press or
        // assertion.
        idle();
    }

    @Test
    public void failedLoadNamesItsReason() {
        // Images.URLS is a static array that every test in the run shares, so the shipped entry is
        // kept here and put back in the finally block.
        String shipped = Images.URLS[0];
        Images.URLS[0] = "assets://images/missing.png";
        try {
            loadedPage(openPagerAt(0), 0);
            assertEquals("Input/Output error", ShadowToast.getTextOfLatestToast());
        } finally {
            Images.URLS[0] = shipped;
        }
    }

    @Test
    public void setsHomeAndLockWallpaper() {
        ImageActivityEVVONOR activity = openPagerAt(0);
        View page = loadedPage(activity, 0);
        WallpaperManager wallpapers = WallpaperManager.getInstance(activity);

        page.findViewById(R.id.set_wallpaper_btn).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        press(DialogInterface.BUTTON_NEGATIVE);
        // Positive then negative on the two dialogs in turn picks the home screen; the null lock
        // bitmap shows that this choice leaves the lock screen alone.
        assertEquals("Home Screen Wallpaper set", ShadowToast.getTextOfLatestToast());
        assertNotNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK));

        page.findViewById(R.id.set_wallpaper_btn).performClick();
        // Negative on both dialogs picks the lock screen.
        press(DialogInterface.BUTTON_NEGATIVE);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Lock Screen Wallpaper set", ShadowToast.getTextOfLatestToast());
        assertNotNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK));
    }

    @Test
    public void offlineSetsNoWallpaper() {
        ImageActivityEVVONOR activity = openPagerAt(0);
        View page = loadedPage(activity, 0);
        // With the default network inactive, the same answers stop at the offline toast, store no
        // bitmap and leave the banner container visible.
        shadowOf((ConnectivityManager) activity.getSystemService(ConnectivityManager.class)).setDefaultNetworkActive(false);

        page.findViewById(R.id.set_wallpaper_btn).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("You are offline!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_view_container).getVisibility());
    }

    @Test
    public void sharesTheImage() {
        ImageActivityEVVONOR activity = openPagerAt(1);
        loadedPage(activity, 1).findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The media authority shows the image is shared through a media store entry.
        assertEquals("media", stream.getAuthority());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getString(R.string.app_name)));

        // The media store takes no image: the user is told, and no chooser opens.
        shadowOf(activity.getContentResolver()).registerOutputStreamSupplier(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentUris.parseId(stream) + 1),
                () -> {
                    // The supplier is registered for the id one past the first share's, the id the
                    // second share's insert is expected to get: a first stream ending in 5 makes
                    // the entry ending in 6 throw.
                    throw new IllegalStateException("storage full");
                });
        // Drops any activity still queued, so the null check below sees only what the second tap
        // starts.
        shadowOf(activity).clearNextStartedActivities();
        loadedPage(activity, 1).findViewById(R.id.btn_share).performClick();
        assertEquals("Couldn't Share!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void tenthPageChangeShowsInterstitial() {
        ImageActivityEVVONOR activity = openPagerAt(0);
        // Runs what the screen posted at start, such as the stub's ad loads delivered on the main
        // looper, before the pager moves.
        idle();
        ViewPager pager = activity.findViewById(R.id.pager);
        // Nine page changes, to pages 1 through 9, stay below the count that shows an
        // interstitial; the change to page 10 is the tenth.
        for (int page = 1; page <= 9; page++) {
            pager.setCurrentItem(page);
        }
        idle();
        assertFalse(adShowing());
        pager.setCurrentItem(10);
        idle();
        assertTrue(adShowing());
    }
}
