/*
 * Loads an image source into an ImageView with Glide, showing defaul_doing while loading and on
 * failure; a null view or source is silently ignored.
 */
package lanranor.com.lyclassify.utlis;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import lanranor.com.lyclassify.R;

public class ImageLoadUtils {

    public static void into(ImageView imageView, Object object) {
        if (imageView == null || object == null){
            return;
        }

        Glide.with(imageView.getContext())
                .load(object)
                .placeholder(R.drawable.defaul_doing)
                .error(R.drawable.defaul_doing)
                .into(imageView);
    }
}
