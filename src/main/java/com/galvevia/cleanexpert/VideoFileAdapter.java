/*
 * RecyclerView adapter for video files that shows each file's Glide-loaded thumbnail, its
 * formatted size and a checkbox. Selection is stored in checkedStates, keyed by adapter position
 * and kept apart from files. Helper methods count the checked entries, sum their file sizes and
 * clear them. Each bind attaches listeners built with this adapter and the bound position, so code
 * that changes files must rebuild checkedStates to match, as RemoveVideoTask does.
 */
package com.galvevia.cleanexpert;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvevia.cleanexpert.widget.RoundImageView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoFileAdapter extends RecyclerView.Adapter {
    public ItemClickListener clickListener;
    public SelectionListener selectionListener;
    public final Context context;
    public List<File> files;
    /**
     * Must hold an entry for every position that gets bound, because the Boolean is unboxed during
     * binding; its keys must also be valid indices into files for getCheckedSizeText.
     */
    public HashMap<Integer, Boolean> checkedStates = new HashMap<>();

    public VideoFileAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(2131492991, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder viewHolder = (VideoViewHolder) holder;

        viewHolder.checkBox.setChecked(checkedStates.get(position));

        // Glide loads the thumbnail from the file path and shows a placeholder drawable until the
        // load completes.
        Glide.with(context)
                .load(files.get(position).getAbsolutePath())
                .placeholder(2131231356)
                .into(viewHolder.thumbnail);

        viewHolder.sizeText.setText(Formatter.formatFileSize(context, files.get(position).length()));

        // New listeners are created on every bind, each capturing this position.
        viewHolder.thumbnail.setOnClickListener(new VideoOpenClickListener(this, position));
        viewHolder.checkBox.setOnClickListener(new VideoCheckListener(this, position));
        viewHolder.container.setOnClickListener(new ItemCheckClickListener(this, viewHolder, position));
    }

    @Override
    public int getItemCount() {
        // A null files list counts as empty instead of failing.
        return files == null ? 0 : files.size();
    }

    /**
     * Counts true values only; for example, {0: true, 1: false, 2: true} gives 2.
     */
    public int getCheckedCount() {
        int selectedCount = 0;
        for (Map.Entry<Integer, Boolean> entry : checkedStates.entrySet()) {
            if (entry.getValue()) {
                selectedCount++;
            }
        }
        return selectedCount;
    }

    public void uncheckAll() {
        // Replacing the value of an existing key is not a structural change to a HashMap, so
        // updating entries during this iteration does not throw. Each row that was checked is
        // notified on its own, with a payload.
        for (Map.Entry<Integer, Boolean> entry : checkedStates.entrySet()) {
            if (entry.getValue()) {
                checkedStates.put(entry.getKey(), false);
                notifyItemChanged(entry.getKey(), 2131296377);
            }
        }
    }

    public String getCheckedSizeText() {
        long selectedSize = 0;
        for (Map.Entry<Integer, Boolean> entry : checkedStates.entrySet()) {
            if (entry.getValue()) {
                // Adds File.length for each checked position, read from disk at call time, and
                // formats the total with Formatter.formatFileSize.
                selectedSize += files.get(entry.getKey()).length();
            }
        }
        return Formatter.formatFileSize(context, selectedSize);
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public final RoundImageView thumbnail;
        public final TextView sizeText;
        public final CheckBox checkBox;
        public final LinearLayout container;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            sizeText = itemView.findViewById(2131297505);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            checkBox = itemView.findViewById(2131297077);
            // The corner radius is 3dp, converted to pixels by DeviceUtil.
            thumbnail.setCornerRadius(DeviceUtil.dipToPx(context, 3));

            container = itemView.findViewById(2131297078);
            // New params make the thumbnail a square one third of DeviceUtil.getScreenWidth: a
            // width of 1080 gives 360 by 360, with integer division dropping any remainder. These
            // params replace any the layout file set.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = layoutParams.height = DeviceUtil.getScreenWidth(context) / 3;
            thumbnail.setLayoutParams(layoutParams);
        }
    }

    /**
     * Both listener interfaces declare no methods; ItemCheckClickListener casts selectionListener
     * to VideoManagerActivity.
     */
    public interface ItemClickListener {
    }

    public interface SelectionListener {
    }
}
