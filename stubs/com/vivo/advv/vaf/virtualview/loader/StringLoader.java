/*
 * Stand-in for the vendor ad SDK's view engine (a virtual view tree over native views; not rebuilt).
 * Attribute names and their ids: an id is the name's hash code, as the engine's attribute keys are.
 */
package com.vivo.advv.vaf.virtualview.loader;

public class StringLoader {
    public int getStringId(String name, boolean create) {
        return name == null || name.isEmpty() ? 0 : name.hashCode();
    }
}
