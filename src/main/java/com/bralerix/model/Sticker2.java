package com.bralerix.model;

import java.util.List;

/** One sticker of the sticker-group store; its groups and the pages of groups are nested here. */
public class Sticker2 {
    public String key;
    public Image image;

    public static class Image {
        public String url;
        public String preview;

        /** The preview when there is one, else the full image. */
        public String getValidPreview() {
            return preview != null && !preview.isEmpty() ? preview : url;
        }
    }

    /** A sticker group: its name, icon and stickers. */
    public static class StickerGroup {
        public String key;
        public String name;
        public String icon;
        public List<Sticker2> stickers;
    }

    /** One page of groups; pageNum is the next page to ask for, -1 after the last. */
    public static class Stickers {
        public List<StickerGroup> stickers;
        public int pageNum;
    }
}
