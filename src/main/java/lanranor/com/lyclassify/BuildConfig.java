package lanranor.com.lyclassify;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final boolean IS_DEBUG_BUILD = DEBUG;
    public static final String APPLICATION_ID = "lanranor.com.lyclassify";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 50000807;
    public static final String VERSION_NAME = "5.0.8.7";

    public static final Boolean ENABLE_LOG = true;
    public static final Boolean ENABLE_DEBUG_TOOLS = false;
    public static final Boolean ENABLE_CRASH_REPORT = false;
    public static final Boolean ENABLE_UPDATE_CHECK = false;
}
