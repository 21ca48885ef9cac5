/*
 * Shows a swipeable, zoomable gallery of the URLs in Images.URLS and lets the user set the visible
 * image as home or lock screen wallpaper, or share it. onCreateView builds a ViewPager backed by
 * the inner ImagePagerAdapter, which inflates one page per URL, loads its bitmap through Universal
 * Image Loader and wires the wallpaper dialogs and share button. The fragment also owns an
 * adaptive banner, which is created once its container has been laid out and which receives the
 * pause, resume and destroy lifecycle calls. It also owns an interstitialAd field that
 * loadInterstitialAd fills and that page changes and wallpaper actions show. The adapter's dialogs
 * hide the banner container while they are open and make it visible again when the flow ends.
 */
package app.wallpaper;

import D0.l_2;
import D0.m_2;

import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import config.AppConfig;
import config.Images;

import java.io.IOException;

public class ImagePagerFragment extends BaseFragment {
    /**
     * Holds the object delivered to the load callback in loadInterstitialAd; it is null until then
     * and is set back to null by the loadAdError callback and by the listener's b and c, which
     * makes showInterstitialAd do nothing.
     */
    private Q0.a_2 interstitialAd;
    private AdView bannerAd;
    private FrameLayout adContainer;
    /**
     * Counts page selections since the interstitial was last offered; onPageSelected drives the
     * cycle.
     */
    int adCounter = 0;

    /**
     * Derives the adaptive banner width in density-independent pixels from the container's pixel
     * width, e.g. a 1080 px container at density 2.75 gives (int) 392.7 = 392 dp. It calls
     * requireView(), so it must run only after onCreateView has returned the root view, which the
     * posted call in onCreateView ensures.
     */
    private AdSize computeAdSize() {
        Display display = requireView().getDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // If the ad container hasn't been laid out yet, fall back to the full screen width.
        float widthPixels = adContainer.getWidth();
        if (widthPixels == 0f) {
            widthPixels = outMetrics.widthPixels;
        }

        // The cast truncates toward zero rather than rounding, so the requested width is never
        // more than the measured width.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth);
    }

    /**
     * Replaces whatever adContainer holds with a fresh AdView, so a repeated call does not stack
     * banners; the size is computed after the view is added and is set before loadAd is called.
     */
    private void loadBannerAd() {
        bannerAd = new AdView(requireContext());
        bannerAd.setAdUnitId(AppConfig.BANNER_AD_UNIT_ID);
        adContainer.removeAllViews();
        adContainer.addView(bannerAd);
        AdSize adSize = computeAdSize();
        bannerAd.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);

    }

    /**
     * Shows the interstitial only if one is currently held; otherwise the call does nothing, so
     * callers need no null check.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.show(requireActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_image_pager, container, false);
        ViewPager pager = rootView.findViewById(R.id.pager);
        pager.setAdapter(new ImagePagerAdapter(getContext()));
        // The starting page comes from the fragment arguments under this key; a missing value
        // opens the first page, index 0.
        pager.setCurrentItem(getArguments().getInt("com.nostra13.example.universalimageloader.IMAGE_POSITION", 0));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selections 1 to 9 raise adCounter from 0 to 9; the 10th sees 9, which is above
                // 8, so it resets the counter to 0 and offers the interstitial, which means the ad
                // comes up on every 10th page change.
                if (adCounter <= 8) {
                    adCounter = adCounter + 1;
                } else {
                    adCounter = 0;
                    showInterstitialAd();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Applies a request configuration with no custom settings before the interstitial request
        // below and the posted banner request.
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().build());
        adContainer = rootView.findViewById(R.id.ad_view_container);
        // Load the banner once the container has been laid out, so its width is known.
        adContainer.post(new Runnable() {

            @Override
            public void run() {
                loadBannerAd();
            }
        });
        // The interstitial request starts at once, unlike the banner, since it does not depend on
        // the container's measured width.
        loadInterstitialAd();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The banner exists only after the posted runnable has run, so it can still be null if the
        // fragment is torn down first; each lifecycle forward checks for that.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (bannerAd != null) {
            bannerAd.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resume is forwarded after the superclass call while pause is forwarded before it, so the
        // banner runs only between the fragment's own resume and pause.
        super.onResume();
        if (bannerAd != null) {
            bannerAd.resume();
        }
    }

    /**
     * Builds one page per entry of Images.URLS on demand and keeps no page state between
     * instantiations; the page view itself is the key object that isViewFromObject compares.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        private final String[] imageUrls = Images.URLS;

        private final LayoutInflater inflater;
        private final DisplayImageOptions displayOptions;

        ImagePagerAdapter(Context context) {
            inflater = LayoutInflater.from(context);

            // Pages show a stub drawable while loading and an error drawable on failure, clear the
            // previous image first, cache downloads on disk, decode in RGB_565 scaled exactly to
            // the view, honour EXIF orientation and fade in over 300 ms.
            displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_stub).showImageOnFail(R.drawable.ic_pager_error).resetViewBeforeLoading(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).displayer(new FadeInBitmapDisplayer(300)).build();
        }

        @Override
        public int getCount() {
            return imageUrls.length;
        }

        /**
         * Inflates the page for position, labels it with its 1-based number, attaches the
         * wallpaper dialog to its button, starts the asynchronous image load and adds the page to
         * the pager.
         */
        @Override
        public Object instantiateItem(final ViewGroup container, int position) {
            final View imageLayout = inflater.inflate(R.layout.item_pager_image, container, false);
            final PhotoView photoView = imageLayout.findViewById(R.id.image);
            final ProgressBar spinner = imageLayout.findViewById(R.id.loading);
            final TextView txtPosition = imageLayout.findViewById(R.id.txtPosition);
            // Pages are numbered from 1, so position 0 shows "1"; the same number goes into the
            // title of the image inserted when sharing.
            final int wall_pos = position + 1;
            txtPosition.setText("" + wall_pos);
            final Button save_btn = imageLayout.findViewById(R.id.set_wallpaper_btn);
            save_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(container.getContext());
                    builder.setIcon(R.drawable.ic_launcher);
                    builder.setCancelable(false);
                    builder.setTitle("Set image as");
                    // The banner container stays hidden while these dialogs are open; each button
                    // that ends the flow sets it back to VISIBLE.
                    adContainer.setVisibility(View.INVISIBLE);
                    // In the first dialog the positive button leads to the home-screen
                    // confirmation and the negative button to the lock-screen one; all dialogs
                    // here are non-cancelable, so only a button closes them.
                    builder.setPositiveButton(container.getContext().getResources().getString(R.string.home), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            AlertDialog.Builder builder1 = new AlertDialog.Builder(container.getContext());
                            builder1.setIcon(R.drawable.ic_launcher);
                            builder1.setCancelable(false);
                            builder1.setTitle("Set Home Screen");
                            builder1.setMessage(container.getContext().getResources().getString(R.string.home_message));
                            adContainer.setVisibility(View.INVISIBLE);
                            // In the confirmation the positive button carries the not_now label
                            // and only closes the dialog, while the negative button carries the ok
                            // label and applies the wallpaper.
                            builder1.setPositiveButton(container.getContext().getResources().getString(R.string.not_now), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    adContainer.setVisibility(View.VISIBLE);
                                }
                            });
                            builder1.setNegativeButton(container.getContext().getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // The wallpaper is applied only when isOnline reports a
                                    // connection, and the interstitial is offered first; offline,
                                    // the code only shows a toast and restores the banner.
                                    if (isOnline()) {
                                        showInterstitialAd();
                                        // Takes the bitmap that Universal Image Loader decoded
                                        // into this page's PhotoView rather than downloading the
                                        // image again.
                                        Bitmap bitmap = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
                                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getContext());
                                        try {
                                            // A null crop hint uses the whole bitmap, true allows
                                            // the wallpaper to be backed up, and FLAG_SYSTEM
                                            // limits the change to the home screen; an IOException
                                            // is logged and reported with a toast.
                                            wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                                            Toast.makeText(container.getContext(), "Home Screen Wallpaper set", Toast.LENGTH_SHORT).show();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            Toast.makeText(container.getContext(), "Couldn't Set Wallpaper!", Toast.LENGTH_SHORT).show();
                                        }
                                        dialogInterface.dismiss();
                                        adContainer.setVisibility(View.VISIBLE);
                                    } else {
                                        Toast.makeText(container.getContext(), "You are offline!", Toast.LENGTH_SHORT).show();
                                        adContainer.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                            builder1.show();
                        }
                    });
                    // Mirrors the home-screen flow and differs only in title, message, toast text
                    // and the FLAG_LOCK target.
                    builder.setNegativeButton(container.getContext().getResources().getString(R.string.lock), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            AlertDialog.Builder builder1 = new AlertDialog.Builder(container.getContext());
                            builder1.setIcon(R.drawable.ic_launcher);
                            builder1.setCancelable(false);
                            builder1.setTitle("Set Lock Screen");
                            builder1.setMessage(container.getContext().getResources().getString(R.string.lock_message));
                            adContainer.setVisibility(View.INVISIBLE);
                            builder1.setPositiveButton(container.getContext().getResources().getString(R.string.not_now), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    adContainer.setVisibility(View.VISIBLE);
                                }
                            });
                            builder1.setNegativeButton(container.getContext().getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    if (isOnline()) {
                                        showInterstitialAd();

                                        Bitmap bitmap = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
                                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getContext());
                                        try {
                                            wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
                                            Toast.makeText(container.getContext(), "Lock Screen Wallpaper set", Toast.LENGTH_SHORT).show();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            Toast.makeText(container.getContext(), "Couldn't Set Wallpaper!", Toast.LENGTH_SHORT).show();
                                        }

                                        dialogInterface.dismiss();
                                        adContainer.setVisibility(View.VISIBLE);
                                    } else {
                                        Toast.makeText(container.getContext(), "You are offline!", Toast.LENGTH_SHORT).show();
                                        adContainer.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                            builder1.show();
                        }
                    });
                    // Cancel closes the first dialog without a confirmation step.
                    builder.setNeutralButton(container.getContext().getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            adContainer.setVisibility(View.VISIBLE);
                        }
                    });
                    builder.show();
                }
            });

            // The listener shows the spinner while loading and hides it on success or failure, and
            // it attaches the share handler only once the bitmap has arrived, so a tap on share
            // before then does nothing.
            ImageLoader.getInstance().displayImage(imageUrls[position], photoView, displayOptions, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    spinner.setVisibility(View.GONE);

                    final Button share = imageLayout.findViewById(R.id.btn_share);

                    // Sharing is hidden on API level 25 and below; the listener is still attached
                    // but cannot be reached through a hidden button.
                    if (Build.VERSION.SDK_INT <= 25) {
                        share.setVisibility(View.GONE);
                    }

                    share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (isOnline()) {
                                try {
                                    Bitmap bitmap = ((BitmapDrawable) photoView.getDrawable()).getBitmap();

                                    ContentResolver contentResolver = requireContext().getContentResolver();
                                    // Inserts the displayed bitmap into the MediaStore image
                                    // collection under a title such as "Img 3 " plus the app name,
                                    // then sends the resulting content URI with promotional text
                                    // through a chooser, granting the receiver read access; any
                                    // exception on the way ends in the "Couldn't Share!" toast.
                                    String path = MediaStore.Images.Media.insertImage(contentResolver, bitmap, "Img " + wall_pos + " " + getString(R.string.app_name), null);
                                    Uri uri = Uri.parse(path);
                                    Intent intent = new Intent(Intent.ACTION_SEND);
                                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    intent.setType("image/png");
                                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                                    intent.putExtra(Intent.EXTRA_TEXT, "Boost your mood with our " + getString(R.string.app_name) + " app. Download now and use the perfect app for every mood. https://play.google.com/store/apps/details?id=" + requireContext().getPackageName());
                                    startActivity(Intent.createChooser(intent, "Share Using"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(view.getContext(), "Couldn't Share!", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(view.getContext(), "You are offline!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    // Maps each listed FailReason type to a toast message; the spinner is hidden
                    // afterwards so it does not keep spinning over the error drawable.
                    String message = null;
                    switch (failReason.getType()) {
                        case IO_ERROR:
                            message = "Input/Output error";
                            break;
                        case DECODING_ERROR:
                            message = "Image can't be decoded";
                            break;
                        case NETWORK_DENIED:
                            message = "Downloads are denied";
                            break;
                        case OUT_OF_MEMORY:
                            message = "Out Of Memory error";
                            break;
                        case UNKNOWN:
                            message = "Unknown error";
                            break;
                    }
                    Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();

                    spinner.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingStarted(String s, View view) {
                    spinner.setVisibility(View.VISIBLE);
                }
            });

            // The added view is also the returned key, which ViewPager later hands back to
            // destroyItem for removal.
            container.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Returns true only when there is an active network whose capabilities include a Wi-Fi,
         * cellular, Ethernet or Bluetooth transport; no active network or no capabilities gives
         * false. It checks the transport type only, not whether the network can actually reach the
         * internet.
         */
        private boolean isOnline() {
            ConnectivityManager connectivityManager = (ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork == null) {
                return false;
            }

            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            return capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH));
        }

        /**
         * Page views are their own keys, so the view returned by instantiateItem is what gets
         * compared here.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        /**
         * Returning null saves no adapter state, and restoreState ignores what it receives, so
         * pages are rebuilt from the URL array.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

    }

    /**
     * Requests one interstitial through Q0.a_2.b with the configured unit id and a Q0.b_2
     * callback, which updates interstitialAd asynchronously; the fragment reads that field only in
     * showInterstitialAd.
     */
    public void loadInterstitialAd() {
        // Request a new interstitial ad.
        AdRequest adRequest =
                new AdRequest.Builder().build();
        Q0.a_2.b(requireContext(), AppConfig.INTERSTITIAL_AD_UNIT_ID, adRequest, new Q0.b_2() {
            // Clears any held interstitial and logs the message from loadAdError.c().
            @Override
            public void a(m_2 loadAdError) {
                Log.i("ContentValues", loadAdError.c());
                interstitialAd = null;
                String error =
                        String.format(
                                "domain: %s, code: %d, message: %s",
                                loadAdError.b(), loadAdError.a(), loadAdError.c());
            }

            // Casts the delivered object and forwards it to c, so that c works with a typed
            // parameter.
            @Override
            public void b(Object ad) {
                c((Q0.a_2) ad);
            }

            // Stores the delivered object before attaching the l_2 listener, so showInterstitialAd
            // can use it right away.
            public void c(Q0.a_2 ad)
            {
                interstitialAd = ad;
                Log.i("ContentValues", "onAdLoaded");
                ad.c(new l_2() {
                    @Override
                    public void e() {
                        Log.d("TAG", "The ad was shown.");
                    }

                    // Alongside the dismissal log, this callback issues a new request through
                    // loadInterstitialAd and clears the shown object, so a later page change or
                    // wallpaper action can offer another one.
                    @Override
                    public void b() {
                        loadInterstitialAd();
                        interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    // Clears the field without requesting a replacement, so showInterstitialAd
                    // does nothing until loadInterstitialAd runs again.
                    @Override
                    public void c(D0.b_2 adError) {
                        interstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");
                    }


                });
            }
        });
    }
  
}
