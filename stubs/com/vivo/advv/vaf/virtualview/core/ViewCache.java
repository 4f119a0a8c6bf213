/*
 * Stand-in for the vendor ad SDK's view engine (a virtual view tree over native views; not rebuilt).
 * The template attributes whose values are expressions ("${...}"), kept per view with the value's type
 * until the ad's data is bound.
 */
package com.vivo.advv.vaf.virtualview.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewCache {
    public static class Item {
        public final int key;
        public final String expression;
        public final int type;

        Item(int key, String expression, int type) {
            this.key = key;
            this.expression = expression;
            this.type = type;
        }
    }

    private final Map<ViewBase, List<Item>> items = new HashMap<>();

    public void put(ViewBase view, int key, String expression, int type) {
        List<Item> list = items.get(view);
        if (list == null) {
            list = new ArrayList<>();
            items.put(view, list);
        }
        list.add(new Item(key, expression, type));
    }
}
