/*
 * Country dialing-code picker. initData loads the rows and the request code. initView binds the
 * rows to the list through CountryAdapter and links the side letter bar to its hint text, and
 * initActions wires the letter jumps and row picks. Picking a row returns that country's name and
 * code to the caller and closes the screen.
 */
package com.fendetia.facesdk.aty;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.view.SideBar;
import com.fendetia.facesdk.viewmodel.CountryAdapter;
import com.fendetia.facesdk.viewmodel.GetCountryData;

import java.util.ArrayList;

/**
 * 选择国家区号界面
 */
public class Aty_CountryPage extends BaseActivity {

	private ListView countryListView;
	private CountryAdapter countryAdapter;
	private SideBar sideBar;
	private TextView dialog; // 字母提示
	private int requestCode;
	TextView barTitle;
	private ArrayList<String[]> countryData; // 国家数据

	/**
	 * 点击左上取消
	 */
	public void btnBack(View v) {
		finish();
	}

	@Override
	protected int getContentLayoutId() {
		return MResource.getLayoutId(this, "superid_activity_countrypage");
	}

	/**
	 * 注册侧边字母栏与列表的点击事件
	 */
	@Override
	protected void initActions() {
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// getPositionForSection gives -1 when no row matches the letter, and the list then
				// stays where it is.
				int position = countryAdapter.getPositionForSection(s);
				if (position != -1) {
					countryListView.setSelection(position);
				}
			}
		});
		countryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position,
					long id) {
				Intent data = new Intent();
				// The click position indexes countryData directly, which works because the adapter
				// is built on the same list. Each row holds the name at index 1 and the code at
				// index 3.
				data.putExtra("countryname", countryData.get(position)[1]);
				data.putExtra("countrycode", countryData.get(position)[3]);
				// The result code mirrors the request: REQUESTCODE_LCOUNTRYSELE comes back as
				// itself, and any other request comes back as REQUESTCODE_RCOUNTRYSELE.
				Aty_CountryPage.this.setResult(requestCode == SDKConfig.REQUESTCODE_LCOUNTRYSELE ? SDKConfig.REQUESTCODE_LCOUNTRYSELE : SDKConfig.REQUESTCODE_RCOUNTRYSELE, data);
				Aty_CountryPage.this.finish();
			}
		});
	}

	@Override
	protected void initData() {
		// The starting intent must carry extras; a missing "requestcode" reads as 0.
		requestCode = getIntent().getExtras().getInt("requestcode");
		countryData = GetCountryData.getCountryData(this);
	}

	@Override
	protected void initView() {
		sideBar = (SideBar) findViewById("sidebar");
		dialog = (TextView) findViewById("dialog");
		barTitle = (TextView) findViewById("bar_title");
		countryListView = (ListView) findViewById("list_country");
		sideBar.setTextView(dialog); // 显示字母对话框
		barTitle.setText(MResource.getStringId(this,
				"superid_title_country")); // 国际区号
		countryAdapter = new CountryAdapter(this, countryData);
		countryListView.setAdapter(countryAdapter);
	}

}
