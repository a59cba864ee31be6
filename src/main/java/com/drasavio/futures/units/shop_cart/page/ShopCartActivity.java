/*
 * Shows the shopping cart page. Cart entries from ShoppingcartUtil are matched to product records
 * in the p.store data, listed with quantity and delete controls, and totalled into a price and an
 * item count. Labels, icons and the commands for closing, buying and opening a product come from
 * the unit data JSON received in onConstructUnitData, which also builds the list. Each quantity
 * change or delete is written to ShoppingcartUtil and to list_product together, and then the
 * totals are recomputed. Close, buy and product taps are all sent as Pdu commands whose JSON is
 * built with CommonUtil.genClickEventJson.
 */
package com.drasavio.futures.units.shop_cart.page;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.model.CartBean;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.ui.base.BaseActivity;
import com.drasavio.futures.units.shop_cart.adapter.ShopCartAdapter;
import com.drasavio.futures.units.shop_productlist.model.ProductListBean;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.DensityUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.utils.ShoppingcartUtil;
import com.drasavio.futures.widgets.SwipeItemLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopCartActivity extends BaseActivity {

    @BindView(R.id.iv_topbar_right)
    ImageView ivTopbarRight;
    @BindView(R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.ll_topbar_right)
    LinearLayout llView;
    @BindView(R.id.topbar_underline)
    View topbarUnderline;
    @BindView(R.id.barLayout)
    RelativeLayout barLayout;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.tv_price_label)
    TextView tvPriceLabel;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    /**
     * Currency prefix from the unit data. It is copied onto each product bean and put in front of
     * the total price.
     */
    private String currency;
    private String iconAddUrl;
    private String iconReduceUrl;
    private View emptyView;
    private ProductListBean bean;
    /**
     * Cart entries, each a product no and a count, parsed in initData. They are read only to build
     * list_product.
     */
    private List<CartBean> list = new ArrayList<>();
    private JSONObject pbUnitDataJsonObj;
    private String closeCmdType;
    private String closeAction;
    private String buyCmdType;
    private String unitKey;
    private String action;
    private JSONObject options;
    private String area_right_label;
    /**
     * Products on display, in cart order. Its indexes match adapter positions, so every listener
     * uses the adapter position to index it.
     */
    private List<ProductListBean> list_product;
    private String productUniteKey;
    private String productCmdType;



    @Override
    public int bindLayout() {
        return R.layout.activity_shop_cart;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The cart is copied by serializing its items to a JSON string and parsing that string
        // back as CartBean objects.
        list = JsonUtil.toJSONArray(ShoppingcartUtil.getInstance().getitems().toJSONString(), CartBean.class);
        list_product = new ArrayList<>();


    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        ButterKnife.bind(this, contentView);
        barLayout.setBackgroundColor(Style.white1);
        llView.setBackgroundColor(Style.gray5);
        topbarUnderline.setBackgroundColor(Style.gray4);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));

        tvBuy.setTextSize(SkbApp.style.fontsize(28, false));
        tvPrice.setTextSize(SkbApp.style.fontsize(28, false));
        tvPriceLabel.setTextSize(SkbApp.style.fontsize(28, false));
        tvPriceLabel.setTextColor(Style.gray1);
        tvPrice.setTextColor(Style.themeA1);
        tvBuy.setBackgroundColor(Style.themeA1);
    }

    @Override
    public void doBusiness() {
        constructUnitData();

    }

    @Override
    public void reload(String error) {

    }

    @Override
    public void onConstructUnitData(String unitData, boolean error, String msg) {
        //正常返回还是要基于json数据解析来处理，errro,msg只是错误情况下的简单提示
        pbUnitDataJsonObj = JsonUtil.toJSONObject(unitData);

        // Each setting is read by a dotted path. The close command type and action are kept for
        // the close button, the back press and payment_success.
        closeCmdType = JsonUtil.getJsonData(pbUnitDataJsonObj, "data.topbar.btn_right.cmd_click.cmdType");
        closeAction = JsonUtil.getJsonData(pbUnitDataJsonObj, "data.topbar.btn_right.cmd_click.param.action");

        String icon = JsonUtil.getJsonData(pbUnitDataJsonObj, "data.topbar.btn_right.icon");
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(icon), Style.gray2, new ImageView[]{ivTopbarRight});

        String title = JsonUtil.getJsonData(pbUnitDataJsonObj, "data.topbar.title");
        tvTopbarTitle.setText(title);

        String priceLabel = JsonUtil.getJsonData(pbUnitDataJsonObj, "data.area_buy.area_left.text");
        // currency and area_right_label must be read before initRecyclerView, because that method
        // copies currency onto every bean and writes both values into the totals.
        currency = JsonUtil.getJsonData(pbUnitDataJsonObj, "data.area_buy.area_left.currency");
        area_right_label = JsonUtil.getJsonData(pbUnitDataJsonObj, "data.area_buy.area_right.label");
        tvPriceLabel.setText(priceLabel + "：");

        initRecyclerView(pbUnitDataJsonObj);

        // The buy command fields are only used when the buy button is pressed, so reading them
        // after the list is built is enough.
        buyCmdType = JsonUtil.getJsonData(pbUnitDataJsonObj, "data.area_buy.area_right.cmd_click.cmdType");
        unitKey = JsonUtil.getJsonData(pbUnitDataJsonObj, "data.area_buy.area_right.cmd_click.param.unitKey");
        action = JsonUtil.getJsonData(pbUnitDataJsonObj, "data.area_buy.area_right.cmd_click.param.options.constructParam.action");

    }


    /**
     * 获取dp中的商品数据,初始化适配器
     */
    private void initRecyclerView(JSONObject pbUnitDataJson) {
        /**
         * 获取点击某一商品item的cmd
         */
        String path = "data.area_products_list.";
        path += "cmd_product_click.cmdType";
        productCmdType = JsonUtil.getJsonData(pbUnitDataJson, path);

        path = "data.area_products_list.";
        path += "cmd_product_click.param.unitKey";
        productUniteKey = JsonUtil.getJsonData(pbUnitDataJson, path);

        // The icon URLs are resolved before initProductData, because each bean stores them and the
        // adapter reads them from item 0.
        path = "data.area_products_list.";
        path += "icon_add";
        String addNum = JsonUtil.getJsonData(pbUnitDataJson, path);
        iconAddUrl = SkbApp.style.iconStr(addNum);

        path = "data.area_products_list.";
        path += "icon_reduce";
        String reduceNum = JsonUtil.getJsonData(pbUnitDataJson, path);
        iconReduceUrl = SkbApp.style.iconStr(reduceNum);

        path = "data.area_products_list.";
        path += "noitem";
        String noitem = JsonUtil.getJsonData(pbUnitDataJson, path);

        path = "data.area_products_list.";
        path += "noimg";
        String noimg = JsonUtil.getJsonData(pbUnitDataJson, path);


        emptyView = CommonUtil.getEmptyView(noitem);
        final LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        DividerDecoration dividerDecoration = new DividerDecoration(Style.gray5, DensityUtil.dp2px(this, 10f), 0, 0);
        recyclerView.addItemDecoration(dividerDecoration);
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        initProductData();
        final ShopCartAdapter adapter = new ShopCartAdapter(this, noimg);
        recyclerView.setAdapter(adapter);
        // With no products, the adapter stays empty and the empty view built from the noitem text
        // is shown instead.
        if (list_product.size() > 0) {
            adapter.addAll(list_product);
        } else {
            recyclerView.setEmptyView(emptyView);
            recyclerView.showEmpty();
        }

        tvPrice.setText(currency + getTotalPrice());
        tvBuy.setText(area_right_label + "(" + getTotalCount() + ")");

        adapter.setOnItemAddListener(new ShopCartAdapter.OnItemAddListener() {
            @Override
            public void onItemAdd(View view, int position, int count) {
                // For example, a row at count 2 becomes 3 in both the stored cart and
                // list_product. notifyDataSetChanged rebinds every row, so the reduce icon color
                // is refreshed too.
                int num = count + 1;
                ShoppingcartUtil.getInstance().setcount(list_product.get(position).getNo(), num);
                list_product.get(position).count = num;
                adapter.notifyDataSetChanged();

                tvPrice.setText(currency + getTotalPrice());
                tvBuy.setText(area_right_label + "(" + getTotalCount() + ")");
            }
        });

        adapter.setOnItemRedeceListener(new ShopCartAdapter.OnItemRedeceListener() {
            @Override
            public void onItemRedece(View view, int position, int count) {
                // Counts of 1 or less are ignored, so this button never takes a quantity below 1,
                // and removing a product goes through delete. For example, 3 becomes 2, while 1
                // stays 1.
                if (count == 1 || count <= 0) {
                    return;
                }
                int num = count - 1;
                ShoppingcartUtil.getInstance().setcount(list_product.get(position).getNo(), num);
                list_product.get(position).count = num;
                adapter.notifyDataSetChanged();

                tvPrice.setText(currency + getTotalPrice());
                tvBuy.setText(area_right_label + "(" + getTotalCount() + ")");
            }
        });

        adapter.setOnItemDeleteListener(new ShopCartAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(View view, int position) {
                // The entry is removed from the stored cart, from list_product and from the
                // adapter at the same position, which keeps list_product aligned with adapter
                // positions. When the last entry is removed, the empty view is shown again.
                ShoppingcartUtil.getInstance().delete(list_product.get(position).getNo());
                list_product.remove(position);
                adapter.remove(position);
                tvPrice.setText(currency + getTotalPrice());
                tvBuy.setText(area_right_label + "(" + getTotalCount() + ")");
                if (list_product.size() == 0) {
                    recyclerView.setEmptyView(emptyView);
                    recyclerView.showEmpty();
                }

            }
        });
        adapter.setOnClickListener(new ShopCartAdapter.OnClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Opens the tapped product by running the configured product command with the
                // product's no wrapped as constructParam.
                JSONObject params = genParam(list_product.get(position).getNo());
                String json = CommonUtil.genClickEventJson(productUniteKey, params, "");
                Pdu.cmd.run(ShopCartActivity.this, productCmdType, json);
            }
        });

    }

    /**
     * 构造数据源
     */
    private void initProductData() {
        // If p.store is missing, nothing is added and the cart shows as empty. Otherwise each cart
        // entry's no is looked up under products, and the entry's count, the icon URLs and the
        // currency are copied onto the resulting bean.
        JSONObject jsonObject = Pdu.dp.getJsonObject("p.store");


        if (jsonObject != null) {

            JSONObject jsonObjec = jsonObject.getJSONObject("products");
            for (int i = 0; i < list.size(); i++) {
                this.bean = new ProductListBean();
                this.bean = JsonUtil.toJSONObject(jsonObjec.getJSONObject(list.get(i).no), ProductListBean.class);
                bean.addNum = iconAddUrl;
                bean.redeceNum = iconReduceUrl;
                bean.count = list.get(i).count;
                bean.currency = currency;

                list_product.add(bean);
            }
        }

    }

    /**
     * Works on the activity passed in, not on this instance. It casts that activity to
     * ShopCartActivity and runs that page's close command with its own unit key and close action.
     */
    public void payment_success(Activity skbActivity) {
        ShopCartActivity sca = (ShopCartActivity) skbActivity;
        //关闭当前页面
        String json = CommonUtil.genClickEventJson(sca.unit.unitKey, null, sca.closeAction);
        Pdu.cmd.run(skbActivity, sca.closeCmdType, json);
    }


    @OnClick({R.id.ll_topbar_right, R.id.tv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_topbar_right:
                String json = CommonUtil.genClickEventJson(unit.unitKey, null, closeAction);
                Pdu.cmd.run(this, closeCmdType, json);
                overridePendingTransition(0, R.anim.slide_out_bottom);
                break;
            case R.id.tv_buy:
                // Buying only starts when the cart holds at least one item.
                if (getTotalCount() > 0) {
                    buy();
                }

                break;
        }
    }

    private void buy() {
        //buyCmdType,unitKey,action
        options = JsonUtil.toJSONObject(JsonUtil.getJsonData(pbUnitDataJsonObj, "data.area_buy.area_right.cmd_click.param.options"));
        JSONArray procducts = options.getJSONObject("constructParam").getJSONArray("products");
        List<CartBean> cartBeans = JsonUtil.toJSONArray(ShoppingcartUtil.getInstance().getitems().toJSONString(), CartBean.class);
        for (int i = 0; i < cartBeans.size(); i++) {
            procducts.add(cartBeans.get(i));
        }
        options.getJSONObject("constructParam").put("products", procducts);
        String json = CommonUtil.genClickEventJson(unitKey, options, action);
        Pdu.cmd.run(this, buyCmdType, json);
    }

    /**
     * 获取总价
     */
    private String getTotalPrice() {
        // Sums amount times count as a float and formats the result to two decimals. For example,
        // amount "12.5" with count 2 plus amount "3" with count 1 gives "28.00". Every amount must
        // parse as a number.
        float mTotalPrice = 0;
        for (int i = 0; i < list_product.size(); i++) {
            mTotalPrice += Float.parseFloat(list_product.get(i).getAmount()) * Float.parseFloat(String.valueOf(list_product.get(i).count));
        }
        return new DecimalFormat("0.00").format(mTotalPrice);
    }


    /**
     * 获取商品数量
     */
    private int getTotalCount() {
        // Total quantity across rows, so counts 2 and 1 give 3. The total is shown on the buy
        // button and must be above 0 for a purchase to start.
        int num = 0;
        for (int i = 0; i < list_product.size(); i++) {
            num += list_product.get(i).count;
        }
        return num;
    }

    @Override
    public void onBackPressed() {
        // Runs the close command with no unit key and does not call the default back handling, so
        // leaving the page depends on that command. The slide-out animation matches the one on the
        // close button.
        String json = CommonUtil.genClickEventJson(null, null, closeAction);
        Pdu.cmd.run(this, closeCmdType, json);
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }


    /**
     * Wraps a product no as a constructParam object. For example, no "A1" gives
     * {"constructParam":{"no":"A1"}}.
     */
    private JSONObject genParam(String no) {
        Map params = new HashMap();
        params.put("no", no);
        JSONObject options = new JSONObject();
        options.put("constructParam", new JSONObject(params));
        return options;
    }

}
