/*
 * Callbacks an auth screen implements to show and hide its loading indicator.
 */
package com.fendetia.facesdk.mvpview;

public interface AuthView {

    void showLoading(String text);

    void hideLoading(boolean animate);

}
