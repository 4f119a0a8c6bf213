package ads.base.agent;

import org.json.JSONObject;

/** One ad source of the slot configuration: its name, the network plug-in that serves it and its app id there. */
public class ResourceTable {
    private final String name;
    private final String adapter;
    private final String appId;

    public ResourceTable(JSONObject source) {
        name = source.optString("name");
        adapter = source.optString("adapter");
        appId = source.optString("appId");
    }

    public String getName() {
        return name;
    }

    /** The class name of the source's network plug-in. */
    public String getAdapter() {
        return adapter;
    }

    public String getAppId() {
        return appId;
    }
}
