package model;

/** A category of served sounds, as the server names it. */
public class SoundCategoryItem {
    public String key;
    public String title;

    public SoundCategoryItem(String key, String title) {
        this.key = key;
        this.title = title;
    }
}
