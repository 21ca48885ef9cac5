/*
 * Hosts one image screen chosen by the integer FRAGMENT_INDEX extra: 0 and any unlisted value such
 * as 4 give ImageListFragment, 1 ImageDefaultFragment, 2 ImagePagerFragment, 3
 * ImageGalleryFragment and 5 SettingsFragment. Each case first looks for a fragment already
 * registered under its class's simple name, as after recreation, and builds a new one only when
 * none is found. The chosen fragment then replaces the activity content under that same tag.
 */
package com.evvonor.korean_hairstyles_for_men.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evvonor.korean_hairstyles_for_men.R;

import app.wallpaper.ImageDefaultFragment;
import app.wallpaper.ImageGalleryFragment;
import app.wallpaper.ImageListFragment;
import app.wallpaper.ImagePagerFragment;
import app.wallpaper.SettingsFragment;

public class ImageActivityEVVONOR extends FragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String tag;
        Fragment fragment;
        // Without the extra the value is 0, the list screen.
        int fragmentIndex = getIntent().getIntExtra("com.nostra13.example.universalimageloader.FRAGMENT_INDEX", 0);
        switch (fragmentIndex) {
            case 5:
                tag = SettingsFragment.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = new SettingsFragment();
                }
                break;

            case 3:
                tag = ImageGalleryFragment.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = new ImageGalleryFragment();
                }
                break;

            case 1:
                tag = ImageDefaultFragment.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = new ImageDefaultFragment();
                }
                break;

            case 0:
                tag = ImageListFragment.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = new ImageListFragment();
                }
                break;

            case 2:
                tag = ImagePagerFragment.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = new ImagePagerFragment();
                    // Only the pager gets the intent extras as arguments, which carry
                    // IMAGE_POSITION; a reused pager keeps the arguments it was built with.
                    fragment.setArguments(getIntent().getExtras());
                }
                break;

            default:
                tag = ImageListFragment.class.getSimpleName();
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = new ImageListFragment();
                }
                break;
        }

        setTitle(R.string.app_name);
        // android.R.id.content is the activity's root content view, so the fragment fills the
        // screen without a layout of its own.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment, tag).commit();
    }
}
