/*
 * Initializes the shared ImageLoader with a default configuration, shows the activity_open layout,
 * then at once starts HomeActivityEVVONOR and finishes itself.
 */
package com.evvonor.korean_hairstyles_for_men.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evvonor.korean_hairstyles_for_men.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Entry screen that forwards straight to HomeActivityEVVONOR.
 */
public class OpenAppActivity extends AppCompatActivity {
    private final AtomicBoolean launchStarted = new AtomicBoolean(false);

    public void openHome() {
        Intent intent = new Intent(this,
                HomeActivityEVVONOR.class);
        startActivity(intent);
        // finish removes this screen, so Back from the home screen does not return here.
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ImageLoader is a process-wide singleton, so this configuration is in place before the
        // home screen's gallery loads images.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        setContentView(R.layout.activity_open);
        openHome();
    }
}
