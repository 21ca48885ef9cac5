package app.wallpaper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

/** The images as a grid; a tap opens the pager at that image. */
public class ImageDefaultFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return showImages((GridView) inflater.inflate(R.layout.fragment_image_grid, container, false));
    }
}
