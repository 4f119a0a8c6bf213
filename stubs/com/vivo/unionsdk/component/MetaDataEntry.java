/* Stand-in for the billing SDK's manifest meta-data item (not in the first commit): a name and the value it must have. */
package com.vivo.unionsdk.component;

public class MetaDataEntry extends BaseComponent {
    private final String value;

    public MetaDataEntry(String name, String value) {
        super(name);
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
