/*
 * Builds the about/settings screen. onCreateView shows the app name and the installed versionName
 * and registers the fragment as the click listener on six rows. onClick dispatches on the clicked
 * view's id to open the store page, a text share chooser, a store search, the configured website
 * or a feedback email, or to show a toast. The fields hold views from the inflated layout and are
 * set only by onCreateView.
 */
package app.wallpaper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import config.AppConfig;

import java.util.List;

public class SettingsFragment extends Fragment implements View.OnClickListener {
    TextView appNameText, versionText;
    LinearLayout rateRow, shareRow, emailRow, websiteRow, moreAppsRow, updateRow;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View rootView = inflater.inflate(R.layout.fragment_setting, container, false);

        appNameText = (TextView) rootView.findViewById(R.id.app_name);
        versionText = (TextView) rootView.findViewById(R.id.version);

        appNameText.setText(getResources().getString(R.string.app_name));
        String version;
        // If the package lookup fails, the exception is logged and versionText keeps the text from
        // the layout.
        try {
            PackageManager manager = requireActivity().getPackageManager();
            PackageInfo info = manager.getPackageInfo(requireActivity().getPackageName(), 0);
            version = info.versionName;
            versionText.setText("Version " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The rows are looked up by the same ids onClick switches on; the ids differ from the
        // field names, e.g. btn_center_row is the more-apps row and btn_sync_row the update row.
        rateRow =(LinearLayout) rootView.findViewById(R.id.btn_rate_row);
        shareRow =(LinearLayout) rootView.findViewById(R.id.btn_share_row);
        moreAppsRow = (LinearLayout) rootView.findViewById(R.id.btn_center_row);
        emailRow = (LinearLayout) rootView.findViewById(R.id.btn_feedback_row);
        websiteRow = (LinearLayout) rootView.findViewById(R.id.btn_website_row);
        updateRow = (LinearLayout) rootView.findViewById(R.id.btn_sync_row);

        // set listener
        updateRow.setOnClickListener(this);
        rateRow.setOnClickListener(this);
        shareRow.setOnClickListener(this);
        moreAppsRow.setOnClickListener(this);
        emailRow.setOnClickListener(this);
        websiteRow.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_rate_row:
                // Tries the store app's market URI first and falls back to the web page when no
                // activity handles it.
                try {
                    requireActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+getContext() .getPackageName())));
                } catch (ActivityNotFoundException e) {
                    requireActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+getContext() .getPackageName())));
                }
                break;
            case R.id.btn_share_row:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                // The share body embeds the store URL built from this app's package name.
                String shareBody = "Hey my friend(s) check out this amazing application \n https://play.google.com/store/apps/details?id=" + getContext().getPackageName() + " \n";
                String shareSub = "Subject Here";
                share.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                share.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(share, "Share via"));
                break;
            case R.id.btn_center_row:
                // If no activity handles the store search or the website URI, the click returns
                // silently with no feedback.
                try{
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q="+ AppConfig.MORE_APPS_QUERY)));
                }catch (ActivityNotFoundException anfe){
                    return;
                }
                break;
            case R.id.btn_website_row:
                try{
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.WEBSITE_URL)));
                }catch (ActivityNotFoundException anfe){
                    return;
                }
                break;
            case R.id.btn_feedback_row:
                // Builds a text/plain send intent addressed to AppConfig.FEEDBACK_EMAIL with the
                // package name as subject, then pins it to a Gmail-like handler when one resolves.
                String packageName = requireActivity().getPackageName();

                final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{AppConfig.FEEDBACK_EMAIL});
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, packageName);
                emailIntent.setType("text/plain");

                final List<ResolveInfo> matches = requireActivity().getPackageManager().queryIntentActivities(emailIntent, 0);

                // Prefer a Gmail client when one is installed.
                ResolveInfo best = null;
                // The loop does not break, so the last match wins: with resolvers A (package
                // ending in .gm) and then B (activity name containing "gmail"), B is chosen.
                // Without a match the intent stays implicit and the system picks the handler.
                for (final ResolveInfo info : matches) {
                    if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail")) {
                        best = info;
                    }
                }
                if (best != null) {
                    emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
                }
                startActivity(emailIntent);
                break;
            case R.id.btn_sync_row:
                // The update row performs no check; it only shows the "Updated" toast.
                Toast.makeText(getContext(),"Updated", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
