/*
 * Builds a "UserSetPhoto" request whose body holds the photo string as photo_str; the string is
 * stored as given, with no encoding or checks here.
 */
package com.velravik.video.sdk.platform.request;

public class UserSetPhotoRequest extends BaseVideoRequest {
    public UserSetPhotoRequest(int request_id, String photoBase64) {
        super("UserSetPhoto", request_id);
        body.photo_str = photoBase64;
    }

    public Body body = new Body();

    private class Body {
        public String photo_str;
    }
}
