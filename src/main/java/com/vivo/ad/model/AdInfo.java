/*
 * Holds a set of app details (names, URLs, rating, size, permissions and flags) parsed from one
 * JSONObject. The constructor first hands the object to SystemInfo for the shared fields, then
 * reads each of its own fields through JsonParserUtil, using keys returned by StringDecoder2.timer
 * or StringDecoder3.dbHelper. Once built, the object is only read: every field has a getter and
 * none has a setter. The flag argument changes only the default used for displayFlags, and
 * toString joins this class's fields with the superclass's describeBase().
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.core.util.crypto.strings.StringDecoder2;
import app.core.util.crypto.strings.StringDecoder3;

public class AdInfo extends SystemInfo {
    private String title2;
    private long timestamp2;
    private String landingUrl;
    private String versionName;
    private int type;
    private String appName;
    private float rating;
    // bit flags controlling which details are shown
    private int displayFlags;
    private String developer;
    private String summary;
    private String packageName;
    private int size;
    private String checksum;
    /**
     * The constructor overwrites this with the parsed value, but passes -1 as the fallback, so a
     * missing key still leaves -1.
     */
    private int position=-1;
    private int status;
    private int interactive;
    private String privacyUrl;
    private String description;
    private String sourceName;
    private List<Permission> permissions;
    private int videoFlag;
    // the store's channel and the store page's parameters, which the parser doesn't read
    private String channel;
    private String packageUrl;
    private String altPackageUrl;

    /**
     * flag only selects the fallback for displayFlags. Every other field is read the same way
     * whatever flag is.
     */
    public AdInfo(JSONObject jsonObject, int flag){
        // Must run first, as Java requires. SystemInfo takes the same JSONObject, so its fields
        // are filled before this constructor reads its own.
        super(jsonObject);
        title2 = JsonParserUtil.getString(StringDecoder2.timer(new byte[]{}, 185), jsonObject);
        timestamp2 = JsonParserUtil.getLong(StringDecoder2.timer(new byte[]{}, 238), jsonObject);
        type = JsonParserUtil.getInt(StringDecoder2.timer(new byte[]{}, 103), jsonObject);
        packageName = JsonParserUtil.getString(StringDecoder2.timer(new byte[]{}, 187), jsonObject);
        landingUrl = JsonParserUtil.getString(StringDecoder2.timer(new byte[]{}, 175), jsonObject);
        appName = JsonParserUtil.getString(StringDecoder3.dbHelper(new byte[]{}, 137), jsonObject);
        versionName = JsonParserUtil.getString(StringDecoder2.timer(new byte[]{}, 253), jsonObject);
        // flag 2 gives 0x7f, the low seven bits (0 to 6) set. Any other flag, such as 0 or 1,
        // gives 0x1ff, the low nine bits (0 to 8) set.
        int defaultFlag = flag == 2 ? 0x7f : 0x1ff;
        // A value present in the JSON replaces the default whole. For example, 3 sets only bits 0
        // and 1 for either flag.
        displayFlags = JsonParserUtil.getInt(StringDecoder3.dbHelper(new byte[]{}, 183), jsonObject, defaultFlag);
        // A missing rating becomes 0f, so a zero rating and an absent one look the same to
        // callers.
        rating = JsonParserUtil.getFloat(StringDecoder2.timer(new byte[]{}, 194), jsonObject, 0f);
        developer = JsonParserUtil.getString(StringDecoder3.dbHelper(new byte[]{}, 123), jsonObject);
        size = JsonParserUtil.getInt(StringDecoder3.dbHelper(new byte[]{}, 65), jsonObject);
        checksum = JsonParserUtil.getString(StringDecoder3.dbHelper(new byte[]{}, 122), jsonObject);
        position = JsonParserUtil.getInt(StringDecoder2.timer(new byte[]{}, 68), jsonObject, -1);
        status =  JsonParserUtil.getInt(StringDecoder2.timer(new byte[]{}, 167), jsonObject, 0);
        // Stored as a raw int; isInteractive treats any nonzero value as true.
        interactive = JsonParserUtil.getInt(StringDecoder3.dbHelper(new byte[]{}, 128), jsonObject, 0);
        privacyUrl = JsonParserUtil.getString(StringDecoder2.timer(new byte[]{}, 66), jsonObject);
        summary = JsonParserUtil.getString(StringDecoder3.dbHelper(new byte[]{}, 77), jsonObject);
        description = JsonParserUtil.getString(StringDecoder2.timer(new byte[]{}, 228), jsonObject);
        sourceName = JsonParserUtil.getString(StringDecoder3.dbHelper(new byte[]{}, 161), jsonObject);
        // Created before the lookup, so the list is never null. It stays empty when the array key
        // is absent.
        permissions = new ArrayList<Permission>();
        JSONArray array = JsonParserUtil.getJSONArray(StringDecoder3.dbHelper(new byte[]{}, 184), jsonObject);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // Each element is parsed on its own, so a bad one drops only itself. For example,
                // three entries where the second fails give a list with the first and third, in
                // order.
                try {
                    permissions.add(new Permission(array.getJSONObject(i)));
                } catch (Exception e) {
                }
            }
        }
        // A missing key gives 0, which isVideo reports as false.
        videoFlag = JsonParserUtil.getInt(StringDecoder3.dbHelper(new byte[]{}, 5), jsonObject, 0);
    }

    @Override
    public String getTitle() {
        return description;
    }

    public String getChecksum() {
        return checksum;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSummary() {
        return summary;
    }

    public int getPosition() {
        return position;
    }

    public int getDisplayFlags() {
        return displayFlags;
    }

    public String getDeveloper() {
        return developer;
    }

    public String getTitle2() {
        return title2;
    }

    public String getLandingUrl() {
        return landingUrl;
    }


    public int getStatus() {
        return status;
    }

    /**
     * Returns the field itself, not a copy, so a caller that adds or removes entries changes this
     * object's list.
     */
    public List<Permission> getPermissions() {
        return permissions;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getAppName() {
        return appName;
    }

    public float getRating() {
        return rating;
    }

    public long getTimestamp2() {
        return timestamp2;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        // Each label comes from a decoder call and is followed by its field value. Summary,
        // permissions, URLs other than landingUrl, and the flags are not printed. The superclass
        // part is added through describeBase() just before the closing brace.
        return StringDecoder2.timer(new byte[]{}, 244) + title2 + '\'' +
                StringDecoder3.dbHelper(new byte[]{}, 248) + timestamp2 +
                StringDecoder3.dbHelper(new byte[]{}, 230) + type +
                StringDecoder2.timer(new byte[]{}, 49) + landingUrl + '\'' +
                StringDecoder3.dbHelper(new byte[]{}, 201) + versionName + '\'' +
                StringDecoder2.timer(new byte[]{}, 37) + displayFlags +
                StringDecoder3.dbHelper(new byte[]{}, 160) + rating +
                StringDecoder2.timer(new byte[]{}, 60) + developer +
                StringDecoder2.timer(new byte[]{}, 92) + size +
                StringDecoder3.dbHelper(new byte[]{}, 178) + checksum +
                StringDecoder2.timer(new byte[]{}, 255) + status +
                StringDecoder3.dbHelper(new byte[]{}, 233) +
                describeBase() +
                '}';
    }

    public int getSize() {
        return size;
    }

    public String getChannel() {
        return channel;
    }

    public String getPackageUrl() {
        return packageUrl;
    }

    public String getAltPackageUrl() {
        return altPackageUrl;
    }

    public String getSourceName() {
        return sourceName;
    }

    public boolean isInteractive() {
        // Any nonzero value counts, so 2 or -1 both give true.
        return interactive !=0;
    }

    public boolean isVideo() {
        // Only exactly 1 counts: a value of 2 gives false, unlike isInteractive.
        return videoFlag == 1;
    }
}
