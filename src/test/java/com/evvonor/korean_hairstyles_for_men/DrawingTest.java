/*
 * Robolectric tests of the drawing screen. Each test builds the screen through drawing(), draws on
 * the SignatureView with synthetic touch strokes, and presses the screen's buttons. Results are
 * checked in three places: pixels of the view's bitmap, the PNG files written under the Downloads
 * result folder, and the latest toast or dialog. Saving also brings up an interstitial, and
 * picking a colour goes through the colour-picker dialog.
 */
package com.evvonor.korean_hairstyles_for_men;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evvonor.korean_hairstyles_for_men.drawing.DrawingActivityEVVONOR;
import com.kyanogen.signatureview.SignatureView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Native graphics mode gives bitmaps real pixels, so getPixel and the decoded PNG return the
 * colours actually drawn.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingTest extends ScreenTest {

    private static DrawingActivityEVVONOR drawing() {
        // setupActivity takes the screen through create, start and resume before idle() runs.
        DrawingActivityEVVONOR drawing = Robolectric.setupActivity(DrawingActivityEVVONOR.class);
        idle();
        return drawing;
    }

    /** Draws a finger stroke from one point to another. */
    private static void stroke(View view, float x1, float y1, float x2, float y2) {
        // All three events share one timestamp, and the single MOVE jumps straight to the end
        // point, so the stroke is one straight segment; (20,100) to (200,100) passes through pixel
        // (100,100).
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x2, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    private static int pixel(DrawingActivityEVVONOR drawing, int x, int y) {
        // Reads the bitmap the view draws into, so x and y are bitmap coordinates.
        return ((SignatureView) drawing.findViewById(R.id.drawing_view)).getSignatureBitmap().getPixel(x, y);
    }

    private static File resultFolder(DrawingActivityEVVONOR drawing) {
        // The save location the tests expect: Downloads, then the app_club string, then "Drawing
        // Result".
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                drawing.getString(R.string.app_club) + "/Drawing Result");
    }

    @Test
    public void strokeThenSaveWritesPngAndShowsInterstitial() {
        DrawingActivityEVVONOR drawing = drawing();
        // Setting up the screen requests a permission with request code 114.
        assertEquals(114, shadowOf(drawing).getLastRequestedPermission().requestCode);
        SignatureView canvas = drawing.findViewById(R.id.drawing_view);
        stroke(canvas, 20, 100, 200, 100);
        assertFalse(canvas.isBitmapEmpty());

        drawing.findViewById(R.id.save_button).performClick();
        assertEquals("Successfully Saved!", ShadowToast.getTextOfLatestToast());
        File[] saved = resultFolder(drawing).listFiles();
        // Exactly one file is expected, so each test starts from an empty result folder.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        // Pixel (100,100) lies on the stroke at y=100, and it must decode as black, the pen colour
        // before any change.
        assertEquals(Color.BLACK, BitmapFactory.decodeFile(saved[0].getPath()).getPixel(100, 100));
        assertTrue(adShowing());
    }

    @Test
    public void emptyCanvasSavesNothing() {
        DrawingActivityEVVONOR drawing = drawing();
        drawing.findViewById(R.id.save_button).performClick();
        // With nothing drawn, saving creates no folder and shows no toast; a null latest toast
        // proves that none was shown.
        assertFalse(resultFolder(drawing).exists());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unwritableFolderCouldNotSave() throws Exception {
        DrawingActivityEVVONOR drawing = drawing();
        File folder = resultFolder(drawing);
        // Creates Downloads, then a plain file where the app_club folder should be, so the result
        // folder cannot be made and the save has to report failure.
        folder.getParentFile().getParentFile().mkdirs();
        assertTrue(folder.getParentFile().createNewFile());
        stroke(drawing.findViewById(R.id.drawing_view), 20, 100, 200, 100);
        drawing.findViewById(R.id.save_button).performClick();
        assertEquals("Couldn't Save!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void barsSetPenSizeAndZoom() {
        DrawingActivityEVVONOR drawing = drawing();
        ((SeekBar) drawing.findViewById(R.id.size_seekBar)).setProgress(30);
        assertEquals("30 px", ((TextView) drawing.findViewById(R.id.size_live_label)).getText().toString());
        stroke(drawing.findViewById(R.id.drawing_view), 20, 100, 200, 100);
        // With a 30 px pen, a point 12 px below the line at y=100 still lies inside it (half-width
        // 15), so the size setting took effect.
        assertEquals(Color.BLACK, pixel(drawing, 100, 112));

        ((SeekBar) drawing.findViewById(R.id.zoom_seekBar)).setProgress(40);
        assertEquals("40 %", ((TextView) drawing.findViewById(R.id.zoom_live_label)).getText().toString());
        // Zoom progress 40 is expected to scale the canvas view to 3 on x.
        assertEquals(3f, drawing.findViewById(R.id.drawing_view).getScaleX(), 0f);
    }

    @Test
    public void eraserPenAndClear() {
        DrawingActivityEVVONOR drawing = drawing();
        SignatureView canvas = drawing.findViewById(R.id.drawing_view);
        stroke(canvas, 20, 100, 200, 100);
        drawing.findViewById(R.id.eraser_button).performClick();
        stroke(canvas, 20, 100, 200, 100);
        // The eraser retraces the black line and leaves white, not transparent, pixels.
        assertEquals(Color.WHITE, pixel(drawing, 100, 100));
        drawing.findViewById(R.id.pen_button).performClick();
        stroke(canvas, 20, 150, 200, 150);
        // The pen button switches back to the pen, and a fresh line at y=150 is black again.
        assertEquals(Color.BLACK, pixel(drawing, 100, 150));

        drawing.findViewById(R.id.clear_button).performClick();
        assertTrue(canvas.isBitmapEmpty());
        // After clear the bitmap counts as empty, and the former line at y=150 reads white.
        assertEquals(Color.WHITE, pixel(drawing, 100, 150));
    }

    @Test
    public void pickedColourBecomesPenAndPreview() {
        DrawingActivityEVVONOR drawing = drawing();
        drawing.findViewById(R.id.color_picker_button).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Idling lets the dialog lay out, so the square has a measured width to aim at.
        idle();
        View satVal = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        // A single touch at the top-right corner of the saturation/brightness square picks a
        // colour; the test only needs it to differ from black.
        stroke(satVal, satVal.getMeasuredWidth() - 1, 0, satVal.getMeasuredWidth() - 1, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        int picked = ((ColorDrawable) drawing.findViewById(R.id.color_preview).getBackground()).getColor();
        assertNotEquals(Color.BLACK, picked);
        stroke(drawing.findViewById(R.id.drawing_view), 20, 100, 200, 100);
        // The pen must draw with exactly the colour shown in the preview.
        assertEquals(picked, pixel(drawing, 100, 100));
    }
}
