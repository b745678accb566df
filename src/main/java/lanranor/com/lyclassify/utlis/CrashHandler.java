/*
 * Process-wide handler for uncaught exceptions: init records the previous default handler and
 * installs this singleton, and each crash's stack trace is written to a timestamped file in the
 * private files directory before being passed on.
 */
package lanranor.com.lyclassify.utlis;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常写入日志文件后交给系统默认处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
        //再次初始化时不把自己当作系统默认处理
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            // Without this check a second init would save this object as the previous handler, and
            // uncaughtException would then call itself endlessly.
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        // One name per second; a second crash within the same second overwrites the file, since
        // FileWriter truncates.
        File file = new File(context.getFilesDir(), "crash_" + time + ".log");
        try (PrintWriter writer = new PrintWriter(new FileWriter(file))) {
            ex.printStackTrace(writer);
        } catch (Exception e) {
            Log.e("CrashHandler", "write crash log", e);
        }
        // When no earlier handler was saved, nothing more happens after the log is written.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
