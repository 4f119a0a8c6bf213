/*
 * Resolves string configuration values for a package by asking an ordered list of sources, first a
 * SharedPreferences-backed source and then a JSON-file-backed source, and returning the first
 * non-empty answer. A single shared ConfigManager holds the application context, which must be set
 * through setContext before any lookup returns more than its default. The first time a package is
 * resolved, resolve builds its source list and caches it. When the preferences source is first
 * checked, it may import a JSON file into preferences, but only if the file name's prefix equals
 * the CRC32 of the file contents and differs from the prefix recorded at the last import. The file
 * source reads and parses its JSON file once and keeps the result.
 */
package com.vivo.ic.dm.portal;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

/**
 * One shared instance owns the context and a per-package cache of sources, so each source's loaded
 * data lives as long as the process does.
 */
public class ConfigManager {
    private static final String TAG = StringDecryptor.decryptString(new byte[]{}, 65);
    private static final String PREFS_NAME = StringDecoder.decode(new byte[]{}, 12);
    private static final String CONFIG_DIR = StringDecoder.decode(new byte[]{}, 253);
    private static final String CONFIG_FILE_PREFIX = StringDecryptor.decryptString(new byte[]{}, 82);
    private static final String KEY_PREFIX = StringDecoder.decode(new byte[]{}, 162);
    private static final String CONFIG_FILE_SUFFIX = StringDecoder.decode(new byte[]{}, 64);
    private static final String EMPTY_LABEL = StringDecryptor.decryptString(new byte[]{}, 136);
    private static final String VERSION_KEY = StringDecoder.decode(new byte[]{}, 65);
    private static final String DEFAULT_VALUE = null;
    private static ConfigManager instance;
    /**
     * Application context from setContext; while it is null, resolve returns the caller's default
     * for every key.
     */
    private Context context;
    /**
     * Maps a package name to its ordered sources; created on first resolve and touched only inside
     * the synchronized resolve.
     */
    private Map<String, List<ConfigSource>> sources;

    private ConfigManager() {
    }

    /**
     * The outer check skips locking once the instance exists, and the inner check stops two
     * threads that race past the first check from each creating an instance.
     */
    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Keeps the application context rather than the one passed in, so the singleton does not hold
     * a shorter-lived component; a null argument is logged and leaves any earlier context in
     * place.
     */
    public void setContext(Context context) {
        if (context == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, 106));
            return;
        }
        this.context = context.getApplicationContext();
    }

    /**
     * Delegates to resolve with a fixed package name, so callers never reach the context's own
     * package through this method.
     */
    public String getString(String key, String defaultValue) {
        return resolve(key, defaultValue, StringDecryptor.decryptString(new byte[]{}, 73));
    }

    /**
     * Synchronized so that creating a source list and each source's lazy loading never run
     * concurrently; a null packageName falls back to the context's own package, and the first call
     * for a package builds its [preferences, file] list, which later calls reuse.
     */
    public synchronized String resolve(String key, String defaultValue, String packageName) {
        if (context == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, 139));
            return defaultValue;
        } else if (TextUtils.isEmpty(key)) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, 96));
            return defaultValue;
        } else {
            if (packageName == null) {
                packageName = context.getPackageName();
            }
            if (sources == null) {
                sources = new HashMap<>();
            }
            Log.d(TAG, StringDecryptor.decryptString(new byte[]{}, 15) + sources.size());
            List<ConfigSource> configSources = sources.get(packageName);
            if (configSources == null) {
                configSources = new ArrayList<>();
                configSources.add(new PrefsConfigSource(packageName));
                configSources.add(new FileConfigSource(packageName));
                sources.put(packageName, configSources);
            }
            String lookupSources = lookupSources(key, configSources);
            // A missing key and a stored empty string both yield defaultValue, so an empty value
            // can never be returned.
            return (TextUtils.isEmpty(lookupSources) || "".equals(lookupSources)) ? defaultValue : lookupSources;
        }
    }

    /**
     * Order decides priority: preferences win over the file, unavailable sources are skipped, and
     * a source returning "" lets the loop go on; if nothing matches the result is "". Calling
     * isAvailable on the preferences source also triggers its one-time import.
     */
    private String lookupSources(String key, List<ConfigSource> list) {
        String str = "";
        for (ConfigSource configSource : list) {
            if (!configSource.isAvailable()) {
                continue;
            } else {
                str = configSource.get(key);
                if (!TextUtils.isEmpty(str)) {
                    break;
                }
            }
        }
        return TextUtils.isEmpty(str) ? "" : str;
    }

    /**
     * Returns null when the root object lacks the array field; an element missing either field
     * makes getString throw and aborts the whole parse, empty keys or values are dropped, and a
     * repeated key keeps its last value.
     */
    private Map<String, String> parseConfigMap(byte[] bytes) throws UnsupportedEncodingException, JSONException {
        JSONObject root = new JSONObject(new String(bytes, StringDecoder.decode(new byte[]{}, 210)).trim());
        if (!root.has(StringDecoder.decode(new byte[]{}, 207))) {
            return null;
        }
        JSONArray array = root.getJSONArray(StringDecryptor.decryptString(new byte[]{}, 87));
        HashMap hashMap = new HashMap();
        int i = 0;
        while (i < array.length()) {
            JSONObject item = array.getJSONObject(i);
            String itemKey = item.getString(StringDecryptor.decryptString(new byte[]{}, 70));
            String itemValue = item.getString(StringDecryptor.decryptString(new byte[]{}, 43));
            if (!(TextUtils.isEmpty(itemKey) || TextUtils.isEmpty(itemValue))) {
                hashMap.put(itemKey, itemValue);
            }
            i++;
        }
        return hashMap;
    }

    /**
     * Reads in 1024-byte chunks until read returns -1, so an empty file gives a zero-length array
     * rather than null; any Exception is logged and yields null, and both streams are closed on
     * every path.
     */
    private byte[] readFileBytes(File file) {
        ByteArrayOutputStream byteArrayOutputStream = null;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            byteArrayOutputStream = new ByteArrayOutputStream(1024);
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            byte[] toByteArray = byteArrayOutputStream.toByteArray();
            try {
                fileInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                byteArrayOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return toByteArray;
        } catch (Exception e) {
            Log.e(TAG, StringDecryptor.decryptString(new byte[]{}, 242), e);
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            return null;
        } catch (Throwable th) {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            throw th;
        }
    }

    /**
     * Declared as an inner class so subclasses can reach the enclosing manager's context and
     * helpers; holds the package name each source is bound to.
     */
    public abstract class BaseConfigSource implements ConfigSource {
        public String packageName;

        public BaseConfigSource(String packageName) {
            this.packageName = packageName;
        }
    }

    public class PrefsConfigSource extends BaseConfigSource implements ConfigSource {

        /**
         * Set before the import is attempted, so a failed or skipped import is not retried by this
         * source instance.
         */
        private boolean loaded;
        /**
         * Snapshot from getAll taken on the first get; later writes to the preferences are not
         * seen by this instance.
         */
        private Map<String, ?> cache;

        public PrefsConfigSource(String pkg) {
            super(pkg);
            loaded = false;
        }

        /**
         * Always reports available; its real effect is running the one-time import before
         * lookupSources calls get.
         */
        @Override
        public boolean isAvailable() {
            loadOnce();
            return true;
        }

        @Override
        public String get(String key) {
            // Values stored with a non-String type (for example an int or boolean) are treated as
            // absent and give "".
            SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecryptor.decryptString(new byte[]{}, 3), Context.MODE_PRIVATE);
            if (cache == null) {
                cache = sharedPreferences.getAll();
            }
            Object obj = cache.get(key);
            if (obj == null) {
                return "";
            } else if (obj instanceof String) {
                return (String) obj;
            } else {
                return "";
            }
        }

        private void loadOnce() {
            File[] files;
            File file;
            if (!loaded) {
                loaded = true;
                File dir = new File(StringDecryptor.decryptString(new byte[]{}, 252));
                if (dir.exists()) {
                    // Accepts only files whose path ends with the package name; listFiles returns
                    // null if the directory cannot be listed, which is handled below.
                    files = dir.listFiles(new FileFilter() {
                        @Override
                        public boolean accept(File file) {
                            if (file == null) {
                                return false;
                            }
                            String path = file.getPath();
                            return !TextUtils.isEmpty(path) && path.endsWith(packageName);
                        }
                    });
                } else {
                    files = null;
                }
                if (files == null || files.length <= 0) {
                    file = null;
                } else {
                    // Only the first match is used, and listFiles makes no promise about order.
                    file = files[0];
                }
                if (file != null && file.exists()) {
                    String name = file.getName();
                    int lastIndexOf = name.lastIndexOf(packageName);
                    // The prefix is the part of the name before the package name: for a file named
                    // "abc123com.x" and package "com.x" it is "abc123"; a name starting with the
                    // package name (index 0) is skipped.
                    if (lastIndexOf <= 0) {
                        return;
                    }
                    try {
                        SharedPreferences sharedPreferences = getContext(ConfigManager.this).getSharedPreferences(StringDecoder.decode(new byte[]{}, 185), Context.MODE_PRIVATE);
                        String substring = name.substring(0, lastIndexOf);
                        // A stored prefix equal to this file's prefix means this exact file was
                        // already imported, so it is neither read nor parsed again.
                        if (sharedPreferences.getString(StringDecoder.decode(new byte[]{}, 191) + packageName, "").equals(substring)) {
                            Log.i(getTag(), StringDecryptor.decryptString(new byte[]{}, 162));
                            return;
                        }
                        byte[] readFile = readFile(ConfigManager.this, file);
                        if (readFile == null) {
                            Log.e(getTag(), StringDecryptor.decryptString(new byte[]{}, 101));
                            return;
                        }
                        // the file name prefix has to match the CRC32 of the file contents
                        CRC32 crc32 = new CRC32();
                        crc32.update(readFile);
                        // A file whose contents changed without its name changing fails this check
                        // and is not imported.
                        String format = String.format(StringDecryptor.decryptString(new byte[]{}, 67), new Object[]{Long.valueOf(crc32.getValue())});
                        if (!substring.equals(format)) {
                            Log.e(getTag(), StringDecryptor.decryptString(new byte[]{}, 139));
                            return;
                        }
                        // Only a non-empty map is written, and the marker key goes into the same
                        // commit as the entries, so the marker is saved only together with them.
                        Map map = parseBytes(ConfigManager.this, readFile);
                        if (map != null && map.size() > 0) {
                            SharedPreferences.Editor edit = sharedPreferences.edit();
                            edit.putString(StringDecoder.decode(new byte[]{}, 28) + packageName, format);
                            Set<Map.Entry> entrySet = map.entrySet();
                            for (Map.Entry entry : entrySet) {
                                // Imported entries overwrite any existing preferences with the
                                // same keys.
                                edit.putString((String) entry.getKey(), (String) entry.getValue());
                            }
                            // commit writes synchronously; on failure the marker is not stored, so
                            // a later source instance tries the import again.
                            if (!edit.commit()) {
                                Log.e(getTag(), StringDecoder.decode(new byte[]{}, 117));
                            }
                        }
                    } catch (Exception e) {
                        Log.e(getTag(), StringDecryptor.decryptString(new byte[]{}, 171), e);
                    }
                }
            }
        }
    }


    public class FileConfigSource extends BaseConfigSource implements ConfigSource {
        /**
         * Null until the first get; afterwards a map, empty if reading or parsing failed.
         */
        private Map<String, String> cache;

        public FileConfigSource(String pkg) {
            super(pkg);
        }

        @Override
        public boolean isAvailable() {
            if (cache != null) {
                return true;
            }
            return new File(StringDecryptor.decryptString(new byte[]{}, 74) + packageName).exists();
        }

        @Override
        public String get(String key) {
            load();

            // A key that was not loaded gives null here, which is turned into "" below.
            String obj = cache.get(key);
            if (TextUtils.isEmpty(obj)) {
                obj = "";
            }
            return obj;
        }

        /**
         * The cache is assigned before reading, so a read or parse failure leaves an empty cache
         * that is kept, and the file is not read again.
         */
        private void load() {
            if (cache == null) {
                cache = new HashMap<String, String>();

                // read
                File file = new File(StringDecoder.decode(new byte[]{}, 60) + packageName);
                byte[] data = readFile(ConfigManager.this, file);
                if (data == null) {
                    Log.e(getTag(), StringDecryptor.decryptString(new byte[]{}, 27));
                    return;
                }

                try {
                    Map<String, String> map = ConfigManager.this.parseConfigMap(data);
                    if (map != null) {
                        cache.putAll(map);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * lookupSources calls isAvailable before get, and get returns "" rather than null when a key
     * has no value.
     */
    public interface ConfigSource {
        boolean isAvailable();

        String get(String key);
    }

    /**
     * Static accessors let the inner source classes reach private members; getContext returns null
     * until setContext has run.
     */
    public static Context getContext(ConfigManager configManager) {
        return configManager.context;
    }

    public static String getTag() {
        return TAG;
    }

    public static byte[] readFile(ConfigManager configManager, File file) {
        return configManager.readFileBytes(file);
    }

    /**
     * Passes parseConfigMap's null result through unchanged when the root lacks the array field.
     */
    public static Map parseBytes(ConfigManager configManager, byte[] bytes) throws UnsupportedEncodingException, JSONException {
        return configManager.parseConfigMap(bytes);
    }


}
