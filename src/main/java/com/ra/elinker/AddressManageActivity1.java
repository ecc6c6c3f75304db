/*
 * Lists the user's delivery addresses and lets them add, edit or delete one. initData fetches the
 * list with request id 1, and OnResponse builds a new adapter from the reply. It keeps the reply
 * in listVo, which item clicks and deletes index into. The list reloads in onResume, after a
 * pull-to-refresh, and after a delete reply with code "101". A delete starts from a long-press
 * dialog; its position comes back in getChoiceData, which sends request id 2.
 */
package com.ra.elinker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.ra.elinker.adapter.AddressManageAdapter1;
import com.ra.elinker.base.C2BHttpRequest;
import com.ra.elinker.base.HttpListener;
import com.ra.elinker.dialog.ToastUtil;
import com.ra.elinker.view.CommonHintDialog;
import com.ra.elinker.vo.AddressList;
import com.ra.elinker.vo.AddressListVo;
import com.ra.elinker.vo.BaseModel;
import com.ra.util.DataPaser;
import com.ra.util.PrefrenceUtils;

import java.io.Serializable;

public class AddressManageActivity1 extends BaseActivity implements View.OnClickListener ,HttpListener,CommonHintDialog.onCheckedChanged{

    /**
     * Holds the last parsed list reply; ListView and dialog positions index its data, so it must
     * be the same list the adapter shows.
     */
    private AddressListVo listVo;
    public ListView lv_address_manage;
    private AddressManageAdapter1 addressManageAdapter;
    private ImageView iv_isDefault;
	private SwipeRefreshLayout main_srl_view;
    C2BHttpRequest c2BHttpRequest = new C2BHttpRequest(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_manage1_activity_layout);
        initView();
    }
    
    protected void initView() {
    	main_srl_view = (SwipeRefreshLayout) findViewById(R.id.main_srl_view);
        iv_isDefault=(ImageView)findViewById(R.id.isdefault);
        // Waits 2000 ms, hides the spinner and reloads; the isDestroyed check skips this work if
        // the activity was destroyed during the delay.
        main_srl_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				main_srl_view.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (isDestroyed())
							return;
						
						main_srl_view.setRefreshing(false);
						
						initData();
					}
				}, 2000);
			}
		});
		
		main_srl_view.setColorSchemeResources(R.color.black, R.color.black,R.color.black);
		main_srl_view.setProgressBackgroundColorSchemeResource(R.color.white);
        lv_address_manage = (ListView)findViewById(R.id.lv_address);
        findViewById(R.id.tv_add_address).setOnClickListener(this);
        findViewById(R.id.regis_back).setOnClickListener(this);
        
        lv_address_manage.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                Intent intent = new Intent(AddressManageActivity1.this, AddressEditActivity.class);
                // Passes the chosen AddressList to AddressEditActivity as "address", which puts
                // that screen into update mode.
                intent.putExtra("address", (Serializable)listVo.getData().get(position));
                startActivityForResult(intent, 1);
            }
        });
        
        lv_address_manage.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                    int position, long id) {
            	CommonHintDialog dialog=new CommonHintDialog(AddressManageActivity1.this, R.style.dialog, 2);
            	// The dialog carries the row position so that getChoiceData can find the RID to
            	// delete.
            	dialog.setPosition(position);
            	dialog.setOnCheckedChanged(AddressManageActivity1.this);
            	dialog.show();
            	
                // Returning true consumes the long press, so the item click does not also fire.
                return true;
            }
        });
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	// Reloading here also refreshes the list after AddressEditActivity finishes.
    	initData();
    }
    
    /**
     * 获取收货地址列表
     */
    private void initData(){
		String USERID=PrefrenceUtils.getStringUser("userId", AddressManageActivity1.this);
		String timestamp =System.currentTimeMillis()+"";
		// FKEY is derived from the userId and the current timestamp, and both are sent in the
		// query.
		String FKEY = c2BHttpRequest.getKey(USERID+"", timestamp);
    	c2BHttpRequest.getHttpResponse("http://www.community.example:8080/hxcloud/appOto/getAdrrByUserId.do?USERID="+USERID+"&OPERID="+PrefrenceUtils.getStringUser("OPERID",AddressManageActivity1.this)+"&FKEY="+FKEY+"&TIMESTAMP="+timestamp, 1);
    }

   

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.regis_back:
        	finish();
        	break;
        case R.id.tv_add_address:
            Intent intent = new Intent(AddressManageActivity1.this, AddressEditActivity.class);
            startActivityForResult(intent, 1);
            break;
        default:
            break;
        }
    }
    
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	
    }

	@Override
	public void OnResponse(String result, int connectType) {
		if(result!=null){
			// connectType 1 is the list request and 2 is the delete request.
			if(connectType==1){
				listVo=DataPaser.json2Bean(result,AddressListVo.class);
				if(listVo!=null){
        			if(listVo.getCode().equals("101")){
						addressManageAdapter = new AddressManageAdapter1(AddressManageActivity1.this, listVo.getData());
        				lv_address_manage.setAdapter(addressManageAdapter);
        			}else{
        				// Any code other than "101" clears the list and toasts the server message.
        				lv_address_manage.setAdapter(null);
	    				ToastUtil.showMessage(getApplicationContext(),listVo.getMsg());
        			}
        		}
			}else if(connectType==2){
				BaseModel guestPass=DataPaser.json2Bean(result, BaseModel.class);
				if(guestPass!=null){
					if("101".equals(guestPass.getCode())){
						// After a delete reply with code "101", the list is fetched again so the
						// removed row disappears.
						initData();
						ToastUtil.showMessage(AddressManageActivity1.this, guestPass.getMsg());
					}else{
						ToastUtil.showMessage(AddressManageActivity1.this, guestPass.getMsg());
					}
				}
			}
		}
	}

	@Override
	public void getChoiceData(int position) {
		// Reads the RID of the row at this position from listVo and requests its deletion, with
		// FKEY derived from that RID.
		int RID=((AddressList) listVo.getData().get(position)).getRID();
    	String timestamp =System.currentTimeMillis()+"";
		String FKEY = c2BHttpRequest.getKey(RID+"", timestamp);
		c2BHttpRequest.getHttpResponse("http://www.community.example:8080/hxcloud/appOto/deleteRecevieAdrr.do?RID="+RID+"&FKEY="+FKEY+"&TIMESTAMP="+timestamp, 2);
	}
}
