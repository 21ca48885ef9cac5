package startup;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

/** What the home screen sets up when it is created. */
public class AppInitializer {

    /** Asks for the storage permission when it is not granted; the activity answers request code 1. */
    public static void init(Activity activity) {
        if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }
}
