/*
 * Builds view animations that fade or slide views. Each call returns a new, unstarted Animation
 * for the caller to apply to a view.
 */
package com.fendetia.facesdk.common;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

public class SAnimation {


	/**
	 * Fades from 10 percent to full opacity over 300 ms; alphaHide is the reverse.
	 */
	public static Animation alphaShow() {
		AlphaAnimation animation = new AlphaAnimation(0.1f, 1f);
		animation.setDuration(300);
		return animation;

	}

	public static Animation alphaHide() {
		AlphaAnimation animation = new AlphaAnimation(1f, 0.1f);
		animation.setDuration(300);
		return animation;

	}

	/**
	 * Blinks through 7 runs of 300 ms, one run plus six repeats, alternating direction; the odd
	 * count ends on a forward run. When it finishes, imageView and textTips each get a fade-out
	 * and are set to GONE.
	 */
	public static Animation animAlpha(final ImageView imageView, final View bottomContainer, final TextView textTips) {
		AlphaAnimation animation = new AlphaAnimation(0.1f, 1f);
		animation.setDuration(300);
		animation.setRepeatCount(6);// 设置动画重复次数6次
		animation.setRepeatMode(Animation.REVERSE);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				imageView.setAnimation(alphaHide());
				imageView.setVisibility(View.GONE);

				textTips.setAnimation(alphaHide());
				textTips.setVisibility(View.GONE);

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});


		return animation;
	}

	/**
	 * Slides the view up by its own height over offset ms, pulling back first because of the
	 * anticipate interpolator.
	 */
	public static Animation animHide(Context context, int offset) {

		TranslateAnimation inanimation =
				new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF,
						0.0f, Animation.RELATIVE_TO_SELF, -1f);

		inanimation.setDuration(offset);
		inanimation.setInterpolator(context, android.R.anim.anticipate_interpolator);
		return inanimation;
	}

	/**
	 * Slides in from one view height above. offset is both the start delay and the duration, so
	 * 300 waits 300 ms and then moves for 300 ms, overshooting before it settles.
	 */
	public static Animation animShow(Context context, int offset) {

		TranslateAnimation inanimation =
				new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF,
						-1f, Animation.RELATIVE_TO_SELF, 0.0f);

		inanimation.setStartOffset(offset);
		inanimation.setDuration(offset);
		inanimation.setInterpolator(context, android.R.anim.overshoot_interpolator);
		return inanimation;
	}
}
