package com.drasavio.futures.model;

public class CartBean {
    //    "no": "", // 商品编号
    //    "count": "", // 商品数量

    public String no;
    /**
     * count is an int, so a missing key leaves it at 0.
     */
    public int count;
}
