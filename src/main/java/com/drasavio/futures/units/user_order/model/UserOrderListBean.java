/*
 * Plain mutable holder for one order row and its product thumbnails; every field is null until its
 * setter runs, and no getter supplies a default.
 */
package com.drasavio.futures.units.user_order.model;

import java.util.List;

/**
 * One order of get_order_list: its number, time, status text, amount and products.
 */
public class UserOrderListBean {
    private String no;
    private String time;
    /**
     * Status is held as text, not as a code, so nothing here can branch on it.
     */
    private String status;
    /**
     * Amount is a String, so it is shown as given and never summed or formatted here.
     */
    private String amount;
    /**
     * May be null as well as empty, so callers that iterate it must check both.
     */
    private List<ProductsBean> products;

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    /**
     * Static nested class, so a product can be built without an outer order.
     */
    public static class ProductsBean {
        private String img;
        private String name;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
