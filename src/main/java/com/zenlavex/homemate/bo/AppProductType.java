/*
 * Plain record for a product type entry: its own id, the id of the entry above it, a factory id,
 * an integer level, naming fields, a language, icon and view links, and integer ordering and
 * version values. Setters store values as given and the class validates nothing. Whoever fills it
 * decides whether level agrees with the id codes described beside the field and whether the parent
 * id exists.
 */
package com.zenlavex.homemate.bo;

/**
 * An entry points to its parent only through the preProductTypeId string, so rebuilding the
 * hierarchy means matching that string against another entry's productTypeId.
 */
public class AppProductType extends BaseBo {

    //备注：current language 智能模块版本号依赖于所使用语言
    //选定语言所支持的智能模块对应的productTypeId等的版本号
    private String productTypeId;//当前版本支持的模块ID
    private String preProductTypeId;//上一级
    private String factoryId;//厂商编号
    //一级 MM02-系统设置  MM03-开关类配件 MM05-环境控制  N09（ipc类，与以前不同）
    //二级  初始跟一致  MMXX-YY  旧点 开关类详细 MMXX-YYY
    //三级 MMXX-YYYY，UMM1X-XY 旧代号
    //三级 ipc平台类 既有二级类   2-【二级】，也有三级类  3-【三级】
    private int level;
    private String productNameId;//产品类型(如led等)给预装包客户用
    private String customName;//给预装包客户自定义产品名称用
    private String language;
    private String smallIconUrl;
    private String detailIconUrl;
    private String viewUrl;
    /**
     * sequence and verCode are plain ints that read 0 until set.
     */
    private int sequence;
    private int verCode;

    public String getCustomName() {
        return customName;
    }

    public String getDetailIconUrl() {
        return detailIconUrl;
    }

    public String getFactoryId() {
        return factoryId;
    }

    public String getLanguage() {
        return language;
    }

    public int getLevel() {
        return level;
    }

    public String getPreProductTypeId() {
        return preProductTypeId;
    }

    public String getProductNameId() {
        return productNameId;
    }

    public String getProductTypeId() {
        return productTypeId;
    }

    public int getSequence() {
        return sequence;
    }

    public String getSmallIconUrl() {
        return smallIconUrl;
    }

    public int getVerCode() {
        return verCode;
    }

    public String getViewUrl() {
        return viewUrl;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public void setDetailIconUrl(String detailIconUrl) {
        this.detailIconUrl = detailIconUrl;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPreProductTypeId(String preProductTypeId) {
        this.preProductTypeId = preProductTypeId;
    }

    public void setProductNameId(String productNameId) {
        this.productNameId = productNameId;
    }

    public void setProductTypeId(String productTypeId) {
        this.productTypeId = productTypeId;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setSmallIconUrl(String smallIconUrl) {
        this.smallIconUrl = smallIconUrl;
    }

    public void setVerCode(int verCode) {
        this.verCode = verCode;
    }

    public void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl;
    }
}
