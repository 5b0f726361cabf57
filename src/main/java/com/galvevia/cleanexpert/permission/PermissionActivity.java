package com.galvevia.cleanexpert.permission;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.galvevia.cleanexpert.PermissionType;
import com.galvevia.cleanexpert.R;

/**
 * Translucent guide that PermissionHelper shows over a system settings screen: it names the switch
 * to turn on for the permission in extra key_permission_type. A tap closes it.
 */
public class PermissionActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_guide);
        PermissionType type = (PermissionType) getIntent().getSerializableExtra("key_permission_type");
        // Names are indexed by enum ordinal, so the array must hold one name per PermissionType,
        // in declaration order.
        String name = getResources().getStringArray(R.array.permission_guide_names)[type.ordinal()];
        ((TextView) findViewById(R.id.permission_guide_text)).setText(getString(R.string.permission_guide_tip, name));
        // The listener is on the root view, so a tap anywhere closes the guide.
        findViewById(R.id.permission_guide_root).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
