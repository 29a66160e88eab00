package gallevex.alienface.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the objects gallery: thumbnails of one category's pictures, in number order.
 */
public class GalleryAdapter extends BaseAdapter {

    /**
     * Drawable name prefixes, indexed by the gallery type: eyes, faces, heads, haunted.
     */
    private static final String[] PREFIXES = {"min_alien_ap_eye_", "min_alien_ap_face_",
            "min_alien_ap_head_", "min_alien_ap_haunted_"};
    private final Context context;
    private final List<Integer> imageIds = new ArrayList<Integer>();

    public GalleryAdapter(Context context, int type) {
        this.context = context;
        // Pictures are numbered from 1 with no gaps, so the first missing number ends the list.
        for (int n = 1; ; n++) {
            int id = context.getResources().getIdentifier(PREFIXES[type] + n, "drawable",
                    context.getPackageName());
            if (id == 0) {
                break;
            }
            imageIds.add(id);
        }
    }

    @Override
    public int getCount() {
        return imageIds.size();
    }

    @Override
    public Object getItem(int position) {
        return imageIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView != null ? (ImageView) convertView : new ImageView(context);
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new Gallery.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(imageIds.get(position));
        return imageView;
    }
}
