/*
 * Holds one article's text fields and its image and tag lists, read once from a JSONObject in the
 * constructor and exposed through getters. toString joins the four text fields into a one-line
 * description.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.core.crypto.strings.decode.StringDecoder2;
import app.core.crypto.strings.decode.StringDecoder3;

public class ArticleInfo implements Serializable {

    private String title;
    private String subtitle;
    private String author;
    private String source;
    private String size;

    /**
     * Starts as an empty list, but the constructor replaces it with whatever getStringArray
     * returns for its key.
     */
    private List<String> images = new ArrayList<>();

    private List<String> tags = new ArrayList<>();

    public ArticleInfo(JSONObject json) {
        title = JsonParserUtil.getString(StringDecoder3.decode(new byte[]{}, 208), json);
        subtitle = JsonParserUtil.getString(StringDecoder3.decode(new byte[]{}, 134), json);
        author = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 26), json);
        source = JsonParserUtil.getString(StringDecoder3.decode(new byte[]{}, 29), json);
        images = JsonParserUtil.getStringArray(StringDecoder3.decode(new byte[]{}, 213), json);
        tags = JsonParserUtil.getStringArray(StringDecoder2.decode(new byte[]{}, 19), json);
    }

    public String getSize() {
        return size;
    }

    public String getSource() {
        return source;
    }

    /**
     * Returns the list object itself, so changes a caller makes to it are seen by this instance.
     */
    public List<String> getTags() {
        return tags;
    }

    public List<String> getImages() {
        return images;
    }

    public String getAuthor() {
        return author;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        // Each text field is preceded by a decoded label string and followed by a single quote,
        // and the last quote is followed by a closing brace.
        return StringDecoder3.decode(new byte[]{}, 39) + title + "'" +
                StringDecoder3.decode(new byte[]{}, 65) + subtitle + "'" +
                StringDecoder2.decode(new byte[]{}, 130) + author + "'" +
                StringDecoder2.decode(new byte[]{}, 185) + source + "'}";
    }
}
