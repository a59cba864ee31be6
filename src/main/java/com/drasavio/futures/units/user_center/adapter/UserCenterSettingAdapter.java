package com.drasavio.futures.units.user_center.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.drasavio.futures.units.user_center.model.UserCenterBtnBean;
import com.drasavio.futures.units.user_center.viewholder.BlankLineViewHolder;
import com.drasavio.futures.units.user_center.viewholder.UserCenterSettingAndInfoViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.security.InvalidParameterException;

public class UserCenterSettingAdapter extends RecyclerArrayAdapter<Object> {

    public static final int TYPE_INVALID = 0;
    public static final int TYPE_BLANK_LINE = 1;
    public static final int TYPE_BTN = 2;

    private Context context;


    public UserCenterSettingAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The view type depends only on the item's runtime class. A String is checked first, and
     * anything that is neither type becomes TYPE_INVALID.
     */
    @Override
    public int getViewType(int position) {
        if (getItem(position) instanceof String) {
            return TYPE_BLANK_LINE;
        } else if (getItem(position) instanceof UserCenterBtnBean) {
            return TYPE_BTN;
        }

        return TYPE_INVALID;
    }

    /**
     * Spacer holders need only the parent view group, while button holders also receive the
     * context saved in the constructor.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_BLANK_LINE:
                return new BlankLineViewHolder(parent);
            case TYPE_BTN:
                return new UserCenterSettingAndInfoViewHolder(parent, context);
            default:
                // An item with TYPE_INVALID makes view creation fail here, so the list may hold
                // only Strings and UserCenterBtnBeans.
                throw new InvalidParameterException();
        }
    }


}
