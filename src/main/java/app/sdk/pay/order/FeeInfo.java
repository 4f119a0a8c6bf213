package app.sdk.pay.order;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.pay.order.XmlConfigReader;

/** The billing points of the pay plug-in, read from its fee file. */
public class FeeInfo {
    private final List<FeeItem> items = new ArrayList<>();
    private String text;

    /** The fee file's items; none when it can't be read. */
    public static FeeInfo load(Context context, String fileName) {
        FeeInfo info = new FeeInfo();
        XmlConfigReader reader = new XmlConfigReader();
        reader.parseXml(context, fileName);
        info.text = reader.getXmlText();
        for (XmlConfigReader.ConfigItem item : reader.getItems()) {
            try {
                info.items.add(new FeeItem(item.getId(), item.getType(), item.getName(), Integer.parseInt(item.getValue())));
            } catch (NumberFormatException e) {
                // an item without a price is no billing point
            }
        }
        return info;
    }

    /** The fee file as it stands, or null when it can't be read. */
    public String getText() {
        return text;
    }

    public List<FeeItem> getItems() {
        return items;
    }

    public FeeItem getItem(int id) {
        for (FeeItem item : items) {
            if (item.getId() == id) {
                return item;
            }
        }
        return null;
    }

    /** One billing point: its id, pay type, name and price in cents. */
    public static class FeeItem {
        private final int id;
        private final int type;
        private final String name;
        private final int value;

        public FeeItem(int id, int type, String name, int value) {
            this.id = id;
            this.type = type;
            this.name = name;
            this.value = value;
        }

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }
    }
}
