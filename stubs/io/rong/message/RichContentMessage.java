// Stand-in for the RongCloud IM SDK (io.rong.message), which no registry serves: only the members the app calls.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

/** A card: title, text and an image. */
public class RichContentMessage extends MessageContent {
    private String title;
    private String content;
    private String imgUrl;

    public RichContentMessage(String title, String content, String imgUrl) {
        this.title = title;
        this.content = content;
        this.imgUrl = imgUrl;
    }

    public String getTitle() { return title; }

    public String getContent() { return content; }

    public String getImgUrl() { return imgUrl; }
}
