/*
 * View contract for a secure email screen: loading, not-set and has-set states, the email text,
 * section visibility and a send-success callback.
 */
package com.fendetia.facesdk.mvpview;

public interface SecureEmailView {

    void showLoading(String text);

    void hideLoading(boolean animate);

    void showNotSetView();

    void showHasSetView(String passWord);

    void setSecureEMailText(String email);

    void setLlSercureVisibility(int visible);

    void sendSecureEmailSuccess(String email);


}
