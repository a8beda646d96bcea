/*
 * Abstract base for list-style adapters over items of type T: subclasses provide getView and use
 * the shared inflater and context, while this class answers count, item and id lookups from items.
 * Callers fill the list through setItems, which stores a copy of the given list, and empty it
 * through clearItems; both tell the attached view to refresh.
 */
package com.nd.android.store.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * list的基类adapter3
 * 中间的泛型T为自定义的javabean
 *
 */
public abstract class BaseListAdapter3<T> extends BaseAdapter{

  //填充数据的list
  protected List<T> items;

  //由LayoutInflater.from(context)获取的布局填充器
  protected LayoutInflater inflater;

  protected Context context;

  /**
   * @param context LayoutInflater.from(context);
   */
  public BaseListAdapter3(Context context) {
    inflater = LayoutInflater.from(context);
    this.context=context;

  }

  /**
   * 获取item的总数
   * @return 如果集合不为空，则取集合元素的总数，否则取值为0
   */
  @Override
  public int getCount() {
    if (items!=null){
      return items.size();
    }
    return 0;
  }

  /**
   * 获取item数据
   * @param position
   * 即：集合的下标
   * @return 返回集合下标位置的元素
   */
  @Override
  public T getItem(int position) {
    if (items != null && items.size() > 0 && position >= 0) {
      return items.get(position);
    } else {
      return null;
    }
  }

  /**
   * 获取item的id
   * @return 集合不为空时为position，否则为0
   */
  @Override
  public long getItemId(int position) {
    if (items!=null){
      return position;
    }
    return 0;
  }

  /**
   * 设置数据集合，若为空，则新建一个
   * @param data 数据集合
   */
  public void setItems(List<T> data) {
    if (data == null) {
      items = new ArrayList<>();
    } else {
      //注意：重写一个新集合，而不是赋值引用
      items = new ArrayList<>(data);
    }
    this.notifyDataSetChanged();
  }

  /**
   * 清除数据集合
   */
  public void clearItems() {
    // Notifies only when something was actually removed, so clearing a null or already empty list
    // triggers no redraw.
    if (items != null && !items.isEmpty()) {
      items.clear();
      this.notifyDataSetChanged();
    }
  }
}
