/*
 * Constants that alias the popup slide-in animation style resources, one for each screen edge.
 */
package lanranor.com.lyclassify.utlis.window.anim;

import lanranor.com.lyclassify.R;

public class WindowAnimStyle {
    public static final int bottom_anim_window = R.style.bottom_anim_window;
    public static final int left_anim_window = R.style.left_anim_window;
    public static final int right_anim_window = R.style.right_anim_window;
    public static final int top_anim_window = R.style.top_anim_window;
}
