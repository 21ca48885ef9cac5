package app.wallpaper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/** The images as a list, one row an image; a tap opens the pager at that image. */
public class ImageListFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return showImages((ListView) inflater.inflate(R.layout.fragment_image_list, container, false));
    }
}
