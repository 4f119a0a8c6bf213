/*
 * Mutable holder for one result's text fields: title, subtitle, description, url, summary, content
 * and author. The fields are public, so callers may set them directly or through the setters, and
 * the getters return them as stored; toString joins every field into one string for display or
 * logging.
 */
package app.carrier.model;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class ResultData {

    public String title;
    public String subtitle;
    public String description;
    public String url;
    public String summary;
    public String content;
    public String author;



    public ResultData() {
    }

    /**
     * Sets only content; every other field stays null until it is assigned.
     */
    public ResultData(String content) {
        this.content = content;
    }


    @Override
    public String toString() {
        // Each field is preceded by a label produced by the decoder or decryptor and followed by a
        // single quote; an unset field appears as the text null, and the result ends with a
        // closing brace.
        return StringDecoder.decode(new byte[]{}, 195) + content + '\''
                + StringDecryptor.decryptString(new byte[]{}, 209) + summary + '\'' +
                StringDecoder.decode(new byte[]{}, 79) + title + '\'' +
                StringDecoder.decode(new byte[]{}, 32) + author + '\'' +
                StringDecryptor.decryptString(new byte[]{}, 48) + url + '\'' +
                StringDecryptor.decryptString(new byte[]{}, 232) + description + '\'' +
                StringDecoder.decode(new byte[]{}, 237) + subtitle + '\'' +
                '}';
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public  String getAuthor() {
        return author;
    }

    public String getSummary() {
        return summary;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
