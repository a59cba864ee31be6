package com.drasavio.futures.units.home.widght;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The home page's banner under the app's own name: the library's MZBannerView
 * (com.zhouwei.mzbanner) showing image URLs. The two names are one view, so the banner that the
 * home blocks bind can go wherever the library type is named (HomeAdapter.OnBannerStartListener),
 * and MZBannerView.BannerPageClickListener is the library's listener.
 */
public class MZBannerView extends com.zhouwei.mzbanner.MZBannerView<String> {

    public MZBannerView(Context context) {
        super(context);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
