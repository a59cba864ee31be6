/*
 * Holds one store product as plain data with no behaviour. Catalogue values sit in private fields
 * that are reached only through get/set pairs, whose names keep the fields' underscores, such as
 * getAmount_original. The public fields are set and read directly. The nested types hold the
 * package's contents and the introduction, which IntroBean wraps in a WvBean.
 */
package com.drasavio.futures.units.shop_productlist.model;

import java.util.List;

/**
 * A product of the store catalogue (p.store.products.&lt;no&gt;). The public fields below the
 * catalogue's are filled by the page that shows the product: the currency, the cart icons and the
 * quantity in the cart.
 */
public class ProductListBean {
    private String no;
    private String name;
    private String keywords;
    private String summary;
    private String img;
    /**
     * Prices are held as text, so any arithmetic needs parsing first.
     */
    private String amount;
    private String amount_original;
    private String coupon;
    private String referral_teacher;
    private String referral_content;
    private List<String> pics;
    private List<PackageContentBean> package_content;
    private IntroBean intro;
    /**
     * The public fields from here on have no accessors and stay null until assigned.
     */
    public String prompt;
    /** How many were sold ("" hides it) and the text that shows it, "-" standing for the number. */
    public String buyNums;
    public String buyLabel;

    public String currency;
    public String add_shoppingcart;
    public String added_shoppingcart;
    public String addNum;
    public String redeceNum;
    /**
     * An int, so it starts at 0, where the text fields start at null.
     */
    public int count;

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount_original() {
        return amount_original;
    }

    public void setAmount_original(String amount_original) {
        this.amount_original = amount_original;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getReferral_teacher() {
        return referral_teacher;
    }

    public void setReferral_teacher(String referral_teacher) {
        this.referral_teacher = referral_teacher;
    }

    public String getReferral_content() {
        return referral_content;
    }

    public void setReferral_content(String referral_content) {
        this.referral_content = referral_content;
    }

    public List<String> getPics() {
        return pics;
    }

    /**
     * Stores the caller's list itself, not a copy, and the getter hands back that same list, so
     * later changes to it show here.
     */
    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public List<PackageContentBean> getPackage_content() {
        return package_content;
    }

    /**
     * Like pics, the caller's list is kept as given.
     */
    public void setPackage_content(List<PackageContentBean> package_content) {
        this.package_content = package_content;
    }

    /**
     * Null until set, so callers that reach getIntro().getWv() must check both levels.
     */
    public IntroBean getIntro() {
        return intro;
    }

    public void setIntro(IntroBean intro) {
        this.intro = intro;
    }

    /**
     * One of the goods a package holds.
     */
    public static class PackageContentBean {
        private String name;
        /**
         * The amount is text, like the product's own amount.
         */
        private String amount;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }

    /**
     * The product's introduction: a web view that shows inline HTML ("html") or a page ("url").
     */
    public static class IntroBean {
        /**
         * Holds the web view settings one level down instead of directly.
         */
        private WvBean wv;

        public WvBean getWv() {
            return wv;
        }

        public void setWv(WvBean wv) {
            this.wv = wv;
        }
    }

    /**
     * Settings of the introduction's web view: a model, inline html and a page url, all text and
     * all null until set.
     */
    public static class WvBean {
        /**
         * Nothing in this class relates model to html or url.
         */
        private String model;
        private String html;
        private String url;

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getHtml() {
            return html;
        }

        public void setHtml(String html) {
            this.html = html;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
