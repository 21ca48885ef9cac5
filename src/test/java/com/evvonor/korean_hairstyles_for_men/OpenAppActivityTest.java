package com.evvonor.korean_hairstyles_for_men;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Gallery;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.evvonor.korean_hairstyles_for_men.activity.HomeActivityEVVONOR;
import com.evvonor.korean_hairstyles_for_men.activity.OpenAppActivity;

import config.Images;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class OpenAppActivityTest extends ScreenTest {

    @Test
    public void launchOpensHomeAndFinishes() {
        OpenAppActivity open = Robolectric.setupActivity(OpenAppActivity.class);
        HomeActivityEVVONOR home = startNext(open, HomeActivityEVVONOR.class);
        assertTrue(open.isFinishing());
        Gallery gallery = home.findViewById(R.id.gallery);
        assertEquals(Images.URLS.length, gallery.getAdapter().getCount());
        System.out.println("Home screen up: " + home.getTitle() + ", " + gallery.getAdapter().getCount() + " images in its gallery");
    }

    @Test
    public void returningToForegroundShowsAppOpenAd() {
        // A device creates the providers that the manifest declares at process start; Robolectric 4.18.1 leaves that to the test.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.evvonor.korean_hairstyles_for_men.lifecycle-process");
        ActivityController<HomeActivityEVVONOR> home = Robolectric.buildActivity(HomeActivityEVVONOR.class).setup();
        idle();
        assertFalse(adShowing());
        home.pause().stop();
        // The process lifecycle reports the app in the background a moment after its last activity stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.restart().resume();
        idle();
        assertTrue(adShowing());

        // The process lifecycle outlives the test: leave it in the background, as the next test's process starts.
        home.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
