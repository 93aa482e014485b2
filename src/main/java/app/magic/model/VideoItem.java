package app.magic.model;

/**
 * One template as Mv_MagicActivity reads it from the videos page. A loading footer is an item
 * with every field null.
 */
public class VideoItem {

    /**
     * Every field stays a String, counts and flags included, so readers parse them themselves.
     */
    public String videoId;

    public String videoName;

    public String videoPath;

    public String videoThumb;

    public String videoBackground;

    public String backgroundSize;

    public String views;

    public String downloads;

    public String isPremium;
}
