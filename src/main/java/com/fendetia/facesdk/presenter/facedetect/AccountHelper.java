/*
 * Declares account operations: login by account, sign-up and one-key sign-up with a phone number
 * and verification code, fast sign-up, rebinding, and thawing an account.
 */
package com.fendetia.facesdk.presenter.facedetect;

public interface AccountHelper {
	public void login(String account);
	public void signUp(String phoneNumber,String verificationCode);
	/**
     * fast registration
     */
	public void fastSignUp(String account);
	public void reBindAccount();
	public void thawAccount(String account);
	public void oneKeySignup(String phoneNumber,String verificationCode);
}
