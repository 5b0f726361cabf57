package com.galvevia.cleanexpert;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 文本列表适配器
 * <p>
 * 用于显示文本列表的RecyclerView适配器，每个列表项显示一个文本字符串。
 * </p>
 */
public class TextListAdapter extends RecyclerView.Adapter {
    /**
     * Null until assigned. getItemCount() treats null as empty, so binding never runs on it. Call
     * notify after replacing the list.
     */
    public List<String> items;
    public final Context context;

    /**
     * 构造函数
     *
     * @param context 上下文，用于加载布局资源
     */
    public TextListAdapter(Context context) {
        this.context = context;
    }

    /**
     * 创建ViewHolder实例
     * <p>
     * 加载列表项布局，创建包含文本显示的ViewHolder对象。
     * </p>
     *
     * @param parent 父视图组
     * @param viewType 视图类型
     * @return 返回新创建的ViewHolder
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(2131492990, parent, false);
        return new TextViewHolder(view);
    }

    /**
     * 绑定数据到ViewHolder
     * <p>
     * 将指定位置的文本数据设置到ViewHolder的TextView中。
     * </p>
     *
     * @param holder 要绑定数据的ViewHolder
     * @param position 数据项的位置
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextViewHolder viewHolder = (TextViewHolder) holder;
        // position is always below items.size(), since the count comes from the same list.
        String title = items.get(position);
        viewHolder.textView.setText(title);
    }

    /**
     * 获取列表项总数
     * <p>
     * 返回文本列表的总数量。如果items为null则返回0。
     * </p>
     *
     * @return 返回列表项总数
     */
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * 文本ViewHolder类
     * <p>
     * 用于持有列表项的TextView引用。
     * </p>
     */
    public class TextViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        /**
         * 构造函数
         *
         * @param itemView 列表项的根视图
         */
        public TextViewHolder(@NonNull View itemView) {
            super(itemView);
            // The item layout must contain R.id.text, or binding throws on a null view.
            textView = itemView.findViewById(R.id.text);
        }
    }
}
