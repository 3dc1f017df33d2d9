/*
 * Binds each item of a list into rows inflated from one layout, and wraps every row view in a
 * ViewHolder kept on the RecyclerView holder. onCreateViewHolder inflates the row and wires the
 * tap. onBindViewHolder reads the item at its position and passes it to convert, then to bindData.
 * getItemCount follows the list's size, so the list is held by reference and must be changed
 * before notifyDataSetChanged is called.
 */
package com.garretra.allsale.widget.pulltorefresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garretra.allsale.view.ViewHolder;

import java.util.List;

/**
 * A RecyclerView adapter over a list, one row layout for every item. Subclasses fill a row in
 * convert (also named bindData) and handle a tap on a row in onItemClick; each hook is called,
 * so whichever name a subclass overrides does the job.
 * The list is the caller's own: change it and call notifyDataSetChanged().
 */
public abstract class CommonBaseAdapter<T> extends RecyclerView.Adapter<CommonBaseAdapter.ItemHolder> {

    /**
     * The caller's list; {@link #data} is the same list.
     */
    protected List<T> dataList;
    /**
     * Gets the same reference as dataList in the constructor; reassigning either field later does
     * not change the other, and the adapter itself reads only dataList.
     */
    protected List<T> data;

    private final Context context;
    private final int layoutId;
    private final boolean notRecyclable;

    public CommonBaseAdapter(Context context, List<T> dataList, int layoutId) {
        this(context, dataList, layoutId, false);
    }

    /**
     * @param notRecyclable true for rows that build their own nested lists on each bind: their
     *                      views are not reused for other items.
     */
    public CommonBaseAdapter(Context context, List<T> dataList, int layoutId, boolean notRecyclable) {
        this.context = context;
        this.dataList = dataList;
        this.data = dataList;
        this.layoutId = layoutId;
        this.notRecyclable = notRecyclable;
    }

    protected void convert(ViewHolder holder, T item, List<T> list, int position) {
    }

    protected void bindData(ViewHolder holder, T item, List<T> list, int position) {
    }

    protected void onItemClick(View view, int position) {
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row itself; the parent is
        // still passed so the layout's root parameters apply.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        final ItemHolder holder = new ItemHolder(itemView);
        if (notRecyclable) {
            holder.setIsRecyclable(false);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not captured at creation, because the
                // same holder is rebound to other items; NO_POSITION, while a row is being removed
                // or the data has just changed, drops the tap.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        T item = dataList.get(position);
        // Both hooks get the same item, convert first; a subclass that overrides both fills the
        // row twice.
        convert(holder.viewHolder, item, dataList, position);
        bindData(holder.viewHolder, item, dataList, position);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        final ViewHolder viewHolder;

        ItemHolder(View itemView) {
            super(itemView);
            viewHolder = new ViewHolder(itemView);
        }
    }
}
