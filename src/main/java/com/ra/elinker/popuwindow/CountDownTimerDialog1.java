package com.ra.elinker.popuwindow;

import android.app.AlertDialog;
import android.content.Context;
import android.os.CountDownTimer;

/**
 * The learning prompt of the infrared screens: a message with the seconds left; it closes itself
 * when the time is up.
 */
public class CountDownTimerDialog1 {
    private AlertDialog dialog;
    private CountDownTimer timer;
    private String message;

    public void createAlertDialog(Context context, String message, long millisInFuture, long countDownInterval) {
        this.message = message;
        dialog = new AlertDialog.Builder(context).setMessage(message).setCancelable(true).create();
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                dialog.setMessage(CountDownTimerDialog1.this.message + "\n" + (millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                dismiss();
            }
        };
    }

    public void show() {
        dialog.show();
        timer.start();
    }

    public void dismiss() {
        timer.cancel();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
