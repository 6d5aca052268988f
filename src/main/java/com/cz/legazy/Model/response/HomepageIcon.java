package com.cz.legazy.Model.response;

public class HomepageIcon {
    /**
     * Background image path, relative to Userdetails.getBaseUrlForIconsAndImgs().
     */
    private String bgImg;

    public String getBgImg() {
        return bgImg;
    }
}
