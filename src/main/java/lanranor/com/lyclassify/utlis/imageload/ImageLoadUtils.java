/*
 * Loads an image source into an ImageView through Glide with a centre crop, and the head variants
 * also crop it to a circle. The two-argument overloads pass in default drawables for the
 * placeholder and error images.
 */
package lanranor.com.lyclassify.utlis.imageload;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import lanranor.com.lyclassify.R;

public class ImageLoadUtils {

    public static void into(ImageView view, Object path) {
        into(view, path, R.drawable.defaul_doing, R.drawable.defaul_doing);
    }

    /**
     * A resource id of 0 skips that placeholder or error image. A null view makes the call do
     * nothing.
     */
    public static void into(ImageView view, Object path, int place, int error) {
        if (view != null) {
            RequestBuilder<Drawable> request = Glide.with(view.getContext()).load(path);
            if (place != 0) request.placeholder(place);
            if (error != 0) request.error(error);
            request.centerCrop().into(view);
        }
    }

    /**
     * Uses the person icon for both placeholder and error, so a missing avatar still shows a round
     * figure.
     */
    public static void intoHead(ImageView view, Object path) {
        intoHead(view, path, R.drawable.icon_person, R.drawable.icon_person);
    }

    public static void intoHead(ImageView view, Object path, int place, int error) {
        if (view != null) if (view != null) {
            RequestBuilder<Drawable> request = Glide.with(view.getContext()).load(path);
            if (place != 0) request.placeholder(place);
            if (error != 0) request.error(error);
            request.centerCrop().circleCrop().into(view);
        }
    }
}
