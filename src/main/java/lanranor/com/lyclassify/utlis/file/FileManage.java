/*
 * Manages picture files through one shared instance. It creates JPEG files named by timestamp in
 * the app's external pictures directory and clears old ones at most once a day. It also compresses
 * images with Luban and writes a Bitmap to a file. createFile sets newTime before it starts the
 * clear, and deleteImg later measures file age against that field on an IO thread.
 */
package lanranor.com.lyclassify.utlis.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import lanranor.com.lyclassify.image.RxSchedulers;
import lanranor.com.lyclassify.utlis.SpUtils;
import lanranor.com.lyclassify.utlis.StringUtils;

import top.zibin.luban.Luban;

public class FileManage {

    /**
     * Built lazily by newInstance with double-checked locking; all callers share it and its
     * newTime field.
     */
    private static FileManage fileManage ;
    // 图片过期时间: 3天
    private long timeBad = 24*3600000*3 ;
    /**
     * Time of the latest createFile call; deleteImg ages files against it, with timeBad (259200000
     * ms, three days) as the cutoff.
     */
    private long newTime ;
    //单例
    public static FileManage newInstance(){
        if(fileManage == null){
            synchronized (FileManage.class){
                if(fileManage == null){
                    fileManage = new FileManage() ;
                }
            }
        }
        return fileManage ;
    }
    //创建以当前时间命名的图片文件, 创建前先清理过期图片
    public File createFile(Context context){
        // Stays null unless the storage check, the directory step and the file step all succeed,
        // so callers must handle null.
        File endFile = null ;
        //如果SD卡是可用的
        if (FileUtils.sdCan()) {
            //获取到这个路径下面的文件
            File filesDir = createFilesDir(context);
            //判断这个路径是否存在,不存在的话就创建文件夹
            boolean isDir = FileUtils.createOrExistsDir(filesDir);
            if (isDir) {
                //将时间也提出来供清除缓存使用
                newTime = System.currentTimeMillis();
                //清理缓存
                startClear(filesDir, newTime);
                String dir = filesDir.getAbsolutePath();
                // This clock read comes after newTime, so the fresh file can never pass the age
                // cutoff of a clear that is still running.
                String imageName = System.currentTimeMillis() + ".jpg";
                dir = dir + "/" + imageName;
                //新建文件
                File file = new File(dir);
                //创建文件
                boolean isFile = FileUtils.createOrOnlyExistsFile(file);
                if (isFile) {
                    endFile = file;
                }
            }
        }
        return endFile ;
    }

    //返回文件
    private File createFilesDir(Context context) {
        //获取到私有格式下的文件
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    //清理缓存, 距上次清理超过一天才执行
    private void startClear(File filesDir, long newTime) {
        //获取到存储的清理时间
        long clearImg = SpUtils.newInstance().init().getLong("clearImg");
        // Clearing runs only if more than 86400000 ms (one day) have passed since the stored
        // clearImg time.
        if( newTime - clearImg> 86400000L ){

            // Deletion runs on Schedulers.io(), so createFile goes on without waiting, and the
            // timestamp below is saved before the deletion has run.
            Observable.just(filesDir)
                    .subscribeOn(Schedulers.io())
                    .map(new Function<File, Boolean>() {
                        @Override
                        public Boolean apply(File file) throws Exception {
                            clearCache(file);
                            return true ;
                        }
                    })
                    .subscribe();
            SpUtils.newInstance().init().save().put("clearImg",newTime).commit();
        }
    }

    private void clearCache(File filesDir) {
        if(filesDir != null && filesDir.isDirectory()){
            File[] files = filesDir.listFiles();
            if(files != null && files.length > 0){
                for (int i = 0 ; i < files.length ; i ++){
                    deleteImg(files[i]);
                }
            }
        }

    }

    private void deleteImg(File file) {
            if(file != null && file.isFile()){
                String fileName = file.getName();
                // Every dot-separated part that parses to a positive long is taken as a creation
                // time: for "1000.jpg" with newTime 300000000, 299999000 exceeds 259200000 and the
                // file is deleted, while "jpg" parses to 0 and is ignored.
                String[] split = fileName.split("\\.");
                if(split != null && split.length > 0){
                    for (int i = 0 ; i < split.length ; i ++){
                        String s = split[i];
                        long savaTime = StringUtils.stringToLong(s);
                        if(savaTime > 0){
                            long time = newTime - savaTime ;
                            if(time > timeBad){
                                file.delete();
                            }
                        }
                    }
                }
        }

    }
    //批量压缩图片
    public void reduceBitmap(final Context context, List<String> photoUrlList, final int size, Observer<List<File>> observer) {
        Observable.<List<String>>just(photoUrlList)
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(List<String> files) throws Exception {
                        // The whole list is compressed in one map step, with size as Luban's
                        // ignoreBy threshold; results reach the observer through
                        // RxSchedulers.ioToMain().
                        List<File> fileList = Luban.with(context)
                                .ignoreBy(size)
                                .load(files)
                                .get();
                        return fileList;
                    }
                })
                .compose(RxSchedulers.ioToMain())
                .subscribe(observer);
    }

    /**
     * 压缩单张图片
     * @param context context
     * @param fileUrl 图片文件
     * @param size size
     */
    public void reduceBitmap(final Context context, File fileUrl, final int size, Observer<File> observer) {
        Observable.just(fileUrl)
                .map(new Function<File, File>() {
                    @Override
                    public File apply(File fileUrl) throws Exception {
                        File newFile = null;
                        List<File> fileList = Luban.with(context)
                                .ignoreBy(size)
                                .load(fileUrl)
                                .get();
                        // Only the first compressed file is passed on; a null or empty result
                        // gives null.
                        if(fileList!=null){
                            if (fileList.size() > 0){
                                newFile = fileList.get(0);
                            }
                        }
                        return newFile;
                    }
                })
                .compose(RxSchedulers.ioToMain())
                .subscribe(observer);
    }

    /**
     * 将Bitmap图像文件写入到指定的位置
     * @param bitmap bitmap
     * @param file file
     */
    public void bitmapToFile(Bitmap bitmap,File file) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Writes JPEG at quality 100; failures are ignored, and an opened stream is flushed
            // and closed in finally.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {

        }finally {
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            }catch (Exception e){

            }
        }
    }

}
