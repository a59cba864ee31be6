/*
 * Maps home-page block codes to integer view types and builds the matching RecyclerView holder for
 * each type. getType turns a code string such as "blocks_news" into a type constant, and that
 * constant is the value getViewHolder takes to pick a holder class and inflate its layout. Each
 * holder constructor calls ButterKnife.bind, which looks up a class named after the holder's
 * binary name with the _ViewBinding suffix to fill the public view fields. A code that matches no
 * case becomes HNULL, and getViewHolder turns HNULL or any unlisted type into an empty block.
 */
package com.drasavio.futures.units.home.viewholder;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drasavio.futures.R;
import com.drasavio.futures.units.home.widght.CircleProgressView;
import com.drasavio.futures.units.home.widght.MZBannerView;
import com.drasavio.futures.widgets.LineGridView;
import com.drasavio.futures.widgets.MyGridView;
import com.drasavio.futures.widgets.MyListView;
import com.drasavio.futures.widgets.NumberProgressBar;
import com.drasavio.futures.widgets.StateButton;

public class HomeHolder {

    /**
     * Created once from the constructor's context and reused for every inflation in getViewHolder.
     */
    private LayoutInflater mLayoutInflater;

    /**
     * Type constants run from 0 to 11 for content blocks, with -1 for LINE and -2 for HNULL, which
     * getType returns for unknown codes. They are instance fields but still constant expressions,
     * so they work as switch labels. Each value must stay distinct, or the switch in getViewHolder
     * will not compile.
     */
    public final int ADVERTIS = 0;
    public final int MENU = 1;
    public final int PROCESS = 2;
    public final int WRONGS = 3;
    public final int QUESTION_SET = 4;
    public final int COURSE = 5;
    public final int STORE = 6;
    public final int SPECIAL = 7;
    public final int NEWS = 8;
    public final int EXER_CHPTER = 9;
    public final int CONTACT = 10;
    public final int MEDICALNEWS = 11;
    public final int LINE = -1;
    public final int HNULL = -2;


    /**
     * Keeps only the inflater. The holder classes are inner classes, so each holder built here
     * keeps a reference to this HomeHolder.
     */
    public HomeHolder(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Picks the holder class and layout by type. For example, type 8 (NEWS) inflates blocks_news
     * and wraps it in a NewsViewHolder. Any other value, including HNULL (-2) and numbers above
     * 11, yields an EmptyViewHolder over blocks_empty, so the method never returns null.
     */
    public RecyclerView.ViewHolder getViewHolder(ViewGroup viewGroup, int type) {
        switch (type) {
            case ADVERTIS:
                // inflate gets the parent so the root's layout params are resolved against it.
                // attachToRoot is false because RecyclerView adds the item view itself and rejects
                // a view that already has a parent.
                return new AdvertisViewHolder(mLayoutInflater.inflate(R.layout.blocks_advertis, viewGroup, false));
            case MENU:
                return new MenuViewHolder(mLayoutInflater.inflate(R.layout.blocks_menu, viewGroup, false));
            case PROCESS:
                return new ProcessViewHolder(mLayoutInflater.inflate(R.layout.blocks_process, viewGroup, false));
            case WRONGS:
                return new WrongsViewHolder(mLayoutInflater.inflate(R.layout.blocks_wrong, viewGroup, false));
            case QUESTION_SET:
                return new QuestionSetViewHolder(mLayoutInflater.inflate(R.layout.blocks_question_set, viewGroup, false));
            case COURSE:
                return new CourseViewHolder(mLayoutInflater.inflate(R.layout.blocks_course, viewGroup, false));
            case STORE:
                return new StoreViewHolder(mLayoutInflater.inflate(R.layout.blocks_store, viewGroup, false));
            case SPECIAL:
                return new SpecialViewHolder(mLayoutInflater.inflate(R.layout.blocks_special, viewGroup, false));
            case NEWS:
                return new NewsViewHolder(mLayoutInflater.inflate(R.layout.blocks_news, viewGroup, false));
            case EXER_CHPTER:
                return new ExerViewHolder(mLayoutInflater.inflate(R.layout.blocks_exer_chapter, viewGroup, false));
            case CONTACT:
                return new ContactViewHolder(mLayoutInflater.inflate(R.layout.blocks_contact, viewGroup, false));
            case LINE:
                return new LineViewHolder(mLayoutInflater.inflate(R.layout.blocks_line, viewGroup, false));
            case MEDICALNEWS:
                return new MedicalNewsViewHolder(mLayoutInflater.inflate(R.layout.blocks_medical_news, viewGroup, false));

            // Fallback for HNULL and every type not listed above.
            default:
                return new EmptyViewHolder(mLayoutInflater.inflate(R.layout.blocks_empty, viewGroup, false));
        }
    }

    /**
     * Turns a block code into a view type by exact, case-sensitive match. Some codes differ from
     * their layout names: "blocks_advertising" gives ADVERTIS (0), whose layout is
     * blocks_advertis, and "blocks_wrongs" gives WRONGS (3), whose layout is blocks_wrong. A
     * switch on a String calls hashCode, so a null code throws NullPointerException rather than
     * reaching default.
     */
    public int getType(String code) {
        switch (code) {
            case "blocks_advertising":
                return ADVERTIS;
            case "blocks_menu":
                return MENU;
            case "blocks_process":
                return PROCESS;
            case "blocks_wrongs":
                return WRONGS;
            case "blocks_question_set":
                return QUESTION_SET;
            case "blocks_course":
                return COURSE;
            case "blocks_store":
                return STORE;
            case "blocks_special":
                return SPECIAL;
            case "blocks_news":
                return NEWS;
            case "blocks_exer_chapter":
                return EXER_CHPTER;
            case "blocks_contact":
                return CONTACT;
            case "blocks_line":
                return LINE;
            case "blocks_medical_news":
                return MEDICALNEWS;
            // Unknown codes return HNULL (-2), which getViewHolder turns into an EmptyViewHolder.
            default:
                return HNULL;
        }
    }

    /**
     * Holder for unknown types; it declares no view fields.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
            // The Unbinder returned by bind is not kept, so the bound views stay referenced for as
            // long as the holder lives.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for ADVERTIS. banner is set by ButterKnife.bind during construction, so it is
     * non-null from the end of the constructor until the binding's unbind clears it.
     */
    public class AdvertisViewHolder extends RecyclerView.ViewHolder {

        public MZBannerView banner;

        public AdvertisViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for MENU over blocks_menu; its three fields match the ids its binding looks up:
     * ll_view, grid_view and fl.
     */
    public class MenuViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout llView;
        public LineGridView gridView;

        public FrameLayout fl;

        public MenuViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for PROCESS over blocks_process, with a grid, a CircleProgressView and replace
     * controls.
     */
    public class ProcessViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout llView;
        public MyGridView gridView;
        public CircleProgressView dashView;

        public TextView tvCourse;
        public View Line;
        public ImageView ivReplace;
        public LinearLayout llReplace;

        public ProcessViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for WRONGS, created over the blocks_wrong layout even though its code is
     * "blocks_wrongs".
     */
    public class WrongsViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout llView;
        public TextView tvLeftConsolidate;
        public TextView tvLeftConsolidateCount;
        public LinearLayout llWrongLeftConsolidate;
        public TextView tvRightConsolidate;
        public TextView tvRightConsolidateCount;
        public LinearLayout llWrongRightConsolidate;
        public NumberProgressBar npbConsolidate;

        public CardView cardView;
        public TextView tvTitle;


        public WrongsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Holder for QUESTION_SET over blocks_question_set.
     */
    public class QuestionSetViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout llView;
        public TextView tvTitle;
        public TextView tvAll;
        public MyGridView gridView;


        public QuestionSetViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for COURSE over blocks_course; its five fields match the five lookups in its binding.
     */
    public class CourseViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout llView;
        public TextView tvTitle;
        public LinearLayout llReplace;
        public TextView tvReplace;
        public MyListView listView;


        public CourseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Holder for STORE over blocks_store, holding a nested RecyclerView.
     */
    public class StoreViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout llView;
        public RecyclerView recyclerView;
        public TextView tvTitle;
        public TextView tvAll;


        public StoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Holder for SPECIAL over blocks_special.
     */
    public class SpecialViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout llView;
        public TextView tvTitle;
        public TextView tvDesc;
        public ImageView iv;
        public MyListView listView;

        public SpecialViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Holder for NEWS over blocks_news; fields are public so the code that fills the block can
     * reach them directly.
     */
    public class NewsViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout llView;
        public TextView tvTitle;
        public TextView tvAll;
        public MyListView listView;

        public NewsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for EXER_CHPTER (9) over blocks_exer_chapter. Its thirteen fields are all set in the
     * constructor by its binding, which throws if any id is absent from the layout.
     */
    public class ExerViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTitle;
        public ImageView ivAdd;
        public View line;
        public ImageView ivDot;
        public LinearLayout llDot;
        public TextView tvSubjectGroup;
        public TextView tvSubject;
        public TextView tvTime;
        public LinearLayout llRecord;

        public ImageView ivDot2;
        public TextView tvNoRecord;

        public StateButton btnStart;
        public TextView tvAll;


        public ExerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for LINE (-1) over blocks_line. It is the only listed type with a negative value, so
     * the mapping does not depend on type order.
     */
    public class LineViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout llView;


        public LineViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for CONTACT over blocks_contact. Its fields mirror MedicalNewsViewHolder's except for
     * the RecyclerView and the Line view.
     */
    public class ContactViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout llView;

        public TextView tvCourse;
        public ImageView ivReplace;
        public LinearLayout llReplace;

        public ImageView iv1;
        public ImageView iv2;
        public ImageView iv3;

        public ContactViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for MEDICALNEWS (11) over blocks_medical_news. Line is capitalised here, unlike
     * ExerViewHolder's line, and its binding assigns it under that exact name.
     */
    public class MedicalNewsViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout llView;

        public TextView tvCourse;
        public RecyclerView recyclerView;
        public ImageView ivReplace;
        public LinearLayout llReplace;

        public ImageView iv1;
        public ImageView iv2;
        public ImageView iv3;

        public View Line;

        public MedicalNewsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
