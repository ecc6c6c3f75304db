/*
 * Result of querying a family's members: base fields are copied from an existing event, and the
 * member list is attached later.
 */
package com.zenlavex.homemate.event.family;

import com.zenlavex.homemate.bo.FamilyUsers;
import com.zenlavex.homemate.event.BaseEvent;

import java.util.List;

/**
 * 查询家庭成员列表返回event
 */
public class QueryFamilyUsersEvent extends BaseEvent{
    /**
     * Null until setFamilyUsersList is called, since the constructor only copies the base event.
     */
    private List<FamilyUsers> familyUsersList;

    public QueryFamilyUsersEvent(BaseEvent baseEvent) {
        super(baseEvent);
    }
    public List<FamilyUsers> getFamilyUsersList() {
        return familyUsersList;
    }

    public void setFamilyUsersList(List<FamilyUsers> familyUsersList) {
        this.familyUsersList = familyUsersList;
    }
}
