/*
 * Robolectric tests of the image screen that the home screen's buttons open. open() checks the
 * fragment index each button sends and the fragment that index selects. showsImagesAndOpensPager()
 * checks three things on the list, grid and gallery: every image URL is shown, the first image
 * loads, and a tap opens the pager at the same position. The settings fragment's rows are checked
 * by the intents they start: rating, share, more apps, website, feedback and sync.
 */
package com.evvonor.korean_hairstyles_for_men;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.wallpaper.ImageDefaultFragment;
import app.wallpaper.ImageGalleryFragment;
import app.wallpaper.ImageListFragment;
import app.wallpaper.SettingsFragment;

import com.evvonor.korean_hairstyles_for_men.activity.HomeActivityEVVONOR;
import com.evvonor.korean_hairstyles_for_men.activity.ImageActivityEVVONOR;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import config.AppConfig;
import config.Images;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ImageScreensTest extends ScreenTest {

    /** Taps the home screen's button and returns the screen it opens, with the fragment it shows. */
    private static ImageActivityEVVONOR open(int button, int index, Class<? extends Fragment> fragment) {
        HomeActivityEVVONOR home = home();
        home.findViewById(button).performClick();
        // Peeking leaves the intent queued, so startNext can still start the screen from it.
        Intent intent = shadowOf(home).peekNextStartedActivity();
        assertEquals(index, intent.getIntExtra(FRAGMENT_INDEX, -1));
        ImageActivityEVVONOR screen = startNext(home, ImageActivityEVVONOR.class);
        // The image screen places its fragment in the content view; the index picks which
        // fragment.
        assertEquals(fragment, screen.getSupportFragmentManager().findFragmentById(android.R.id.content).getClass());
        return screen;
    }

    /** The screen shows every image, the first one loaded, and a tap opens the pager at that image. */
    private static void showsImagesAndOpensPager(ImageActivityEVVONOR screen) {
        // The fragment's root view is the AdapterView itself, as BaseFragment.showImages returns
        // it.
        AdapterView<?> images = (AdapterView<?>) screen.getSupportFragmentManager().findFragmentById(android.R.id.content).getView();
        // One item for each entry of Images.URLS.
        assertEquals(Images.URLS.length, images.getAdapter().getCount());
        ImageView first = (ImageView) images.getChildAt(0);
        // A loaded image comes through the rounded displayer; the loading and error images do not.
        waitFor(() -> first.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);
        // Position 5 here must open pager position 5, because every screen uses one image order.
        assertOpensPagerAt(tapItem(screen, images, 5), 5);
    }

    @Test
    public void listShowsImages() {
        // Index 0 selects the list.
        showsImagesAndOpensPager(open(R.id.listButton, 0, ImageListFragment.class));
    }

    @Test
    public void gridShowsImages() {
        // Index 1 selects the grid.
        showsImagesAndOpensPager(open(R.id.gridButton, 1, ImageDefaultFragment.class));
    }

    @Test
    public void galleryShowsImages() {
        // Index 3 selects the gallery.
        showsImagesAndOpensPager(open(R.id.galleryButton, 3, ImageGalleryFragment.class));
    }

    @Test
    public void settingsRowsStartTheirIntents() {
        // Index 5 selects settings.
        ImageActivityEVVONOR settings = open(R.id.settingsButton, 5, SettingsFragment.class);
        assertEquals(settings.getString(R.string.app_name), ((TextView) settings.findViewById(R.id.app_name)).getText().toString());
        assertEquals("Version 1.0", ((TextView) settings.findViewById(R.id.version)).getText().toString());

        // No store app: rating falls back to the store's web page.
        String web = "https://play.google.com/store/apps/details?id=" + settings.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With activity checking on, starting an intent that no activity resolves fails, so only
        // the web address registered to the browser can open; checking is turned off afterwards
        // for the other rows.
        shadowOf(settings.getApplication()).checkActivities(true);
        settings.findViewById(R.id.btn_rate_row).performClick();
        assertEquals(web, shadowOf(settings).getNextStartedActivity().getDataString());
        shadowOf(settings.getApplication()).checkActivities(false);

        settings.findViewById(R.id.btn_share_row).performClick();
        // Sharing goes through a chooser, so the send intent is read from its EXTRA_INTENT.
        Intent share = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(web));
        settings.findViewById(R.id.btn_center_row).performClick();
        assertEquals("market://search?q=" + AppConfig.MORE_APPS_QUERY, shadowOf(settings).getNextStartedActivity().getDataString());
        settings.findViewById(R.id.btn_website_row).performClick();
        assertEquals(AppConfig.WEBSITE_URL, shadowOf(settings).getNextStartedActivity().getDataString());
        settings.findViewById(R.id.btn_feedback_row).performClick();
        Intent mail = shadowOf(settings).getNextStartedActivity();
        assertArrayEquals(new String[]{AppConfig.FEEDBACK_EMAIL}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // Here the feedback subject is the package name, not the app name as on the home screen.
        assertEquals(settings.getPackageName(), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        settings.findViewById(R.id.btn_sync_row).performClick();
        // The sync row shows an "Updated" toast.
        assertEquals("Updated", ShadowToast.getTextOfLatestToast());
    }
}
