/*
 * Caches an item view's children by id so each is looked up once. The static get inflates a layout
 * and stores the new holder in the view's tag when there is no recycled view, and otherwise reads
 * the holder back from that tag; the public constructors wrap a given view instead. Setters find a
 * child through the cache and change it, and an optional listener can be bound to chosen children.
 */
package com.garretra.allsale.view;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * des:相同逻辑复用,Holder的封装
 **/
public class ViewHolder {

    /**
     * Maps a view id to the child found under itemView, filled lazily by findView.
     */
    private final SparseArray<View> views;
    private View itemView;

    /**
     * A recycled convertView must have been made by this method, since its tag is cast to
     * ViewHolder.
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, convertView, parent, layoutId, position);
        }
        return (ViewHolder) convertView.getTag();
    }

    public View getItemView() {
        return itemView;
    }

    /**
     * 注意ID要唯一
     *
     * @param viewId 注意ID的唯一性
     * @param <T>    指定任意View类型
     * @return view
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        // A lookup that found nothing stores null, which SparseArray.get returns as a miss, so
        // that id is searched again on the next call.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * @param itemView 传递复用的view
     */
    public ViewHolder(View itemView) {
        this.itemView = itemView;
        views = new SparseArray<View>();
    }


    /**
     * itemView的事件传递接口
     */
    private View.OnClickListener clickListener;

    public ViewHolder(View itemView, View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        this.itemView = itemView;
        views = new SparseArray<View>();
    }


    public void setPosition(int position) {

    }

    /**
     * Does nothing if the holder was built without a listener or the view is null.
     */
    public void bindClickListener(View view) {
        if (clickListener != null && view != null) {
            //绑定事件
            view.setOnClickListener(clickListener);
        }
    }

    public <T extends View> T getClickableView(int viewId) {
        T view = findView(viewId);
        bindClickListener(view);
        return view;
    }

    /**
     * The call throws if the id is missing, unlike setTextColor, which checks for null.
     */
    public TextView setText(int viewId, String text) {
        TextView textView = findView(viewId);
        textView.setText(text);
        return textView;
    }

    public TextView setTextColor(int viewId, int color) {
        TextView view = findView(viewId);
        if (view != null) {
            view.setTextColor(color);
        }
        return view;
    }

    public View setVisibility(int viewId, int visibility) {
        View view = findView(viewId);
        view.setVisibility(visibility);
        return view;
    }


    /**
     * 扩展-私有构造函数
     */
    private ViewHolder(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        views = new SparseArray<View>();
        this.convertView = convertView;
        this.itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        //做一个缓存-》复用
        this.itemView.setTag(this);
    }


    private View convertView;


}
