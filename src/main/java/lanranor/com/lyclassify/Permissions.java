/*
 * Holds the custom permission name used for push messages.
 */
package lanranor.com.lyclassify;

public final class Permissions {
    public static final class JPushPermissions {
        public static final String JPUSH_MESSAGE_PERMISSION = "lanranor.com.lyclassify.permission.JPUSH_MESSAGE";
    }
}
