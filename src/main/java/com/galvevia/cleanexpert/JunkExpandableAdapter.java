/*
 * Backs an expandable list of junk categories. The constructor creates the groups, loadChildren
 * appends scanned items to them, and getGroupView and getChildView bind rows from that shared
 * groups list. Clicking a child flips its selected flag, and clicking a group header flips the
 * group's checked flag along with every child. Both paths end in updateTotalSize, which sums the
 * selected sizes, posts the total and calls notifyDataSetChanged, so group check boxes are
 * recomputed from their children on the next redraw. Expanding and collapsing is handed to the
 * listener.
 */
package com.galvevia.cleanexpert;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvevia.cleanexpert.ui.junk.sys.JunkCleanActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Expandable list of junk groups, one per entry of the string array, with checkable children.
 * Selection changes recompute the selected total and post it on EventBus.
 */
public class JunkExpandableAdapter extends BaseExpandableListAdapter {
    public Context context;
    public PackageManager packageManager;
    public List<ListHolder> groups = new ArrayList<>();
    /**
     * Receives expand and collapse requests. It is cast to JunkCleanActivity.JunkCleanListenerImpl
     * on click, so any other Observer, or null, fails at that point.
     */
    public Observer listener;

    public JunkExpandableAdapter(Context context) {
        this.context = context;
        this.packageManager = context.getPackageManager();

        // Each group is built from one entry of this string array and the drawable at the same
        // index in icons. The string array must have no more than four entries, or icons[i]
        // throws.
        String[] titles = CleanMasterApp.instance.getResources().getStringArray(2130903042);
        int[] icons = new int[]{2131230936, 2131230964, 2131230973, 2131230953};
        for (int i = 0; i < titles.length; i++) {
            ListHolder holder = new ListHolder();
            holder.label = titles[i];
            // Each group starts checked, and its empty title is what getGroupView shows as the
            // size text.
            holder.checked = true;
            holder.title = "";
            holder.iconRes = icons[i];
            groups.add(holder);
        }
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        // On first use the child views are inflated and cached in the row's tag. Recycled rows
        // reuse the holder, so every bound field must be set again below for each row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(2131492979, parent, false);
            holder = new ChildViewHolder();
            holder.actionLayout = convertView.findViewById(2131296904);
            holder.itemLayout = convertView.findViewById(2131297038);
            holder.checkBox = convertView.findViewById(2131296620);
            holder.iconView = convertView.findViewById(2131296614);
            holder.nameText = convertView.findViewById(2131297461);
            holder.sizeText = convertView.findViewById(2131297467);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Children are SelectableItem wrappers. A child without a FileNode is returned without
        // binding its views, and its row toggles nothing.
        final SelectableItem item = (SelectableItem) groups.get(groupPosition).getItem(childPosition);
        FileNode model = item.item;
        if (model == null) {
            holder.itemLayout.setOnClickListener(null);
            return convertView;
        }
        // Size text and selection are set before the branch on type, so they are bound for every
        // child that has a file node.
        holder.sizeText.setText(DeviceUtil.formatFileSize(model.size).toString());
        holder.checkBox.setSelected(item.selected);
        // item.index picks the icon source: 1 and 2 show a file thumbnail, 0 shows an installed
        // app's icon and label, and any other value shows a fixed icon with model.name.
        int type = item.index;
        if (type == 1 || type == 2) { // 显示缩略图
            ThumbnailCache thumbnailCache = ThumbnailCache.getInstance();
            File file = new File(model.label);
            ImageView iconView = holder.iconView;
            // A bitmap cached under the file's absolute path is shown at once. On a miss, a
            // ThumbnailLoadTask for this view runs on the shared executor.
            Bitmap bitmap = thumbnailCache.memoryCache.get(file.getAbsolutePath());
            if (bitmap != null) {
                iconView.setImageBitmap(bitmap);
            } else {
                ThreadPoolHolder.executor.execute(new ThumbnailLoadTask(thumbnailCache, iconView, file));
            }
            holder.nameText.setText(model.name);
        } else if (type == 0) { // 加载应用图标
            try {
                // For app rows, model.path is used as the package name. If no such package exists,
                // the name falls back to model.name and the icon to the system's default app icon.
                ApplicationInfo info = packageManager.getApplicationInfo(model.path, 0);
                Drawable icon = info.loadIcon(packageManager);
                String name = info.loadLabel(packageManager).toString();
                holder.iconView.setImageDrawable(icon);
                holder.nameText.setText(name);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                holder.iconView.setImageDrawable(packageManager.getDefaultActivityIcon());
                holder.nameText.setText(model.name);
            }
        } else {
            holder.nameText.setText(model.name);
            holder.iconView.setImageResource(2131230973);
        }
        final ChildViewHolder finalHolder = holder;
        // The listener is replaced on each bind so it toggles the item currently shown in this
        // row. For example, clicking a selected 2 MB item once unselects it, and the next posted
        // total drops by 2 MB.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                item.selected = !item.selected;
                finalHolder.checkBox.setSelected(item.selected);
                updateTotalSize();
            }
        });
        holder.actionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with no list counts as having zero children, so it can be drawn before
        // loadChildren runs.
        if (groups.get(groupPosition).list == null) {
            return 0;
        }
        return groups.get(groupPosition).list.size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).list.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView,
                             ViewGroup parent) {
        GroupViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(2131492980, parent, false);
            holder = new GroupViewHolder();
            holder.headerLayout = convertView.findViewById(2131297039);
            holder.arrowView = convertView.findViewById(2131296607);
            holder.iconView = convertView.findViewById(R.id.icon);
            holder.checkBox = convertView.findViewById(2131296601);
            ProgressBar progressBar = convertView.findViewById(2131297000);
            holder.titleText = convertView.findViewById(2131297485);
            holder.sizeText = convertView.findViewById(2131297464);
            holder.expandLayout = convertView.findViewById(2131296906);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        ImageView arrowView = holder.arrowView;
        if (arrowView != null) {
            // The arrow drawable follows isExpanded every time the row is bound.
            arrowView.setImageDrawable(context.getResources().getDrawable(isExpanded?2131230978:2131230945));
        }
        final ListHolder listHolder = groups.get(groupPosition);
        holder.titleText.setText(listHolder.label);
        holder.iconView.setImageResource(listHolder.iconRes);
        holder.sizeText.setText(listHolder.title);
        // The first check-box state comes from checked, inverted when the size text is exactly
        // "0B". The box is enabled only while the group is unchecked.
        if (listHolder.title.equals("0B")) {
            holder.checkBox.setSelected(!listHolder.checked);
        } else {
            holder.checkBox.setSelected(listHolder.checked);
        }
        holder.checkBox.setEnabled(!listHolder.checked);
        // When the group has a list, its children override the state set above. None selected
        // gives an unchecked, disabled box; all selected gives a checked, disabled box; a mix
        // gives an unchecked, enabled box. An empty list takes the first case, and 3 of 5 selected
        // takes the mixed case.
        List<SelectableItem> list = groups.get(groupPosition).list;
        List<SelectableItem> selected = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).selected) {
                    selected.add(list.get(i));
                }
            }
            if (selected.size() == 0) {
                holder.checkBox.setSelected(false);
                holder.checkBox.setEnabled(false);
            } else if (selected.size() == list.size()) {
                holder.checkBox.setSelected(true);
                holder.checkBox.setEnabled(false);
            } else {
                holder.checkBox.setSelected(false);
                holder.checkBox.setEnabled(true);
            }
        }
        // Passes on the expansion state captured when this row was bound.
        holder.expandLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 由页面展开或收起该分组
                ((JunkCleanActivity.JunkCleanListenerImpl) listener).toggleTabExpand(groupPosition, isExpanded);
            }
        });
        holder.headerLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Flipping checked forces every child to the same selection, so one click makes a
                // partly selected group fully selected or fully cleared.
                listHolder.checked = !listHolder.checked;
                if (listHolder.list != null) {
                    if (listHolder.checked) {
                        for (int i = 0; i < listHolder.list.size(); i++) {
                            ((SelectableItem) listHolder.getItem(i)).selected = true;
                        }
                    } else {
                        for (int i = 0; i < listHolder.list.size(); i++) {
                            ((SelectableItem) listHolder.getItem(i)).selected = false;
                        }
                    }
                }
                // listHolder is already the object at this position, so set only stores it again;
                // the visible change comes from updateTotalSize.
                groups.set(groupPosition, listHolder);
                updateTotalSize();
            }
        });
        return convertView;
    }

    public final void updateTotalSize() {
        // Sums sizes as a long across all groups, skipping unselected items and items without a
        // file node. For example, selected items of 1,536 and 512 bytes give 2,048, which is
        // posted as a NamedSize together with its formatted text.
        long totalSize = 0;
        for (int i = 0; i < groups.size(); i++) {
            List<SelectableItem> list = groups.get(i).list;
            if (list != null) {
                for (SelectableItem item : list) {
                    if (item.selected && item.item != null) {
                        totalSize = totalSize + item.item.size;
                    }
                }
            }
        }
        String text = DeviceUtil.formatFileSize(totalSize).toString();
        NamedSize detail = new NamedSize(text, totalSize);
        // The total is posted before notifyDataSetChanged, so subscribers get the new size and the
        // list redraws the group boxes from the updated selections.
        EventBus.getInstance().post(detail);
        notifyDataSetChanged();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    /**
     * Cached child row views, stored as the row's tag.
     */
    public class ChildViewHolder {
        public RelativeLayout itemLayout;
        public LinearLayout actionLayout;
        public ImageView checkBox;
        public TextView nameText;
        public TextView sizeText;
        public ImageView iconView;
    }

    /**
     * Cached group row views, stored as the row's tag; arrowView may be null and is checked before
     * use.
     */
    public class GroupViewHolder {
        public RelativeLayout headerLayout;
        public ImageView arrowView;
        public ImageView iconView;
        public ImageView checkBox;
        public TextView titleText;
        public TextView sizeText;
        public LinearLayout expandLayout;
    }

    /**
     * Group i is filled from provider.getChildren(i), so the provider must use the same group order.
     * Children are appended, not replaced, so loading twice duplicates them.
     */
    public void loadChildren(JunkScanResult provider) {
        // Any exception while copying children is swallowed. Groups keep what was appended up to
        // that point, and updateTotalSize is not called.
        try {
            for (int i = 0; i < groups.size(); i++) {
                ListHolder listHolder = groups.get(i);
                ArrayList<SelectableItem> group = provider.getChildren(i);
                if (group != null) {
                    for (int j = 0; j < group.size(); j++) {
                        SelectableItem item = group.get(j);
                        // A group's list is created only when the provider returns at least one
                        // child, so a group with a null or empty result keeps a null list.
                        if (listHolder.list == null) {
                            listHolder.list = new ArrayList<>();
                        }
                        listHolder.list.add(item);
                    }
                }
                groups.set(i, listHolder);
            }
            updateTotalSize();
        } catch (Exception e) {
        }
    }
}
