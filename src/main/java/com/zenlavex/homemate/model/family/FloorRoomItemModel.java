/*
 * Serializable pairing of a floor with a room, plus an isAuthority flag that starts true. The
 * public floor and room fields can be set directly or through the setters, and toString prints
 * only floor and room.
 */
package com.zenlavex.homemate.model.family;

import com.zenlavex.homemate.bo.Floor;
import com.zenlavex.homemate.bo.Room;

import java.io.Serializable;

public class FloorRoomItemModel implements Serializable {
    public Floor floor;
    public Room room;
    private boolean isAuthority = true;

    public Floor getFloor() {
        return floor;
    }

    public boolean getIsAuthority() {
        return isAuthority;
    }

    public Room getRoom() {
        return room;
    }

    public void setFloor(Floor floor) {
        this.floor = floor;
    }

    public void setIsAuthority(boolean isAuthority) {
        this.isAuthority = isAuthority;
    }

    public void setRoom(Room room) {
        this.room = room;
    }

    @Override
    public String toString() {
        return "FloorRoomItemModel{" +
                "floor=" + floor +
                ", room=" + room +
                '}';
    }
}
