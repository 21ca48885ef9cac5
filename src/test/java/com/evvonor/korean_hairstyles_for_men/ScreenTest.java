package com.evvonor.korean_hairstyles_for_men;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.evvonor.korean_hairstyles_for_men.activity.HomeActivityEVVONOR;
import com.evvonor.korean_hairstyles_for_men.activity.ImageActivityEVVONOR;
import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** Starts the app's screens the way a user reaches them, and waits for what they load. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    static final String FRAGMENT_INDEX = "com.nostra13.example.universalimageloader.FRAGMENT_INDEX";
    static final String IMAGE_POSITION = "com.nostra13.example.universalimageloader.IMAGE_POSITION";

    @After
    public void releaseImageLoader() {
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
    }

    /** Runs the main looper until done holds, giving the image loader's threads time between runs. */
    static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static HomeActivityEVVONOR home() {
        HomeActivityEVVONOR home = Robolectric.setupActivity(HomeActivityEVVONOR.class);
        idle();
        return home;
    }

    /** The activity that the given one started last, started in its turn. */
    static <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the item at the position and returns the intent that the tap started. */
    static Intent tapItem(Activity activity, AdapterView<?> view, int position) {
        view.performItemClick(null, position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertOpensPagerAt(Intent intent, int position) {
        assertEquals(ImageActivityEVVONOR.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra(FRAGMENT_INDEX, -1));
        assertEquals(position, intent.getIntExtra(IMAGE_POSITION, -1));
    }

    /** Taps the home gallery's image at the position and opens the pager that the tap asks for. */
    static ImageActivityEVVONOR openPagerAt(int position) {
        HomeActivityEVVONOR home = home();
        Intent intent = tapItem(home, home.findViewById(R.id.gallery), position);
        assertOpensPagerAt(intent, position);
        return Robolectric.buildActivity(ImageActivityEVVONOR.class, intent).setup().get();
    }

    /** The pager's page for the position, found by the number it shows. */
    static View page(ViewPager pager, int position) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (((TextView) page.findViewById(R.id.txtPosition)).getText().toString().equals("" + (position + 1))) {
                return page;
            }
        }
        throw new AssertionError("no page " + position);
    }

    /** Whether a full-screen ad of the ads stand-in shows. */
    static boolean adShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return false;
        }
        View label = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        return label instanceof TextView && ((TextView) label).getText().toString().startsWith("Test Ad");
    }
}
