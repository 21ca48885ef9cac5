package app.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.evvonor.korean_hairstyles_for_men.activity.ImageActivityEVVONOR;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import config.Images;

/**
 * What the image screens share: the images of config.Images shown through the image loader, and
 * a tap that opens the pager at that image.
 */
public abstract class BaseFragment extends Fragment {

    /** Shows every image in the view, one item each; a tap opens the pager at that image. */
    protected View showImages(AdapterView<? super BaseAdapter> view) {
        view.setAdapter(new ImageAdapter(requireContext()));
        view.setOnItemClickListener((parent, item, position, id) -> openImagePager(position));
        return view;
    }

    private void openImagePager(int position) {
        Intent intent = new Intent(requireContext(), ImageActivityEVVONOR.class);
        intent.putExtra("com.nostra13.example.universalimageloader.FRAGMENT_INDEX", 2);
        intent.putExtra("com.nostra13.example.universalimageloader.IMAGE_POSITION", position);
        startActivity(intent);
    }

    private static class ImageAdapter extends BaseAdapter {
        private final String[] imageUrls = Images.URLS;
        private final LayoutInflater inflater;
        private final DisplayImageOptions displayOptions;

        ImageAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            displayOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.ic_stub)
                    .showImageOnFail(R.drawable.ic_error)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }

        @Override
        public int getCount() {
            return imageUrls.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = (ImageView) inflater.inflate(R.layout.item_gallery_image, parent, false);
            }
            ImageLoader.getInstance().displayImage(imageUrls[position], imageView, displayOptions);
            return imageView;
        }
    }
}
