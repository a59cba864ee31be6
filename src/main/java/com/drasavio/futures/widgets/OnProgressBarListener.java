package com.drasavio.futures.widgets;

/**
 *  滚动进度条监听器
* Description: 滚动进度条监听器
*/
public interface OnProgressBarListener {

    /**
     * 进度改变
     * @param progress
     * @param max
     */
    void onProgressChange(int progress,int max);
}
