/*
 * Binds the questions of one exercise group to a grid, with each cell showing the question's
 * one-based number on a round badge coloured by its answer status code. Cell size, badge size and
 * text size are computed once in the constructor and reused by every getView call, and rows are
 * recycled through a ViewHolder kept in the view tag. getCount, getItem and getView all read
 * mGridData, so setGridData can swap the list and redraw.
 */
package com.drasavio.futures.units.exer_doexercise.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.units.exer_doexercise.model.ExerGroupBean;
import com.drasavio.futures.utils.DensityUtil;
import com.drasavio.futures.utils.DrawableUtil;
import com.drasavio.futures.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class ExerGroupGridViewAdapter extends ArrayAdapter<ExerGroupBean.QuestionBean> {

		private final int sp30;
		private Context mContext;
		private int layoutResourceId;
		private List<ExerGroupBean.QuestionBean> mGridData = new ArrayList<ExerGroupBean.QuestionBean>();
		private final int gridW;
		private final int dp25;

		public ExerGroupGridViewAdapter(Context mContext, int layoutResourceId,
                                        List<ExerGroupBean.QuestionBean> mGridData) {
				super(mContext, layoutResourceId, mGridData);
				this.mContext = mContext;
				this.layoutResourceId = layoutResourceId;
				this.mGridData = mGridData;
				// Text size comes from the app style for base value 30 and is applied by
				// setTextSize on every bound row.
				sp30 = SkbApp.style.fontsize(30, false);
				dp25 = DensityUtil.dp2px(mContext, 25);
				// Cells are one eighth of the screen width, truncated to int; for example a 1080
				// px wide screen gives 135 px square cells.
				this.gridW = (int) (ScreenUtils.getScreenWidth() * 0.125);
		}

		/**
		 * Replaces only this field, not the list given to ArrayAdapter, which is why the
		 * overridden getCount and getItem read mGridData.
		 */
		public void setGridData(List<ExerGroupBean.QuestionBean> mGridData) {
				this.mGridData = mGridData;
				notifyDataSetChanged();
		}

		@Override
		public int getCount() {
				return mGridData.size();
		}

		@Override
		public ExerGroupBean.QuestionBean getItem(int position) {
				return mGridData.get(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
				View row = convertView;
				ViewHolder holder = null;

				// A null convertView means no recycled row exists, so one is inflated and its
				// views are looked up once and cached in the tag.
				if (row == null) {
						// The context is cast to Activity to reach its inflater, so the adapter
						// must be built with an Activity or this cast throws.
						LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
						row = inflater.inflate(layoutResourceId, parent, false);
						holder = new ViewHolder();
						holder.textView = (TextView) row.findViewById(R.id.tv_question_num);
						holder.itemGridGroup = (FrameLayout) row.findViewById(R.id.item_grid_group);
						row.setTag(holder);
				} else {
						holder = (ViewHolder) row.getTag();
				}

				// square cells, one eighth of the screen width
				holder.itemGridGroup.setLayoutParams(new AbsListView.LayoutParams(gridW, gridW));

				ExerGroupBean.QuestionBean item = mGridData.get(position);
				// groupQuestionIndex is zero-based; int addition runs before string concatenation,
				// so index 0 is shown as "1".
				holder.textView.setText(item.groupQuestionIndex + 1 + "");
				holder.textView.setTextSize(sp30);

				Drawable drawable;

				// Codes 0, 1 and 2 pick gray, green and red badges; any other code sets nothing,
				// so a recycled row keeps the background and text colour of its earlier item.
				switch (item.answerStatusCode) {
						case 0:
								drawable = DrawableUtil.genRoundDrawable(dp25, Style.white1, Style.gray3, 2);
								holder.textView.setBackground(drawable);
								holder.textView.setTextColor(Style.gray2);
								break;
						case 1:
								drawable = DrawableUtil.genRoundDrawable(dp25, Style.green2, Style.green1, 2);
								holder.textView.setBackground(drawable);
								holder.textView.setTextColor(Style.green1);
								break;
						case 2:
								drawable = DrawableUtil.genRoundDrawable(dp25, Style.red2, Style.red1, 2);
								holder.textView.setBackground(drawable);
								holder.textView.setTextColor(Style.red1);
								break;
						default:
								break;
				}

				return row;
		}

		/**
		 * Caches the number text and the cell container so findViewById runs only when a row is
		 * inflated.
		 */
		private class ViewHolder {
			 TextView textView;
				FrameLayout itemGridGroup;
		}
}
