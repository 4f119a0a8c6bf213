/*
 * Collects a device identifier from several stores, both app-private SharedPreferences files and
 * files under external storage, and writes new values back to two of them. A lazily created
 * singleton holds one instance of each source, and init builds them from a data-directory name and
 * a salt. Until init runs, each getter returns the empty string. Every source passes through
 * LockedIdSource, which guards reads and writes with a fair read-write lock, and then through a
 * preferences-backed or file-backed base that names where the value lives. fillInfo copies every
 * source into a DeviceInfo, store writes to the salted sources, and getFirstValue picks the first
 * non-empty value by priority.
 */
package com.vivo.mobilead.antifraud.deviceid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.dfp.SMSDK;
import com.vivo.mobilead.antifraud.context.AppContextHolder;
import com.vivo.mobilead.antifraud.util.StringCodec;
import com.vivo.mobilead.antifraud.util.StreamCloser;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class DeviceIdCollector {

    private ConstantKeySource constantSource;
    private ListKeySource listSource;
    private PackageNameSource packageSource;
    private ExternalPathSource pathSource;
    private PackageHashSource hashSource;
    private ExternalFileWriter fileSource;
    private static DeviceIdCollector instance = null;
    /**
     * Returned by most missing-source, timeout and failure paths, so callers get "" rather than an
     * exception; some load paths return null instead, so callers test with TextUtils.isEmpty.
     */
    private static String emptyValue = "";

    private DeviceIdCollector() {
    }

    /**
     * The inner null check stops two threads that both saw null outside the lock from each
     * creating an instance.
     */
    public static DeviceIdCollector getInstance() {
        if (instance == null) {
            synchronized (DeviceIdCollector.class) {
                if (instance == null) {
                    instance = new DeviceIdCollector();
                }
            }
        }
        return instance;
    }

    private static String firstNonEmpty(List<IdSource> list) {
        for (IdSource src : list) {
            try {
                String val = src.get();
                if (!TextUtils.isEmpty(val)) {
                    return val;
                }
            } catch (Throwable t) {
            }
        }
        return emptyValue;
    }

    /**
     * Sources that init has not created contribute emptyValue. The constant, list, package and
     * path values are read directly, while the hash, file and first values go through synchronized
     * getters. A load that returns null passes null on to the setter.
     */
    public final void fillInfo(DeviceInfo deviceInfo) {
        deviceInfo.setHashValue(getHashValue());
        deviceInfo.setFileValue(getFileValue());
        deviceInfo.setConstantValue(constantSource == null ? emptyValue : constantSource.get());
        deviceInfo.setListValue(listSource == null ? emptyValue : listSource.get());
        deviceInfo.setPackageValue(packageSource == null ? emptyValue : packageSource.get());
        deviceInfo.setPathValue(pathSource == null ? emptyValue : pathSource.get());
        deviceInfo.setFirstValue(getFirstValue());
    }

    /**
     * 存储
     */
    public final void store(final String value) {
        // hashSource ignores an empty value. fileSource stores a hash of its tag and the value
        // rather than the raw value. The package, constant, list and path sources are never
        // written here.
        if (hashSource != null)
            hashSource.set(value);
        if (fileSource != null)
            fileSource.set(value);
    }

    /**
     * Rebuilds all six sources on every call. The salt feeds PackageHashSource's preference name
     * and ExternalFileWriter's tag, and dataDir names the file for both external-file sources. If
     * a constructor throws, fields assigned before it keep their new objects and the rest keep
     * their previous values.
     */
    public final synchronized void init(final String dataDir, final String salt) {
        try {
            hashSource = new PackageHashSource(salt);
            fileSource = new ExternalFileWriter(salt, dataDir);
            constantSource = new ConstantKeySource();
            listSource = new ListKeySource();
            packageSource = new PackageNameSource();
            pathSource = new ExternalPathSource(dataDir);
        } catch (Exception e) {
        }
    }

    public final synchronized String getFileValue() {
        if (fileSource == null) {
            return emptyValue;
        }
        return fileSource.get();
    }

    /**
     * Priority is hash-named preferences, then package-derived preferences, then constant-key
     * preferences. For example, if hashSource yields "" and packageSource yields "abc", this
     * returns "abc" without reading constantSource. get cannot throw here because
     * LockedIdSource.get catches exceptions.
     */
    public final synchronized String getFirstValue() {
        List<IdSource> sources = new ArrayList<IdSource>();
        if (this.hashSource != null) {
            sources.add(this.hashSource);
        }
        if (this.packageSource != null) {
            sources.add(this.packageSource);
        }
        if (this.constantSource != null) {
            sources.add(this.constantSource);
        }
        for (IdSource src : sources) {
            String val = src.get();
            if (!TextUtils.isEmpty(val)) {
                return val;
            }
        }
        return emptyValue;
    }

    public final synchronized String getHashValue() {
        if (hashSource == null) {
            return emptyValue;
        }
        return hashSource.get();
    }

    public interface IdSource {

        String get();

        void set(String value);
    }

    public abstract static class LockedIdSource implements IdSource {

        /**
         * Fair ordering serves waiting readers and writers in arrival order. Each source instance
         * has its own lock, so different sources do not block each other.
         */
        private ReadWriteLock lock = new ReentrantReadWriteLock(true);

        /**
         * Waits at most 50 ms for the read lock. If a writer holds it longer, or the wait is
         * interrupted, this returns emptyValue instead of blocking. While load runs, persist on
         * the same instance cannot start.
         */
        public final String get() {
            try {
                if (lock.readLock().tryLock(50, TimeUnit.MILLISECONDS)) {
                    try {
                        return load();
                    } finally {
                        lock.readLock().unlock();
                    }
                }
            } catch (Exception e) {
            }
            return emptyValue;
        }

        public abstract String load();

        /**
         * Null or empty values return before any locking. The write lock is taken without a
         * timeout, so this blocks until current readers finish, and exceptions from persist are
         * swallowed.
         */
        public void set(String value) {
            if (TextUtils.isEmpty(value)) {
                return;
            }
            try {
                lock.writeLock().lock();
                persist(value);
            } catch (Exception e) {
            } finally {
                lock.writeLock().unlock();
            }
        }

        public abstract void persist(String value);
    }

    public abstract static class PrefsBackedSource extends LockedIdSource {

        /**
         * Returns null when no application context has been stored yet; load and persist both
         * treat that as nothing to do.
         */
        private static SharedPreferences prefsFor(String prefsName) {
            Context ctx = AppContextHolder.context;
            if (ctx == null) {
                return null;
            }
            return ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }

        /**
         * Returns null when the name or key is empty or there is no context, and "" when the key
         * is absent because of the getString default. Both outcomes read as empty to callers using
         * TextUtils.isEmpty.
         */
        @Override
        public String load() {
            try {
                String prefsName = getPrefsName();
                String valName = getValueKey();
                if (TextUtils.isEmpty(prefsName) || TextUtils.isEmpty(valName)) {
                    return null;
                }
                SharedPreferences sp = prefsFor(prefsName);
                if (sp == null) {
                    return null;
                }
                return sp.getString(valName, "");
            } catch (Exception e) {
            }
            return emptyValue;
        }

        /**
         * apply updates the in-memory preferences at once and writes to disk in the background, so
         * a later load through the same preferences sees the new value immediately.
         */
        public final void persist(final String value) {
            try {
                String prefsName = getPrefsName();
                String valName = getValueKey();
                if (TextUtils.isEmpty(prefsName) || TextUtils.isEmpty(valName)) {
                    return;
                }

                SharedPreferences sp = prefsFor(prefsName);
                if (sp == null) {
                    return;
                }
                SharedPreferences.Editor edit = sp.edit();
                edit.putString(valName, value);
                edit.apply();
            } catch (Exception e) {
            }
        }

        public abstract String getPrefsName();

        public abstract String getValueKey();

    }

    public abstract static class FileBackedSource extends LockedIdSource {

        /**
         * Every relative path from getFilePaths is resolved against this root.
         */
        private static String externalRoot() {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }

        public abstract List<String> getFilePaths();

        /**
         * Three gates come first: StreamCloser.isEnabled on a decrypted string, then the
         * disabled-source set in VivoAntiFraud.option. Then each path is tried in list order, and
         * the first existing file's contents are returned. A closed first gate returns null, a
         * disabled source or no readable file returns emptyValue, and an empty path list returns
         * null.
         */
        @Override
        public String load() {
            try {
                if (!StreamCloser.isEnabled(StringDecryptor.decrypt(new byte[]{-22, -124, -32, -110, -3, -108, -16, -34,
                        -82, -53, -71, -44, -67, -50, -67, -44, -69, -43, -5, -87, -20, -83, -23, -74, -13, -85, -1, -70,
                        -24, -90, -25, -85, -12, -89, -13, -68, -18, -81, -24, -83}, 139))) {
                    return null;
                }
                Set<String> disabled = VivoAntiFraud.option.getDisabledSources();
                if (disabled != null && disabled.contains(StringCodec.decode(StringDecryptor.decrypt(new byte[]{}, 47)))) {
                    return emptyValue;
                }

                List<String> paths = this.getFilePaths();
                if (paths == null || paths.size() == 0) {
                    return null;
                }
                for (String cp : paths) {
                    String ep = externalRoot();
                    String full = ep + File.separator + cp;
                    File f = new File(full);
                    try {
                        if (!f.exists()) {
                            continue;
                        }
                        // A read that throws is caught per path, so the loop moves on to the next
                        // candidate instead of giving up.
                        return StreamCloser.readFile(f);
                    } catch (Exception e2) {
                    }
                }
            } catch (Exception e) {
            }
            return emptyValue;
        }

        /**
         * Uses the same enablement and disabled-source gates as load, then tries to write every
         * listed path. A failure on one path does not stop the others.
         */
        public final void persist(final String value) {
            try {
                if (!StreamCloser.isEnabled(StringDecoder.decode(new byte[]{}, 49))) {
                    return;
                }
                Set<String> disabled = VivoAntiFraud.option.getDisabledSources();
                if (disabled != null && disabled.contains(StringCodec.decode(StringDecryptor.decrypt(new byte[]{}, 212)))) {
                    return;
                }

                List<String> paths = getFilePaths();
                if (paths == null || paths.size() == 0) {
                    return;
                }
                String ep = externalRoot();
                for (String cp : paths) {
                    String full = ep + File.separator + cp;
                    File f = new File(full);
                    try {
                        // 文件存在，不创建文件，不覆盖
                        if (f.exists()) {
                            continue;
                        }
                        // Creates missing parent directories so the sibling file written below can
                        // be opened.
                        File parent = f.getParentFile();
                        parent.mkdirs();
                        // The value is written to a sibling file named from the target path plus a
                        // decoded suffix, then renamed onto the target. The target therefore only
                        // appears after the write has finished.
                        String cpr = f.getPath() + StringDecoder.decode(new byte[]{99, 81, 86, 111, 71, 65, 61, 61, 10}, 95);
                        File cf = new File(cpr);
                        // An empty value throws here and the per-path catch swallows it, so
                        // nothing is written for that path.
                        if (StringCodec.isEmpty(value)) {
                            throw new IOException(StringDecoder.decode(new byte[]{117, 78, 71, 57, 50, 80, 105, 88, 53,
                                    99, 87, 110, 51, 113, 114, 80, 118, 74, 122, 53, 108, 79, 83, 81, 54, 81, 61, 61, 10},
                                    222));
                        }
                        FileWriter fw = null;
                        try {
                            fw = new FileWriter(cf);
                            fw.write(value);
                        } finally {
                            if (fw != null) {
                                fw.close();
                            }
                        }
                        // The boolean result of renameTo is not checked, so a failed rename leaves
                        // the target absent.
                        cf.renameTo(f);
                    } catch (Exception e2) {
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * The preference file name and the key are the same string: StreamCloser.hashOf applied to the
     * salt, a decoded separator and the package name. Different salts therefore select different
     * files. If no context exists at construction, spName stays null and load and persist return
     * early.
     */
    public static final class PackageHashSource extends PrefsBackedSource {
        private String spName;

        public PackageHashSource(final String salt) {
            Context ctx = AppContextHolder.context;
            if (ctx == null) {
                return;
            }
            try {
                String orig = salt + StringDecoder.decode(new byte[]{}, 218) + ctx.getPackageName();
                String val = StreamCloser.hashOf(orig);
                this.spName = val;
            } catch (Exception e) {
            }
        }

        @Override
        public final String getPrefsName() {
            return spName;
        }

        @Override
        public final String getValueKey() {
            return spName;
        }
    }

    /**
     * Each candidate path is one dirs entry plus filePrefix and the filename given to the
     * constructor. set stores StreamCloser.hashBytes of the tag, a separator and the value,
     * encoded with the platform default charset, instead of the raw value. An IOException while
     * hashing drops the write.
     */
    public static final class ExternalFileWriter extends FileBackedSource {
        private static final String filePrefix = StringCodec.decode(StringDecryptor.decrypt(new byte[]{}, 75));
        private static final String[] dirs = {};
        private String tag;
        private List pathList;

        public ExternalFileWriter(final String tag, final String filename) {
            this.tag = tag;
            String fn = filePrefix + filename;
            this.pathList = new ArrayList<String>();
            for (int i = 0; i < dirs.length; i++) {
                String d1 = dirs[i];
                String hp = d1 + File.separator + fn;
                pathList.add(hp);
            }
        }

        @Override
        public final List<String> getFilePaths() {
            return pathList;
        }

        @Override
        public final void set(String value) {
            try {
                String fv = tag + StringDecoder.decode(new byte[]{}, 199) + value;
                byte[] fvd = fv.getBytes();
                String ev = StreamCloser.hashBytes(fvd);
                super.set(ev);
            } catch (IOException e) {
            }
        }
    }

    /**
     * Builds one candidate path per dirs entry. With the "" entry and a target name "T", the
     * relative path is "/T", so the full path becomes root + "/" + "/T"; File collapses the
     * doubled separator when resolving it.
     */
    public static final class ExternalPathSource extends FileBackedSource {
        private static final String filePrefix = StringCodec.decode(StringDecoder.decode(new byte[]{}, 103));
        private static final String[] dirs = {"",
                StringCodec.decode(StringDecoder.decode(new byte[]{}, 55)),
                StringCodec.decode(StringDecoder.decode(new byte[]{}, 28)),
                StringCodec.decode(StringDecryptor.decrypt(new byte[]{}, 220)),
                StringCodec.decode(StringDecryptor.decrypt(new byte[]{}, 7))};

        private String targetFilename;
        private List pathList;

        public ExternalPathSource(String filename) {
            this.targetFilename = filePrefix + filename;
            this.pathList = new ArrayList<String>();
            // The bound of 5 matches the five entries of dirs, so changing dirs requires changing
            // this bound too.
            for (int i = 0; i < 5; i++) {
                String d1 = dirs[i];
                String hp = d1 + File.separator + targetFilename;
                pathList.add(hp);
            }
        }

        @Override
        public final List<String> getFilePaths() {
            return pathList;
        }

        /**
         * The raw file text is passed to SMSDK.xx6 together with targetFilename, and its result is
         * returned. An empty read returns emptyValue without calling xx6.
         */
        @Override
        public final String load() {
            String rv = super.load();
            if (TextUtils.isEmpty(rv)) {
                return emptyValue;
            }
            return SMSDK.xx6(rv, targetFilename);
        }
    }

    /**
     * Reads a single fixed relative path and returns the file content unchanged, since load is
     * inherited.
     */
    public static final class ListKeySource extends FileBackedSource {
        private List list;
        private static final String fe = StringCodec.decode(StringDecoder.decode(new byte[]{}, 104));

        public ListKeySource() {
            this.list = new ArrayList();
            list.add(fe);
        }

        @Override
        public final List<String> getFilePaths() {
            return this.list;
        }
    }

    /**
     * The preference name and key are both StreamCloser.hashOf of the package name plus ecp,
     * recomputed on each call. They depend only on the app, not on the salt.
     */
    public static final class PackageNameSource extends PrefsBackedSource {
        private static final String ecp = StringCodec.decode(StringDecryptor.decrypt(new byte[]{}, 52));

        private PackageNameSource() {
        }

        @Override
        public final String getPrefsName() {
            Context ctx = AppContextHolder.context;
            if (ctx == null) {
                return null;
            }
            String sn = ctx.getPackageName();
            sn = sn + ecp;
            sn = StreamCloser.hashOf(sn);
            return sn;
        }

        @Override
        public final String getValueKey() {
            return getPrefsName();
        }

        /**
         * Stored text is passed to SMSDK.xx6 with the same derived name, and an empty read returns
         * emptyValue without calling it.
         */
        @Override
        public final String load() {
            String rv = super.load();
            if (TextUtils.isEmpty(rv)) {
                return emptyValue;
            }
            return SMSDK.xx6(rv, getPrefsName());
        }
    }

    /**
     * Uses a fixed preference name and key that are the same for every app, decoded again on each
     * call.
     */
    public static final class ConstantKeySource extends PrefsBackedSource {
        private ConstantKeySource() {
        }

        @Override
        public final String getPrefsName() {
            return StringCodec.decode(StringDecoder.decode(new byte[]{}, 162));
        }

        @Override
        public final String getValueKey() {
            return StringCodec.decode(StringDecoder.decode(new byte[]{}, 191));
        }
    }

    /**
     * Uses a fixed preference name and key, decoded once when the class loads and reused
     * afterwards.
     */
    public static final class PrefsKeySource extends PrefsBackedSource {
        private static final String spn = StringCodec.decode(StringDecoder.decode(new byte[]{}, 177));
        private static final String vk = StringCodec.decode(StringDecryptor.decrypt(new byte[]{}, 16));

        public PrefsKeySource() {
        }

        @Override
        public final String getPrefsName() {
            return spn;
        }

        @Override
        public final String getValueKey() {
            return vk;
        }
    }
}
