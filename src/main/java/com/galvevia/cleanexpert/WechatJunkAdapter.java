package com.galvevia.cleanexpert;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * WeChat junk rows with a selection mark. After every change it reports the selected total in
 * MB and whether all or none are selected to selectionListener.
 */
public class WechatJunkAdapter extends RecyclerView.Adapter<CachedViewHolder> {
    public Context context;
    public ArrayList<WechatJunkItem> items;
    public SelectionStateListener selectionListener;

    public WechatJunkAdapter(Context context, ArrayList<WechatJunkItem> items) {
        this.context = context;
        this.items = items;
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reportSelection();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                reportSelection();
            }
        });
    }

    public void reportSelection() {
        if (selectionListener == null) {
            return;
        }
        long size = 0;
        int selected = 0;
        for (WechatJunkItem item : items) {
            if (item.checked) {
                size += item.size;
                selected++;
            }
        }
        selectionListener.onSelectionState(selected == items.size() && selected != 0, selected == 0);
        selectionListener.onSizeChanged(new BigDecimal(size / 1024.0 / 1024.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
    }

    @NonNull
    @Override
    public CachedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CachedViewHolder(LayoutInflater.from(context).inflate(R.layout.item_junk_child, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CachedViewHolder holder, int position) {
        final WechatJunkItem item = items.get(position);
        ((ImageView) holder.getView(R.id.iv_item_icon)).setImageResource(item.icon);
        holder.setText(R.id.tv_item_name, item.name);
        holder.setText(R.id.tv_item_size, Formatter.formatFileSize(context, item.size));
        holder.getView(R.id.iv_item_check).setSelected(item.checked);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.checked = !item.checked;
                notifyItemChanged(items.indexOf(item));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
