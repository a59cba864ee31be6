/*
 * Shows one store product page: photo carousel, price and coupon tag, optional prompt, teacher
 * recommendation, package contents, an HTML or URL introduction, related products, and cart and
 * buy buttons. initData looks the product up among the cached "p.store.products" data, using the
 * "no" in the unit's construct parameter, and doBusiness closes the page with a toast when the
 * product is absent. When unit JSON arrives, getUnitData copies labels, icon names and command
 * settings into fields. bindData then fills the views and initViewPager sets up the carousel. Cart
 * changes go through the ShoppingcartUtil singleton, whose counts drive the badge and the join
 * button, while taps run commands through Pdu.cmd with types and params taken from the unit JSON.
 */
package com.drasavio.futures.units.shop_product.page;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.model.CartBean;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.pdu.utils.URLActionWebView;
import com.drasavio.futures.pdu.widget.Alert;
import com.drasavio.futures.ui.base.BaseActivity;
import com.drasavio.futures.units.shop_product.adapter.ComboListAdapter;
import com.drasavio.futures.units.shop_product.adapter.MyViewPagerAdapter;
import com.drasavio.futures.units.shop_productlist.adapter.ProductListAdapter;
import com.drasavio.futures.units.shop_productlist.model.ProductListBean;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.DrawableUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.utils.ShoppingcartUtil;
import com.drasavio.futures.widgets.MyScrollView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Most plain fields are filled from the unit JSON in getUnitData. The view fields are injected by
 * ButterKnife and stay null until a bind call runs.
 */
public class ShopProductActivity extends BaseActivity {
    private String btnLeftCmdType;//返回键
    private String btnRightCmdType;//购物车
    /**
     * Passed unchanged as the command parameter when the top-bar right button is tapped.
     */
    private String btnRightParam;
    /**
     * Command type and unit key run when a recommended product is tapped; the tapped product's
     * number goes into the options built by genParam.
     */
    private String productCmdType;//product点击事件
    private String productUniteKey;//product组件
    /**
     * Buy-button options from the unit JSON. getUnitData appends the current product with count 1
     * to its constructParam.products array, and onViewClicked sends it with the buy command. Stays
     * null when the unit JSON has no such options.
     */
    private JSONObject options;
    /**
     * Number of the product shown, used as the key into the cached product map and when building
     * the share link.
     */
    private String no;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    private String buyCmdType;//购买事件
    private String unitKey;//购买组件
    private String action;

    /**
     * Placeholder drawable shared by the carousel, the teacher portrait's error image and the
     * recommendation list. It is set by whichever Glide placeholder load completes, so it is null
     * until one does.
     */
    private Drawable NoImgDrawable;
    /**
     * Holds an icon name; initViewPager resolves it with SkbApp.style.iconStr before loading.
     */
    private String iconNoImg;//viewpager图片

    private String iconListNoimg;//为你推荐图片
    /**
     * Whole cached product map, keyed by product number.
     */
    private JSONObject productObj;

    @BindView(R.id.rv_commend)
    RecyclerView rvCommend;
    @BindView(R.id.tv_topbar_title)
    TextView tv_title;
    /**
     * Font sizes from SkbApp.style.fontsize, computed in initView before init applies them.
     */
    private int sp22, sp24, sp30, sp32;//字体大小

    @BindView(R.id.ll_view)//主页背景色
            LinearLayout llView;

    @BindView(R.id.banner_view_pager)
    ViewPager ivPhoto;//顶部轮播图

    private String currency;//货币
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;//商品名称
    @BindView(R.id.tv_price)
    TextView tvPrice;//商品价格
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;//商品原价

    private String coupon;//优惠券

    private String combo;//包含商品

    private String comboHeji;//合计

    private String comboTocan;//套餐

    private String area_introduce;//产品简介

    private ProductListAdapter listAdapter;
    /**
     * All cached products, rebuilt on each initProductRelevant call. The filtered list below is
     * what the adapter shows and what tap positions index into.
     */
    private List<ProductListBean> list_products;
    private List<ProductListBean> list_products_result;//推荐商品list
    /**
     * Maximum recommendation count as read from the JSON; the filter loop parses it with
     * Integer.parseInt.
     */
    private String maxList;
    @BindView(R.id.webView)
    URLActionWebView webView;//商品详情
    @BindView(R.id.iv_topbar_right)
    ImageView ivTopbarRight;//购物车按钮
    @BindView(R.id.iv_topbar_left)
    ImageView ivTopbarLeft;//左键
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;//购物车数量

    @BindView(R.id.bar_layout)
    RelativeLayout llGoodDetail;//商品详情

    @BindView(R.id.topbar_underline)
    View topbarUnderline;

    @BindView(R.id.tv_goods_recommend)
    TextView tvGoodsRecommend;//商品相关推荐

    private String referral_teacher_text;//商品相关推荐：
    @BindView(R.id.tv_join_cart)
    TextView tvJoinCart;
    @BindView(R.id.iv_commend)
    ImageView ivCommend;
    @BindView(R.id.iv_mark_left)
    ImageView ivMarkLeft;
    @BindView(R.id.iv_mark_right)
    ImageView ivMarkRight;
    @BindView(R.id.iv_tuijian)
    ImageView ivTuijian;

    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;//老师名字
    @BindView(R.id.tv_teacher_job)
    TextView tvTeacherJob;//职位
    @BindView(R.id.tv_teacher_commend)
    TextView tvTeacherCommend;//老师推荐

    @BindView(R.id.ll_prompt)
    LinearLayout llPrompt;
    @BindView(R.id.ll_prompt_bg)
    LinearLayout llPromptBg;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;//提示

    @BindView(R.id.tv_combo)
    TextView tvCombo;//包含商品

    @BindView(R.id.rv_combo)
    RecyclerView rvCombo;//包含列表

    @BindView(R.id.tv_combo_old_price)
    TextView tvComboOldPrice;//原价
    @BindView(R.id.tv_combo_price_label)
    TextView tvComboPriceLabel;//标签
    @BindView(R.id.tv_combo_price)
    TextView tvComboPrice;//价格

    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;//产品简介

    @BindView(R.id.tv_intro)
    TextView tvIntro;//简介
    @BindView(R.id.iv_prompt)
    ImageView ivPrompt;//提示图标

    @BindView(R.id.iv_coupon)
    ImageView ivCoupon;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;//优惠券
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.ll_introduction)
    LinearLayout llIntroduction;
    @BindView(R.id.v_introduction)
    View vIntroduction;
    @BindView(R.id.v_recommend)
    View vRecommend;

    @BindView(R.id.tv_buy)
    TextView tvBuy;

    @BindView(R.id.rl_commend)
    RelativeLayout rlCommend;

    @BindView(R.id.v_combo)
    View vCombo;

    @BindView(R.id.v_goods_recommend)
    View vGoodsRecommend;

    @BindView(R.id.ll_combo)
    LinearLayout llCombo;

    @BindView(R.id.ll_goods_recommend)
    LinearLayout llGoodsRecommend;

    @BindView(R.id.tran_photo)
    ImageView tranPhoto;

    private String teacherName;
    private String teacherIv;
    private String teacherTitle;

    /**
     * Hold icon names from the unit JSON until initProductRelevant replaces them with their
     * iconStr values and copies them into each listed product.
     */
    private String add_shoppingcart;
    private String added_shoppingcart;

    private JSONObject pJsonObject;//缓存的p数据

    /**
     * Cached teacher map keyed by teacher id. It is loaded only when the product names a referral
     * teacher, and whether it is present decides if the teacher block shows.
     */
    private JSONObject teacherObj;
    private String iconMarkLeft;

    private String iconMarkRight;

    private String iconReferralTeacher;

    private String iconCart;

    private String iconBack;

    @BindView(R.id.scroll_view)
    MyScrollView scrollView;//总的scroll
    private String add_label;//添加购物车成功
    private String added_label;//删除购物车成功

    private String join_add;
    private String join_added;

    private String buy_label;//购买按钮
    /**
     * Like the other icon fields, these first hold the name from the JSON; bindData overwrites
     * them with the resolved string when a prompt is shown.
     */
    private String iconPrompt;
    private String iconPromptBg;
    private String iconCoupon;
    /**
     * Stays null when the product number is not in the cache, which doBusiness checks before
     * anything else reads it.
     */
    private ProductListBean bean;//当前商品
    private String public_pool;

    @Override
    public int bindLayout() {
        return R.layout.activity_shop_product;
    }

    @Override
    public void initData(Bundle bundle) {
        // The product number comes from the unit's construct parameter. The product and the whole
        // store map are then read from the cached "p" data.
        no = JsonUtil.getJsonData(JsonUtil.toJSONObject(unit.constructParam), "no");
        pJsonObject = Pdu.dp.getJsonObject("p");
        productObj = Pdu.dp.getJsonObject("p.store.products");
        // A missing product leaves bean null.
        if (productObj.getJSONObject(no) != null) {
            bean = JsonUtil.toJSONObject(productObj.getJSONObject(no), ProductListBean.class);
            // An empty referral teacher skips the lookup, so teacherObj stays null and the teacher
            // block stays hidden.
            if (!bean.getReferral_teacher().equals("")) {
                teacherObj = Pdu.dp.getJsonObject("p.teacher");
            }
        }
    }

    @Override
    public void initView(Bundle bundle, View view) {
        // Views are bound first because init styles them. Font sizes are read before init for the
        // same reason.
        ButterKnife.bind(this, view);
        sp32 = SkbApp.style.fontsize(32, false);
        sp30 = SkbApp.style.fontsize(30, false);
        sp24 = SkbApp.style.fontsize(24, false);
        sp22 = SkbApp.style.fontsize(22, false);
        list_products = new ArrayList<>();
        list_products_result = new ArrayList<>();
        init();
    }

    @Override
    public void doBusiness() {
        // Every later step reads bean, so without a product the page shows a short message and
        // closes.
        if (bean == null) {
            Toast.makeText(this, "该商品不存在", Toast.LENGTH_SHORT).show();

            finish();
        } else {
            // The unit JSON for this page is handled in onConstructUnitData.
            constructUnitData();
        }
    }

    @Override
    public void onConstructUnitData(String json, boolean isCache, String msg) {
        // Order matters: getUnitData fills the labels, icon names and teacher fields that bindData
        // and initViewPager read.
        JSONObject object = JsonUtil.toJSONObject(json);
        getUnitData(object);
        bindData();
        initViewPager();
    }

    /**
     * 初始化viewpager
     */
    private void initViewPager() {

        // Carousel placeholder: the configured icon name is resolved and loaded as a bitmap with
        // resource-level disk caching.
        String imgNoimgUrl = SkbApp.style.iconStr(iconNoImg);
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(this).asBitmap().load(imgNoimgUrl).apply(options).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                NoImgDrawable = DrawableUtil.bitmap2drawable(resource);
                // The ViewPager gets its adapter only once the placeholder load finishes,
                // because the adapter needs that drawable for pictures that fail to load.
                MyViewPagerAdapter adapter = new MyViewPagerAdapter(ShopProductActivity.this, bean.getPics(), NoImgDrawable);
                ivPhoto.setAdapter(adapter);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // On failure the adapter is still built, using Glide's error drawable, which may
                // be null, as the placeholder. This way the carousel always ends up with an
                // adapter.
                ivPhoto.setAdapter(new MyViewPagerAdapter(ShopProductActivity.this, bean.getPics(), errorDrawable));
            }
        });
        //初始化轮播个数指示器
        tvIndex.setText("1/" + bean.getPics().size());
        // Pages are zero-based, so selecting page 2 of three pictures shows "3/3"; before any
        // selection the counter reads "1/N".
        ivPhoto.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tvIndex.setText((position + 1) + "/" + bean.getPics().size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


    }

    @Override
    public void reload(String event) {
        // Re-reads the shared cart instead of trusting the current views. An empty cart hides the
        // badge and resets the join button to the add label.
        int totalcount = ShoppingcartUtil.getInstance().gettotalcount();
        if (totalcount != 0) {
            tvCarNum.setText(String.valueOf(totalcount));
            tvCarNum.setVisibility(View.VISIBLE);
            // When the cart is non-empty, the button follows whether this product is in it.
            if (ShoppingcartUtil.getInstance().getitemcount(bean.getNo()) == 0) {
                tvJoinCart.setText(join_add);
                tvJoinCart.setBackgroundColor(Style.white1);
            } else {
                tvJoinCart.setText(join_added);
                tvJoinCart.setBackgroundColor(Style.gray2);
            }

        } else {
            tvCarNum.setVisibility(View.GONE);
            tvJoinCart.setText(join_add);
            tvJoinCart.setBackgroundColor(Style.white1);
        }
    }

    public void payment_success(Activity activity) {
        // The passed activity must be a ShopProductActivity, or the cast throws
        // ClassCastException. Its left top-bar (back) command is then run with no parameter.
        ShopProductActivity component = (ShopProductActivity) activity;
        Pdu.cmd.run(activity, component.btnLeftCmdType, null);
    }

    @OnClick({R.id.ll_share, R.id.tv_join_cart, R.id.tv_buy, R.id.ll_topbar_Left, R.id.ll_topbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_share: {//分享商品
                // Sharing needs the share_product config; without it the tap does nothing.
                JSONObject options = Pdu.dp.getJsonObject("c.other.share_config.share_product");
                if (options != null) {
                    // The [title] placeholder in the configured title is replaced with the
                    // displayed product name. For example, "Learn [title] today" with name
                    // "Algebra" becomes "Learn Algebra today".
                    String title = options.getString("title").replace("[title]", tvGoodsName.getText().toString());
                    JSONObject optJson = new JSONObject();
                    optJson.put("title", title);
                    optJson.put("description", options.getString("content"));
                    optJson.put("thumbUrl", options.getString("img"));
                    // The share URL is built from the configured URL and this product's number.
                    optJson.put("shareUrl", CommonUtil.spellShareUrl(this, options.getString("url"), no));

                    JSONObject json = new JSONObject();
                    json.put("widget", "share_page");
                    json.put("options", optJson);
                    // Opens the share_page widget, passing the built options as a JSON string.
                    Pdu.cmd.run(this, "openWidget", json.toJSONString());
                }
                break;
            }
            case R.id.ll_topbar_Left://返回
                Pdu.cmd.run(this, btnLeftCmdType, null);
                break;
            case R.id.ll_topbar_right:
                Pdu.cmd.run(this, btnRightCmdType, btnRightParam);
                break;
            case R.id.tv_buy: {//购买
                // options already holds this product with count 1 (appended in getUnitData), so
                // the buy command receives it together with the unit key and the action.
                String param = CommonUtil.genClickEventJson(unitKey,
                        options, action);
                Pdu.cmd.run(ShopProductActivity.this, buyCmdType, param);

                break;
            }
            case R.id.tv_join_cart://加入购物车
                joinCart();

                break;
        }
    }

    /**
     * 添加到购物车
     */
    private void joinCart() {
        // The button label decides the state: only the add label triggers an add. Once the label
        // switches to the added one, further taps do nothing, and nothing here removes the
        // product.
        if (tvJoinCart.getText().toString().equals(join_add)) {
            // The value returned by add becomes the badge text, and the badge is made visible
            // first if it was hidden.
            int storeCartNum = ShoppingcartUtil.getInstance().add(bean.getNo());
            if (tvCarNum.getVisibility() == View.GONE) {
                tvCarNum.setVisibility(View.VISIBLE);
            }
            tvCarNum.setText(String.valueOf(storeCartNum));
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.car_num_scale_in);
            tvCarNum.startAnimation(animation);
            Alert.open(add_label);
            tvJoinCart.setText(join_added);
            tvJoinCart.setBackgroundColor(Style.gray3);
        }
    }

    /**
     * 数据显示
     */
    private void bindData() {
        // Back and cart icons are resolved from their names and tinted gray2.
        String backStr = SkbApp.style.iconStr(iconBack);
        CommonUtil.bindImgWithColor(backStr, Style.gray2, ivTopbarLeft);
        String cartStr = SkbApp.style.iconStr(iconCart);
        CommonUtil.bindImgWithColor(cartStr, Style.gray2, ivTopbarRight);
        tvGoodsName.setText(bean.getName());//商品名字
        tvBuy.setText(buy_label);//购买
        tv_title.setText(bean.getName());//商品名字
        tvIntro.setText(bean.getSummary());//商品介绍
        // A price is the currency prefix followed by the raw amount string, so "$" and "99" give
        // "$99"; no number formatting is applied.
        tvPrice.setText(currency + bean.getAmount());//商品价格
        // The old price is set only when the product has one; otherwise the view keeps its layout
        // text.
        if (bean.getAmount_original() != null) {
            tvOldPrice.setText(currency + bean.getAmount_original());//原价
        }
        String couponStr = SkbApp.style.iconStr(iconCoupon);
        // The coupon tag appears only when the flag string is exactly "1".
        if (bean.getCoupon().equals("1")) {
            CommonUtil.bindImgWithColor(couponStr, Style.themeA1, ivCoupon);
            tvCoupon.setText(coupon);//优惠券
        }


        /**
         * 提示
         */
        if ((bean.prompt != null) && (!bean.prompt.equals(""))) {
            // A null or empty prompt leaves the block hidden. Otherwise the prompt icon and the
            // background image are resolved and loaded.
            llPrompt.setVisibility(View.VISIBLE);
            tvPrompt.setText(bean.prompt);//提示
            iconPrompt = SkbApp.style.iconStr(iconPrompt);
            CommonUtil.bindImgWithColor(iconPrompt, Style.themeA1, ivPrompt);
            iconPromptBg = SkbApp.style.iconStr(iconPromptBg);
            // The background is loaded with the application context and applied when ready; if the
            // load fails, nothing happens.
            Glide.with(SkbApp.getmContext()).asBitmap().load(iconPromptBg).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    Drawable drawable = DrawableUtil.bitmap2drawable(resource);
                    llPromptBg.setBackground(drawable);

                }
            });

        }
        /**
         * 老师推荐
         */
        if (teacherObj != null) {
            // The teacher block depends only on teacherObj. The name, title and portrait were read
            // from it in getUnitData.
            vRecommend.setVisibility(View.VISIBLE);
            rlCommend.setVisibility(View.VISIBLE);
            tvTeacherName.setText(teacherName);
            tvTeacherJob.setText(teacherTitle);
            RequestOptions options = new RequestOptions();
            // NoImgDrawable becomes the portrait's error image. At this point it holds whatever an
            // earlier placeholder load assigned, or null.
            options.error(NoImgDrawable);
            Glide.with(this).load(teacherIv).apply(options).into(ivCommend);
            CommonUtil.bindImgWithColor(SkbApp.style.iconStr(iconMarkLeft), Style.gray4, ivMarkLeft);
            CommonUtil.bindImgWithColor(SkbApp.style.iconStr(iconMarkRight), Style.gray4, ivMarkRight);
            CommonUtil.bindImgWithColor(SkbApp.style.iconStr(iconReferralTeacher), Style.themeA1, ivTuijian);
            tvTeacherCommend.setText(bean.getReferral_content());//推荐内容
        }
        /**
         * 组合
         */
        if (bean.getPackage_content().size() > 0) {
            // The package block appears only when the product has package items.
            llCombo.setVisibility(View.VISIBLE);
            tvCombo.setText(combo);
            rvCombo.setLayoutManager(new LinearLayoutManager(this));
            ComboListAdapter listAdapter = new ComboListAdapter(this, currency);
            rvCombo.setAdapter(listAdapter);
            listAdapter.addAll(bean.getPackage_content());
            // The total is the sum of the item amounts parsed as floats and formatted to two
            // decimals. It is shown struck through beside the package price, so items "10.5" and
            // "20" give "30.50".
            float combo_price = 0;
            for (int i = 0; i < bean.getPackage_content().size(); i++) {
                combo_price += Float.parseFloat(bean.getPackage_content().get(i).getAmount());
            }
            DecimalFormat format = new DecimalFormat("0.00");
            String combo_price_str = format.format(combo_price);
            tvComboPriceLabel.setText(comboHeji + "：");//合计
            tvComboOldPrice.setText(currency + combo_price_str);
            // The package price shown is the product's own amount.
            tvComboPrice.setText(comboTocan + "：" + currency + bean.getAmount());//套餐价格

        }

        /**
         * 产品简介，由webview显示
         */
        tvIntroduction.setText(area_introduce);
        // The introduction model selects the source. "html" loads the inline markup with no base
        // URL, "url" loads the address, and any other value leaves the web view empty.
        if (bean.getIntro().getWv().getModel().equals("html")) {
            webView.loadDataWithBaseURL(null, bean.getIntro().getWv().getHtml(), "text/html", "utf-8", null);

        } else if (bean.getIntro().getWv().getModel().equals("url")) {
            webView.loadUrl(bean.getIntro().getWv().getUrl());
        }
        /**
         * 为你推荐
         */
        tvGoodsRecommend.setText(referral_teacher_text);//商品相关推荐：
        //遍历列表添加进商品列表
        initProductRelevant();

        //购物中是否已添加
        if (ShoppingcartUtil.getInstance().getitemcount(bean.getNo()) == 0) {
            // Join button state comes from the cart: if this product's count is zero, the add
            // label shows on white; otherwise the added label shows on gray2.
            tvJoinCart.setText(join_add);
            tvJoinCart.setBackgroundColor(Style.white1);
        } else {
            tvJoinCart.setText(join_added);
            tvJoinCart.setBackgroundColor(Style.gray2);
        }


    }

    /**
     * 初始化商品相关推荐
     */
    private void initProductRelevant() {
        // Turns the icon names into resolved strings in place, so from here on the fields hold the
        // resolved form.
        add_shoppingcart = SkbApp.style.iconStr(add_shoppingcart);
        added_shoppingcart = SkbApp.style.iconStr(added_shoppingcart);
        // The store product map is read again from the cached "p" data as a JSON string and parsed
        // with org.json, so its keys can be iterated.
        String productData = JsonUtil.getJsonData(pJsonObject, "store.products");
        list_products.clear();
        org.json.JSONObject products;
        try {
            products = new org.json.JSONObject(productData);
            Iterator<String> productKey = products.keys();
            while (productKey.hasNext()) {
                String next = productKey.next();
                String s1 = products.getString(next);
                // Each product gets the resolved cart icons and the currency, so the list adapter
                // can render its price and cart button.
                ProductListBean productListBean = JsonUtil.toJSONObject(s1, ProductListBean.class);
                productListBean.add_shoppingcart = add_shoppingcart;
                productListBean.added_shoppingcart = added_shoppingcart;
                productListBean.currency = currency;
                list_products.add(productListBean);

            }
            list_products_result.clear();

            // A product is recommended when its name, or else its keywords, contain the current
            // product's keywords, and its name differs from the current name; same-named products
            // are therefore left out too. With empty keywords, every other product matches. For
            // example, keywords "algebra" pick "algebra drills" by name, and a product with
            // keywords "algebra, geometry" by keywords.
            for (int i = 0; i < list_products.size(); i++) {
                if (list_products.get(i).getName().contains(bean.getKeywords())) {
                    if (!(list_products.get(i).getName().equals(bean.getName()))) {
                        list_products_result.add(list_products.get(i));//排除当前商品
                    }
                } else if (list_products.get(i).getKeywords().contains(bean.getKeywords())) {
                    if (!(list_products.get(i).getName().equals(bean.getName()))) {
                        list_products_result.add(list_products.get(i));//排除当前商品
                    }

                }
                // Stops as soon as the result reaches the configured maximum. With max "4" and ten
                // matches, only the first four met in key iteration are kept. maxList must be a
                // decimal integer string, since parseInt throws otherwise.
                if (list_products_result.size() == Integer.parseInt(maxList)) {
                    break;
                }
            }
            // With no matches, the recommendation section stays hidden.
            if (list_products_result.size() > 0) {
                llGoodsRecommend.setVisibility(View.VISIBLE);
                rvCommend.setLayoutManager(new LinearLayoutManager(ShopProductActivity.this));
                String noimgUrl = SkbApp.style.iconStr(iconListNoimg);
                RequestOptions options = new RequestOptions();
                options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                // The list adapter is created only after the placeholder load finishes or fails, so
                // the recommendations stay empty until then.
                Glide.with(this).asBitmap().load(noimgUrl).apply(options).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        showList(DrawableUtil.bitmap2drawable(resource));
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        showList(errorDrawable);
                    }

                    private void showList(Drawable noImg) {
                        // The shared placeholder field is overwritten with the list's own
                        // placeholder.
                        NoImgDrawable = noImg;
                        listAdapter = new ProductListAdapter(ShopProductActivity.this, NoImgDrawable);
                        rvCommend.setAdapter(listAdapter);
                        listAdapter.addAll(list_products_result);
                        listAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // Tap positions index list_products_result, which filled the
                                // adapter. genParam wraps the product number as constructParam.no.
                                JSONObject options = genParam(list_products_result.get(position).getNo());
                                String param = CommonUtil.genClickEventJson(productUniteKey,
                                        options, "");
                                Pdu.cmd.run(ShopProductActivity.this, productCmdType, param);

                            }
                        });
                        listAdapter.setOnItemCartListener(new ProductListAdapter.OnItemCartListener() {
                            @Override
                            public void onItemCart(View iv, int position, boolean one) {
                                // When one is true the product is added; when false it is removed.
                                // Either way the badge animates and a label alert opens.
                                if (one) {
                                    int storeCartNum = ShoppingcartUtil.getInstance().add(list_products_result.get(position).getNo());
                                    if (tvCarNum.getVisibility() == View.GONE) {
                                        tvCarNum.setVisibility(View.VISIBLE);
                                    }
                                    tvCarNum.setText(String.valueOf(storeCartNum));
                                    Animation animation = AnimationUtils.loadAnimation(ShopProductActivity.this, R.anim.car_num_scale_in);
                                    tvCarNum.startAnimation(animation);
                                    Alert.open(add_label);
                                } else {
                                    int storeCartNum = ShoppingcartUtil.getInstance().delete(list_products_result.get(position).getNo());
                                    // Removal returns a count; zero hides the badge instead of
                                    // showing 0.
                                    if (storeCartNum == 0) {
                                        tvCarNum.setVisibility(View.GONE);
                                    } else {
                                        tvCarNum.setText(String.valueOf(storeCartNum));
                                    }
                                    Animation animation = AnimationUtils.loadAnimation(ShopProductActivity.this, R.anim.car_num_scale_in);
                                    tvCarNum.startAnimation(animation);
                                    Alert.open(added_label);

                                }
                            }

                        });

                    }
                });


            }
        } catch (JSONException e) {
            // A parse failure leaves the section hidden and only logs the stack trace.
            e.printStackTrace();
        }

    }


    /**
     * Copies settings from fixed unit JSON paths into fields, and must run before bindData. It
     * also binds the share icon directly. When teacherObj is present, it reads the teacher's name,
     * title and portrait under the product's referral teacher key.
     */
    private void getUnitData(JSONObject object) {
        btnLeftCmdType = JsonUtil.getJsonData(object, "data.topbar.btn_left.cmd_click.cmdType");
        iconBack = JsonUtil.getJsonData(object, "data.topbar.btn_left.icon");
        btnRightCmdType = JsonUtil.getJsonData(object, "data.topbar.btn_right.cmd_click.cmdType");
        btnRightParam = JsonUtil.getJsonData(object, "data.topbar.btn_right.cmd_click.param");
        iconCart = JsonUtil.getJsonData(object, "data.topbar.btn_right.icon");
        iconNoImg = JsonUtil.getJsonData(object, "data.area_img.noimg");//viewpager图片
        iconListNoimg = JsonUtil.getJsonData(object, "data.area_related_recommendation.noimg");
        productCmdType = JsonUtil.getJsonData(object, "data.area_related_recommendation.cmd_product_click.cmdType");
        productUniteKey = JsonUtil.getJsonData(object, "data.area_related_recommendation.cmd_product_click.param.unitKey");
        currency = JsonUtil.getJsonData(object, "data.area_info.currency");//货币类型
        iconPrompt = JsonUtil.getJsonData(object, "data.area_info.prompt.icon_prompt");//提示图片
        iconPromptBg = JsonUtil.getJsonData(object, "data.area_info.prompt.icon_backgroud");//提示图片背景
        iconCoupon = JsonUtil.getJsonData(object, "data.area_info.tags.coupon.icon");//优惠券
        coupon = JsonUtil.getJsonData(object, "data.area_info.tags.coupon.label");//优惠券
        String share = JsonUtil.getJsonData(object, "data.area_info.btn_share.icon");//分享
        String shareStr = SkbApp.style.iconStr(share);
        CommonUtil.bindImgWithColor(shareStr, Style.gray2, ivShare);
        combo = JsonUtil.getJsonData(object, "data.area_products.label");//包含商品
        comboHeji = JsonUtil.getJsonData(object, "data.area_products.text1");//合计
        comboTocan = JsonUtil.getJsonData(object, "data.area_products.text2");//套餐
        area_introduce = JsonUtil.getJsonData(object, "data.area_introduce.label");//产品简介
        maxList = JsonUtil.getJsonData(object, "data.area_related_recommendation.max");//推荐商品最大数量
        referral_teacher_text = JsonUtil.getJsonData(object, "data.area_related_recommendation.label");//商品相关推荐
        add_shoppingcart = JsonUtil.getJsonData(object, "data.area_related_recommendation.btn.icon_add");//添加购物车图标
        added_shoppingcart = JsonUtil.getJsonData(object, "data.area_related_recommendation.btn.icon_added");//已添加购物车图标
        add_label = JsonUtil.getJsonData(object, "data.area_related_recommendation.btn.text_added");//添加购物车成功
        added_label = JsonUtil.getJsonData(object, "data.area_related_recommendation.btn.text_delete");//删除购物车成功
        iconMarkLeft = JsonUtil.getJsonData(object, "data.area_referral_teacher.icon_mark_left");//左引号
        iconMarkRight = JsonUtil.getJsonData(object, "data.area_referral_teacher.icon_mark_right");//右引号
        iconReferralTeacher = JsonUtil.getJsonData(object, "data.area_referral_teacher.icon_referral_teacher");//推荐图片
        if (teacherObj != null) {
            teacherName = teacherObj.getJSONObject(bean.getReferral_teacher()).getString("name");
            teacherTitle = teacherObj.getJSONObject(bean.getReferral_teacher()).getString("title");
            teacherIv = teacherObj.getJSONObject(bean.getReferral_teacher()).getString("portrait");
        }
        join_add = JsonUtil.getJsonData(object, "data.area_btn.btn_left.label_add");//加入购物车
        join_added = JsonUtil.getJsonData(object, "data.area_btn.btn_left.label_added");//已加入购物车
        buy_label = JsonUtil.getJsonData(object, "data.area_btn.btn_right.label");//购买
        buyCmdType = JsonUtil.getJsonData(object, "data.area_btn.btn_right.cmd_click.cmdType");//购买
        unitKey = JsonUtil.getJsonData(object, "data.area_btn.btn_right.cmd_click.param.unitKey");//购买
        action = JsonUtil.getJsonData(object, "data.area_btn.btn_right.cmd_click.param.options.constructParam.action");//购买
        // The buy options are parsed from their JSON string. When present, a CartBean for this
        // product with count 1 is appended to constructParam.products and the array is put back.
        // The local bean shadows the product field, which is why this.bean is used.
        options = JsonUtil.toJSONObject(JsonUtil.getJsonData(object, "data.area_btn.btn_right.cmd_click.param.options"));
        if (options != null) {
            JSONArray products = options.getJSONObject("constructParam").getJSONArray("products");
            CartBean bean = new CartBean();
            bean.count = 1;
            bean.no = this.bean.getNo();
            products.add(bean);
            options.getJSONObject("constructParam").put("products", products);
        }
    }


    /**
     * Applies static styling from the shared Style palette and the font sizes read in initView,
     * then sets the first cart badge state.
     */
    private void init() {
        llGoodDetail.setBackgroundColor(Style.white1);
        topbarUnderline.setBackgroundColor(Style.gray3);
        llView.setBackgroundColor(Style.gray4);
        vRecommend.setBackgroundColor(Style.gray4);
        vCombo.setBackgroundColor(Style.themeA1);
        vGoodsRecommend.setBackgroundColor(Style.themeA1);
        vIntroduction.setBackgroundColor(Style.themeA1);
        tvGoodsName.setTextColor(Style.black1);
        tvGoodsName.setTextSize(sp32);
        tvGoodsRecommend.setTextColor(Style.gray2);
        tvGoodsRecommend.setTextSize(sp24);
        tvPrice.setTextColor(Style.themeA1);
        tvPrice.setTextSize(sp32);
        tvOldPrice.setTextColor(Style.gray2);
        tvOldPrice.setTextSize(sp24);
        // The strike-through flag is added to the existing paint flags.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
        tvCoupon.setTextColor(Style.themeA5);
        tvCoupon.setTextSize(sp22);
        tvTeacherName.setTextColor(Style.gray1);
        tvTeacherName.setTextSize(sp32);
        tvTeacherJob.setTextColor(Style.gray3);
        tvTeacherJob.setTextSize(sp24);
        tvTeacherCommend.setTextColor(Style.gray1);
        tvTeacherCommend.setTextSize(sp30);
        tvCombo.setTextColor(Style.black1);
        tvCombo.setTextSize(sp30);
        tvComboPriceLabel.setTextColor(Style.gray3);
        tvComboOldPrice.setTextColor(Style.gray3);
        tvComboOldPrice.getPaint().setFlags(tvComboOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
        tvComboPrice.setTextColor(Style.themeA1);
        tvIntroduction.setTextColor(Style.black1);
        tvIntroduction.setTextSize(sp30);
        tvGoodsRecommend.setTextColor(Style.black1);
        tvGoodsRecommend.setTextSize(sp30);
        tvJoinCart.setTextSize(sp30);
        tvJoinCart.setBackgroundColor(Style.white1);
        tvBuy.setTextColor(Style.white1);
        tvBuy.setBackgroundColor(Style.themeA1);
        // The badge shows the total cart count and is hidden when the cart is empty.
        int totalcount = ShoppingcartUtil.getInstance().gettotalcount();
        if (totalcount != 0) {
            tvCarNum.setText(String.valueOf(totalcount));
            tvCarNum.setVisibility(View.VISIBLE);
        } else {
            tvCarNum.setVisibility(View.GONE);
        }
    }

    /**
     * 生成推荐商品点击参数
     */
    private JSONObject genParam(String noStr) {
        // Result has the shape {"constructParam":{"no":noStr}}, so "A12" gives
        // {"constructParam":{"no":"A12"}}.
        Map<String, Object> params = new HashMap<>();
        params.put("no", noStr);
        JSONObject optionsParam = new JSONObject();
        optionsParam.put("constructParam", new JSONObject(params));

        return optionsParam;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife binding against the activity finds views only if super.onCreate has already
        // set the content layout.
        ButterKnife.bind(this);
    }


    @Override
    public void onBackPressed() {
        // Back runs the configured left-button command instead of the default behaviour. super is
        // not called, so the page closes only if that command closes it.
        Pdu.cmd.run(this, btnLeftCmdType, null);
    }
}
