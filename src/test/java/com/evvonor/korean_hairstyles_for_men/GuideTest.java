/*
 * Robolectric tests of the guide screens. guideList() reaches the list the way a user does,
 * through the home screen's guide button. The tests check four things: the shipped database is
 * copied and listed, tapping a row opens its details, every fifth tap brings up an interstitial,
 * and an empty guides table shows the empty view. The details screen is then built from the intent
 * a tap produced, and its WebView, up navigation and native ad are checked.
 */
package com.evvonor.korean_hairstyles_for_men;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.evvonor.korean_hairstyles_for_men.activity.HomeActivityEVVONOR;
import com.evvonor.korean_hairstyles_for_men.guide.GuideDetails;
import com.evvonor.korean_hairstyles_for_men.guide.MainActivityGuide;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

public class GuideTest extends ScreenTest {

    private static MainActivityGuide guideList() {
        HomeActivityEVVONOR home = home();
        home.findViewById(R.id.guideButton).performClick();
        MainActivityGuide guides = startNext(home, MainActivityGuide.class);
        idle();
        return guides;
    }

    private static String rowText(ListView list, int position) {
        // Builds a fresh row with no view to reuse and reads its text.
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }

    @Test
    public void firstStartCopiesAndListsTheShippedGuides() {
        MainActivityGuide guides = guideList();
        // A non-empty database file after the first start shows the shipped db.sqlite was copied
        // in.
        assertTrue(guides.getDatabasePath("db.sqlite").length() > 0);
        ListView list = guides.findViewById(R.id.listView1);
        // Five shipped guides, listed in id order, so row 0 and row 1 have fixed titles.
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("Choosing a cut for your face shape", rowText(list, 0));
        assertEquals("Asking your barber for a two-block cut", rowText(list, 1));
        assertEquals(View.GONE, guides.findViewById(R.id.txt_empty).getVisibility());
    }

    @Test
    public void tapsOpenDetailsWithInterstitialOnTheFifth() {
        MainActivityGuide guides = guideList();
        ListView list = guides.findViewById(R.id.listView1);
        // tapItem returns the Intent the tap started; its extras carry the row's title and HTML
        // detail.
        Intent details = tapItem(guides, list, 1);
        assertEquals(GuideDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("Asking your barber for a two-block cut", details.getStringExtra("title"));
        assertTrue(details.getStringExtra("detail").startsWith("<p>Ask for the sides"));
        // Tap 1 was on row 1 and taps 2 to 4 are on row 0; taps are counted across rows, and only
        // the fifth brings up the ad.
        for (int tap = 2; tap <= 4; tap++) {
            tapItem(guides, list, 0);
        }
        assertFalse(adShowing());
        tapItem(guides, list, 0);
        assertTrue(adShowing());

        // The same screen also has an image gallery, and tapping item 7 opens the pager at image
        // 7.
        assertOpensPagerAt(tapItem(guides, guides.findViewById(R.id.gallery), 7), 7);
    }

    @Test
    public void databaseWithoutGuidesShowsEmptyView() {
        File db = RuntimeEnvironment.getApplication().getDatabasePath("db.sqlite");
        // Creates db.sqlite with an empty guides table before the list opens; the test expects the
        // screen to read this table and show its empty view.
        db.getParentFile().mkdirs();
        SQLiteDatabase.openOrCreateDatabase(db, null)
                .execSQL("CREATE TABLE guides (id INTEGER PRIMARY KEY, title TEXT, detail TEXT)");
        assertEquals(View.VISIBLE, guideList().findViewById(R.id.txt_empty).getVisibility());
    }

    @Test
    public void detailsShowTitleHtmlUpArrowAndNativeAd() {
        MainActivityGuide guides = guideList();
        Intent intent = tapItem(guides, guides.findViewById(R.id.listView1), 2);
        // Starts the details screen directly from the intent the list tap produced.
        GuideDetails details = Robolectric.buildActivity(GuideDetails.class, intent).setup().get();
        idle();
        assertEquals("Styling a comma fringe at home", details.getTitle().toString());
        // The HTML reaches the WebView through loadDataWithBaseURL; it only has to contain the
        // detail, so wrapping markup is allowed.
        String html = shadowOf((android.webkit.WebView) details.findViewById(R.id.webView1)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains(intent.getStringExtra("detail")));
        assertTrue((details.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // The up arrow leads back to the guide list.
        assertEquals(MainActivityGuide.class.getName(), details.getSupportParentActivityIntent().getComponent().getClassName());
        NativeAdView ad = (NativeAdView) ((FrameLayout) details.findViewById(2131230977)).getChildAt(0);
        // "Test Ad" is the headline of the ad served to the native ad view inside the ad frame.
        assertEquals("Test Ad", ((TextView) ad.getHeadlineView()).getText().toString());
    }
}
