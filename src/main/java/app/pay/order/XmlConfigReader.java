/*
 * Loads an XML config from the app's private files, or from assets when that read fails, and walks
 * it with a pull parser. Item blocks become ConfigItem objects in items, and other tags followed
 * directly by text become name-to-text pairs in attributes. parseXml must run before the getters
 * and finders, which only read what it stored. The raw text is kept in xmlText. Nothing is cleared
 * between calls, so parsing twice appends items and overwrites attributes of the same name.
 */
package app.pay.order;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class XmlConfigReader {
    /**
     * Keyed by tag name. A later tag with the same name replaces the earlier trimmed text.
     */
    public HashMap<String, String> attributes = new HashMap();
    public List<ConfigItem> items = new ArrayList();
    public String xmlText;

    /**
     * One item block. Fields whose child tag is absent keep their defaults: 0 for numbers and an
     * empty string for text.
     */
    public static class ConfigItem {
        public int id;
        public String name = "";
        public float scale;
        public int type;
        public String value = "";

        public int getId() {
            return this.id;
        }

        public void setId(int i) {
            this.id = i;
        }

        public int getType() {
            return this.type;
        }

        public void setType(int i) {
            this.type = i;
        }

        public String getName() {
            return this.name;
        }

        public void setName(String str) {
            this.name = str;
        }

        public String getValue() {
            return this.value;
        }

        public void setValue(String str) {
            this.value = str;
        }

        public float getScale() {
            return this.scale;
        }

        public void setScale(float f) {
            this.scale = f;
        }

        /**
         * Joins all five fields into one line, with separator strings from StringDecryptor and
         * StringDecoder between them.
         */
        public String describe() {
            return StringDecryptor.decryptString(new byte[]{}, 149) + this.id + StringDecoder.decode(new byte[]{}, 236) + this.type + StringDecryptor.decryptString(new byte[]{}, 237) + this.name + StringDecryptor.decryptString(new byte[]{}, 86) + this.value + StringDecryptor.decryptString(new byte[]{}, 62) + this.scale + StringDecryptor.decryptString(new byte[]{}, 36);
        }
    }

    /**
     * Reads the whole named file into a String. It tries private file storage first and falls back
     * to the asset of the same name. It returns null only when both attempts throw IOException.
     * The buffer size comes from available(), and the bytes are decoded with the platform default
     * charset.
     */
    public final String readFileText(Context context, String str) {
        byte[] bArr;
        try {
            FileInputStream openFileInput = context.openFileInput(str);
            bArr = new byte[openFileInput.available()];
            openFileInput.read(bArr);
            openFileInput.close();
        } catch (IOException e) {
            try {
                InputStream open = context.getAssets().open(str);
                bArr = new byte[open.available()];
                open.read(bArr);
                open.close();
            } catch (IOException e2) {
                e2.printStackTrace();
                return null;
            }
        }
        return new String(bArr);
    }

    public void parseXml(Context context, String str) {
        try {
            XmlPullParser newPullParser = Xml.newPullParser();
            String readFileText = readFileText(context, str);
            // If neither source can be read, parsing stops here and xmlText and both collections
            // are left unchanged.
            if (readFileText == null) {
                return;
            }
            this.xmlText = readFileText;
            newPullParser.setInput(new StringReader(readFileText));
            int eventType = newPullParser.getEventType();
            // Event codes follow XmlPullParser: 1 is END_DOCUMENT, 2 START_TAG, 3 END_TAG and 4
            // TEXT. This loop acts only on start tags and steps past every other event.
            while (eventType != 1) {
                if (eventType != 2) {
                    eventType = newPullParser.next();
                    continue;
                }
                String name = newPullParser.getName();
                // Advancing here means the checks below see the event that follows the start tag.
                // So a top-level attribute is stored only when text comes right after its tag.
                eventType = newPullParser.next();
                if (StringDecoder.decode(new byte[]{}, 218).equals(name)) {
                    // nothing is recorded for this tag
                } else if (StringDecryptor.decryptString(new byte[]{}, 197).equals(name)) {
                    // item block: read child tags until the item's end tag
                    ConfigItem configItem = null;
                    while (eventType != 1) {
                        if (eventType == 2) {
                            String childName = newPullParser.getName();
                            // A child counts only when its very next event is text. The ConfigItem
                            // is created on the first such child, so an item block with no text
                            // children adds nothing.
                            if (newPullParser.next() == 4) {
                                String text = newPullParser.getText();
                                if (text != null) {
                                    String trim = text.trim();
                                    if (configItem == null) {
                                        configItem = new ConfigItem();
                                    }
                                    if (StringDecoder.decode(new byte[]{}, 39).equals(childName)) {
                                        // A non-numeric id, type or scale throws
                                        // NumberFormatException. The outer catch logs it and the
                                        // whole parse ends there, though items already added stay
                                        // in the list.
                                        configItem.setId(Integer.parseInt(trim));
                                    } else if (StringDecoder.decode(new byte[]{}, 216).equals(childName)) {
                                        configItem.setType(Integer.parseInt(trim));
                                    } else if (StringDecryptor.decryptString(new byte[]{}, 240).equals(childName)) {
                                        configItem.setName(trim);
                                    } else if (StringDecryptor.decryptString(new byte[]{}, 222).equals(childName)) {
                                        configItem.setValue(trim);
                                    } else if (StringDecoder.decode(new byte[]{}, 138).equals(childName)) {
                                        configItem.setScale(Float.parseFloat(trim));
                                    }
                                }
                            }
                        } else if (eventType == 3 && StringDecryptor.decryptString(new byte[]{}, 237).equals(newPullParser.getName())) {
                            // The block ends at an end tag with this name. The outer loop then
                            // continues from that end-tag event.
                            if (configItem != null) {
                                this.items.add(configItem);
                            }
                            break;
                        }
                        eventType = newPullParser.next();
                    }
                } else if (eventType == 4) {
                    String text = newPullParser.getText();
                    if (text != null) {
                        String trim = text.trim();
                        // Example: a top-level <a> x </a> stores the key a with the value x after
                        // trimming.
                        this.attributes.put(name, trim);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception stops parsing at that point and is only logged.
            Log.e(StringDecryptor.decryptString(new byte[]{}, 214), e.toString());
        }
    }

    public String getXmlText() {
        return this.xmlText;
    }

    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Returns the internal list itself, so changes made by the caller affect later finder results.
     */
    public List<ConfigItem> getItems() {
        return this.items;
    }

    /**
     * Returns the first match in insertion order, or null when no item has this id.
     */
    public ConfigItem findItemById(int i) {
        for (ConfigItem configItem : this.items) {
            if (configItem != null && configItem.getId() == i) {
                return configItem;
            }
        }
        return null;
    }

    /**
     * Both id and type must match, and the first such item wins.
     */
    public ConfigItem findItemByIdAndType(int i, int i2) {
        for (ConfigItem configItem : this.items) {
            if (configItem != null && configItem.getId() == i && configItem.getType() == i2) {
                return configItem;
            }
        }
        return null;
    }

    /**
     * Returns null rather than an empty list when nothing matches. For example, items with ids [3,
     * 5, 3] give a two-element list for 3 and null for 7.
     */
    public List<ConfigItem> findItemsById(int i) {
        List<ConfigItem> list = null;
        for (ConfigItem configItem : this.items) {
            if (configItem != null && configItem.getId() == i) {
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(configItem);
            }
        }
        return list;
    }
}
