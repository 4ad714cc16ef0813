/*
 * A page configuration tree: a top-level open flag and two color strings over a list of
 * ContentBean blocks. Each block holds a ListDataBean list, and each entry may hold a LinkBean.
 * Data flows down this nesting, and each level's list or link may be null until filled.
 */
package com.zendetor.job.bean;

import java.util.List;

public class PageConfigData {
    /**
     * The top level has getters only, while ContentBean, ListDataBean and LinkBean also have
     * setters, so a loaded config can be edited below the top level but its open flag and colors
     * cannot.
     */
    private boolean is_open;
    /**
     * Colors stay as strings; nothing here parses or checks them.
     */
    private String major_color;
    private String minor_color;
    private List<ContentBean> content;

    public boolean getIs_open() {
        return is_open;
    }

    public String getMajor_color() {
        return major_color;
    }

    public String getMinor_color() {
        return minor_color;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * One block of the page, identified by its type string. is_show, is_show_viewmode, style and
     * margin_bottom are plain values with no range check.
     */
    public static class ContentBean {
        private String type;
        private boolean is_show;
        private int style;
        private int margin_bottom;
        private boolean is_show_viewmode;
        /**
         * placeholder alone in this block has no setter, so it cannot be changed after loading
         * even though its siblings can.
         */
        private String placeholder;
        /**
         * list may be null; setList stores the given reference rather than a copy, so caller
         * changes to that list show here.
         */
        private List<ListDataBean> list;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public boolean getIs_show() {
            return is_show;
        }

        public void setIs_show(boolean is_show) {
            this.is_show = is_show;
        }

        public int getStyle() {
            return style;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public int getMargin_bottom() {
            return margin_bottom;
        }

        public void setMargin_bottom(int margin_bottom) {
            this.margin_bottom = margin_bottom;
        }

        public boolean getIs_show_viewmode() {
            return is_show_viewmode;
        }

        public void setIs_show_viewmode(boolean is_show_viewmode) {
            this.is_show_viewmode = is_show_viewmode;
        }

        public String getPlaceholder() {
            return placeholder;
        }

        public List<ListDataBean> getList() {
            return list;
        }

        public void setList(List<ListDataBean> list) {
            this.list = list;
        }

        /**
         * An entry inside a block. It has its own type and is_show flag, separate from its
         * block's, plus a title, an image and an optional link.
         */
        public static class ListDataBean {
            private String type;
            private boolean is_show;
            private String title;
            private String image;
            private LinkBean link;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public boolean getIs_show() {
                return is_show;
            }

            public void setIs_show(boolean is_show) {
                this.is_show = is_show;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public LinkBean getLink() {
                return link;
            }

            public void setLink(LinkBean link) {
                this.link = link;
            }

            /**
             * inner_link and url are set independently, so nothing here keeps them consistent,
             * e.g. url may be null whatever inner_link says.
             */
            public static class LinkBean {
                private boolean inner_link;
                private String url;

                public boolean isInner_link() {
                    return inner_link;
                }

                public void setInner_link(boolean inner_link) {
                    this.inner_link = inner_link;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }
}
