/*
 * RecyclerView adapter for the main menu. Row 0 is a header showing headerText and bodyText, row 4
 * is a footer showing footerText, and every other row is a menu item taken from items at the same
 * index. Binding attaches a MineMenuClickListener carrying the row position to every row, header
 * and footer included. items must be assigned before the list is laid out, since getItemCount
 * reads its size.
 */
package com.galvevia.cleanexpert;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class MainMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int RV_HEADER = 2454;
    private static final int RV_FOOTER = 2455;
    private static final int RV_ITEM = 2456;

    public String headerText;
    public String bodyText;
    public String footerText;
    public final Context context;
    public MenuItemListener listener;
    public final LayoutInflater inflater;
    public List<IconItem> items;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == RV_HEADER) {
            return new HeaderViewHolder(inflater.inflate(2131492983, parent, false));
        } else if (viewType == RV_FOOTER) {
            return new TitleViewHolder(inflater.inflate(2131492985, parent, false));
        } else if (viewType == RV_ITEM) {
            return new MenuItemViewHolder(inflater.inflate(2131492984, parent, false), context);
        }
        // Not reached, since getItemViewType returns only the three types above.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            String cleanDays = headerText;
            String cleanSummary = bodyText;

            // Each text is set only when non-null, so a null leaves whatever the layout or a
            // recycled view already shows.
            if (cleanDays != null && headerHolder.headerView != null) {
                headerHolder.headerView.setText(cleanDays);
            }
            if (cleanSummary != null && headerHolder.bodyView != null) {
                headerHolder.bodyView.setText(cleanSummary);
            }
        } else if (holder instanceof TitleViewHolder) {
            TitleViewHolder footerHolder = (TitleViewHolder) holder;
            String versionText = footerText;
            if (versionText != null) {
                footerHolder.titleView.setText(versionText);
            }
        } else if (holder instanceof MenuItemViewHolder) {
            MenuItemViewHolder menuItemHolder = (MenuItemViewHolder) holder;
            // Positions index items directly, so items also holds entries at 0 and 4 whose labels
            // and icons item rows never read.
            String title = items.get(position).label;
            int iconRes = items.get(position).iconRes;

            menuItemHolder.labelView.setText(title);
            menuItemHolder.iconView.setImageResource(iconRes);
        }
        // The listener keeps the position from bind time; it is not refreshed if rows move without
        // being rebound.
        holder.itemView.setOnClickListener(new MineMenuClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Types are fixed by position; with five items, for example, the list is a header, three
        // menu rows and a footer.
        if (position == 0) {
            return RV_HEADER;
        } else if (position == 4) {
            return RV_FOOTER;
        }
        return RV_ITEM;
    }

    public MainMenuAdapter(Context context, String headerText, String bodyText, String footerText) {
        inflater = LayoutInflater.from(context);
        this.headerText = headerText;
        this.footerText = footerText;
        this.bodyText = bodyText;
        this.context = context;
    }

    public interface MenuItemListener {

    }
}
