/*
 * Holds one activity or receiver entry read from the app package: the name passed to the base
 * component, its theme value and its intent filters. ComponentLoader fills these in before handing
 * the component to a ConfigSnapshot.
 */
package com.vivo.unionsdk.component;

import android.content.IntentFilter;

import java.util.ArrayList;

import app.crypto.crypto.strings.strings.StringDecoder2;
import app.crypto.crypto.strings.strings.StringDecoder3;

public class ActivityComponent extends BaseComponent {
    /**
     * addFilter never adds null, so entries added through it are non-null IntentFilters, kept in
     * the order added.
     */
    private ArrayList filters = new ArrayList();
    private int theme;

    public ActivityComponent(String str) {
        super(str);
    }

    @Override
    public String toString() {
        return StringDecoder3.decode(new byte[]{}, 10) + getName() + StringDecoder3.decode(new byte[]{}, 62) + this.filters + StringDecoder2.decode(new byte[]{}, 243);
    }

    /**
     * Returns the live list, not a copy, so a caller's changes show in this component and in
     * toString.
     */
    public ArrayList getFilters() {
        return this.filters;
    }

    public int getTheme() {
        return this.theme;
    }

    public void setTheme(int i) {
        this.theme = i;
    }

    public void addFilter(IntentFilter intentFilter) {
        if (intentFilter != null) {
            this.filters.add(intentFilter);
        }
    }
}
