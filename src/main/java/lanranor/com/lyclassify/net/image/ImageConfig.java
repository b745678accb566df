/*
 * Holds the int values allowed by ImageLoader's ImageType annotation; its one value, DEFAULT,
 * selects plain loading.
 */
package lanranor.com.lyclassify.net.image;

/**
 * 图片类型
 */

public class ImageConfig {

    @ImageLoader.ImageType
    public static final int DEFAULT = 0;//默认加载

}
