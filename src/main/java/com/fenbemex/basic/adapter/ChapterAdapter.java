/*
 * Shows a course as one flat list of chapter rows, with the sections of at most one chapter
 * spliced in after it. expand inserts those sections into dataInfos, narrow removes them, and
 * notify calls keep the RecyclerView in step. Each section row holds a two-column grid of
 * sub-items. Picking one stores the choice in LAST_X, LAST_Y, LAST_POSITION and static SectionInfo
 * fields, rebinds all rows so the check mark and chapter label follow, then reports to the
 * listener. Rows carry their position as a tag, which the shared onClick reads to find the item.
 */
package com.fenbemex.basic.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbemex.R;
import com.fenbemex.bean.goods.BaseInfo;
import com.fenbemex.bean.goods.ChapterInfo;
import com.fenbemex.bean.goods.CourseInfo;
import com.fenbemex.bean.goods.SectionInfo;

import java.util.ArrayList;
import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.manager.AppManager;

public class ChapterAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public static final int VIEW_TYPE_CHAPTER = 1;
    public static final int VIEW_TYPE_SECTION = 2;

    private ChapterInfo mCharpterInfo;
    private CourseInfo courseInfo;
    /**
     * Mixes ChapterInfo and SectionInfo entries; positions here are adapter positions, which
     * differ from chapter indexes once sections are inserted.
     */
    private List dataInfos = new ArrayList<>();

    /**
     * Chapter index of the one expanded chapter, or -1 when none is open; at most one chapter is
     * open because onClick always narrows before it expands.
     */
    private int curExpandChapterIndex = -1;

    /**
     * Chapter index, section index and grid position of the last picked grid item. While LAST_X is
     * -1, no chapter label or check mark shows until a pick is made in this adapter.
     */
    private int LAST_X = -1;
    private int LAST_Y;
    private int LAST_POSITION = -1;

    private Context context = AppManager.context;

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * Loaded lazily on the first grid bind, then shared by every checked cell.
     */
    Drawable checkIcon;

    public interface OnRecyclerViewItemClickListener {
        /*
         * ViewName 标识被点击的View
         * 后两个参数为章节索引和小节索引
         */
        void onClick(View view, ViewName viewName, int groupPosition, int childPosition);
    }

    public ChapterAdapter(CourseInfo courseInfo) {
        this.courseInfo = courseInfo;
        for (BaseInfo baseInfo : (List<BaseInfo>) courseInfo.chapterInfos) {
            dataInfos.add(baseInfo);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (dataInfos.get(position) instanceof ChapterInfo) {
            return VIEW_TYPE_CHAPTER;
        } else if (dataInfos.get(position) instanceof SectionInfo) {
            return VIEW_TYPE_SECTION;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        if (dataInfos == null) {
            return 0;
        }
        return dataInfos.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_CHAPTER) {
            ItemHolder itemHolder = (ItemHolder) viewHolder;
            // onClick reads these position tags to find the item, and the payload bind refreshes
            // them after inserts and removals shift rows.
            itemHolder.itemView.setTag(position);
            itemHolder.tvPractise.setTag(position);

            ChapterInfo chapterInfo = (ChapterInfo) dataInfos.get(position);
            itemHolder.tvName.setText(chapterInfo.name);
            // The chapter holding the last picked grid item shows the static LAST_FL_VALUE text,
            // and other chapters clear the label, which a recycled row needs.
            if (chapterInfo.chapterIndex == LAST_X) {
                itemHolder.tvPractise.setText(SectionInfo.LAST_FL_VALUE);
            } else {
                itemHolder.tvPractise.setText("");
            }

            if (chapterInfo.sectionInfos.size() > 0) {
                itemHolder.ivArrow.setVisibility(View.VISIBLE);
                // This compares the adapter position with the expanded chapter index. It works
                // because sections are only inserted after the open chapter, so every chapter up
                // to it keeps a position equal to its index.
                if (curExpandChapterIndex == position) {
                    itemHolder.ivArrow.setBackgroundResource(R.drawable.ic_keyboard_arrow_up_grey_400_24dp);
                } else {
                    itemHolder.ivArrow.setBackgroundResource(R.drawable.ic_keyboard_arrow_down_grey_400_24dp);
                }
            } else {
                itemHolder.ivArrow.setVisibility(View.INVISIBLE);
            }
        } else {
            ItemSectionHolder itemSectionHolder = (ItemSectionHolder) viewHolder;
            itemSectionHolder.tvName.setTag(position);

            final SectionInfo sectionInfo = (SectionInfo) dataInfos.get(position);
            itemSectionHolder.tvName.setText(sectionInfo.name);
            // A new layout manager and grid adapter are built on every bind, so the cells are
            // rebuilt from sectionInfo.getList each time the row is bound.
            itemSectionHolder.recyclerView.setLayoutManager(new GridLayoutManager(context,2));
            final PerfectAdapter perfectAdapter =new PerfectAdapter(context, R.layout.item_screen, sectionInfo.getList()) {


                @Override
                public void setData(final PerfectViewholder holder, Object o) {
                    final SectionInfo b= (SectionInfo) o;
                    final TextView view = (TextView) holder.getView(R.id.teItem);
                    view.setText(b.name);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // With no listener set, the tap does nothing at all, not even marking
                            // the cell.
                            if (mOnItemClickListener != null) {
                                ViewName viewName = ViewName.GRID_ITEM;
                                int chapterPosition = sectionInfo.chapterIndex;
                                int sectionPosition = sectionInfo.sectionIndex;

                                // The cell is marked at once, before the full rebind below redraws
                                // it from the saved selection.
                                view.setCompoundDrawablesWithIntrinsicBounds(checkIcon, null, null, null);
                                view.setEnabled(false);
                                view.setTextColor(context.getResources().getColor(R.color.red));
                                // Static fields keep the pick's label and id beyond this adapter;
                                // for example, section A and item B give the label A-B.
                                SectionInfo.LAST_FL_VALUE=sectionInfo.name+"-"+b.name;
                                SectionInfo.LAST_FL_ID=b.id;
                                LAST_X = chapterPosition;
                                LAST_Y = sectionPosition;
                                LAST_POSITION = holder.getPosition();
                                // Rebinds every row so the previously checked cell clears and the
                                // label moves to the new chapter. The callback then gets the
                                // section's chapter and section indexes, not the grid cell
                                // position.
                                ChapterAdapter.this.notifyDataSetChanged();
                                mOnItemClickListener.onClick(v, viewName, chapterPosition, sectionPosition);

                            }

                        }
                    });
                    if (checkIcon == null) {
                        checkIcon = context.getResources().getDrawable(R.drawable.ic_check_red_400_18dp);
                    }
                    // All three values must match. Picking the third cell of section 1 in chapter
                    // 2 stores 2, 1 and 2, so the third cell of another section stays unchecked
                    // because its section index differs.
                    if (sectionInfo.chapterIndex == LAST_X && sectionInfo.sectionIndex == LAST_Y && holder.getPosition() == LAST_POSITION) {
                        view.setCompoundDrawablesWithIntrinsicBounds(checkIcon, null, null, null);
                        view.setEnabled(false);
                        view.setTextColor(context.getResources().getColor(R.color.red));
                    } else {
                        view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        view.setEnabled(true);
                        view.setTextColor(context.getResources().getColor(R.color.gray));
                    }
                }
            };
            itemSectionHolder.recyclerView.setAdapter(perfectAdapter);
            itemSectionHolder.recyclerView.setNestedScrollingEnabled(false);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(viewHolder, position, payloads);
        } else {
            // expand and narrow send the change_position payload for every row; it only refreshes
            // tags and arrows, so the nested grids are not rebuilt when rows shift.
            if (((String) payloads.get(0)).equals("change_position")) {
                if (getItemViewType(position) == VIEW_TYPE_CHAPTER) {
                    ItemHolder itemchapterHolder = (ItemHolder) viewHolder;
                    itemchapterHolder.itemView.setTag(position);
                    itemchapterHolder.tvPractise.setTag(position);
                    if (curExpandChapterIndex == position) {
                        itemchapterHolder.ivArrow.setBackgroundResource(R.drawable.ic_keyboard_arrow_up_grey_400_24dp);
                    } else {
                        itemchapterHolder.ivArrow.setBackgroundResource(R.drawable.ic_keyboard_arrow_down_grey_400_24dp);
                    }
                } else {
                    ItemSectionHolder itemSectionHolder = (ItemSectionHolder) viewHolder;
                    itemSectionHolder.tvName.setTag(position);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == VIEW_TYPE_CHAPTER) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_chapter, viewGroup, false);
            ItemHolder itemHolder = new ItemHolder(view);
            return itemHolder;
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rv_title, viewGroup, false);
            ItemSectionHolder itemHolder = new ItemSectionHolder(view);
            return itemHolder;
        }

    }


    @Override
    public void onClick(View v) {

        if (mOnItemClickListener != null) {
            // A bind must have set this tag; it holds the row's current adapter position.
            int position = (Integer) v.getTag();
            ViewName viewName = ViewName.CHAPTER_ITEM;
            int chapterPosition = -1;
            int sectionPosition = -1;
            if (getItemViewType(position) == VIEW_TYPE_CHAPTER) {
                ChapterInfo mCharpterInfo = (ChapterInfo) dataInfos.get(position);
                chapterPosition = mCharpterInfo.chapterIndex;

                if (v.getId() == R.id.tv_item_chapter_practise) {
                    viewName = ViewName.CHAPTER_ITEM_PRACTISE;
                } else {
                    viewName = ViewName.CHAPTER_ITEM;
                    // Chapters without sections do not expand, but the listener still gets the
                    // CHAPTER_ITEM click.
                    if (mCharpterInfo.sectionInfos.size() > 0) {
                        int chapterIndex = mCharpterInfo.chapterIndex;
                        // Tapping the open chapter closes it. Tapping another closes the open one
                        // first, so chapter positions match their indexes again before expand
                        // inserts by index.
                        if (chapterIndex == curExpandChapterIndex) {
                            narrow(curExpandChapterIndex);
                        } else {
                            narrow(curExpandChapterIndex);
                            expand(chapterIndex);
                        }
                    }
                }

            } else if (getItemViewType(position) == VIEW_TYPE_SECTION) {
                SectionInfo sectionInfo = (SectionInfo) dataInfos.get(position);
                viewName = ViewName.SECTION_ITEM;
                chapterPosition = sectionInfo.chapterIndex;
                sectionPosition = sectionInfo.sectionIndex;
            }
            // Chapter clicks report section index -1; section title clicks report both indexes.
            mOnItemClickListener.onClick(v, viewName, chapterPosition, sectionPosition);

        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    /**
     * Inserts the chapter's sections right after it; for example, opening chapter 2 with three
     * sections fills positions 3 to 5. chapterIndex must equal the chapter's position, which holds
     * because onClick narrows first.
     */
    private void expand(int chapterIndex) {
        dataInfos.addAll(chapterIndex + 1, ((ChapterInfo) courseInfo.chapterInfos.get(chapterIndex)).sectionInfos);
        mCharpterInfo = (ChapterInfo) dataInfos.get(chapterIndex);
        curExpandChapterIndex = chapterIndex;
        notifyItemRangeInserted(chapterIndex + 1, ((ChapterInfo) courseInfo.chapterInfos.get(chapterIndex)).sectionInfos.size());
        notifyItemRangeChanged(0, getItemCount(), "change_position");
    }

    /**
     * Closes the given chapter, and does nothing for -1. The loop counts the section rows that
     * follow it, so three sections after chapter 2 give a count of 3 from position 3, matching
     * what removeAll drops.
     */
    private void narrow(int chapterIndex) {
        if (chapterIndex == -1) {
            return;
        }
        int count = 0;
        int position = chapterIndex + 1;
        int index = position;
        while (index < dataInfos.size() && getItemViewType(index) == VIEW_TYPE_SECTION) {
            index++;
            count++;
        }

        dataInfos.removeAll(((ChapterInfo) courseInfo.chapterInfos.get(chapterIndex)).sectionInfos);

        curExpandChapterIndex = -1;

        notifyItemRangeRemoved(position, count);
        // The remaining rows may have moved, so every row gets its tag and arrow refreshed.
        notifyItemRangeChanged(0, getItemCount(), "change_position");
    }


    /*
     * 标识章节列表或之类ItemView的ViewIDs
     * 用于区分点击事件
     */
    public enum ViewName {
        CHAPTER_ITEM,
        CHAPTER_ITEM_PRACTISE,
        SECTION_ITEM,
        /**
         * Sent by the nested grid, which reports the section's chapter and section indexes.
         */
        GRID_ITEM
    }

    /*
     * 章节item
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView ivArrow;
        public TextView tvName;
        public TextView tvPractise;
        public LinearLayout llBg;
        public LinearLayout llSection;
        public GridView gvSection;

        public ItemHolder(View itemView) {
            super(itemView);

            ivArrow = (ImageView) itemView.findViewById(R.id.iv_item_chapter_arrow);
            tvName = (TextView) itemView.findViewById(R.id.tv_item_chapter_name);
            tvPractise = (TextView) itemView.findViewById(R.id.tv_item_chapter_practise);
            // The adapter itself listens to both the whole chapter row and its practise label, and
            // onClick tells them apart by view id.
            itemView.setOnClickListener(ChapterAdapter.this);
            tvPractise.setOnClickListener(ChapterAdapter.this);
        }
    }

    public class ItemSectionHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public RecyclerView recyclerView;

        public ItemSectionHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.titleView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycleview);
            // Only the section title is clickable here; grid cells get their own listener in the
            // nested adapter.
            tvName.setOnClickListener(ChapterAdapter.this);

        }
    }

}
