/*
 * Declares an empty class with no fields or methods.
 */
package com.fendetia.facesdk.mvpview;

public class EditUserInfoView {
}
