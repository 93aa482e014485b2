/*
 * Plain data holder for a video category: its name, url and kind.
 */
package app.magic.model;

public class VideoCategory {

    public String name;

    public String url;

    public int kind;
}
