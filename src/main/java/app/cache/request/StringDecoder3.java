/*
 * Plain holder for one notice's fields. id, title, content and count have only getters, so they
 * stay null or 0 unless set some other way; name, url, tag and delay have only setters.
 */
package app.cache.request;

/** A notice of the notice queue: its id, texts, type (1 exits, 2 goes on), order, code and how often it shows. */
public class StringDecoder3 {
    private String id;
    private String title;
    private String content;
    private String name;
    private String url;
    private String tag;
    private int type;
    private int order;
    private int code;
    private int count;
    private int delay;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * Per the class comment, 1 exits and 2 goes on; nothing here interprets any other value.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCount() {
        return count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }
}
