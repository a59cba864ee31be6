/*
 * Builds the home screen list from a JSON array of blocks. getItemViewType turns each entry's
 * blockID into a view type through a shared HomeHolder, which also creates the matching view
 * holder. onBindViewHolder then picks a block class by holder type and hands that block its
 * section of configObject. Each block reports a boolean, which is kept in visiable and passed to
 * the next line separator that is bound. setKey must be called before any block that reads
 * configObject is bound.
 */
package com.drasavio.futures.units.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.units.home.blocks.Adavertis;
import com.drasavio.futures.units.home.blocks.Contact;
import com.drasavio.futures.units.home.blocks.Course;
import com.drasavio.futures.units.home.blocks.ExerChapter;
import com.drasavio.futures.units.home.blocks.Line;
import com.drasavio.futures.units.home.blocks.MedicalNews;
import com.drasavio.futures.units.home.blocks.Menu;
import com.drasavio.futures.units.home.blocks.News;
import com.drasavio.futures.units.home.blocks.QuestionSet;
import com.drasavio.futures.units.home.blocks.Special;
import com.drasavio.futures.units.home.blocks.Store;
import com.drasavio.futures.units.home.blocks.Wrong;
import com.drasavio.futures.units.home.viewholder.HomeHolder;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.utils.LogUtil;
import com.zhouwei.mzbanner.MZBannerView;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each element is a block object with a blockID and an optional options object, and list
     * positions are indexes into this array.
     */
    JSONArray array;
    Context context;
    /**
     * Carries the result of the most recently bound content block to the next LineViewHolder, so a
     * separator's visibility follows whichever block was bound just before it, which depends on
     * bind order; a block that throws leaves the earlier value in place.
     */
    boolean visiable =true;
    /**
     * One HomeHolder serves both to map a blockID to a view type and to create holders; in
     * onBindViewHolder a parameter of the same name hides this field.
     */
    HomeHolder holder;
    String key;
    RecyclerView rv;
    public HomeAdapter(Context context, JSONArray array) {
        this.context = context;
        this.array = array;
        holder = new HomeHolder(context);
    }

    /**
     * Stores the key that is handed to the process block, parses configJson into configObject and
     * keeps the RecyclerView for the line separators.
     */
    public void setKey(String key,String configJson,RecyclerView rv) {
        this.key = key;
        this.configObject=JsonUtil.toJSONObject(configJson);
        this.rv=rv;
    }

    JSONObject configObject;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return holder.getViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The options object may be absent, in which case blockOptions is null and the menu gets
        // an empty overflow value.
        JSONObject blockOptions=array.getJSONObject(position).getJSONObject("options");
        if(holder instanceof HomeHolder.AdvertisViewHolder){//广告
            // Each block is bound inside its own try, so a bad config, a missing configObject or a
            // context that is not an Activity is only logged, and the rest of the list still
            // binds.
            try {
                visiable= Adavertis.setUI((HomeHolder.AdvertisViewHolder) holder, (Activity) context);
            }catch (Exception e){
                LogUtil.e(e.toString());
            }
        }else if(holder instanceof HomeHolder.MenuViewHolder){//菜单
            try {
                visiable= Menu.setUI((HomeHolder.MenuViewHolder) holder, context,blockOptions!=null?blockOptions.getString("overflow"):"",configObject.getString("blocks_menus"));
            }catch (Exception e){
                LogUtil.e(e.toString());
            }
        }else if(holder instanceof HomeHolder.ProcessViewHolder){//进度
            try {
                // Written with its full name because the simple name Process would resolve to
                // java.lang.Process.
                visiable= com.drasavio.futures.units.home.blocks.Process.setUI((HomeHolder.ProcessViewHolder) holder, (Activity) context,key,configObject.getJSONObject("blocks_process"));
            }catch (Exception e){
                LogUtil.e(e.toString());
            }
        }else if(holder instanceof HomeHolder.QuestionSetViewHolder){//模拟考试
            try {
                visiable= QuestionSet.setUI((HomeHolder.QuestionSetViewHolder) holder, context,configObject.getJSONObject("blocks_question_set"));
            }catch (Exception e){
                LogUtil.e(e.toString());
            }
        }else if(holder instanceof HomeHolder.CourseViewHolder){
            try {
                visiable= Course.setUI((HomeHolder.CourseViewHolder) holder, context,configObject.getJSONObject("blocks_course"));
            }catch (Exception e){
                LogUtil.e(e.toString());
            }
        }else if(holder instanceof HomeHolder.StoreViewHolder){
            try {
                visiable= Store.setUI((HomeHolder.StoreViewHolder) holder, context,configObject.getJSONObject("blocks_store"));
            }catch (Exception e){
                LogUtil.e(e.toString());
            }
        }else if(holder instanceof HomeHolder.WrongsViewHolder){
            try {
                visiable= Wrong.setUI((HomeHolder.WrongsViewHolder) holder, context,configObject.getJSONObject("blocks_wrongs"));
            }catch (Exception e){
                LogUtil.e(e.toString());
            }
        }else if(holder instanceof HomeHolder.SpecialViewHolder){
            try {
                visiable= Special.setUI((HomeHolder.SpecialViewHolder) holder, context,configObject.getJSONObject("blocks_special"));
            }catch (Exception e){
                LogUtil.e(e.toString());
            }
        }else if(holder instanceof HomeHolder.NewsViewHolder){
            try {
                visiable= News.setUI((HomeHolder.NewsViewHolder) holder, context,configObject.getJSONObject("blocks_news"));
            }catch (Exception e){
                LogUtil.e(e.toString());
            }
        }else if(holder instanceof HomeHolder.ExerViewHolder){
            try {
                visiable= ExerChapter.setUI((HomeHolder.ExerViewHolder) holder, context,configObject.getJSONObject("blocks_exer_chapter"));
            }catch (Exception e){
                LogUtil.e(e.toString());
            }
        }else if(holder instanceof HomeHolder.ContactViewHolder){
            try {
                visiable= Contact.setUI((HomeHolder.ContactViewHolder) holder, context,configObject.getJSONObject("blocks_contact"));
            }catch (Exception e){
                LogUtil.e(e.toString());
            }
        }else if(holder instanceof HomeHolder.MedicalNewsViewHolder){
            try {
                visiable= MedicalNews.setUI((HomeHolder.MedicalNewsViewHolder) holder, context,configObject.getJSONObject("blocks_medical_news"));
            }catch (Exception e){
                LogUtil.e(e.toString());
            }
        }else if(holder instanceof HomeHolder.LineViewHolder){
            // Separators get no config; they take the visiable flag, the RecyclerView, their own
            // position and the whole array.
            Line.setVisiable((HomeHolder.LineViewHolder) holder,visiable,rv,position,array);

        }
    }


    @Override
    public int getItemViewType(int position) {
        // Every position must have a blockID, because the view type is read from it before any
        // holder is created.
        String blockID=array.getJSONObject(position).getString("blockID");
        return holder.getType(blockID);
    }

    @Override
    public int getItemCount() {
        return array.size();
    }


    //监听banner是否启动
    public interface OnBannerStartListener{
        void OnBannerStart(MZBannerView banner);
    }
    OnBannerStartListener startListener;

    public void setOnBannerStartListener(OnBannerStartListener onBannerStartListener) {
        this.startListener = onBannerStartListener;
    }
}
