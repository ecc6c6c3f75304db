/*
 * Event carrying the results of a linkage change as three maps of named lists, for conditions,
 * outputs and deletions, keyed by strings such as linkageConditionAddList or the same name with a
 * Fail suffix. Each named getter looks up its key through getLinkageByKey, which returns the
 * stored list or a new empty one, so callers can iterate without checking whether the key exists.
 * The maps and uid start null and are filled through setters after either constructor. toString
 * logs every map entry before returning BaseEvent's text.
 */
package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.LinkageCondition;
import com.zenlavex.homemate.bo.LinkageFail;
import com.zenlavex.homemate.bo.LinkageOutput;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.MyLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 联动事件
 */
public class LinkageEvent extends BaseEvent {
    /**
     * The fields are protected, so subclasses can read and fill them directly as well as through
     * the setters.
     */
    protected Map<String, List<LinkageOutput>> linkageOutputMap;
    protected Map<String, List<LinkageCondition>> linkageConditionMap;
    /**
     * Holds LinkageFail lists for both condition and output deletions, under the
     * linkageConditionDelete and linkageOutputDelete keys, with or without the Fail suffix.
     */
    protected Map<String, List<LinkageFail>> deleteMap;
    protected String uid;

    public LinkageEvent(int command, long serial, int result) {
        super(command, serial, result);
    }

    public LinkageEvent(BaseEvent baseEvent) {
        super(baseEvent);
    }

    public Map<String, List<LinkageFail>> getDeleteMap() {
        return deleteMap;
    }

    /**
     * Returns the map's own list when the map is not empty and contains the key, so changes to
     * that list change the event. Otherwise it returns a fresh empty list that is not stored
     * anywhere. For example, if linkageConditionMap holds only linkageConditionAddList, asking for
     * linkageConditionAddListFail gives a new empty list. A key that is present with a null value
     * still returns null.
     */
    public <T> List<T> getLinkageByKey(String key, Map<String, List<T>> map) {
        if (!CollectionUtils.isEmpty(map)) {
            if (map.containsKey(key)) {
                return map.get(key);
            }
        }
        return new ArrayList<T>(1);
    }

    public List<LinkageCondition> getLinkageConditionAddFailList() {
        return getLinkageByKey("linkageConditionAddListFail", linkageConditionMap);
    }

    public List<LinkageCondition> getLinkageConditionAddList() {
        return getLinkageByKey("linkageConditionAddList", linkageConditionMap);
    }

    public List<LinkageFail> getLinkageConditionDeleteFailList() {
        return getLinkageByKey("linkageConditionDeleteListFail", deleteMap);
    }

    public List<LinkageFail> getLinkageConditionDeleteList() {
        return getLinkageByKey("linkageConditionDeleteList", deleteMap);
    }

    public Map<String, List<LinkageCondition>> getLinkageConditionMap() {
        return linkageConditionMap;
    }

    public List<LinkageCondition> getLinkageConditionModifyFailList() {
        return getLinkageByKey("linkageConditionModifyListFail", linkageConditionMap);
    }

    public List<LinkageCondition> getLinkageConditionModifyList() {
        return getLinkageByKey("linkageConditionModifyList", linkageConditionMap);
    }

    public List<LinkageOutput> getLinkageOutputAddFailList() {
        return getLinkageByKey("linkageOutputAddListFail", linkageOutputMap);
    }

    public List<LinkageOutput> getLinkageOutputAddList() {
        return getLinkageByKey("linkageOutputAddList", linkageOutputMap);
    }

    public List<LinkageFail> getLinkageOutputDeleteFailList() {
        return getLinkageByKey("linkageOutputDeleteListFail", deleteMap);
    }

    public List<LinkageFail> getLinkageOutputDeleteList() {
        return getLinkageByKey("linkageOutputDeleteList", deleteMap);
    }

    public Map<String, List<LinkageOutput>> getLinkageOutputMap() {
        return linkageOutputMap;
    }

    public List<LinkageOutput> getLinkageOutputModifyFailList() {
        return getLinkageByKey("linkageOutputModifyListFail", linkageOutputMap);
    }

    public List<LinkageOutput> getLinkageOutputModifyList() {
        return getLinkageByKey("linkageOutputModifyList", linkageOutputMap);
    }

    @Override
    public String getUid() {
        return uid;
    }

    /**
     * Writes one debug line per entry, such as Key = linkageOutputAddList, Value = [...]; it
     * writes nothing when the map is empty.
     */
    public <T> void println(Map<String, List<T>> map) {
        if (!CollectionUtils.isEmpty(map)) {
            Iterator<Map.Entry<String, List<T>>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, List<T>> next = iterator.next();
                MyLogger.hlog().d("Key = " + next.getKey() + ", Value = " + next.getValue());
            }
        }
    }

    public void setDeleteMap(Map<String, List<LinkageFail>> deleteMap) {
        this.deleteMap = deleteMap;
    }

    public void setLinkageConditionMap(Map<String, List<LinkageCondition>> linkageConditionMap) {
        this.linkageConditionMap = linkageConditionMap;
    }

    public void setLinkageOutputMap(Map<String, List<LinkageOutput>> linkageOutputMap) {
        this.linkageOutputMap = linkageOutputMap;
    }

    /**
     * Writes only this class's uid field, which is the field getUid reads.
     */
    @Override
    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Calling toString, including through string concatenation, logs conditions, then deletions,
     * then outputs as a side effect.
     */
    @Override
    public String toString() {
        println(linkageConditionMap);
        println(deleteMap);
        println(linkageOutputMap);
        return super.toString();
    }
}
