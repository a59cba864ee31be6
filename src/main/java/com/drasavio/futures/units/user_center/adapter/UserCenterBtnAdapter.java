package com.drasavio.futures.units.user_center.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.drasavio.futures.units.user_center.model.UserCenterBtnBean;
import com.drasavio.futures.units.user_center.viewholder.BlankLineViewHolder;
import com.drasavio.futures.units.user_center.viewholder.UserCenterBtnViewHolder;
import com.drasavio.futures.units.user_center.viewholder.UserCenterBtnViewHolder2;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.security.InvalidParameterException;

public class UserCenterBtnAdapter extends RecyclerArrayAdapter<Object> {

    public static final int TYPE_INVALID = 0;
    public static final int TYPE_BLANK_LINE = 1;
    public static final int TYPE_BTN = 2;
    public static final int TYPE_BTN2 = 3;

    private Context context;
    UserCenterBtnViewHolder holder;

    public UserCenterBtnAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The view type is decided from the item's runtime class. Any item that is neither a String
     * nor a UserCenterBtnBean becomes TYPE_INVALID.
     */
    @Override
    public int getViewType(int position) {
        if (getItem(position) instanceof String) {
            return TYPE_BLANK_LINE;
        } else if (getItem(position) instanceof UserCenterBtnBean) {
            // "logout" is compared with type, not type with "logout", so a null type falls through
            // to TYPE_BTN without throwing.
            if("logout".equals(((UserCenterBtnBean) getItem(position)).type)){
                return TYPE_BTN2;
            }else{
                return TYPE_BTN;
            }
        }

        return TYPE_INVALID;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_BLANK_LINE:
                return new BlankLineViewHolder(parent);
            case TYPE_BTN:
                // The holder receives num as it is at creation time. The field keeps only the most
                // recently created regular button holder.
                holder = new UserCenterBtnViewHolder(parent, context, num);
                return holder;
            case TYPE_BTN2:
                return new UserCenterBtnViewHolder2(parent);
            default:
                // An item with TYPE_INVALID reaches this case and throws an exception when its
                // view is created.
                throw new InvalidParameterException();
        }
    }
    String num="";

    /**
     * Stores the value for later holder creation and asks the list to rebind every row.
     */
    public void setNum(String num) {
        this.num = num;
        notifyDataSetChanged();
    }


}
