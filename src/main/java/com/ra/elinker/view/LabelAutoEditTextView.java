/*
 * Builds a form row from a label, a required-field marker image and an autocomplete input,
 * inflated into this RelativeLayout and configured from LabelEditTextView attributes. Every
 * constructor chains to the three-argument one, so initView runs once per instance before any
 * setter is called. After that, the public methods read or write the label text and the input's
 * text and hint, and attach the dropdown adapter and item-click listener to the inner
 * AutoCompleteTextView.
 */
package com.ra.elinker.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ra.elinker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @Description:带标签自动填充输入
 *
 */
public class LabelAutoEditTextView extends RelativeLayout {

	private View mRootView;
	private TextView mTvLabel;
	private AutoCompleteTextView mEdContent;
	private ImageView mImgLeft;
	private SearchPupItenAdapter<String> mAdapter;
	private List<String> mData = new ArrayList<>();

	public LabelAutoEditTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LabelAutoEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		initView(context, attrs);

	}

	private void initView(Context context, AttributeSet attrs) {
		// Passing this as the root attaches the layout's children directly to this view, and
		// inflate then returns that root, so mRootView is this layout.
		mRootView = View.inflate(context, R.layout.label_edittext_auto, this);
		mTvLabel = mRootView.findViewById(R.id.label);
		mEdContent = mRootView.findViewById(R.id.content);
		mImgLeft = mRootView.findViewById(R.id.img_label_left);

		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LabelEditTextView);
		// Styleable indices follow the attribute order in the LabelEditTextView declaration, so
		// reordering those attributes silently changes which value each variable receives.
		String label = typedArray.getString(5);
		String content = typedArray.getString(1);
		String hintcontent = typedArray.getString(0);
		boolean ismust = typedArray.getBoolean(4, false);
		boolean isenable = typedArray.getBoolean(3, true);
		// With the default 0, or any value other than 1, 2 or 3, the input type from the layout is
		// left unchanged.
		int type = typedArray.getInt(2, 0);
		// 获取下一个控件
		int nextdown = typedArray.getResourceId(7, 0);
		int nextup = typedArray.getResourceId(8, 0);

		if (type == 1) {// 密码输入框
			mEdContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		} else if (type == 2) {
			// 数字小数
			mEdContent.setInputType(InputType.TYPE_CLASS_NUMBER);
		} else if (type == 3) {
			// 电话号码
			mEdContent.setInputType(InputType.TYPE_CLASS_PHONE);
		}

		// A length of 0 adds no limit; a non-zero length replaces any filters the layout set on
		// the input.
		int length = typedArray.getInt(6, 0);
		if (length != 0) {
			// 长度限制
			InputFilter[] inputFilter = new InputFilter[] { new InputFilter.LengthFilter(length) };
			mEdContent.setFilters(inputFilter);
		}

		// 样式设置
		mImgLeft.setVisibility(ismust ? View.VISIBLE : View.INVISIBLE);
		mEdContent.setEnabled(isenable);
		mEdContent.setNextFocusDownId(nextdown);
		mEdContent.setNextFocusUpId(nextup);

		// These run after the filter is installed, and TextView applies filters to setText, so
		// with a length of 11 a 13-character content attribute keeps only its first 11 characters.
		setLabel(label);
		setContent(content);
		setHintContent(hintcontent);

	}

	public LabelAutoEditTextView(Context context) {
		this(context, null);
	}

	/** 设置标签内容 **/
	public void setLabel(CharSequence text) {
		if (mTvLabel != null) {
			mTvLabel.setText(text);
		}
	}

	/** 获取标签内容 **/
	public String getLabel() {
		// Falls back to an empty string instead of null when the layout had no label view.
		String content = "";
		if (mTvLabel != null) {
			content = mTvLabel.getText().toString();
		}
		return content;
	}

	/** 设置输入内容 **/
	public void setContent(CharSequence content) {
		if (mEdContent != null) {
			mEdContent.setText(content);
		}
	}

	/** 设置输入默认提示内容 **/
	public void setHintContent(CharSequence hinttext) {
		if (mEdContent != null) {
			mEdContent.setHint(hinttext);
		}
	}

	/** 获取输入内容 **/
	public String getContent() {
		String content = "";
		if (mEdContent != null) {
			content = mEdContent.getText().toString();
		}
		return content;
	}

	/**
	 * 设置下拉Adapter
	 */
	public <T extends ListAdapter & Filterable> void setAutoAdapter(T adapter) {
		// AutoCompleteTextView needs an adapter that is both a ListAdapter and Filterable; a null
		// argument is ignored and the previous adapter stays.
		if (adapter != null)
			mEdContent.setAdapter(adapter);
	}

	/**
	 * 设置下拉事件
	 */
	public void addOnItemClickLisenter(AdapterView.OnItemClickListener listener) {
		// Despite the name, this replaces any earlier listener rather than adding one; a null
		// argument keeps the previous listener.
		if (listener != null) {
			mEdContent.setOnItemClickListener(listener);
		}

	}

	public void notifyDataSetChanged() {

	}

}
