/*
 * Builds File paths for the SDK's cache and private storage directories, and reads and writes
 * small text files in them. Most directory getters build a path under the app's internal cache,
 * the external-or-internal cache, or a private app directory, and create it with mkdirs when it is
 * missing. Creation failures are not reported. The lookup methods resolve names under those
 * directories and set the modification time of any hit to now. Every getter without a Context
 * parameter reads the app context from GDTADManager, so that manager must already hold a context.
 */
package com.qq.e.comm.plugin.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.constants.PluginConstants;
import com.qq.e.comm.util.Md5Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import app.crypto.strings.u6b1au7e92u8070u7e92u6b1a_2;
import app.crypto.strings.u8975u6b1au6b1au77d8u77d8_2;

public class CacheFileUtil {

    /**
     * Log tag passed to the error logs of the two lookup methods below.
     */
    private static final String TAG = u8975u6b1au6b1au77d8u77d8_2.欚纒聰纒欚(new byte[]{}, 155);

    /**
     * Uses the application context, so the given context is not kept. The mkdirs result is
     * ignored, so the File is returned whether or not the directory could be created.
     */
    public static File getAppCacheDir(Context context){
        File res = new File(context.getApplicationContext().getCacheDir(), u8975u6b1au6b1au77d8u77d8_2.欚纒聰纒欚(new byte[]{}, 37));
        if (!res.exists()) {
            res.mkdirs();
        }
        return res;
    }

    public static File getAppTempDir(Context context) {
        File res = new File(context.getApplicationContext().getCacheDir(), u8975u6b1au6b1au77d8u77d8_2.欚纒聰纒欚(new byte[]{}, 128));
        if (!res.exists()) {
            res.mkdirs();
        }
        return res;
    }

    /**
     * Same pattern as getAppCacheDir, but the context comes from GDTADManager rather than from a
     * parameter.
     */
    public static File getCacheRootDir() {
        File res = new File(GDTADManager.getInstance().getAppContext().getCacheDir(), u6b1au7e92u8070u7e92u6b1a_2.欚纒聰纒欚(new byte[]{}, 114));
        if (!res.exists()) {
            res.mkdirs();
        }
        return res;
    }

    /**
     * 根据文件名获取 SDK 缓存目录下的文件，文件存在时更新其修改时间
     *
     * @param url 文件名
     * @return 对应的文件，目录不可用时返回 null
     */
    public static File getCachedFile(String url){
        File res = null;
        try {
            File root = getSdkCacheDir();
            // The url is used as a relative path under the SDK directory as is, not hashed. An
            // empty url, or a directory that mkdirs could not create, gives null.
            if (!TextUtils.isEmpty(url) && root != null && root.exists()) {
                // res is set before checking that the file exists, so a path to a missing file is
                // still returned and callers can write to it.
                res = new File(root, url);
                if(res.exists()){
                    // A hit has its modification time set to now, so it looks recently used.
                    res.setLastModified(System.currentTimeMillis());
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, u8975u6b1au6b1au77d8u77d8_2.欚纒聰纒欚(new byte[]{}, 240), e);
        }
        return res;
    }

    // 以 url 的 md5 命名的缓存文件，仅在对应的索引文件也存在时返回
    public static File getCachedFileByMd5(String url) {
        File res = null;
        try {
            File root = getMd5CacheDir();
            if (root == null) {
                return null;
            }
            String md5 = md5Of(url);
            if (TextUtils.isEmpty(md5)) {
                return null;
            }

            // The index file is named by the md5 plus a fixed suffix. An entry counts as cached
            // only when both the index file and the data file exist.
            File indexFile = new File(root, md5 + u8975u6b1au6b1au77d8u77d8_2.欚纒聰纒欚(new byte[]{}, 222));
            File shortFilePath = new File(root, md5);
            if (indexFile.exists()) {
                if (shortFilePath.exists()) {
                    shortFilePath.setLastModified(System.currentTimeMillis());
                    indexFile.setLastModified(System.currentTimeMillis());
                    Logger.d(TAG, u6b1au7e92u8070u7e92u6b1a_2.欚纒聰纒欚(new byte[]{}, 67), shortFilePath.getName());
                    res = shortFilePath;
                } else {
                    // An index file with no data file is deleted, so later lookups miss at once.
                    // This call still returns null.
                    indexFile.delete();
                }
            }
        } catch (Exception e) {
            // Any exception, such as a failed md5 or file access, is logged and gives null.
            Logger.e(TAG, u6b1au7e92u8070u7e92u6b1a_2.欚纒聰纒欚(new byte[]{}, 114), e);
            return null;
        }
        return res;
    }

    /**
     * Unlike getCachedFileByMd5, this resolves under getPrivateSubDir, not the md5 cache
     * directory. It does not check that the file exists. An empty md5 gives null.
     */
    public static File getMd5CacheFile(String fileUrl) {
        File root = getPrivateSubDir();
        if (root == null) {
            return null;
        }
        String md5 = md5Of(fileUrl);
        if (!TextUtils.isEmpty(md5)) {
            return new File(root, md5);
        }
        return null;
    }

    /**
     * Deletes children depth first, because File.delete cannot remove a non-empty directory. A
     * null root or a plain file is left untouched.
     */
    public static void deleteRecursively(File root) {
        if (root != null && root.isDirectory()) {
            for (File child : root.listFiles()) {
                if (child.isDirectory()) {
                    deleteRecursively(child);
                } else {
                    child.delete();
                }
            }
            root.delete();
        }
    }

    public static String md5Of(String url) {
        return Md5Util.encode(url);
    }


    /**
     * Overwrites the file, since the stream does not append. Empty content is skipped, so an
     * existing file is not truncated. IOExceptions are swallowed, leaving no sign of a failed
     * write.
     */
    public static void writeStringToFile(File file, String fileString) {  //写入一个小文件
        if (file == null || TextUtils.isEmpty(fileString)) {
            return;
        }
        try {
            FileOutputStream output = new FileOutputStream(file);
            output.write(fileString.getBytes(PluginConstants.CHARSET));
            output.flush();
            output.close();
        } catch (IOException e) {
        }
    }

    /**
     * Sizes the buffer from available() and reads it in one call. It decodes with the same charset
     * that writeStringToFile uses. A missing file or an IOException gives null.
     */
    public static String readFileToString(@Nullable File file) { //读一个小文件
        if (file == null || !file.exists()) {
            return null;
        }
        FileInputStream fis = null;
        String fileString = null;
        try {
            fis = new FileInputStream(file);
            byte[] bytes = new byte[fis.available()];
            fis.read(bytes);
            fileString = new String(bytes, PluginConstants.CHARSET);
        } catch (IOException e) {
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }
        return fileString;
    }

    /**
     * Created under getBaseCacheDir, which is also the parent of the md5 and other sub directories
     * below.
     */
    public static File getSdkCacheDir() {
        File parentDir = getBaseCacheDir();
        if (parentDir == null) {
            return null;
        }
        File res = new File(parentDir, u6b1au7e92u8070u7e92u6b1a_2.欚纒聰纒欚(new byte[]{}, 177));
        if (!res.exists()) {
            res.mkdirs();
        }

        return res;
    }

    /**
     * Sits in the external cache when there is one, otherwise in the internal cache. Every
     * directory derived from it moves with that choice.
     */
    public static File getBaseCacheDir(){
        File res = new File(getExternalOrInternalCacheDir(), u8975u6b1au6b1au77d8u77d8_2.欚纒聰纒欚(new byte[]{}, 210));
        if (!res.exists()) {
            res.mkdirs();
        }
        return res;
    }

    public static File getMd5CacheDir(){
        File root = getBaseCacheDir();
        if(root == null){
            return null;
        }
        File res = new File(root, u6b1au7e92u8070u7e92u6b1a_2.欚纒聰纒欚(new byte[]{}, 119));
        if (!res.exists()) {
            res.mkdirs();
        }
        return res;
    }

    public static File getBaseCacheSubDir(){
        File root = getBaseCacheDir();
        if(root == null){
            return null;
        }
        File res = new File(root, u6b1au7e92u8070u7e92u6b1a_2.欚纒聰纒欚(new byte[]{}, 73));
        if (!res.exists()) {
            res.mkdirs();
        }
        return res;
    }


    public static File getSdkCacheSubDir(){
        File parentDir = getBaseCacheDir();
        if(parentDir == null){
            return null;
        }
        File res = new File(parentDir,u8975u6b1au6b1au77d8u77d8_2.欚纒聰纒欚(new byte[]{}, 7));
        if (!res.exists()) {
            res.mkdirs();
        }
        return res;
    }

    /**
     * Sums file lengths recursively. A null argument or a plain file gives 0, not that file's
     * length.
     */
    public static long getDirSize(File dir) {
        long size = 0;
        if (dir != null && dir.isDirectory()) {
            for (File file : dir.listFiles()) {
                size += file.isDirectory() ? getDirSize(file) : file.length();
            }
        }
        return size;
    }


    public static File getInternalCacheSubDir() {
        File res = new File(GDTADManager.getInstance().getAppContext().getCacheDir(), u6b1au7e92u8070u7e92u6b1a_2.欚纒聰纒欚(new byte[]{}, 205));
        if (!res.exists()) {
            res.mkdirs();
        }
        return res;
    }

    /**
     * Unlike its sibling getters, this does not create the directory, so the returned path may not
     * exist.
     */
    public static File getGdtCacheDir() {  //这个比较特殊，是代码直接返回的
        return new File(GDTADManager.getInstance().getAppContext().getCacheDir(), u8975u6b1au6b1au77d8u77d8_2.欚纒聰纒欚(new byte[]{}, 117));
    }

    public static File getCacheStoreDir() {
        File res = new File(GDTADManager.getInstance().getAppContext().getCacheDir(), u6b1au7e92u8070u7e92u6b1a_2.欚纒聰纒欚(new byte[]{}, 255));
        if (!res.exists()) {
            res.mkdirs();
        }
        return res;
    }

    public static File getExternalOrInternalCacheDir() {

        File externalDir = GDTADManager.getInstance().getAppContext().getApplicationContext().getExternalCacheDir();
        File internalDir = GDTADManager.getInstance().getAppContext().getApplicationContext().getCacheDir();
        // getExternalCacheDir returns null when shared storage is unavailable. The internal cache
        // is then used instead.
        return externalDir == null ? internalDir : externalDir;
    }

    public static File getPrivateRootDir(){
        // Context.getDir creates the directory if needed, with private mode.
        return GDTADManager.getInstance().getAppContext().getDir(u8975u6b1au6b1au77d8u77d8_2.欚纒聰纒欚(new byte[]{}, 136), Context.MODE_PRIVATE);
    }

    public static File getPrivateFileByName(String name){
        // The name is appended with a separator, so a name containing separators gives a nested
        // path. Nothing is created here.
        return new File(getPrivateRootDir().getAbsolutePath() + File.separator + name);
    }

    public static File getPrivateBaseFile(){
        return new File(getPrivateRootDir().getAbsolutePath() + File.separator + u6b1au7e92u8070u7e92u6b1a_2.欚纒聰纒欚(new byte[]{}, 234));
    }


    public static File getPrivateSubFile(String subDir) {
        // Joins the string form of getPrivateBaseFile's path with subDir. Nothing is created.
        return new File(getPrivateBaseFile() + File.separator + subDir);
    }

    /**
     * Parent directory for the paths from getMd5CacheFile.
     */
    public static File getPrivateSubDir(){
        File root = getPrivateRootDir();
        File res = new File(root, u6b1au7e92u8070u7e92u6b1a_2.欚纒聰纒欚(new byte[]{}, 108));
        if (!res.exists()) {
            res.mkdirs();
        }
        return res;
    }

    public static File getPrivateDir() {
        File res = new File(GDTADManager.getInstance().getAppContext().getDir(u6b1au7e92u8070u7e92u6b1a_2.欚纒聰纒欚(new byte[]{}, 129), Context.MODE_PRIVATE).getAbsolutePath());
        // mkdirs runs every time; it is a no-op when the directory already exists.
        res.mkdirs();
        return res;
    }

    public static File getPrivateFile(String name) {
        // Points to a fixed file name inside the directory called name under the private root.
        // Neither is created.
        return new File(getPrivateFileByName(name).getAbsolutePath() + File.separator + u8975u6b1au6b1au77d8u77d8_2.欚纒聰纒欚(new byte[]{}, 141));
    }
}
