package com.fendetia.facesdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fendetia.facesdk.common.MResource;

/**
 * Alphabet index bar; touching or sliding over a letter reports it through a callback.
 */
public class SideBar extends View {
	/** Letters shown on the bar */
	public static String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I",
			"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
			"W", "X", "Y", "Z" };
	/** Index of the currently selected letter */
	private int selectedIndex = -1;
	/** Paint used to draw the letters */
	private Paint paint = new Paint();
	/** Shows the selected letter */
	private TextView textView;
	/** Notified when the touched letter changes */
	private OnTouchingLetterChangedListener listener;

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();
		final int oldIndex = selectedIndex;
		final OnTouchingLetterChangedListener listener = this.listener;
		// Maps the touch y to a row: y=0.5*height gives (int)(0.5*26)=13, "N". It can be negative
		// or 26 and above when the finger leaves the bar, so callers check the range.
		final int currentIndex = (int) (y / getHeight() * LETTERS.length);
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			setBackgroundResource(MResource.getIdByName(getContext(),"drawable", "superid_sidebar_background"));
			// The callback fires only when the row changes, so holding a finger on one letter
			// reports it once per press.
			if (oldIndex != currentIndex && currentIndex >= 0 && currentIndex < LETTERS.length) {
				if (listener != null) {
					listener.onTouchingLetterChanged(LETTERS[currentIndex]);
				}
				if (textView != null) {
					textView.setText(LETTERS[currentIndex]);
					textView.setVisibility(View.VISIBLE);
				}
				selectedIndex = currentIndex;
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
			setBackgroundDrawable(new ColorDrawable(0x00000000));
			// -1 matches no row, so onDraw draws no highlight, and the next ACTION_DOWN counts as
			// a change even on the same letter.
			selectedIndex = -1;
			invalidate();
			if (textView != null) {
				textView.setVisibility(View.INVISIBLE);
			}
			break;
		default:
			setBackgroundResource(MResource.getIdByName(getContext(),"drawable", "superid_sidebar_background"));
			if (oldIndex != currentIndex && currentIndex >= 0 && currentIndex < LETTERS.length) {
				if (listener != null) {
					listener.onTouchingLetterChanged(LETTERS[currentIndex]);
				}
				if (textView != null) {
					textView.setText(LETTERS[currentIndex]);
					textView.setVisibility(View.VISIBLE);
				}
				selectedIndex = currentIndex;
				invalidate();
			}
			break;
		}
		// Always consumes the event, so the bar keeps getting MOVE and UP for the whole gesture.
		return true;
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		final int height = getHeight();// Get the height
		final int width = getWidth();// Get the width
		// Integer division; any leftover height (height mod 26) stays unused below the last row.
		final int singleHeight = height / LETTERS.length;// Height of each letter row
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(Color.rgb(33, 65, 98));
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setAntiAlias(true);
			paint.setTextSize(32);
			// Choose the color of the letters
			if (i == selectedIndex) {
				paint.setColor(Color.parseColor("#3399ff"));
				paint.setFakeBoldText(true);
			}
			// x coordinate of the letter: the center minus half of the letter's width
			float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
			// The text baseline sits at the bottom of row i.
			float yPos = singleHeight * i + singleHeight;
			canvas.drawText(LETTERS[i], xPos, yPos, paint);
			// Clears color, bold and size so the highlight of the selected row does not carry over
			// to the next letter.
			paint.reset();// Reset the brush
		}
	}

	/** Letter touch events monitor interface  */
	public interface OnTouchingLetterChangedListener {
		public void onTouchingLetterChanged(String s);
	}

	/**
	 * Set listener
	 * 
	 * @param listener Listener object
	 */
	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	/**
	 * Set TextView
	 * 
	 * @param textView Pop up the letter which is selected
	 */
	public void setTextView(TextView textView) {
		this.textView = textView;
	}

}
