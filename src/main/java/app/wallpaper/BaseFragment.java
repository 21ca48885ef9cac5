package app.wallpaper;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import androidx.fragment.app.Fragment;

import com.evvonor.korean_hairstyles_for_men.activity.HomeActivityEVVONOR;
import com.evvonor.korean_hairstyles_for_men.activity.ImageActivityEVVONOR;

/**
 * What the image screens share: the home gallery's images, shown the way the home gallery shows
 * them, and a tap that opens the pager at that image.
 */
public abstract class BaseFragment extends Fragment {

    /** Shows every image in the view, one item each; a tap opens the pager at that image. */
    protected View showImages(AdapterView<? super BaseAdapter> view) {
        view.setAdapter(new HomeActivityEVVONOR.GalleryAdapter(requireContext()));
        view.setOnItemClickListener((parent, item, position, id) -> openImagePager(position));
        return view;
    }

    private void openImagePager(int position) {
        Intent intent = new Intent(requireContext(), ImageActivityEVVONOR.class);
        intent.putExtra("com.nostra13.example.universalimageloader.FRAGMENT_INDEX", 2);
        intent.putExtra("com.nostra13.example.universalimageloader.IMAGE_POSITION", position);
        startActivity(intent);
    }
}
