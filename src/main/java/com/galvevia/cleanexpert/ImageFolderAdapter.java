package com.galvevia.cleanexpert;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of image folders, each cell showing the folder's newest image and its name. A tap is
 * handed to onItemClickListener with the cell's position.
 */
public class ImageFolderAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Replaced from outside. getItemCount treats null as empty.
     */
    public List<ImageAlbum> albums = new ArrayList<>();
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public ImageFolderAdapter(Context context) {
        this.context = context;
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView coverView;
        public final TextView nameView;

        public FolderViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_folder_cover);
            nameView = itemView.findViewById(R.id.tv_folder_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time, so a moved cell reports its current index and a
            // cell being removed reports nothing.
            if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the cell itself.
        return new FolderViewHolder(LayoutInflater.from(context).inflate(R.layout.files_item_image_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FolderViewHolder folderHolder = (FolderViewHolder) holder;
        ImageAlbum album = albums.get(position);
        folderHolder.nameView.setText(album.getName());
        // Glide cancels the earlier request on a reused coverView, so a recycled cell does not end
        // up with another folder's cover.
        Glide.with(context).load(album.firstPath).placeholder(R.drawable.files_image_placeholder).into(folderHolder.coverView);
    }

    @Override
    public int getItemCount() {
        return albums == null ? 0 : albums.size();
    }
}
