package config;

/**
 * The images every gallery, list, grid and pager shows, in one order, so a position means the
 * same image everywhere. They ship in the app's assets.
 */
public class Images {
    public static final String[] URLS = {
            "assets://images/hairstyle_01.png",
            "assets://images/hairstyle_02.png",
            "assets://images/hairstyle_03.png",
            "assets://images/hairstyle_04.png",
            "assets://images/hairstyle_05.png",
            "assets://images/hairstyle_06.png",
            "assets://images/hairstyle_07.png",
            "assets://images/hairstyle_08.png",
            "assets://images/hairstyle_09.png",
            "assets://images/hairstyle_10.png",
            "assets://images/hairstyle_11.png",
            "assets://images/hairstyle_12.png",
    };
}
