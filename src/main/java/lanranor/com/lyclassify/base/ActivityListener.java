/*
 * Callback pair that a screen implements to show a loading state with a message and to hide it
 * again.
 */
package lanranor.com.lyclassify.base;

/**
 * 页面加载状态
 */
public interface ActivityListener {
    void showLoading(String msg);

    void hideLoading();
}
