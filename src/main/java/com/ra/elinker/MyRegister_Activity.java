package com.ra.elinker;

/** Signing up by phone: the sign-up form, without a WeChat account to bind. */
public class MyRegister_Activity extends WXRegister_Activity {
}
