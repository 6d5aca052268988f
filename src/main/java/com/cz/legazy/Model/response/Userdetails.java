package com.cz.legazy.Model.response;

import java.util.List;

/**
 * The user details of the base-URL response: the homepage icons and the base URL their images
 * are relative to.
 */
public class Userdetails {
    private List<HomepageIcon> homepageIcons;
    private String baseUrlForIconsAndImgs;

    public List<HomepageIcon> getHomepageIcons() {
        return homepageIcons;
    }

    public String getBaseUrlForIconsAndImgs() {
        return baseUrlForIconsAndImgs;
    }
}
