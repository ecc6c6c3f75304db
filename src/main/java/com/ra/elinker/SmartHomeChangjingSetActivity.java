package com.ra.elinker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ra.elinker.vo.SceneList;

/** Setting the scenes: the scenes, adding one and editing a tapped one (SmartQingjingAdd). */
public class SmartHomeChangjingSetActivity extends SmartHomeChangjingActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View add = findViewById(R.id.add);
        add.setVisibility(View.VISIBLE);
        add.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // the scene page's tap runs a scene; here it opens the scene in SmartQingjingAdd's edit mode
        ((AdapterView<?>) findViewById(R.id.message_listView1)).setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(this, SmartQingjingAdd.class).putExtra("deviceInfo", (SceneList) parent.getItemAtPosition(position))));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add) {
            openActivity(SmartQingjingAdd.class);
        } else {
            super.onClick(v);
        }
    }
}
