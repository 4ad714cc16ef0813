/*
 * Title, nested icon image, innerLink flag and url; reaching the image url takes two getters, and
 * getIcon_image may return null.
 */
package com.zendetor.job.bean;

public class IconBean {
    private String title;
    private IconImage icon_image;
    /**
     * Primitive, so a missing value reads false.
     */
    private boolean innerLink;
    private String url;

    public String getTitle() {
        return title;
    }

    public IconImage getIcon_image() {
        return icon_image;
    }

    public boolean isInnerLink() {
        return innerLink;
    }

    public String getUrl() {
        return url;
    }

    public static class IconImage {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
