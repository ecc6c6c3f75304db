package com.fendetia.facesdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 裁剪头像的图片框: shows a picture under a square frame; the user moves it with one finger and
 * zooms it with two, and clip() gives the part inside the frame. The picture always covers the
 * frame.
 */
public class ClipImageView extends ImageView {

	/** The frame's side, as a share of the view's smaller side. */
	private static final float FRAME_RATIO = 0.8f;

	private final Matrix mMatrix = new Matrix();
	private final Paint mShade = new Paint();
	private final Paint mBorder = new Paint();
	private final ScaleGestureDetector mScaleDetector;
	private float mLastX, mLastY;

	public ClipImageView(Context context) {
		this(context, null);
	}

	public ClipImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		mShade.setColor(Color.argb(0x99, 0, 0, 0));
		mBorder.setColor(Color.WHITE);
		mBorder.setStyle(Paint.Style.STROKE);
		mBorder.setStrokeWidth(2);
		mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				mMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				keepCovered();
				return true;
			}
		});
	}

	/** The frame, in the view's coordinates. */
	public Rect getFrame() {
		int side = (int) (Math.min(getWidth(), getHeight()) * FRAME_RATIO);
		int left = (getWidth() - side) / 2;
		int top = (getHeight() - side) / 2;
		return new Rect(left, top, left + side, top + side);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		fitToFrame();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitToFrame();
	}

	/** Scales the picture so that it just covers the frame, and centres it. */
	private void fitToFrame() {
		Drawable d = getDrawable();
		if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
			return;
		}
		Rect frame = getFrame();
		float scale = Math.max(frame.width() / (float) d.getIntrinsicWidth(), frame.height() / (float) d.getIntrinsicHeight());
		mMatrix.reset();
		mMatrix.postScale(scale, scale);
		mMatrix.postTranslate((getWidth() - d.getIntrinsicWidth() * scale) / 2f, (getHeight() - d.getIntrinsicHeight() * scale) / 2f);
		setImageMatrix(mMatrix);
	}

	/** Moves (and if need be scales) the picture back so that it covers the frame. */
	private void keepCovered() {
		Drawable d = getDrawable();
		if (d == null) {
			return;
		}
		Rect frame = getFrame();
		RectF shown = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		mMatrix.mapRect(shown);
		if (shown.width() < frame.width() || shown.height() < frame.height()) {
			float grow = Math.max(frame.width() / shown.width(), frame.height() / shown.height());
			mMatrix.postScale(grow, grow, frame.centerX(), frame.centerY());
			shown.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			mMatrix.mapRect(shown);
		}
		float dx = 0, dy = 0;
		if (shown.left > frame.left) dx = frame.left - shown.left;
		if (shown.right < frame.right) dx = frame.right - shown.right;
		if (shown.top > frame.top) dy = frame.top - shown.top;
		if (shown.bottom < frame.bottom) dy = frame.bottom - shown.bottom;
		mMatrix.postTranslate(dx, dy);
		setImageMatrix(mMatrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mScaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mLastX = event.getX();
				mLastY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (event.getPointerCount() == 1 && !mScaleDetector.isInProgress()) {
					mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
					keepCovered();
				}
				mLastX = event.getX();
				mLastY = event.getY();
				break;
			case MotionEvent.ACTION_POINTER_UP:
				int keep = event.getActionIndex() == 0 ? 1 : 0;
				mLastX = event.getX(keep);
				mLastY = event.getY(keep);
				break;
			default:
				break;
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Rect frame = getFrame();
		Path shade = new Path();
		shade.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
		shade.addRect(new RectF(frame), Path.Direction.CCW);
		canvas.drawPath(shade, mShade);
		canvas.drawRect(frame, mBorder);
	}

	/** The part of the picture inside the frame, or null when there is no picture. */
	public Bitmap clip() {
		if (getDrawable() == null || getWidth() == 0) {
			return null;
		}
		Rect frame = getFrame();
		Bitmap bitmap = Bitmap.createBitmap(frame.width(), frame.height(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.translate(-frame.left, -frame.top);
		canvas.concat(mMatrix);
		getDrawable().draw(canvas);
		return bitmap;
	}
}
