package app.wallpaper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;

/** The images as a gallery strip; a tap opens the pager at that image. */
public class ImageGalleryFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return showImages((Gallery) inflater.inflate(R.layout.fragment_image_gallery, container, false));
    }
}
