/*
 * Declares a JPush common service subclass with no behaviour added.
 */
package lanranor.com.lyclassify.jpush;

import cn.jpush.android.service.JCommonService;

public class JpushService extends JCommonService {
}
