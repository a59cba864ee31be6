/*
 * A list item holder for course entries in an EasyRecyclerView. The constructor inflates the item
 * layout, looks up its subviews and applies fixed colours and font sizes once per holder. setData
 * then fills the title, image, intro and status text for each bound CourseBean.
 */
package com.drasavio.futures.units.user_portfolio.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.model.CourseBean;
import com.drasavio.futures.pdu.utils.Style;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class UserPortfolioViewHolder extends BaseViewHolder<CourseBean> {
    View iconLine;
    TextView title;
    ImageView ivPic;
    TextView tvIntro;
    TextView tvPrice;

    LinearLayout llItemUserCourseCenter;

    /**
     * Styling is done here, not in setData, so it runs once per holder and is kept when the holder
     * is reused for other items.
     */
    public UserPortfolioViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_user_portfolio_course);
        iconLine = $(R.id.icon_line);
        title = $(R.id.title);
        ivPic = $(R.id.iv_pic);
        tvIntro = $(R.id.tv_intro);
        tvPrice = $(R.id.tv_price);
        llItemUserCourseCenter = $(R.id.ll_item_user_course_center);

        //1、中间布局
        llItemUserCourseCenter.setBackgroundColor(Style.white1);
        //2、icon_line
        iconLine.setBackgroundColor(Style.themeA1);
        //3、title
        title.setTextColor(Style.black1);
        // The size comes from SkbApp.style.fontsize with base value 30; the intro uses 24, and the
        // price reuses 30.
        title.setTextSize(SkbApp.style.fontsize(30, false));
        //4、tvIntro
        tvIntro.setTextColor(Style.gray1);
        tvIntro.setTextSize(SkbApp.style.fontsize(24, false));
        //5、tvPrice
        tvPrice.setTextColor(Style.green1);
        tvPrice.setTextSize(SkbApp.style.fontsize(30, false));
    }

    @Override
    public void setData(CourseBean data) {
        super.setData(data);
        title.setText(data.name);
        // Glide loads the image asynchronously with the application context, so the request is not
        // tied to any activity's lifecycle.
        Glide.with(SkbApp.getmContext()).load(data.img).into(ivPic);
        tvIntro.setText(data.summary);
        // The price view shows the course's statusText, not a numeric price.
        tvPrice.setText(data.statusText);
    }
}
