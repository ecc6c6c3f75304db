/*
 * Result of querying a family user's authorization for every room. Base fields are copied from an
 * existing event, and the room list is attached afterwards.
 */
package com.zenlavex.homemate.event.family;

import com.zenlavex.homemate.event.BaseEvent;

import java.io.Serializable;
import java.util.List;

/**
 * 查询一个家庭用户所有房间的授权关系
 */
public class QueryFamilyRoomAuthroityEvent extends BaseEvent implements Serializable {

    /**
     * Stays null until setAuthorityRooms is called; elements are untyped Objects, so callers must
     * cast them to the type the setter's caller stored.
     */
    private List<Object> authorityRooms;


    public QueryFamilyRoomAuthroityEvent(BaseEvent baseEvent) {
        super(baseEvent);
    }

    public List<Object> getAuthorityRooms() {
        return authorityRooms;
    }

    public void setAuthorityRooms(List<Object> authorityRooms) {
        this.authorityRooms = authorityRooms;
    }

    @Override
    public String toString() {
        return "QueryFamilyRoomAuthroityEvent{" +
                "authorityRooms=" + authorityRooms +
                "} " + super.toString();
    }
}
