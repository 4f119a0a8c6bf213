/* Stand-in for the billing SDK's manifest component (not in the first commit): a component known by its class name. */
package com.vivo.unionsdk.component;

public class BaseComponent {
    private final String name;

    public BaseComponent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
