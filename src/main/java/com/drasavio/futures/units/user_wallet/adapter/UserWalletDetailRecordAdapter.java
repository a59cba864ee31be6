/*
 * Supplies rows for a list of UserWalletDetailRecordBean. Every position gets a
 * UserWalletDetailRecordViewHolder whatever viewType is passed, so all rows share one layout.
 */
package com.drasavio.futures.units.user_wallet.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.drasavio.futures.units.user_wallet.model.UserWalletDetailRecordBean;
import com.drasavio.futures.units.user_wallet.viewholder.UserWalletDetailRecordViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class UserWalletDetailRecordAdapter extends RecyclerArrayAdapter<UserWalletDetailRecordBean> {
	public UserWalletDetailRecordAdapter(Context context) {
		super(context);
	}

	@Override
	public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
		return new UserWalletDetailRecordViewHolder(parent);
	}
}
