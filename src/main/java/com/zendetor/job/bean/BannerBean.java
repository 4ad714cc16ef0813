/*
 * Advertising banners grouped by slot: Ads holds six lists, each named by its slot number, and
 * every getter returns its list as it stands, which is null when that slot was not filled. Callers
 * check each slot before use.
 */
package com.zendetor.job.bean;

import java.util.List;

public class BannerBean {
    private Ads ads;

    public Ads getAds() {
        return ads;
    }

    public static class Ads {
        private List<Ad> ad23;
        private List<Ad> ad24;
        private List<Ad> ad25;
        private List<Ad> ad32;
        private List<Ad> ad36;
        private List<Ad> ad37;

        public List<Ad> getAd23() {
            return ad23;
        }

        public List<Ad> getAd24() {
            return ad24;
        }

        public List<Ad> getAd25() {
            return ad25;
        }

        public List<Ad> getAd32() {
            return ad32;
        }

        public List<Ad> getAd36() {
            return ad36;
        }

        public List<Ad> getAd37() {
            return ad37;
        }

        /**
         * One banner: image, link and title, each plain text with a getter only.
         */
        public static class Ad {
            private String image;
            private String url;
            private String title;

            public String getImage() {
                return image;
            }

            public String getUrl() {
                return url;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
