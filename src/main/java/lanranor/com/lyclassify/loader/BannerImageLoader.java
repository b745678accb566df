/*
 * Adapts the banner library's image loader to Glide: each slot's path object is handed as it is to
 * Glide, which loads it into that slot's ImageView.
 */
package lanranor.com.lyclassify.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图的图片加载: path 可以是网址、Uri、File 或 drawable 资源id, 都交给 Glide
 */
public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
