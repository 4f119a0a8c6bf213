/*
 * Loads a configuration made of groups of keyed entries, a list of items and a list of rules from
 * JSON text. load first tries JSON read from an app asset and keeps it when it parses and its
 * enabled flag is set; otherwise it tries JSON text held in an XML file in the app's private files
 * directory. fromJson builds an instance through parseRoot, which fills the three lists via
 * parseGroups, parseItems and parseRules; each of these clears its list and hands every array
 * element to that element type's parse. JSON key names come from StringDecoder and StringDecryptor
 * calls. Lookups go through findEntry: group name first, then entry key.
 */
package app.config.remote;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;

import app.asset.cipher.JsonUtils;
import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

/**
 * Holds one parsed configuration; the three lists are only filled by parseRoot, so an instance
 * from the constructor alone stays empty.
 */
public class RemoteConfig {
    public final GroupList groups = new GroupList();
    public final ItemList items = new ItemList();
    public final RuleList rules = new RuleList();
    /**
     * Stays false unless the JSON carries the flag key with integer value 1; load uses it to
     * decide whether the asset configuration wins.
     */
    public boolean enabled = false;
    /**
     * Set only by fromJson, and only after parseRoot succeeded.
     */
    public String rawJson;

    public RemoteConfig() {
        StringDecoder.decode(new byte[]{}, 0);
    }

    /**
     * Returns null for null or empty text and whenever parseRoot reports false, so callers get
     * either null or an instance whose three sections were all present with non-empty arrays.
     */
    public static RemoteConfig fromJson(String json) {
        if (TextUtils.isEmpty(json)) return null;
        RemoteConfig cfg = new RemoteConfig();
        boolean ok = cfg.parseRoot(json);
        if (!ok) return null;
        cfg.rawJson = json;
        return cfg;
    }

    /**
     * Lists the asset root and checks for an exact name match before opening, so a missing asset
     * returns null without going through the IOException path. The buffer is sized by available()
     * and filled with a single read.
     */
    public static String readAsset(@NonNull Context ctx) {
        String fileName = StringDecryptor.decryptString(new byte[]{}, 229);
        try {
            String[] assets = ctx.getAssets().list("");
            boolean found = false;
            if (assets != null) {
                for (String a : assets) {
                    if (a.equals(fileName)) {
                        found = true;
                        break;
                    }
                }
            }
            if (!found) return null;
            InputStream is = ctx.getAssets().open(fileName);
            int size = is.available();
            byte[] buf = new byte[size];
            is.read(buf);
            is.close();
            return new String(buf, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Entity expansion and external entities are switched off before parsing; if the parser
     * rejects those features the error is ignored and parsing goes on. The result is the text of
     * the first matching element anywhere under the root; a missing file, a parse error or no such
     * element all give null.
     */
    public static String readXmlConfig(@NonNull Context ctx) {
        String path = ctx.getFilesDir().getAbsolutePath() + File.separator + StringDecoder.decode(new byte[]{}, 13);
        File f = new File(path);
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setExpandEntityReferences(false);
        try {
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException ignored) {
            // the platform parser may not support these features
        }
        try {
            FileInputStream fis = new FileInputStream(f);
            org.w3c.dom.Document doc = dbf.newDocumentBuilder().parse(fis);
            Element root = doc.getDocumentElement();
            String tag = StringDecryptor.decryptString(new byte[]{}, 133);
            org.w3c.dom.NodeList nl = root.getElementsByTagName(tag);
            if (nl.item(0) != null) {
                return ((Element) nl.item(0)).getTextContent();
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Order matters: an enabled asset config stops the XML file from being read at all. For
     * example, an asset that parses with enabled false plus a valid XML config returns the XML
     * one; if the XML fails, the disabled asset config is returned; if both fail, null.
     */
    public static RemoteConfig load(@NonNull Context ctx) {
        RemoteConfig c = fromJson(readAsset(ctx));
        if (c != null && c.enabled) return c;
        RemoteConfig x = fromJson(readXmlConfig(ctx));
        if (x != null) return x;
        return c;
    }

    /**
     * ConfigItem.parse always returns true, so every element that is a JSON object is added; a
     * non-object element is logged and skipped. The result reflects the array length, not how many
     * items were added.
     */
    public final boolean parseItems(JSONArray arr) {
        items.clear();
        for (int i = 0; i < arr.length(); i++) {
            try {
                JSONObject o = arr.getJSONObject(i);
                ConfigItem m = new ConfigItem();
                if (m.parse(o)) {
                    items.add(m);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return arr.length() > 0;
    }

    /**
     * Only the first group whose name matches ignoring case is searched; its result is returned
     * even when null. With groups "Main" then "main" and the key only in the second, this returns
     * null.
     */
    public ConfigEntry findEntry(String groupName, String key) {
        if ((groups.size() <= 0) || TextUtils.isEmpty(groupName) || TextUtils.isEmpty(key)) return null;
        for (int i = 0; i < groups.size(); i++) {
            ConfigGroup cg = groups.get(i);
            if (cg == null) continue;
            if (ConfigGroup.nameOf(cg).toLowerCase().equals(groupName.toLowerCase())) {
                return cg.findEntry(key);
            }
        }
        return null;
    }

    public final boolean parseRoot(String json) {
        // valid only when groups, items and rules are all present and non-empty
        boolean groupsOk = false;
        boolean itemsOk = false;
        boolean rulesOk = false;
        // A JSONException anywhere ends parsing at that point: flags already computed keep their
        // values, later ones stay false, and lists may be partly filled. Because groups, items and
        // rules are checked in that order, an error in items still leaves the result false.
        try {
            JSONObject root = new JSONObject(json);
            groupsOk = root.has(StringDecryptor.decryptString(new byte[]{}, 188))
                    && parseGroups(root.getJSONArray(StringDecryptor.decryptString(new byte[]{}, 240)));
            itemsOk = root.has(StringDecryptor.decryptString(new byte[]{}, 112))
                    && parseItems(root.getJSONArray(StringDecoder.decode(new byte[]{}, 210)));
            rulesOk = root.has(StringDecoder.decode(new byte[]{}, 29))
                    && parseRules(root.getJSONArray(StringDecoder.decode(new byte[]{}, 204)));
            // Left at its previous value when the key is absent.
            if (root.has(StringDecoder.decode(new byte[]{}, 31))) {
                enabled = root.getInt(StringDecoder.decode(new byte[]{}, 131)) == 1;
            }
            // the following values are read but not kept
            if (root.has(StringDecoder.decode(new byte[]{}, 39))) {
                root.getString(StringDecryptor.decryptString(new byte[]{}, 107));
            }
            if (root.has(StringDecryptor.decryptString(new byte[]{}, 23))) {
                root.getString(StringDecryptor.decryptString(new byte[]{}, 170));
            }
            if (root.has(StringDecoder.decode(new byte[]{}, 238))) {
                root.getString(StringDecryptor.decryptString(new byte[]{}, 135));
            }
            if (root.has(StringDecoder.decode(new byte[]{}, 134))) {
                // Invalid nested JSON throws into the outer catch, but the three flags are already
                // set by then, so the return value does not change.
                String nestedJson = root.getString(StringDecryptor.decryptString(new byte[]{}, 111));
                if (!TextUtils.isEmpty(nestedJson)) {
                    new JSONObject(nestedJson).optString(StringDecoder.decode(new byte[]{}, 222));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return groupsOk && itemsOk && rulesOk;
    }

    public String getRawJson() {
        return rawJson;
    }

    /**
     * Same pattern as parseItems: Rule.parse always returns true, so every object element is kept.
     */
    public final boolean parseRules(JSONArray arr) {
        rules.clear();
        for (int i = 0; i < arr.length(); i++) {
            try {
                JSONObject o = arr.getJSONObject(i);
                Rule r = new Rule();
                if (r.parse(o)) {
                    rules.add(r);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return arr.length() > 0;
    }

    /**
     * Unlike items and rules, ConfigGroup.parse can return false, so groups without the entries
     * key are dropped while still counting toward a non-empty array. Two such groups give an empty
     * list but a true result.
     */
    public final boolean parseGroups(JSONArray arr) {
        groups.clear();
        for (int i = 0; i < arr.length(); i++) {
            try {
                JSONObject o = arr.getJSONObject(i);
                ConfigGroup g = new ConfigGroup();
                if (g.parse(o)) {
                    groups.add(g);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return arr.length() > 0;
    }

    public static class ConfigGroup {
        public final ArrayList<ConfigEntry> entries = new ArrayList<>();
        public String groupName;

        public static String nameOf(ConfigGroup c) {
            return c.groupName;
        }

        /**
         * Compares with equalsIgnoreCase and returns the first match; a null key matches nothing
         * and gives null.
         */
        public ConfigEntry findEntry(String key) {
            if (entries.size() > 0) {
                for (int i = 0; i < entries.size(); i++) {
                    ConfigEntry e = entries.get(i);
                    if (ConfigEntry.keyOf(e).equalsIgnoreCase(key)) return e;
                }
            }
            return null;
        }

        /**
         * Appends without clearing. Each entry's label is set to groupName before parsing, so
         * groupName must already be assigned, which parse does before calling this.
         */
        public void parseEntries(JSONArray arr) {
            for (int i = 0; i < arr.length(); i++) {
                try {
                    ConfigEntry e = new ConfigEntry();
                    ConfigEntry.setLabel(e, groupName);
                    if (e.parse(arr.getJSONObject(i))) {
                        entries.add(e);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Returns true whenever the entries key is present, even if fetching the array then fails
         * and no entries are added.
         */
        public boolean parse(JSONObject o) {
            groupName = JsonUtils.optString(o, StringDecryptor.decryptString(new byte[]{}, 160), "");
            JsonUtils.optString(o, StringDecryptor.decryptString(new byte[]{}, 81), "");
            JsonUtils.optString(o, StringDecoder.decode(new byte[]{}, 155), "");
            if (o.has(StringDecoder.decode(new byte[]{}, 197))) {
                try {
                    parseEntries(o.getJSONArray(StringDecoder.decode(new byte[]{}, 170)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return true;
            }
            return false;
        }
    }

    public static class GroupList extends ArrayList<ConfigGroup> {
    }

    /**
     * index is -1 when its key is absent; label is the owning group's name.
     */
    public static class ConfigEntry {
        public String key;
        public String type;
        public int index;
        public String label;
        public String value;

        public String getType() {
            return type;
        }

        public boolean parse(JSONObject o) {
            key = JsonUtils.optString(o, StringDecryptor.decryptString(new byte[]{}, 238), "");
            type = JsonUtils.optString(o, StringDecoder.decode(new byte[]{}, 217), "");
            JsonUtils.optString(o, StringDecryptor.decryptString(new byte[]{}, 57), "");
            value = JsonUtils.optString(o, StringDecryptor.decryptString(new byte[]{}, 189), "");
            JsonUtils.optInt(o, StringDecryptor.decryptString(new byte[]{}, 242), -1);
            index = JsonUtils.optInt(o, StringDecoder.decode(new byte[]{}, 151), -1);
            return true;
        }

        /**
         * Stores the label and returns the same value.
         */
        public static String setLabel(ConfigEntry e, final String v) {
            e.label = v;
            return v;
        }

        public static String keyOf(ConfigEntry e) {
            return e.key;
        }

        public String getKey() {
            return key;
        }

        public int getIndex() {
            return index;
        }

        public String getValue() {
            return value;
        }

        public String getLabel() {
            return label;
        }
    }

    public class ItemList extends ArrayList<ConfigItem> {
    }

    /**
     * params repeats name, type, value and order as strings, plus the joined tokens and every
     * extra, so it can be read as one flat map. order defaults to 100 when absent.
     */
    public static class ConfigItem {
        public final HashMap<String, String> params = new HashMap<>();
        public String name;
        public String type;
        public String value;
        public int order;
        public HashMap<String, String> extras = null;
        public String[] tokens = null;

        public String getType() {
            return type;
        }

        public boolean parse(JSONObject o) {
            name = JsonUtils.optString(o, StringDecryptor.decryptString(new byte[]{}, 214), "");
            type = JsonUtils.optString(o, StringDecryptor.decryptString(new byte[]{}, 219), "");
            value = JsonUtils.optString(o, StringDecryptor.decryptString(new byte[]{}, 52), "");
            order = JsonUtils.optInt(o, StringDecryptor.decryptString(new byte[]{}, 219), 100);
            String tokenList = JsonUtils.optString(o, StringDecryptor.decryptString(new byte[]{}, 225), "");
            // split takes a regular expression, so the separator string is treated as a pattern.
            if (!TextUtils.isEmpty(tokenList)) tokens = tokenList.split(StringDecoder.decode(new byte[]{}, 49));
            params.put(StringDecryptor.decryptString(new byte[]{}, 57), name);
            params.put(StringDecryptor.decryptString(new byte[]{}, 45), type);
            params.put(StringDecoder.decode(new byte[]{}, 114), value);
            params.put(StringDecoder.decode(new byte[]{}, 137), "" + order);
            // The loop appends the separator after every token and substring then drops the last
            // character, which strips the trailing separator when that separator is one character
            // long.
            String s = "";
            if (tokens != null) {
                for (String t : tokens) s += "" + t + (StringDecoder.decode(new byte[]{}, 126));
                s = s.substring(0, s.length() - 1);
                params.put(StringDecoder.decode(new byte[]{}, 238), s);
            }
            // extras is created before the nested object is read, so a failing lookup leaves an
            // empty map rather than null. Extras are put into params after the fixed fields, so an
            // extra with the same key replaces that field's string there.
            if (o.has(StringDecryptor.decryptString(new byte[]{}, 35))) {
                try {
                    extras = new HashMap<>();
                    JSONObject extrasObj = o.getJSONObject(StringDecoder.decode(new byte[]{}, 154));
                    JSONArray names = extrasObj.names();
                    if (names != null) {
                        for (int i = 0; i < names.length(); i++) {
                            extras.put(names.getString(i), extrasObj.getString(names.getString(i)));
                            params.put(names.getString(i), extrasObj.getString(names.getString(i)));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return true;
        }
    }

    public static class RuleList extends ArrayList<Rule> {
    }

    /**
     * Holds a list of names and an optional list of integer codes; parse appends to both without
     * clearing.
     */
    public static class Rule {
        public final ArrayList<String> names = new ArrayList<>();
        public final ArrayList<Integer> codes = new ArrayList<>();

        /**
         * Always returns true: if the names array is missing or malformed the error is logged and
         * the rule is kept with whatever was added before the failure.
         */
        public boolean parse(JSONObject o) {
            JsonUtils.optString(o, StringDecoder.decode(new byte[]{}, 176), "");
            try {
                JSONArray tokens = o.getJSONArray(StringDecoder.decode(new byte[]{6, 111, 11, 120}, 117));
                for (int i = 0; i < tokens.length(); i++) names.add(tokens.getString(i));
                if (o.has(StringDecryptor.decryptString(new byte[]{}, 150))) {
                    JSONArray numbers = o.getJSONArray(StringDecoder.decode(new byte[]{}, 207));
                    for (int i = 0; i < numbers.length(); i++) codes.add(numbers.getInt(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        }
    }
}
