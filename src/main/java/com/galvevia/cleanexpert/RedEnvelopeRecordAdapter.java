/*
 * RecyclerView adapter for red envelope records. Each row shows a relative time, the record's
 * message, and an icon chosen by the source package name. The constructor reverses the given list
 * in place, so the last entry is shown first and the caller's own list changes order too.
 */
package com.galvevia.cleanexpert;

import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public class RedEnvelopeRecordAdapter extends RecyclerView.Adapter {
    public List<RedEnvelopeItem> records;

    public RedEnvelopeRecordAdapter(List<RedEnvelopeItem> records) {
        this.records = records;
        if (records != null && !records.isEmpty()){
            Collections.reverse(records);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created.
        return records == null ? 0 : records.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = MapUtils.inflate(parent, R.layout.item_red_envelope_record, parent, false);
        return new RecordViewHolder(view);
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecordViewHolder recordHolder = (RecordViewHolder) holder;
        RedEnvelopeItem item = records.get(position);
        recordHolder.onBind(item.packageName, item.message, item.timestamp);
    }

    public static class RecordViewHolder extends RecyclerView.ViewHolder {
        public final TextView timeView;
        public final TextView titleView;
        public final ImageView iconView;

        public RecordViewHolder(@NonNull View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_record_title);
            timeView = view.findViewById(R.id.tv_record_time);
            iconView = view.findViewById(R.id.iv_record_icon);
        }

        public void onBind(String packageName, String title, long time) {
            // The span is measured against the current time; a result starting with "0", such as
            // "0 minutes ago", is replaced by a fixed "just now" label.
            String relativeTime = DateUtils.getRelativeTimeSpanString(time).toString();
            if (relativeTime.startsWith("0")){
                timeView.setText("刚刚");
            }else {
                timeView.setText(relativeTime);
            }
            titleView.setText(title);
            // Only two package names set an icon; for any other package the image view is not
            // touched here.
            if ("com.tencent.mm".equals(packageName)){
                iconView.setImageResource(R.mipmap.red_weixin);
            }else if ("com.tencent.mobileqq".equals(packageName)){
                iconView.setImageResource(R.mipmap.red_qq);
            }
        }
    }
}
