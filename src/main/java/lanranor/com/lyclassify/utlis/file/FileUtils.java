/*
 * Checks external storage state, creates directories and files, and turns a Uri into a readable
 * local file path. In getFilePathByUri, document Uris go through getDocumentPath, which maps the
 * external-storage, downloads and media providers to a path or to a MediaStore query. Other
 * content Uris are queried directly through queryDataColumn. When neither gives a readable file,
 * copyToCache streams the content into a new cache file and returns that file's path. IO and query
 * failures in these helpers are caught, logged and returned as false, null or an empty string.
 */
package lanranor.com.lyclassify.utlis.file;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具: 存储卡状态、目录/文件创建、Uri 转文件路径
 */
public class FileUtils {

    private static final String TAG = "FileUtils";

    private FileUtils() {
    }

    /**
     * 外部存储(SD卡)是否已挂载可读写
     */
    public static boolean sdCan() {
        // Only MEDIA_MOUNTED counts, so a read-only mount (MEDIA_MOUNTED_READ_ONLY) yields false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 目录存在或创建成功时返回true; 同名的是文件时返回false
     */
    public static boolean createOrExistsDir(File file) {
        // When something already exists at the path, the result depends only on whether it is a
        // directory. mkdirs also creates any missing parents. Null yields false.
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }

    /**
     * 文件存在或创建成功时返回true(不会删除已有文件); 父目录不存在时先创建
     */
    public static boolean createOrExistsFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            // An existing path is never recreated. A directory with the same name makes this
            // return false.
            return file.isFile();
        }
        // A bare name such as new File("a.txt") has a null parent, so this check returns false for
        // it.
        if (!createOrExistsDir(file.getParentFile())) {
            return false;
        }
        try {
            // createNewFile returns false if the file appeared between the exists check and this
            // call, and that case is reported as failure.
            return file.createNewFile();
        } catch (IOException e) {
            Log.e(TAG, "createOrExistsFile: " + file, e);
            return false;
        }
    }

    /**
     * 创建一个新文件: 已存在时先删除再创建, 保证得到的是空文件
     */
    public static boolean createOrOnlyExistsFile(File file) {
        if (file == null) {
            return false;
        }
        // Deleting first means the later createNewFile sees no existing file. A delete that fails,
        // for example on a non-empty directory, stops here with false.
        if (file.exists() && !file.delete()) {
            return false;
        }
        return createOrExistsFile(file);
    }

    /**
     * 把 Uri 转成本地文件路径. file:// 直接取路径; content:// 先按媒体库/文档查 _data 列,
     * 查不到(如 FileProvider 或云端文件)时把内容复制到应用缓存目录, 返回副本的路径
     *
     * @return 文件路径, 无法取得时返回空串
     */
    public static String getFilePathByUri(Context context, Uri uri) {
        // Null inputs and unsupported schemes give an empty string. No path through this method
        // returns null, so callers only need an isEmpty check.
        if (context == null || uri == null) {
            return "";
        }
        String scheme = uri.getScheme();
        // A Uri with no scheme is treated like a plain file path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equalsIgnoreCase(scheme)) {
            return uri.getPath() == null ? "" : uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(scheme)) {
            return "";
        }
        String path = null;
        // Document Uris encode their target in a document id, which needs provider-specific
        // decoding before any _data query.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            path = getDocumentPath(context, uri);
        } else {
            path = queryDataColumn(context, uri, null, null);
        }
        // A path is used only if the file can actually be read. A _data value the app cannot open
        // falls through to copying.
        if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
            return path;
        }
        // Copying through the ContentResolver works for any provider that can open a stream, but
        // each call creates a new cache file.
        return copyToCache(context, uri);
    }

    private static String getDocumentPath(Context context, Uri uri) {
        String docId = DocumentsContract.getDocumentId(uri);
        String authority = uri.getAuthority();
        if ("com.android.externalstorage.documents".equals(authority)) {
            // 形如 primary:DCIM/xxx.jpg
            String[] split = docId.split(":");
            // Only the primary volume maps to a path. Ids on other volumes fall through to null
            // and so end up in copyToCache.
            if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
        } else if ("com.android.providers.downloads.documents".equals(authority)) {
            // A raw: id already carries the absolute path after its four-character prefix.
            // Example: raw:/storage/x.pdf gives /storage/x.pdf.
            if (docId.startsWith("raw:")) {
                return docId.substring(4);
            }
            try {
                // Any other id must parse as a number and is appended to the public downloads Uri.
                // A non-numeric id returns null, which leads to copying.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                return queryDataColumn(context, contentUri, null, null);
            } catch (NumberFormatException e) {
                return null;
            }
        } else if ("com.android.providers.media.documents".equals(authority)) {
            // 形如 image:1234
            String[] split = docId.split(":");
            Uri contentUri = null;
            // The type prefix picks the MediaStore table. An unknown type leaves contentUri null,
            // and the method returns null.
            if ("image".equals(split[0])) {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else if ("video".equals(split[0])) {
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if ("audio".equals(split[0])) {
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }
            if (contentUri != null && split.length > 1) {
                // The part after the colon is matched against _ID. Example: image:1234 queries the
                // images table with _ID=1234.
                return queryDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
            }
        }
        return null;
    }

    private static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            // Only the _data column is requested, and only the first row is read.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // getColumnIndex returns -1 when the provider leaves the column out, so the check
                // avoids reading a column that is not there.
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            // FileProvider 等不提供 _data 列
            Log.w(TAG, "no _data for " + uri + ": " + e);
        } finally {
            // The finally block closes the cursor on every path, including the return from inside
            // the try.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 把 Uri 的内容复制到缓存目录下的 uri_时间戳.jpg
     */
    private static String copyToCache(Context context, Uri uri) {
        // When getExternalCacheDir returns null, the file goes to the internal cache directory
        // instead.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        // Each name carries the current millisecond time. If two calls fall in the same
        // millisecond, createOrOnlyExistsFile deletes the earlier file and reuses its name.
        File target = new File(dir, "uri_" + System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // createOrOnlyExistsFile guarantees the target is empty before any bytes are written.
            if (in == null || !createOrOnlyExistsFile(target)) {
                return "";
            }
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return target.getAbsolutePath();
        } catch (Exception e) {
            Log.e(TAG, "copy " + uri + " failed", e);
            return "";
        } finally {
            // Both streams are closed here after both success and failure.
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
    }
}
