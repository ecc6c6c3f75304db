/*
 * Extends BaseModel with a list of CommunityVO entries, each a name paired with an int RID.
 */
package com.ra.elinker.vo;

import java.util.List;

public class ReCommunityVO extends BaseModel {

    /**
     * Declared without private, so classes in the same package can read and assign data directly,
     * bypassing setData.
     */
    List<CommunityVO> data;

    public List<CommunityVO> getData() {
        return data;
    }

    public void setData(List<CommunityVO> data) {
        this.data = data;
    }

    public class CommunityVO {
        private String COMMUNITYNAME;
        private int RID;

        public String getCOMMUNITYNAME() {
            return COMMUNITYNAME;
        }

        public void setCOMMUNITYNAME(String COMMUNITYNAME) {
            this.COMMUNITYNAME = COMMUNITYNAME;
        }

        public int getRID() {
            return RID;
        }

        public void setRID(int RID) {
            this.RID = RID;
        }
    }
}
