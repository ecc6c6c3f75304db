package com.ra.elinker.vo;

/** A house the user is registered in, as the sign-in answer lists them. */
public class RsHousing {
    public static class Housing {
        private String RID;
        private String OPERID;
        private String COMMUNITYID;
        private String COMMUNITYNAME;
        private String BLOCKID;
        private String BLOCKNO;
        private String BLOCKNAME;
        private String CELLID;
        private String CELLNO;
        private String CEllNAME;
        private String UNITID;
        private String UNITNO;
        private String UNITAREA;

        public String getRID() {
            return RID;
        }

        public String getOPERID() {
            return OPERID;
        }

        public String getCOMMUNITYID() {
            return COMMUNITYID;
        }

        public String getCOMMUNITYNAME() {
            return COMMUNITYNAME;
        }

        public String getBLOCKID() {
            return BLOCKID;
        }

        public String getBLOCKNO() {
            return BLOCKNO;
        }

        public String getBLOCKNAME() {
            return BLOCKNAME;
        }

        public String getCELLID() {
            return CELLID;
        }

        public String getCELLNO() {
            return CELLNO;
        }

        public String getCEllNAME() {
            return CEllNAME;
        }

        public String getUNITID() {
            return UNITID;
        }

        public String getUNITNO() {
            return UNITNO;
        }

        public String getUNITAREA() {
            return UNITAREA;
        }
    }
}
