/*
 * Pairs a title with content text, set through the constructor; there are no setters, though the
 * public fields can still be assigned.
 */
package com.dorvenix.sxd.bean.user;

public class RedEnvelopeDescBean {

    public String title;
    public String content;

    public RedEnvelopeDescBean(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
