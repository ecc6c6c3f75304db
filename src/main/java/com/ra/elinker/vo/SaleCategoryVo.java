package com.ra.elinker.vo;

import java.util.List;

/**
 * A shop's goods categories (appOto/getShopPordCategory.do).
 */
public class SaleCategoryVo extends BaseModel {
    private List<CategoryVo> data;

    public List<CategoryVo> getData() {
        return data;
    }

    public void setData(List<CategoryVo> data) {
        this.data = data;
    }

    public static class CategoryVo {
        private int RID;
        private String PROD_CATEGORY;

        public int getRID() {
            return RID;
        }

        public void setRID(int RID) {
            this.RID = RID;
        }

        public String getPROD_CATEGORY() {
            return PROD_CATEGORY;
        }

        public void setPROD_CATEGORY(String PROD_CATEGORY) {
            this.PROD_CATEGORY = PROD_CATEGORY;
        }
    }
}
