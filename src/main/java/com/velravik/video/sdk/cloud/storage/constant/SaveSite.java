/*
 * Storage locations coded 1 to 5, with a lookup from code back to constant.
 */
package com.velravik.video.sdk.cloud.storage.constant;

/**
 * 存储地点 SD(1, "SD卡本地存储"),
			 HUAWER_STORAGE(2, "华为手机存储"), S3_STORAGE(3, "亚马逊S3存储"), 
			 GOOGLE_STORAGE(4, "谷歌存储"),    ALI_STORAGE(5, "阿里巴巴OSS存储");
 */
public enum SaveSite {
    SD(1), HUAWER_STORAGE(2), S3_STORAGE(3), GOOGLE_STORAGE(4), ALI_STORAGE(5);
    private int num;

    SaveSite(int i) {
        this.num = i;
    }

    public int getValue() {
        return this.num;
    }

    /**
     * Each branch compares one constant's code, so 5 gives ALI_STORAGE while 0 or 6 give null. The
     * same codes 1 to 5 also appear in RecordStoreSite, where 5 names an object storage site.
     */
    public static SaveSite getType(int i) {
        if (SD.num == i) {
            return SD;
        } else if (HUAWER_STORAGE.num == i) {
            return HUAWER_STORAGE;
        } else if (S3_STORAGE.num == i) {
            return S3_STORAGE;
        } else if (GOOGLE_STORAGE.num == i) {
            return GOOGLE_STORAGE;
        } else if (ALI_STORAGE.num == i) {
            return ALI_STORAGE;
        }
        return null;
    }
}
