/*
 * Maps a reply whose data object holds six independent lists, each with its own item class because
 * the fields differ. Banner items carry only an image URL and a link. The others carry an integer
 * id with some mix of logo or image URL, name, price and subtitle strings. Any list whose key is
 * missing stays null while the rest still fill, so each section must be checked on its own.
 */
package com.lanrotro.plsh.http.model;

import java.util.List;

/**
 * Response of getStartPageInfo: the sections of the home tab.
 */
public class PlshStartPageModel {

    private boolean success;
    private String message;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Each list is filled only from the JSON key of the same name.
         */
        private List<BannerListBean> bannerList;
        private List<YxListBean> yxList;
        private List<XpListBean> xpList;
        private List<NewGoodsListBean> newGoodsList;
        private List<RecommGoodsListBean> recommGoodsList;
        private List<JxListBean> jxList;

        public List<BannerListBean> getBannerList() {
            return bannerList;
        }

        public List<YxListBean> getYxList() {
            return yxList;
        }

        public List<XpListBean> getXpList() {
            return xpList;
        }

        public List<NewGoodsListBean> getNewGoodsList() {
            return newGoodsList;
        }

        public List<RecommGoodsListBean> getRecommGoodsList() {
            return recommGoodsList;
        }

        public List<JxListBean> getJxList() {
            return jxList;
        }

        /**
         * Banner items have no id; relationurl is the only link each one carries.
         */
        public static class BannerListBean {

            private String imgurl;
            private String relationurl;

            public String getImgurl() {
                return imgurl;
            }

            public String getRelationurl() {
                return relationurl;
            }
        }

        /**
         * Uses logourl, not imgurl, so code shared with goods items cannot read the image the same
         * way.
         */
        public static class YxListBean {

            private int id;
            private String logourl;
            private String name;

            public int getId() {
                return id;
            }

            public String getLogourl() {
                return logourl;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Only an id and a logo; there is no name to show.
         */
        public static class XpListBean {

            private int id;
            private String logourl;

            public int getId() {
                return id;
            }

            public String getLogourl() {
                return logourl;
            }
        }

        /**
         * Same fields as RecommGoodsListBean, but a separate class, so the two cannot be passed in
         * place of each other.
         */
        public static class NewGoodsListBean {

            private int id;
            private String imgurl;
            private String name;
            private String price;

            public int getId() {
                return id;
            }

            public String getImgurl() {
                return imgurl;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }
        }

        /**
         * Filled from the recommGoodsList key; price stays a string.
         */
        public static class RecommGoodsListBean {

            private int id;
            private String imgurl;
            private String name;
            private String price;

            public int getId() {
                return id;
            }

            public String getImgurl() {
                return imgurl;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }
        }

        /**
         * The richest item type here: it combines logourl with name, price and subtitle, and a
         * missing id reads as 0.
         */
        public static class JxListBean {

            private int id;
            private String logourl;
            private String name;
            private String price;
            private String subtitle;

            public int getId() {
                return id;
            }

            public String getLogourl() {
                return logourl;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getSubtitle() {
                return subtitle;
            }
        }
    }
}
