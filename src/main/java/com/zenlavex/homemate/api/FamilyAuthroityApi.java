/*
 * Offers static calls that read and change a family's access settings: device-level and room-level
 * permissions and the member or admin role. Each method creates a fresh anonymous request object
 * with an empty result callback, attaches the caller's BaseResultListener, and then sends the
 * request, so separate calls never share a listener. The listener always receives the plain
 * BaseEvent; no payload is extracted here.
 */
package com.zenlavex.homemate.api;

import android.content.Context;

import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.ValueFlag;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.model.family.ModifyAdminAuthority;
import com.zenlavex.homemate.model.family.ModifyDeviceAuthority;
import com.zenlavex.homemate.model.family.ModifyRoomAuthority;
import com.zenlavex.homemate.model.family.QueryFamilyDeviceAuthority;
import com.zenlavex.homemate.model.family.QueryFamilyRoomAuthority;

import java.util.List;

public class FamilyAuthroityApi extends ZenlavexApi {
    protected static final Context context = ViHomeApplication.getAppContext();
    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private FamilyAuthroityApi() {

    }

    /**
     * 修改家庭设备权限
     *
     * @param familyId 家庭id
     */
    public static void modifyDeviceAuthroity(String uid, String familyId, List<ValueFlag> valueFlagList, BaseResultListener baseResultListener) {
        // A new request object per call; its own result callback does nothing.
        ModifyDeviceAuthority modifyDeviceAuthority = new ModifyDeviceAuthority() {
            @Override
            public void onModifyAuthroityDeviceResult(BaseEvent baseEvent) {

            }
        };
        modifyDeviceAuthority.setEventDataListener(baseResultListener);
        // The whole valueFlagList goes out in one request, unchanged.
        modifyDeviceAuthority.modifyDeviceAuthority(uid, familyId, valueFlagList);
    }

    /**
     * 修改家庭房间权限
     *
     * @param familyId 家庭id
     */
    public static void modifyRoomAuthroity(String uid, String familyId, String roomId, int type, BaseResultListener baseResultListener) {
        ModifyRoomAuthority modifyRoomAuthority = new ModifyRoomAuthority() {

            @Override
            public void onModifyAuthorityRoomResult(BaseEvent baseEvent) {

            }
        };
        modifyRoomAuthority.setEventDataListener(baseResultListener);
        // roomId and type are forwarded as given, so one call changes one room.
        modifyRoomAuthority.modifyRoomAuthority(uid, familyId, roomId, type);
    }

    /**
     * 修改家庭用户权限
     *
     * @param familyId 家庭id
     * @param type     0-成员界面 1-管理员界面
     */
    public static void modifyUserAuthroity(String uid, String familyId, int type, BaseResultListener baseResultListener) {
        ModifyAdminAuthority modifyAdminAuthority = new ModifyAdminAuthority() {

            @Override
            public void onModifyAdminResult(BaseEvent baseEvent) {

            }
        };
        modifyAdminAuthority.setEventDataListener(baseResultListener);
        // The request goes out only after the listener is attached.
        modifyAdminAuthority.modifyAdminAuthority(uid, familyId, type);
    }

    /**
     * 查询家庭设备权限
     *
     * @param familyId 家庭id
     */
    public static void queryDeviceAuthroity(String uid, String familyId, BaseResultListener baseResultListener) {
        QueryFamilyDeviceAuthority queryFamilyDeviceAuthority = new QueryFamilyDeviceAuthority() {
            @Override
            public void onQueryDeviceAuthorityResult(BaseEvent baseEvent) {

            }
        };
        queryFamilyDeviceAuthority.setEventDataListener(baseResultListener);
        // No DataListener adapter is installed, so unlike FamilyApi's queries the caller gets only
        // the BaseEvent and must read any result from it.
        queryFamilyDeviceAuthority.queryFamilyDeviceAuthority(uid, familyId);
    }

    /**
     * 查询家庭房间权限
     *
     * @param familyId 家庭id
     */
    public static void queryRoomAuthroity(String uid, String familyId, BaseResultListener baseResultListener) {
        QueryFamilyRoomAuthority queryFamilyRoomAuthority = new QueryFamilyRoomAuthority() {
            @Override
            public void onQueryRoomAuthorityResult(BaseEvent baseEvent) {

            }
        };
        queryFamilyRoomAuthority.setEventDataListener(baseResultListener);
        // Same pattern as the device query, for room authority.
        queryFamilyRoomAuthority.queryFamilyRoomAuthority(uid, familyId);
    }
}
