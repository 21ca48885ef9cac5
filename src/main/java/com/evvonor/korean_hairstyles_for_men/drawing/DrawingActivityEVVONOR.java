/*
 * Lets the user draw on a SignatureView with adjustable pen size, zoom and colour, erase by
 * painting white, clear the canvas, and save the drawing as a PNG under the public Downloads
 * folder. onCreate first prepares a storage directory and asks for write permission, then starts
 * consent gathering. Ads are initialized once consent allows requests, and that initialization
 * loads an interstitial. Each successful save shows the interstitial if one is loaded, and every
 * fifth press of the save button requests a fresh one.
 */
package com.evvonor.korean_hairstyles_for_men.drawing;

import static android.content.ContentValues.TAG;

import D0.l_2;
import D0.m_2;

import ads.AdUnitIds;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evvonor.korean_hairstyles_for_men.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.ump.FormError;
import com.kyanogen.signatureview.SignatureView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import consent.ConsentInformation;

public class DrawingActivityEVVONOR extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Ensures MobileAds.initialize runs at most once, because both onCreate and the consent
     * callback can call initializeMobileAds.
     */
    private final AtomicBoolean adsInitializing = new AtomicBoolean(false);
    SignatureView signatureView;
    SeekBar penSizeBar, zoomBar;
    ImageButton penButton, eraserButton, colorPickerButton, saveButton, clearButton;
    Button colorPreview;
    TextView penSizeLabel, zoomLabel;
    /**
     * Colour chosen in the picker, kept apart from the view's current pen colour so the pen button
     * can restore it after the eraser switches to white.
     */
    int penColor;
    private ConsentInformation consentInformation;
    /**
     * Static, so it is shared by all instances; it is reassigned by prepareSaveDirectory and again
     * by a granted permission result.
     */
    public static File saveDirectory;
    /**
     * Counts save presses between interstitial reloads and cycles through 0 to 4; see the save
     * listener.
     */
    int saveClickCount = 0;
    /**
     * Set by the load callback and nulled again when the ad is dismissed or fails to show;
     * showInterstitialAd only shows it while it is non-null.
     */
    private Q0.a_2 interstitialAd;

    private void saveDrawing() throws IOException {
        // The timestamp has one-second resolution, so two saves within the same second get the
        // same file name, and the second write replaces the first file.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // Path is Downloads/<app_club string>/Drawing Result. If mkdirs fails, only the log line
        // is skipped, and the FileOutputStream below then throws an IOException that reaches the
        // save listener.
        File saveDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), getResources().getString(R.string.app_club) + "/" + "Drawing Result");
        if (!saveDir.exists()) {
            if (saveDir.mkdirs()) {
                Log.i(TAG, "Directory created");
            }
        }
        File f = new File(saveDir, getResources().getString(R.string.app_club) + "_" + timeStamp + ".png");
        Bitmap bitmap = signatureView.getSignatureBitmap();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        byte[] bitmapdata = bytes.toByteArray();
        // try-with-resources closes the stream even if write throws; the IOException propagates to
        // the save button's handler, which shows "Couldn't Save!".
        try (FileOutputStream fos = new FileOutputStream(f)) {
            fos.write(bitmapdata);
            fos.flush();
        }
        // Reached only after a successful write, so a failed save shows neither the ad nor the
        // success toast.
        showInterstitialAd();
        Toast.makeText(this, "Successfully Saved!", Toast.LENGTH_SHORT).show();
    }

    private void showInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        }
    }

    private void initializeMobileAds() {
        // getAndSet returns the previous value, so only the first caller proceeds; later calls
        // return even while initialization is still pending.
        if (adsInitializing.getAndSet(true)) {
            return;
        }

        MobileAds.initialize(this, initializationStatus -> onMobileAdsInitialized(initializationStatus));
    }

    private void onMobileAdsInitialized(InitializationStatus initializationStatus) {
        // The first interstitial request waits until the SDK reports that initialization has
        // finished.
        loadInterstitialAd();
    }

    /**
     * A consent error is only logged; ads still start if the consent state already allows
     * requests.
     */
    private void onConsentInfoUpdated(FormError consentError) {
        if (consentError != null) {
            // Consent gathering failed.
            Log.w(
                    TAG,
                    String.format("%s: %s", consentError.getErrorCode(), consentError.getMessage()));
        }

        if (consentInformation.canRequestAds()) {
            initializeMobileAds();
        }

        if (consentInformation.isPrivacyOptionsRequired()) {
            invalidateOptionsMenu();
        }
    }

    private void openColorPicker() {
        yuku.ambilwarna.AmbilWarnaDialog colorPicker = new yuku.ambilwarna.AmbilWarnaDialog(this, penColor, new yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(yuku.ambilwarna.AmbilWarnaDialog dialog, int color) {
                // Only the OK path updates penColor. Choosing a colour while the eraser is active
                // switches drawing back to the new colour, and cancelling changes nothing.
                penColor = color;
                signatureView.setPenColor(penColor);
                colorPreview.setBackgroundColor(penColor);
            }

            @Override
            public void onCancel(yuku.ambilwarna.AmbilWarnaDialog dialog) {
            }
        });
        colorPicker.show();
    }

    void prepareSaveDirectory() {
        // The permission request is asynchronous, so the directory below is chosen and created
        // before the user answers; onRequestPermissionsResult repeats this setup once permission
        // is granted.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 114);
        // API N and below use the public Pictures folder, and later versions use the external
        // storage root.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N)
            saveDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/");
        else
            saveDirectory = new File(Environment.getExternalStorageDirectory() + "/");

        if (!saveDirectory.exists()) {
            saveDirectory.mkdirs();
        }
    }

    /**
     * Every call sends a new request; success replaces interstitialAd, and failure sets it to
     * null.
     */
    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        Q0.a_2.b(this, AdUnitIds.interstitial, adRequest, new Q0.b_2() {
            @Override
            public void a(m_2 adError) {
                Log.i(TAG, adError.c());
                interstitialAd = null;
                String error = String.format("domain: %s, code: %d, message: %s", adError.b(), adError.a(), adError.c());
            }

            @Override
            public void b(Q0.a_2 interstitialAd) {
                // The qualified this is needed because the callback parameter has the same name as
                // the field.
                DrawingActivityEVVONOR.this.interstitialAd = interstitialAd;
                Log.i(TAG, "onAdLoaded");
                // This callback clears the field when display ends, so the same ad is not shown
                // again on the next save.
                interstitialAd.c(new l_2() {
                    @Override
                    public void b() {
                        // Called when fullscreen content is dismissed.
                        DrawingActivityEVVONOR.this.interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void c(D0.b_2 adError) {
                        // Called when fullscreen content failed to show.
                        DrawingActivityEVVONOR.this.interstitialAd = null;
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
        setContentView(R.layout.activity_drawing);
        // Runs before consent gathering and view lookup, so the permission dialog can appear as
        // soon as the screen opens.
        prepareSaveDirectory();

        consentInformation = ConsentInformation.getInstance(getApplicationContext());

        // Results come back through onConsentInfoUpdated. The check below lets ads start at once
        // when canRequestAds is already true, and the atomic flag stops the two paths from
        // initializing twice.
        consentInformation.gatherConsent(this,
                this::onConsentInfoUpdated
        );

        if (consentInformation.canRequestAds()) {
            initializeMobileAds();
        }

        signatureView = findViewById(R.id.drawing_view);
        penButton = findViewById(R.id.pen_button);
        eraserButton = findViewById(R.id.eraser_button);
        colorPickerButton = findViewById(R.id.color_picker_button);
        saveButton = findViewById(R.id.save_button);
        clearButton = findViewById(R.id.clear_button);
        penSizeBar = findViewById(R.id.size_seekBar);
        zoomBar = findViewById(R.id.zoom_seekBar);
        penSizeLabel = findViewById(R.id.size_live_label);
        zoomLabel = findViewById(R.id.zoom_live_label);
        colorPreview = findViewById(R.id.color_preview);
        penColor = androidx.core.content.ContextCompat.getColor(this, R.color.black);

        penSizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                penSizeLabel.setText(String.valueOf(i) + " px");
                signatureView.setPenSize(i);
                // The range is 1 to 50 px, but it is applied inside this handler, so it only takes
                // effect after the first change. Before API O, setMin is unavailable and the bar
                // can reach 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    seekBar.setMin(1);
                }
                seekBar.setMax(50);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        zoomBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                float mVal = (float) i;
                // Scale grows 5% per step: progress 0 gives 1.0, 20 gives 2.0 and 100 gives 6.0.
                // The label shows the raw progress with a percent sign, not the scale factor.
                float scale = 1 + (mVal / 20);

                signatureView.setScaleX(scale);
                signatureView.setScaleY(scale);

                zoomLabel.setText(String.valueOf(i) + " %");

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    seekBar.setMin(0);
                }
                seekBar.setMax(100);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        colorPickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openColorPicker();
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signatureView.clearCanvas();
                Toast.makeText(DrawingActivityEVVONOR.this, "Cleared!", Toast.LENGTH_SHORT).show();
            }
        });

        eraserButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The eraser paints white rather than removing strokes, so erased areas are stored
                // as white pixels in the saved PNG.
                signatureView.setPenColor(Color.WHITE);
                Toast.makeText(DrawingActivityEVVONOR.this, "Eraser ON!", Toast.LENGTH_SHORT).show();
            }
        });

        penButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signatureView.setPenColor(penColor);
                Toast.makeText(DrawingActivityEVVONOR.this, "Pen ON!", Toast.LENGTH_SHORT).show();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Presses one to four raise the counter from 0 to 4. The fifth press finds 4,
                // resets it to 0 and reloads the ad, so reloads happen on presses 5, 10, 15 and so
                // on.
                if (saveClickCount <= 3) {
                    saveClickCount++;
                } else {
                    saveClickCount = 0;
                    // This only requests an ad; saveDrawing shows it on a later save once it has
                    // loaded.
                    loadInterstitialAd();
                }
                // An empty canvas skips saving without any message, though the counter above has
                // already advanced.
                if (signatureView.isBitmapEmpty()) {
                } else {
                    try {
                        saveDrawing();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(DrawingActivityEVVONOR.this, "Couldn't Save!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 114 matches the request code used in prepareSaveDirectory; only a grant of the first
        // requested permission triggers the directory setup.
        if (requestCode == 114 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Here the cut-off is API R: R and below use the public Pictures folder, and later
            // versions use the storage root.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R)
                saveDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/");
            else
                saveDirectory = new File(Environment.getExternalStorageDirectory() + "/");
            if (!saveDirectory.exists()) {
                saveDirectory.mkdirs();
            }
        }
    }
}
