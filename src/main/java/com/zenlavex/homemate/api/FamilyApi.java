/*
 * Provides static family-management calls: creating, renaming, deleting and listing families,
 * inviting, joining and removing members, answering invitations and join requests, searching for a
 * family, and switching family by logging in again. Most methods build a fresh request object as
 * an anonymous subclass with an empty result callback, attach the caller's listener with
 * setEventDataListener, and then send. Methods taking a DataListener wrap it in an
 * EventDataListener adapter that casts the event to its specific type and forwards the extracted
 * data. The two switch methods reuse the LoginManager singleton, and searchFamily uses its own
 * listener type.
 */
package com.zenlavex.homemate.api;

import android.content.Context;

import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.api.listener.EventDataListener;
import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.Room;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.family.AddFamilyEvent;
import com.zenlavex.homemate.event.family.ModifyFamilyEvent;
import com.zenlavex.homemate.event.family.ModifyFamilyMemberEvent;
import com.zenlavex.homemate.event.family.QueryFamilyEvent;
import com.zenlavex.homemate.event.family.QueryFamilyUsersEvent;
import com.zenlavex.homemate.model.FamilyMemberResponseRequest;
import com.zenlavex.homemate.model.family.AddFamily;
import com.zenlavex.homemate.model.family.DeleteFamily;
import com.zenlavex.homemate.model.family.DeleteFamilyUsers;
import com.zenlavex.homemate.model.family.InviteFamily;
import com.zenlavex.homemate.model.family.JoinFamily;
import com.zenlavex.homemate.model.family.JoinFamilyAsAdmin;
import com.zenlavex.homemate.model.family.JoinFamilyResponse;
import com.zenlavex.homemate.model.family.LeaveFamily;
import com.zenlavex.homemate.model.family.ModifyFamily;
import com.zenlavex.homemate.model.family.ModifyFamilyMember;
import com.zenlavex.homemate.model.family.OnSearchFamilyListener;
import com.zenlavex.homemate.model.family.QueryFamilyUsers;
import com.zenlavex.homemate.model.family.QueryFamilys;
import com.zenlavex.homemate.model.family.SearchFamily;
import com.zenlavex.homemate.model.login.LoginManager;
import com.zenlavex.homemate.model.login.LoginParam;
import com.zenlavex.homemate.util.MD5;

import java.util.List;

public class FamilyApi extends ZenlavexApi {

    /**
     * The class's own application context, read once at class load; it is the context given to
     * FamilyMemberResponseRequest and LoginManager below.
     */
    protected static final Context context = ViHomeApplication.getAppContext();

    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private FamilyApi() {
    }

    /**
     * 创建家庭
     *
     * @param familyName 家的名称
     */
    public static void createFamily(String uid, String familyName, final BaseResultListener.DataListener dataListener) {
        // A new AddFamily per call, so separate creates never share a listener; its own result
        // hook is empty and the outcome goes through the adapter below.
        AddFamily addFamily = new AddFamily() {
            @Override
            public void onAddFamilyResult(BaseEvent baseEvent) {

            }
        };
        addFamily.setEventDataListener(new EventDataListener() {
            @Override
            public void onResultReturn(BaseEvent baseEvent) {
                // A null dataListener turns the result into a no-op instead of a
                // NullPointerException.
                if (dataListener != null) {
                    // The cast assumes AddFamily reports an AddFamilyEvent; its getFamily()
                    // becomes the payload.
                    AddFamilyEvent addFamilyEvent = (AddFamilyEvent) baseEvent;

                    dataListener.onResultReturn(baseEvent, addFamilyEvent.getFamily());
                }
            }
        });
        // Sent only after the listener is attached, so it is present when the request goes out.
        addFamily.addFamily(uid, familyName);

    }

    /**
     * 删除家庭
     *
     * @param uid      uid
     * @param familyId familyId
     */
    public static void deleteFamily(String uid, String familyId, BaseResultListener baseResultListener) {
        DeleteFamily deleteFamily = new DeleteFamily() {
            @Override
            public void onDeleteFamilyResult(BaseEvent baseEvent) {

            }

        };
        // No adapter here: the caller's listener receives the plain BaseEvent.
        deleteFamily.setEventDataListener(baseResultListener);
        deleteFamily.deleteFamily(uid, familyId);
    }

    /**
     * 删除家庭成员
     *
     * @param userName 需要删除的家庭成员
     */
    public static void deleteFamilyUser(String userName, BaseResultListener baseResultListener) {


        DeleteFamilyUsers deleteFamilyUsers = new DeleteFamilyUsers() {
            @Override
            public void onDeleteFamilyMembersResult(BaseEvent baseEvent) {

            }
        };
        deleteFamilyUsers.setEventDataListener(baseResultListener);
        // Only userName is passed; no uid or familyId goes with this request.
        deleteFamilyUsers.deleteFamilyUsers(userName);
    }

    /**
     * 邀请其他人
     *
     * @param familyId 家庭id
     * @param userName 受邀请人的用户名
     */
    public static void inviteFamily(String uid, String familyId, String userName, BaseResultListener baseResultListener) {
        InviteFamily inviteFamily = new InviteFamily() {
            @Override
            public void onInviteFamilyResult(BaseEvent baseEvent) {

            }
        };
        inviteFamily.setEventDataListener(baseResultListener);
        // A plain invitation sends type 0 and null room and device lists; inviteFamilySetAuthroity
        // is the variant that fills these in.
        inviteFamily.inviteFamily(uid, familyId, userName, 0, null, null);
    }

    /**
     * 接受家庭邀请的回应
     *
     * @param uid   uid
     * @param reply 回应
     */
    public static void inviteFamilyResponse(String uid, int reply, BaseResultListener baseResultListener) {
        // Built with the class's application context; the ackId and result callback is empty, so
        // the caller's handling is supplied through setEventDataListener.
        FamilyMemberResponseRequest familyMemberResponseRequest = new FamilyMemberResponseRequest(context) {
            @Override
            public void onFamilyMemberResponseResult(long ackId, int result) {

            }
        };
        familyMemberResponseRequest.setEventDataListener(baseResultListener);
        // reply is forwarded unchanged with no check on its value.
        familyMemberResponseRequest.startResponse(uid, reply);
    }

    /**
     * 修改家庭权限(邀请设置权限)
     *
     * @param familyId 家庭id
     * @param userName 受邀请人的用户名
     * @param type     权限类型 1-可控制 2-可查看
     * @param roomList 房间id
     */
    public static void inviteFamilySetAuthroity(String uid, String familyId, String userName, int type, List<Room> roomList, List<Device> deviceList, BaseResultListener baseResultListener) {
        InviteFamily inviteFamily = new InviteFamily() {

            @Override
            public void onInviteFamilyResult(BaseEvent baseEvent) {

            }

        };
        inviteFamily.setEventDataListener(baseResultListener);
        // type, roomList and deviceList are passed through exactly as received.
        inviteFamily.inviteFamily(uid, familyId, userName, type, roomList, deviceList);
    }

    /**
     * 离开家庭
     *
     * @param familyId 家庭id
     */
    public static void leaveFamily(String uid, String familyId, BaseResultListener baseResultListener) {
        LeaveFamily leaveFamily = new LeaveFamily() {
            @Override
            public void onLeaveFamilyResult(BaseEvent baseEvent) {

            }
        };
        leaveFamily.setEventDataListener(baseResultListener);
        // The caller's listener gets the plain BaseEvent for the leave request.
        leaveFamily.leaveFamily(uid, familyId);
    }

    /**
     * 修改家庭成员的昵称
     *
     * @param uid      uid
     * @param nickname 成员昵称
     */
    public static void modifyFamilyMemberNick(String uid, String nickname, final BaseResultListener.DataListener dataListener) {
        ModifyFamilyMember modifyFamilyMember = new ModifyFamilyMember() {
            @Override
            public void onModifyMemberFamilyResult(BaseEvent baseEvent) {

            }
        };

        modifyFamilyMember.setEventDataListener(new EventDataListener() {
            @Override
            public void onResultReturn(BaseEvent baseEvent) {
                if (dataListener != null) {
                    // The payload taken from this event is getFamily(), a family object rather
                    // than a member object.
                    ModifyFamilyMemberEvent modifyFamilyMemberEvent = (ModifyFamilyMemberEvent) baseEvent;

                    dataListener.onResultReturn(baseEvent, modifyFamilyMemberEvent.getFamily());
                }
            }
        });
        // Only uid and the new nickname are sent; no member id is passed.
        modifyFamilyMember.modifyFamilyMember(uid, nickname);
    }

    /**
     * 修改家庭的名称
     *
     * @param uid      uid
     * @param familyId familyId
     * @param familyName familyName
     */
    public static void modifyFamilyNickname(String uid, String familyId,String familyName, final BaseResultListener.DataListener dataListener) {
        ModifyFamily modifyFamily = new ModifyFamily() {
            @Override
            public void onModifyFamilyResult(BaseEvent baseEvent) {


            }

        };

        modifyFamily.setEventDataListener(new EventDataListener() {
            @Override
            public void onResultReturn(BaseEvent baseEvent) {
                if (dataListener != null) {
                    // Cast to ModifyFamilyEvent; the renamed family from getFamily() becomes the
                    // payload.
                    ModifyFamilyEvent modifyFamilyEvent = (ModifyFamilyEvent) baseEvent;

                    dataListener.onResultReturn(baseEvent, modifyFamilyEvent.getFamily());
                }
            }
        });
        // familyId and familyName are forwarded as given, with no empty-name check here.
        modifyFamily.modifyFamily(uid, familyId,familyName);
    }

    /**
     * 查询家庭的成员列表
     *
     * @param uid      uid
     * @param familyId 家id
     */
    public static void queryFamilyMembers(String uid, String familyId, final BaseResultListener.DataListener dataListener) {
        QueryFamilyUsers queryFamilyUsers = new QueryFamilyUsers() {
            @Override
            public void onQueryFamilysResult(BaseEvent baseEvent) {

            }
        };
        queryFamilyUsers.setEventDataListener(new EventDataListener() {
            @Override
            public void onResultReturn(BaseEvent baseEvent) {
                if (dataListener != null) {
                    // The payload is the member list from getFamilyUsersList().
                    QueryFamilyUsersEvent queryFamilyUsersEvent = (QueryFamilyUsersEvent) baseEvent;

                    dataListener.onResultReturn(baseEvent, queryFamilyUsersEvent.getFamilyUsersList());
                }
            }
        });
        queryFamilyUsers.queryFamilyUsers(uid, familyId);
    }

    /**
     * 查看全部家庭列表
     *
     * @param uid uid
     */
    public static void queryFamilys(String uid, final BaseResultListener.DataListener dataListener) {
        QueryFamilys queryFamilys = new QueryFamilys() {
            @Override
            public void onQueryFamilysResult(BaseEvent baseEvent) {

            }
        };
        queryFamilys.setEventDataListener(new EventDataListener() {
            @Override
            public void onResultReturn(BaseEvent baseEvent) {
                if (dataListener != null) {
                    // The payload is the full list from getFamilyList(), for every family
                    // reachable through uid.
                    QueryFamilyEvent queryFamilyEvent = (QueryFamilyEvent) baseEvent;

                    dataListener.onResultReturn(baseEvent, queryFamilyEvent.getFamilyList());
                }
            }
        });
        queryFamilys.queryFamilys(uid);
    }

    /**
     * 申请加入家庭(非管理员身份)
     *
     * @param familyId familyId
     */
    public static void requestJoinFamily(String uid, String familyId, BaseResultListener baseResultListener) {
        JoinFamily joinFamily = new JoinFamily() {
            @Override
            public void onJoinFamilyResult(BaseEvent baseEvent) {

            }
        };
        joinFamily.setEventDataListener(baseResultListener);
        // Non-admin join; requestJoinFamilyAdmin sends the same uid and familyId through
        // JoinFamilyAsAdmin instead.
        joinFamily.joinFamily(uid, familyId);
    }

    /**
     * 申请加入家庭(管理员身份)
     *
     * @param familyId familyId
     */
    public static void requestJoinFamilyAdmin(String uid, String familyId, BaseResultListener baseResultListener) {
        JoinFamilyAsAdmin joinFamilyAsAdmin = new JoinFamilyAsAdmin() {
            @Override
            public void onJoinFamilyAsAdminResult(BaseEvent baseEvent) {

            }
        };
        joinFamilyAsAdmin.setEventDataListener(baseResultListener);
        joinFamilyAsAdmin.joinFamilyAsAdmin(uid, familyId);
    }

    /**
     * 处理加入家庭
     *
     * @param uid   uid
     * @param agree 是否同意
     */
    public static void requestJoinFamilyResponse(String uid, int agree, BaseResultListener baseResultListener) {
        JoinFamilyResponse joinFamilyResponse = new JoinFamilyResponse() {
            @Override
            public void onJoinFamilyResponse(BaseEvent baseEvent) {

            }
        };
        joinFamilyResponse.setEventDataListener(baseResultListener);
        // agree is an int forwarded unchanged; no mapping to a yes or no is done here.
        joinFamilyResponse.joinFamilyResponse(uid, agree);
    }

    /**
     * 新用户查找家
     */
    public static void searchFamily(Context context, OnSearchFamilyListener onSearchFamilyListener) {
        // The context parameter shadows the static context field, so the search uses the caller's
        // context, not the application context.
        SearchFamily searchFamily = new SearchFamily(context);
        // The OnSearchFamilyListener is attached before searchFamily() starts.
        searchFamily.setOnSearchFamilyListener(onSearchFamilyListener);
        searchFamily.searchFamily();
    }


    /**
     * 切换家庭
     *
     * @param uid      uid
     * @param password password
     * @param username username
     */
    public static void switchFamily(String uid, String password, String username, BaseResultListener baseResultListener) {
        // The listener is attached to the shared LoginManager before login begins, because login
        // is what switches the active family.
        LoginManager.getInstance(context).setEventDataListener(baseResultListener);
        // The plain-text password is hashed with MD5.encryptMD5 before it goes into the login
        // parameters, so passing an already hashed value here would hash it twice.
        LoginParam loginParam = LoginParam.getLoginServerParam(uid, MD5.encryptMD5(password), username);
        LoginManager.getInstance(context).login(loginParam);
    }

    /**
     * 切换家庭,传入的密码已是MD5形式
     * @param uid       uid
     * @param md5pwd    md5password
     * @param psw       第三个登录参数
     * @param baseResultListener 监听
     */
    public static void switchFamilyByMd5Password(String uid, String md5pwd, String psw, BaseResultListener baseResultListener) {
        LoginManager.getInstance(context).setEventDataListener(baseResultListener);

        // md5pwd is used as given with no hashing, so callers must pass the digest; psw fills the
        // slot that switchFamily fills with username.
        LoginParam loginParam = LoginParam.getLoginServerParam(uid, md5pwd, psw);
        LoginManager.getInstance(context).login(loginParam);
    }
}
