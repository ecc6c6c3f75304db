package com.ra.elinker.vo;

import java.util.List;

/**
 * The blocks of a community (appcity/getBlock.do).
 */
public class ReBlockVO extends BaseModel {
    private List<BlockVO> data;

    public List<BlockVO> getData() {
        return data;
    }

    public void setData(List<BlockVO> data) {
        this.data = data;
    }

    public static class BlockVO {
        private int RID;
        private String BLOCKNO;
        private String BLOCKNAME;
        private String CELLREQD;

        public int getRID() {
            return RID;
        }

        public void setRID(int RID) {
            this.RID = RID;
        }

        public String getBLOCKNO() {
            return BLOCKNO;
        }

        public void setBLOCKNO(String BLOCKNO) {
            this.BLOCKNO = BLOCKNO;
        }

        public String getBLOCKNAME() {
            return BLOCKNAME;
        }

        public void setBLOCKNAME(String BLOCKNAME) {
            this.BLOCKNAME = BLOCKNAME;
        }

        public String getCELLREQD() {
            return CELLREQD;
        }

        public void setCELLREQD(String CELLREQD) {
            this.CELLREQD = CELLREQD;
        }
    }
}
