/*
 * Backs the transaction list with a mixed list of Objects. getViewType sorts each item by its
 * runtime type, a String becoming a blank separator line and a UserTransactionAreaBean a data row.
 * OnCreateViewHolder then maps that type to the matching view holder.
 */
package com.drasavio.futures.units.user_transaction.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.drasavio.futures.units.user_transaction.model.UserTransactionAreaBean;
import com.drasavio.futures.units.user_transaction.viewholder.BlankLine2ViewHolder;
import com.drasavio.futures.units.user_transaction.viewholder.UserTransactionViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.security.InvalidParameterException;

public class UserTransactionAdapter extends RecyclerArrayAdapter<Object> {

    public static final int TYPE_INVALID = 0;
    public static final int TYPE_BLANK_LINE = 1;
    public static final int TYPE_ITEM = 2;

    public UserTransactionAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewType(int position) {
        // The String's content is never inspected, so any String becomes a blank line.
        if (getItem(position) instanceof String) {
            return TYPE_BLANK_LINE;
        } else if (getItem(position) instanceof UserTransactionAreaBean) {
            return TYPE_ITEM;
        } else {
            return TYPE_INVALID;
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_BLANK_LINE:
                return new BlankLine2ViewHolder(parent);
            case TYPE_ITEM:
                return new UserTransactionViewHolder(parent);
            // An item of any other type gets TYPE_INVALID and lands here, throwing
            // InvalidParameterException, so only Strings and UserTransactionAreaBean objects may
            // be added to this adapter.
            default:
                throw new InvalidParameterException();
        }
    }

}
