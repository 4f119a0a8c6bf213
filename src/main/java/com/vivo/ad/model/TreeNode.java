/*
 * Builds a tree of nodes from nested JSON. The constructor reads a name, a description and an icon
 * URL, then recurses into each object element of a child array. Recursion depth follows the
 * nesting of the JSON, with one constructor call per level. The code field is never parsed and is
 * set only through setCode.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.crypto.strings.StringDecoder2;
import app.crypto.strings.StringDecoder3;

public class TreeNode implements Serializable {
    private String name;
    private String code;
    private String description;
    private String iconUrl;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Stays null when the child array is missing or empty, so getChildren can return null rather
     * than an empty list.
     */
    private ArrayList<TreeNode> children;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String descption) {
        this.description = descption;
    }

    public ArrayList<TreeNode> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<TreeNode> children) {
        this.children = children;
    }

    public TreeNode(JSONObject jsonObject) {
        this.name = JsonParserUtil.getString(StringDecoder3.decode(new byte[]{}, 251), jsonObject);
        this.description = JsonParserUtil.getString(StringDecoder3.decode(new byte[]{}, 220), jsonObject);
        this.iconUrl = JsonParserUtil.getString(StringDecoder3.decode(new byte[]{}, 202), jsonObject);

        JSONArray jsonArray = JsonParserUtil.getJSONArray(StringDecoder2.timer(new byte[]{}, 164), jsonObject);
        // An empty array is treated like a missing one, and no list is allocated.
        if (jsonArray != null && jsonArray.length() > 0) {
            children = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject childObject = jsonArray.optJSONObject(i);
                // org.json's optJSONObject returns null for non-object elements, so those are
                // skipped. For example, an array holding an object, a number and an object yields
                // two children.
                if (childObject != null) {
                    children.add(new TreeNode(childObject));
                }
            }
        }
    }

    public TreeNode() {
    }
}
