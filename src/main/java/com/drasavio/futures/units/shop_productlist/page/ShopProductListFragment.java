/*
 * Shows one category's products in a recycler list, each row with a cart button. newInstance packs
 * the unit data, the arrange list and the tag into arguments. onCreate parses the first two, and
 * onCreateView reads them to build the product beans, texts and click handlers. The pool is read
 * once per view creation. refresh() and becoming the visible tab only redraw the rows so they pick
 * up cart changes; they do not read the pool again.
 */
package com.drasavio.futures.units.shop_productlist.page;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.widget.Alert;
import com.drasavio.futures.ui.base.BaseFragment;
import com.drasavio.futures.units.shop_productlist.adapter.ProductListAdapter;
import com.drasavio.futures.units.shop_productlist.model.ProductListBean;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.utils.ShoppingcartUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One category tab of the shop: the products of the tag's p_arrange (p.store.products.&lt;no&gt;),
 * each with its cart button; a product opens its page. The texts and icons come from the shop's
 * unit data (data.area_list).
 */
public class ShopProductListFragment extends BaseFragment {
    private static final String ARG_UNIT_DATA = "pb_unitData";
    private static final String ARG_P_ARRANGE = "p_arrange";
    private static final String ARG_TAG = "tag";

    private JSONObject unitData;
    private JSONArray pArrange;
    /**
     * The beans in the order shown. The click handlers index into it by adapter position, so it
     * must stay in step with the adapter's items.
     */
    private List<ProductListBean> list;
    private ProductListAdapter adapter;

    public static ShopProductListFragment newInstance(String pb_unitData, String p_arrange, String tag) {
        ShopProductListFragment fragment = new ShopProductListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_UNIT_DATA, pb_unitData);
        args.putString(ARG_P_ARRANGE, p_arrange);
        args.putString(ARG_TAG, tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both stay null, and products() then yields an empty list because its
        // loop tests pArrange for null.
        if (getArguments() != null) {
            unitData = JsonUtil.toJSONObject(getArguments().getString(ARG_UNIT_DATA));
            pArrange = JsonUtil.toJSONArray(getArguments().getString(ARG_P_ARRANGE));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_product_list, container, false);
        EasyRecyclerView ervProducts = (EasyRecyclerView) view.findViewById(R.id.erv_products);
        ervProducts.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ProductListAdapter(getActivity(), null);
        ervProducts.setEmptyView(CommonUtil.getEmptyView(JsonUtil.getJsonData(unitData, "data.area_list.noitem")));
        ervProducts.setAdapter(adapter);
        list = products();
        // With no products the empty view, texted from data.area_list.noitem, is shown instead of
        // rows.
        if (list.size() > 0) {
            adapter.addAll(list);
        } else {
            ervProducts.showEmpty();
        }
        // Read once here and captured by the click handler below, which runs this command type for
        // this unit key on every tap.
        final String cmdType = JsonUtil.getJsonData(unitData, "data.area_list.cmd_product_click.cmdType");
        final String unitKey = JsonUtil.getJsonData(unitData, "data.area_list.cmd_product_click.param.unitKey");
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Example: tapping a row whose product no is 7 sends options
                // {"constructParam":{"no":7}} in the click event.
                JSONObject constructParam = new JSONObject();
                constructParam.put("no", list.get(position).getNo());
                JSONObject options = new JSONObject();
                options.put("constructParam", constructParam);
                Pdu.cmd.run(getActivity(), cmdType, CommonUtil.genClickEventJson(unitKey, options, ""));
            }
        });
        adapter.setOnItemCartListener(new ProductListAdapter.OnItemCartListener() {
            @Override
            public void onItemCart(View iv, int position, boolean add) {
                // add comes from the adapter. True puts the product's no into the cart and shows
                // text_added; false removes it and shows text_delete.
                if (add) {
                    ShoppingcartUtil.getInstance().add(list.get(position).getNo());
                    Alert.open(JsonUtil.getJsonData(unitData, "data.area_list.btn.text_added"));
                } else {
                    ShoppingcartUtil.getInstance().delete(list.get(position).getNo());
                    Alert.open(JsonUtil.getJsonData(unitData, "data.area_list.btn.text_delete"));
                }
            }
        });
        return view;
    }

    /** Draws the rows again, each with the cart's state: the cart changes on other pages too. */
    public void refresh() {
        // setUserVisibleHint or the parent's reload can reach a page before onCreateView has made
        // its adapter; the guard turns that call into a no-op.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming the visible tab redraws the rows, so a cart change made on another tab or page
        // shows here.
        if (isVisibleToUser) {
            refresh();
        }
    }

    /**
     * Looks up each arranged number under p.store.products.<no> in the data pool and skips numbers
     * with no product. It sets the shared currency and the two cart icons on every bean. Example:
     * pArrange ["7","9"] with only product 7 in the pool gives one bean.
     */
    private List<ProductListBean> products() {
        List<ProductListBean> products = new ArrayList<>();
        String currency = JsonUtil.getJsonData(unitData, "data.area_list.currency");
        String iconAdd = SkbApp.style.iconStr(JsonUtil.getJsonData(unitData, "data.area_list.btn.icon_add"));
        String iconAdded = SkbApp.style.iconStr(JsonUtil.getJsonData(unitData, "data.area_list.btn.icon_added"));
        for (int i = 0; pArrange != null && i < pArrange.size(); i++) {
            JSONObject product = Pdu.dp.getJsonObject("p.store.products." + pArrange.getString(i));
            if (product == null) {
                continue;
            }
            ProductListBean bean = JsonUtil.toJSONObject(product, ProductListBean.class);
            bean.currency = currency;
            bean.add_shoppingcart = iconAdd;
            bean.added_shoppingcart = iconAdded;
            products.add(bean);
        }
        return products;
    }
}
