/*
 * Builds the paged FamilyDeviceList command, whose body holds only the family id while page and
 * page size go to the base class.
 */
package com.velravik.video.sdk.platform.request;

public class FamilyDeviceListRequest extends BaseVideoRequest {
  public FamilyDeviceListRequest(int request_id, int family_id, int page, int page_size) {
    super("FamilyDeviceList", request_id,page,page_size);
    body.family_id = family_id;
  }

  private Body body = new Body();

  public class Body {
    public int family_id;
  }
}
