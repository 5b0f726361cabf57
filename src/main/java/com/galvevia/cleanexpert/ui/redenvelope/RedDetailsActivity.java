/*
 * Lists the stored red envelope records from DeviceUtil.getRedEnvelopes in a RecyclerView, with a
 * back icon handled by BackClickListener. initViews looks up the views, and initData reads the
 * list once and hands it to RedEnvelopeRecordAdapter.
 */
package com.galvevia.cleanexpert.ui.redenvelope;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvevia.cleanexpert.BackClickListener;
import com.galvevia.cleanexpert.BaseActivity;
import com.galvevia.cleanexpert.DeviceUtil;
import com.galvevia.cleanexpert.R;
import com.galvevia.cleanexpert.RedEnvelopeItem;
import com.galvevia.cleanexpert.RedEnvelopeRecordAdapter;

import java.util.List;

/**
 * 红包明细页面
 */
public class RedDetailsActivity extends BaseActivity {

    public ImageView img_back;
    public RecyclerView recycler_list;
    public View emptyLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_red_details;
    }

    @Override
    public void initViews() {
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new BackClickListener(this));
        recycler_list = findViewById(R.id.recycler_list);
        emptyLayout = findViewById(R.id.empty_layout);

    }

    @Override
    public void initData() {

        // The empty view is hidden only when the list holds entries.
        List<RedEnvelopeItem> records = DeviceUtil.getRedEnvelopes();
        if (records != null && !records.isEmpty()) {
            emptyLayout.setVisibility(View.GONE);
        }
        // The adapter gets the list exactly as returned, including when it is null.
        RedEnvelopeRecordAdapter adapter = new RedEnvelopeRecordAdapter(records);
        recycler_list.setAdapter(adapter);
    }
}
