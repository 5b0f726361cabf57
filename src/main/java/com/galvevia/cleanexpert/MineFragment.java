/*
 * Shows a vertical RecyclerView of menu entries. initView creates the MainMenuAdapter with
 * clean-day and cleaned-size stats and a version label, then sets MineMenuHostHolder as its
 * listener. lazyLoad later fills the adapter's items and refreshes the list, so initView must have
 * run first.
 */
package com.galvevia.cleanexpert;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

public class MineFragment extends BaseFragment {

    public MainMenuAdapter adapter;

    @Override
    public void initView() {
        RecyclerView recyclerView = rootView.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new MainMenuAdapter(getContext(), "" + CleanStatsManager.getInstance().getCleanDay(), CleanStatsManager.getInstance().getCleanSizeText(), "v1.1.3");
        recyclerView.setAdapter(adapter);
        adapter.listener = new MineMenuHostHolder(this);
    }

    @Override
    public void lazyLoad() {
        ArrayList<IconItem> items = new ArrayList<>();
        // The first entry has empty text and icon 0; each of the five after it pairs a string
        // resource with a drawable resource.
        items.add(new IconItem("", 0));
        // requireNonNull throws if the fragment has no context. The later getContext calls rely on
        // that check.
        String feedback = Objects.requireNonNull(getContext()).getString(2131820609);
        items.add(new IconItem(feedback, 2131230947));
        String share = getContext().getString(2131820830);
        items.add(new IconItem(share, 2131230972));
        String setting = getContext().getString(2131820825);
        items.add(new IconItem(setting, 2131230971));
        String version = getContext().getString(2131820829);
        items.add(new IconItem(version, 2131230979));
        String about = getContext().getString(2131820770);
        items.add(new IconItem(about, 2131230929));
        adapter.items = items;
        adapter.notifyDataSetChanged();
    }


    @Override
    public int getLayoutId() {
        return 2131492960;
    }
}
