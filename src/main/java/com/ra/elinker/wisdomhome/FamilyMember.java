/*
 * Lists a family's members and offers a button to add one. The member query runs once in onCreate;
 * its result replaces the list, and an adapter is attached only when at least two entries come
 * back. The adapter skips the first entry, so list rows map to result positions one and up. The
 * add button opens AddFamilyMember with the same user and family ids.
 */
package com.ra.elinker.wisdomhome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlavex.homemate.api.FamilyApi;
import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.bo.BaseBo;
import com.zenlavex.homemate.event.BaseEvent;
import com.ra.elinker.R;

import java.util.ArrayList;
import java.util.List;

public class FamilyMember extends Activity {

    LinearLayout plus;
    ListView lv_member;
    private String userId;
    private String familyId;

    /**
     * Starts empty and is replaced wholesale by the query result; the adapter reads this field on
     * every call.
     */
    List<BaseBo> list = new ArrayList<>();
    private Myadapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.family_mumber);
        userId = getIntent().getStringExtra("userId");
        familyId = getIntent().getStringExtra("familyId");
        //返回按钮的设置
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //布局初始化
        plus = (LinearLayout) findViewById(R.id.plus);
        lv_member = (ListView) findViewById(R.id.lv_member);

        //添加成员
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FamilyMember.this, AddFamilyMember.class);
                intent.putExtra("userId", userId);
                intent.putExtra("familyId", familyId);
                startActivity(intent);
            }
        });

        //获取成员
        FamilyApi.queryFamilyMembers(userId, familyId, new BaseResultListener.DataListener() {
            @Override
            public void onResultReturn(BaseEvent baseEvent, Object o) {
                if (baseEvent.isSuccess()) {
                    list = (List<BaseBo>) o;

                    //更新用户列表
                    if (list.size() >= 2) {
                        adapter = new Myadapter();
                        lv_member.setAdapter(adapter);
                    }

                }
            }

        });

    }


    class Myadapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The first returned entry is skipped. For example, 3 members give a count of 2, and
            // rows 0 and 1 show entries 1 and 2.
            return list.size() - 1;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                // Recycled rows are reused; only the name text is rebound for the new position.
                view = View.inflate(FamilyMember.this, R.layout.lv_member, null);
            }

            TextView member = (TextView) view.findViewById(R.id.member);
            member.setText(list.get(i + 1).getUserName());
            return view;
        }
    }
}
