package com.rendador;

/**
 * A picture of a banner: the picture (a drawable resource or an address) and its caption.
 */
public class BannerPic_bean {
    private Object img;
    private String title;

    public BannerPic_bean(Object img, String title) {
        this.img = img;
        this.title = title;
    }

    public Object getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }
}
