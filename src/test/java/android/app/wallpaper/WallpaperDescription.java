// Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class, which android-all 35 lacks, so
// WallpaperManager can't load under SDK 35 without it. Only its name is needed.
package android.app.wallpaper;

public final class WallpaperDescription {
}
