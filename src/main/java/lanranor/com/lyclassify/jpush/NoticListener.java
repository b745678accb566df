/*
 * Callback contract for a received push message and a notification click.
 */
package lanranor.com.lyclassify.jpush;

public interface NoticListener {
    void onReceiveMsg();
    void onClickNotic();
}
