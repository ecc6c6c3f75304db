/*
 * Edits one delivery address, or creates a new one when no "address" extra is passed, and posts it
 * to the server. initView fills the form and the PROVINCE, CITY and DISTRICT fields from the
 * passed AddressList. refreshCity replaces the region, and the switch listener keeps ISDEFAULT in
 * step with the toggle. save checks the fields and sends either an update request (with RID) or an
 * add request. OnResponse closes this screen when the reply code is "101", and onActivityResult
 * fills the name and phone fields from a picked contact.
 */
package com.ra.elinker;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.ra.elinker.base.C2BHttpRequest;
import com.ra.elinker.base.HttpListener;
import com.ra.elinker.base.MyActivityManager;
import com.ra.elinker.dialog.ToastUtil;
import com.ra.elinker.popuwindow.CitySelectWindow;
import com.ra.elinker.view.SwitchButton;
import com.ra.elinker.vo.AddressList;
import com.ra.elinker.vo.BaseModel;
import com.ra.util.DataPaser;
import com.ra.util.PrefrenceUtils;

public class AddressEditActivity extends BaseActivity implements View.OnClickListener ,HttpListener{
	
    
    private static final String TAG = "AddressEditActivity";
    private SwitchButton sb_set_default;
    private EditText et_consignee,et_contact,et_details_address;
    /**
     * Either "T" or "F"; after creation only the switch listener changes it, and save sends it as
     * ISDEFAULT.
     */
    private String ISDEFAULT = "F";
    private TextView et_region;
    /**
     * Region parts that save sends; they start empty, are copied from the passed address, and are
     * replaced by refreshCity.
     */
    private String PROVINCE = "",CITY = "",DISTRICT = "";
    /**
     * This activity is passed to the helper as its listener, and OnResponse handles the replies.
     */
    C2BHttpRequest c2BHttpRequest = new C2BHttpRequest(this, this);
    /**
     * Null when creating a new address; when non-null, save sends the update request and initData
     * skips its prefill.
     */
    private AddressList address;
	BaseModel guestPass;
	
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_edit_activity_layout);
        // initView must run first, because initData reads address and et_details_address, which
        // are both set there.
        initView();
        initData();
    }

    protected void initView() {
    	address = (AddressList) getIntent().getSerializableExtra("address");
        sb_set_default = (SwitchButton)findViewById(R.id.sb_set_default);
        
        findViewById(R.id.rel_region).setOnClickListener(this);
        findViewById(R.id.regis_back).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
        
        et_consignee = (EditText)findViewById(R.id.et_consignee);
        et_contact = (EditText)findViewById(R.id.et_contact);
        et_region = (TextView)findViewById(R.id.et_region);
        et_details_address = (EditText)findViewById(R.id.et_details_address);
        
        
        // Starts off, which matches the initial ISDEFAULT of "F"; an existing address may turn it
        // on below.
        sb_set_default.setOn(false);
        sb_set_default.setOnSwitchStateChangeListener(new SwitchButton.OnSwitchStateChangeListener() {
            
            @Override
            public void onSwitchStateChange(boolean isOn) {
                if(isOn){
                    ISDEFAULT = "T";
                }else{
                    ISDEFAULT = "F";
                }
            }
        });
        
        if(address!=null){
        	et_contact.setText(address.getMOBILE());
        	et_consignee.setText(address.getNAME());
        	et_details_address.setText(address.getADDRESS());
        	// Shows the region as the three parts joined by single spaces, so PROVINCE "A", CITY
        	// "B" and DISTRICT "C" give "A B C".
        	et_region.setText(address.getPROVINCE()+" "+address.getCITY()+" "+address.getDISTRICT());
        	PROVINCE = address.getPROVINCE();
        	CITY = address.getCITY();
        	DISTRICT = address.getDISTRICT();
        	if("T".equals(address.getISDEFAULT())){
        		sb_set_default.setOn(true);
        	}else{
        		sb_set_default.setOn(false);
        	}
        }
    }

	protected void initData() {
		if(address==null){
			// A new address starts with the user's stored HOUSING preference as its detail text.
			et_details_address.setText(PrefrenceUtils.getStringUser("HOUSING", AddressEditActivity.this));
		}
	}
	
    /**
     * Reads the three text fields and strips every space, then stops with a toast at the first
     * empty field, in the order detail address, consignee, phone. The region is not checked; it is
     * sent exactly as the fields hold it.
     */
    protected void save() {
        String AddressInfo = et_details_address.getText().toString();
        String ContactNum = et_contact.getText().toString();
        String ConsignationMan = et_consignee.getText().toString();
        
        // Removes every space, not just the ones at the ends: "138 0000 0000" becomes
        // "13800000000", and a field of only spaces becomes "" and fails the check below.
        AddressInfo = AddressInfo.replace(" ", "");
        ContactNum = ContactNum.replace(" ", "");
        ConsignationMan = ConsignationMan.replace(" ", "");
        
        if(AddressInfo.equals("")){
            ToastUtil.showMessage(AddressEditActivity.this, "详细地址不能为空");
            return;
        }
        
        if(ConsignationMan.equals("")){
            ToastUtil.showMessage(AddressEditActivity.this, "收货人姓名不能为空");
            return;
        }
        
        if(ContactNum.equals("")){
            ToastUtil.showMessage(AddressEditActivity.this, "联系电话不能为空");
            return;
        }
        
		// The stored OPERID is sent as OPERID, while the USERID body field takes the stored userId
		// preference.
		String USERID=PrefrenceUtils.getStringUser("OPERID", AddressEditActivity.this);  
		String timestamp =System.currentTimeMillis()+"";
        
		RequestParams params = new RequestParams();
        params.addBodyParameter("NAME", ConsignationMan);
        params.addBodyParameter("MOBILE", ContactNum);
        params.addBodyParameter("PROVINCE", PROVINCE);
        params.addBodyParameter("CITY", CITY);
        params.addBodyParameter("DISTRICT", DISTRICT);
        params.addBodyParameter("ISDEFAULT", ISDEFAULT);
        params.addBodyParameter("ADDRESS", AddressInfo);
        params.addBodyParameter("OPERID",USERID);
        params.addBodyParameter("USERID", PrefrenceUtils.getStringUser("userId", AddressEditActivity.this));
        // Both branches send FKEY and TIMESTAMP built from the same timestamp. An update derives
        // FKEY from OPERID and adds RID; a new address derives FKEY from the phone number.
        if(address!=null){
        	String FKEY = c2BHttpRequest.getKey(USERID+"", timestamp);
        	params.addBodyParameter("FKEY", FKEY);
            params.addBodyParameter("TIMESTAMP", timestamp);
        	params.addBodyParameter("RID", address.getRID()+"");
        	c2BHttpRequest.postHttpResponse("http://www.community.example:8080/hxcloud/appOto/updateRecevieAdrr.do", params, 1);
        }else{
        	String FKEY = c2BHttpRequest.getKey(ContactNum+"", timestamp);
        	params.addBodyParameter("FKEY", FKEY);
            params.addBodyParameter("TIMESTAMP", timestamp);
        	c2BHttpRequest.postHttpResponse("http://www.community.example:8080/hxcloud/appOto/addRecevieAdrr.do", params, 1);
        }
		
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with a returned Intent is handled, and the Uri it carries is queried
        // as a contact row.
        if (requestCode == 1 && data != null) {
            Uri uri = data.getData();
            // 创建内容解析者
            ContentResolver cr = getContentResolver();
            Cursor cursor = cr.query(uri, null, null, null, null);
            String contactName = "";
            String num = "";
            // With several rows or several numbers, the last name and the last number read win,
            // because each pass overwrites contactName and num.
            while (cursor.moveToNext()) {
                int nameFieldColumnIndex = cursor
                        .getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
                // 获得姓名
                contactName = cursor
                        .getString(nameFieldColumnIndex);

                // 获得联系人的ID号
                String ContactId = cursor
                        .getString(cursor
                                .getColumnIndex(android.provider.ContactsContract.Contacts._ID));
                // 获得联系人电话的cursor
                Cursor phone = cr
                        .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                android.provider.ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                        + "=" + ContactId, null, null);
                while (phone.moveToNext()) {
                    String PhoneNumber = phone
                            .getString(phone
                                    .getColumnIndex(android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER));
                     num = PhoneNumber;
                }
                phone.close();
            }

            cursor.close();
            // An empty result clears the field rather than keeping the earlier text.
            if (!"".equals(contactName)) {
            	et_consignee.setText(contactName);
            } else {
            	et_consignee.setText("");
            }
            if (!"".equals(num)) {
            	//去掉空格
            	num = num.replace(" ", "");
            	et_contact.setText(num);
            } else {
            	et_contact.setText("");
            }
        }
    }

    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.rel_region:
            new CitySelectWindow(AddressEditActivity.this, v);
            break;
        case R.id.tv_save:  
            save();
            break;
        case R.id.regis_back:
        	finish();
            break;
        default:
            break;
        }
    }


    /**
     * Stores the chosen region for save and shows it in the same space-joined form that initView
     * uses.
     */
    public void refreshCity(String PROVINCE, String CITY, String DISTRICT) {
        this.PROVINCE = PROVINCE;
        this.CITY = CITY;
        this.DISTRICT = DISTRICT;
        
        et_region.setText(PROVINCE+" "+CITY+" "+DISTRICT);
    }

	@Override
	public void OnResponse(String result, int reqId) {
		if(result!=null){
			guestPass = DataPaser.json2Bean(result,	BaseModel.class);
			if(guestPass!=null){
				// On code "101" this also closes any open SaleDetailsConfirmOrderActivity through
				// MyActivityManager before finishing; the server message is toasted in both cases.
				if("101".equals(guestPass.getCode())){
					MyActivityManager.getInstance().killActivity(SaleDetailsConfirmOrderActivity.class);
					finish();
					ToastUtil.showMessage(AddressEditActivity.this,guestPass.getMsg());
				}else{
					ToastUtil.showMessage(AddressEditActivity.this,guestPass.getMsg());
				}
			}
		}
	
	}

}
