package com.ra.elinker;

/**
 * Setting a new password ("忘记密码"): the phone, a code sent to it and the new password, the
 * form of the sign-up screen.
 */
public class ResetPwd_Activity extends WXRegister_Activity {
}
