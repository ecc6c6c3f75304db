package com.ra.elinker.vo;


/**
 * Which face service the unit's door uses (appcity/facetype): type 1 is the collected-picture service.
 */
public class DeviceTypeBen extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
