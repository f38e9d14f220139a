/* Stand-in for XUI's BannerItem (com.xuexiang.xui.widget.banner.widget.banner): a banner page, its picture address and title. */
package com.xuexiang.xui.widget.banner.widget.banner;

public class BannerItem {
    public String imgUrl;
    public String title;
}
