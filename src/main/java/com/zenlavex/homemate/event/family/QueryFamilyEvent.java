/*
 * Result of querying the family list: base fields come from a copied event, while the user id and
 * family list are filled in afterwards through setters.
 */
package com.zenlavex.homemate.event.family;

import com.zenlavex.homemate.bo.Family;
import com.zenlavex.homemate.event.BaseEvent;

import java.io.Serializable;
import java.util.List;

/**
 * 查询家庭列表返回event
 */
public class QueryFamilyEvent extends BaseEvent implements Serializable {
    /**
     * Not set by the constructor, so it stays null until setUserId is called; familyList behaves
     * the same way with its setter.
     */
    private String userId;

    private List<Family> familyList;

    public QueryFamilyEvent(BaseEvent baseEvent) {
        super(baseEvent);
    }

    public List<Family> getFamilyList() {
        return familyList;
    }

    public String getUserId() {
        return userId;
    }

    public void setFamilyList(List<Family> familyList) {
        this.familyList = familyList;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // No separator is placed between the user id and "familyList=", so the two values run
        // together in the output.
        return "QueryFamilyEvent{" +
                "userId=" + userId + "familyList=" + familyList +
                "} " + super.toString();
    }
}
