/*
 * Carries the outcome of a linkage save: the Linkage plus three maps of result lists. Add and
 * modify lists for conditions and for outputs sit in their own maps, and every delete list sits in
 * deleteMap. Each typed getter reads one fixed key through getLinkageByKey and never returns null.
 * A key ending in Fail holds the failed items, and the same key without it holds the succeeded
 * ones.
 */
package com.zenlavex.homemate.model.bind.scene;

import com.zenlavex.homemate.bo.Linkage;
import com.zenlavex.homemate.bo.LinkageCondition;
import com.zenlavex.homemate.bo.LinkageFail;
import com.zenlavex.homemate.bo.LinkageOutput;
import com.zenlavex.homemate.util.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 场景关联结果封装类
 *
 */
public class LinkageBindResult implements Serializable {

    /**
     * 联动
     */
    private Linkage linkage;

    /**
     * 联动 输出 新添加 + 修改 的成功与失败 LIST
     */
    private Map<String, List<LinkageOutput>> linkageOutputMap;

    /**
     * 联动 输入
     */
    private Map<String, List<LinkageCondition>> linkageConditionMap;

    /**
     * 联动 输入/输出 删除 成功与失败的 MAP
     */
    private Map<String, List<LinkageFail>> deleteMap;

    /**
     * Leaves every map and the linkage null until the setters run.
     */
    public LinkageBindResult() {
    }

    /**
     * The linkage is not set here; setLinkage supplies it.
     */
    public LinkageBindResult(Map<String, List<LinkageOutput>> linkageOutputMap, Map<String,
            List<LinkageCondition>> linkageConditionMap, Map<String, List<LinkageFail>> deleteMap) {
        this.linkageOutputMap = linkageOutputMap;
        this.linkageConditionMap = linkageConditionMap;
        this.deleteMap = deleteMap;
    }

    public Linkage getLinkage() {
        return linkage;
    }

    /**
     * Looks up key in allMap and falls back to a new empty list when the map is reported empty,
     * lacks the key or maps it to null, so callers can iterate without null checks.
     */
    public <T> List<T> getLinkageByKey(String key, Map<String, List<T>> allMap) {
        List<T> list = null;
        if (!CollectionUtils.isEmpty(allMap) && allMap.containsKey(key)) {
            list = allMap.get(key);
        }
        if (list == null) {
            // The fallback list is a fresh object that is not stored in the map, so items added to
            // it are not seen by later calls or by the map getters.
            list = new ArrayList<>(1);
        }
        return list;
    }

    /**
     * 联动 输入 新添加 失败的 LIST
     */
    public List<LinkageCondition> getLinkageConditionAddFailList() {
        return getLinkageByKey("linkageConditionAddListFail", linkageConditionMap);
    }

    /**
     * 联动 输入 新添加 成功的 LIST
     */
    public List<LinkageCondition> getLinkageConditionAddList() {
        return getLinkageByKey("linkageConditionAddList", linkageConditionMap);
    }

    /**
     * 联动 输入 删除 失败的 LIST
     */
    public List<LinkageFail> getLinkageConditionDeleteFailList() {
        // The delete lists of both conditions and outputs come from deleteMap and hold LinkageFail
        // items, even the succeeded ones.
        return getLinkageByKey("linkageConditionDeleteListFail", deleteMap);
    }

    /**
     * 联动 输入 删除 成功的 LIST
     */
    public List<LinkageFail> getLinkageConditionDeleteList() {
        return getLinkageByKey("linkageConditionDeleteList", deleteMap);
    }

    /**
     * 联动 输入 MAP
     */
    public Map<String, List<LinkageCondition>> getLinkageConditionMap() {
        // Returns the stored map itself, which may be null, unlike the list getters.
        return linkageConditionMap;
    }

    /**
     * 联动 输入 修改 失败的 LIST
     */
    public List<LinkageCondition> getLinkageConditionModifyFailList() {
        return getLinkageByKey("linkageConditionModifyListFail", linkageConditionMap);
    }

    /**
     * 联动 输入 修改 成功的 LIST
     */
    public List<LinkageCondition> getLinkageConditionModifyList() {
        return getLinkageByKey("linkageConditionModifyList", linkageConditionMap);
    }

    /**
     * 联动 输出 新添加 失败的 LIST
     */
    public List<LinkageOutput> getLinkageOutputAddFailList() {
        return getLinkageByKey("linkageOutputAddListFail", linkageOutputMap);
    }

    /**
     * 联动 输出 新添加 成功的 LIST
     */
    public List<LinkageOutput> getLinkageOutputAddList() {
        return getLinkageByKey("linkageOutputAddList", linkageOutputMap);
    }

    /**
     * 联动 输出 删除 失败的 LIST
     */
    public List<LinkageFail> getLinkageOutputDeleteFailList() {
        // Shares deleteMap with the condition delete lists and is told apart from them only by its
        // key.
        return getLinkageByKey("linkageOutputDeleteListFail", deleteMap);
    }

    /**
     * 联动 输出 删除 成功的 LIST
     */
    public List<LinkageFail> getLinkageOutputDeleteList() {
        return getLinkageByKey("linkageOutputDeleteList", deleteMap);
    }

    /**
     * 联动 输出 MAP
     */
    public Map<String, List<LinkageOutput>> getLinkageOutputMap() {
        // This is the same map whose entries the output list getters read by key.
        return linkageOutputMap;
    }

    /**
     * 联动 输出 修改 失败的 LIST
     */
    public List<LinkageOutput> getLinkageOutputModifyFailList() {
        return getLinkageByKey("linkageOutputModifyListFail", linkageOutputMap);
    }

    /**
     * 联动 输出 修改 成功的 LIST
     */
    public List<LinkageOutput> getLinkageOutputModifyList() {
        return getLinkageByKey("linkageOutputModifyList", linkageOutputMap);
    }

    /**
     * Replacing a map changes what every getter that reads it returns from then on.
     */
    public void setDeleteMap(Map<String, List<LinkageFail>> deleteMap) {
        this.deleteMap = deleteMap;
    }

    public void setLinkage(Linkage linkage) {
        this.linkage = linkage;
    }

    public void setLinkageConditionMap(Map<String, List<LinkageCondition>> linkageConditionMap) {
        this.linkageConditionMap = linkageConditionMap;
    }

    public void setLinkageOutputMap(Map<String, List<LinkageOutput>> linkageOutputMap) {
        this.linkageOutputMap = linkageOutputMap;
    }
}
