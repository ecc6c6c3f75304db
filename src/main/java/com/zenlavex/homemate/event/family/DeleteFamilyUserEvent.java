/*
 * Result of deleting a family member: copies the shared fields from an existing base event and
 * adds the id of the removed member.
 */
package com.zenlavex.homemate.event.family;

import com.zenlavex.homemate.event.BaseEvent;

/**
 * 删除家庭成员返回的event
 */
public class DeleteFamilyUserEvent extends BaseEvent{
    private String familyUserId;

    public DeleteFamilyUserEvent(BaseEvent baseEvent, String familyUserId) {
        super(baseEvent);
        this.familyUserId = familyUserId;
    }

    public String getFamilyUserId() {
        return familyUserId;
    }
}
