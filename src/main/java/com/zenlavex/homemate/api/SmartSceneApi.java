/*
 * Static wrappers for scenes, scene bindings and linkages. Each action method creates a request
 * model with this class's own context, overrides the model's result callback with an empty body,
 * attaches a listener and starts the request, so results come back only through that listener.
 * Some methods hand the caller's listener straight to the model; others wrap it to cast the event
 * to its concrete type and unpack its contents for the caller. The three report methods instead
 * register a callback on a new SceneBindManager and turn its finish callbacks into BaseEvents with
 * list arrays.
 */
package com.zenlavex.homemate.api;

import android.content.Context;

import com.zenlavex.homemate.api.listener.AddLinkageListener;
import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.api.listener.EventDataListener;
import com.zenlavex.homemate.api.listener.OnSceneBindFinishListener;
import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.BindFail;
import com.zenlavex.homemate.bo.Linkage;
import com.zenlavex.homemate.bo.LinkageCondition;
import com.zenlavex.homemate.bo.LinkageFail;
import com.zenlavex.homemate.bo.LinkageOutput;
import com.zenlavex.homemate.bo.Scene;
import com.zenlavex.homemate.bo.SceneBind;
import com.zenlavex.homemate.bo.Security;
import com.zenlavex.homemate.event.AddLinkageEvent;
import com.zenlavex.homemate.event.AddSceneEvent;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.SetLinkageEvent;
import com.zenlavex.homemate.model.DeleteSceneRequest;
import com.zenlavex.homemate.model.SceneModifier;
import com.zenlavex.homemate.model.ActivateLinkageModel;
import com.zenlavex.homemate.model.bind.scene.LinkageBindResult;
import com.zenlavex.homemate.model.bind.scene.SceneBindAdder;
import com.zenlavex.homemate.model.bind.scene.SceneBindDeleter;
import com.zenlavex.homemate.model.bind.scene.SceneBindModifier;
import com.zenlavex.homemate.model.bind.scene.SceneBindManager;
import com.zenlavex.homemate.model.SceneControl;
import com.zenlavex.homemate.model.LinkageRequest;
import com.zenlavex.homemate.model.AddLinkageBase;
import com.zenlavex.homemate.model.AddSceneRequest;
import com.zenlavex.homemate.model.DeleteLinkageRequest;
import com.zenlavex.homemate.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class SmartSceneApi extends ZenlavexApi {
    /**
     * Fetched from the application once, when the class loads, and passed to every model created
     * in this class.
     */
    protected static final Context context = ViHomeApplication.getAppContext();

    /**
     * Private so all access goes through the static methods.
     */
    private SmartSceneApi() {

    }

    //*****************Scene*****************

    /**
     * 新建情景
     */
    public static void createScene(String uid, String scene, String sceneNo, int source
            , final BaseResultListener.DataListener baseResultListener) {
        // Empty override: the new scene is delivered through the event listener set below, not
        // through this callback.
        AddSceneRequest createSceneModel = new AddSceneRequest(context) {
            @Override
            public void onAddSceneResult(String uid, Scene family, int result) {

            }
        };
        createSceneModel.setEventDataListener(new EventDataListener() {
            @Override
            public void onResultReturn(BaseEvent baseEvent) {
                if (baseResultListener != null) {
                    // Assumes the model reports an AddSceneEvent; the caller gets the Scene
                    // carried by that event as its single data value.
                    AddSceneEvent addSceneEvent = (AddSceneEvent) baseEvent;
                    Scene s = addSceneEvent.getScene();
                    baseResultListener.onResultReturn(baseEvent, s);
                }
            }
        });
        // The request starts only after the listener is attached, so its result has somewhere to
        // go.
        createSceneModel.addScene(uid, scene, sceneNo, source);
    }

    /**
     * 修改情景
     */
    public static void modifyScene(String uid, String sceneNo, String newScene, int pic
            , int iconUpdateTime, BaseResultListener baseResultListener) {
        // Here the caller's listener is attached directly, so it receives the model's event
        // unchanged and without extra unpacking.
        SceneModifier sceneModifier = new SceneModifier(context) {
            @Override
            public void onModifySceneResult(String accept, int status) {

            }
        };
        sceneModifier.setEventDataListener(baseResultListener);
        sceneModifier.modifyScene(uid, sceneNo, newScene, pic, iconUpdateTime);
    }

    /**
     * 删除情景
     */
    public static void deleteScene(String uid, String userName, String sceneId, int deviceFamilyId
            , BaseResultListener baseResultListener) {
        DeleteSceneRequest deleteSceneModel = new DeleteSceneRequest(context) {
            @Override
            public void onDeleteSceneResult(String result, String uid, int status) {

            }

        };
        deleteSceneModel.setEventDataListener(baseResultListener);
        // The model takes userName before uid, the reverse of this method's parameter order.
        deleteSceneModel.delete(userName, uid, sceneId, deviceFamilyId);
    }

    /**
     * 控制情景
     */
    public static void controlScene(String uid, String sceneId, final BaseResultListener baseResultListener) {
        // SceneControl is used without an overridden callback; the attached listener is the only
        // path for the result.
        SceneControl sceneControl = new SceneControl(context);
        sceneControl.setEventDataListener(baseResultListener);
        sceneControl.startControlBySceneNo(uid, sceneId);
    }
    //***********************************************

    //*************SceneBind************************

    /**
     * 新建情景绑定
     */
    public static void addSceneBind(String userName, String sceneId, List<SceneBind> SceneBindList
            , BaseResultListener baseResultListener) {
        // Empty override, as in the other binding methods; per-binding successes and failures are
        // not unpacked here but left to the listener and the report methods below.
        SceneBindAdder addSceneBind = new SceneBindAdder(context) {
            @Override
            public void onAddSceneResult(String uid, int iUserType, List<SceneBind> sceneBindList
                    , List<BindFail> fails) {

            }
        };
        addSceneBind.setEventDataListener(baseResultListener);
        addSceneBind.addSceneBind(userName, sceneId, SceneBindList);
    }

    /**
     * 删除情景绑定
     */
    public static void deleteSceneBind(String userName, String sceneId, List<SceneBind> bindList
            , BaseResultListener baseResultListener) {
        SceneBindDeleter deleteSceneBind = new SceneBindDeleter(context) {
            @Override
            public void onDeleteResult(String uid, int iUserType, List<String> list
                    , List<BindFail> fails) {

            }
        };
        deleteSceneBind.setEventDataListener(baseResultListener);
        // The deleter takes the bind list before the scene id, unlike this method's parameter
        // order.
        deleteSceneBind.delete(userName, bindList, sceneId);
    }

    /**
     * 修改情景绑定
     */
    public static void modifySceneBind(String userName, String sceneId, List<SceneBind> bindList
            , BaseResultListener baseResultListener) {
        SceneBindModifier modifySceneBind = new SceneBindModifier(context) {
            @Override
            public void onModifySceneBindResult(String uid, int iUserType, List<SceneBind> sceneBindList
                    , List<BindFail> fails) {

            }
        };
        modifySceneBind.setEventDataListener(baseResultListener);
        // The modifier takes the scene id first, then the user name, then the list.
        modifySceneBind.modify(sceneId, userName, bindList);
    }

    /**
     * 情景绑定结果返回接口
     */
    public static void addSceneBindReport(final BaseResultListener.DataListListener dataListListener) {
        // Each call creates a new SceneBindManager and registers a new callback with it; nothing
        // in this class removes or reuses earlier registrations.
        SceneBindManager sceneBindManager = new SceneBindManager(context);
        sceneBindManager.acceptSceneBindData(new OnSceneBindFinishListener() {

            // Delete completions are ignored by this registration; deleteSceneBindReport handles
            // those.
            @Override
            public void onDeleteSceneBindFinish(String s, int i, List<String> list, List<BindFail> list2) {

            }

            @Override
            public void onSceneBindFinish(String sceneId, boolean success, int result, List<SceneBind> sceneBindList, List<BindFail> sceneBindFailList) {
                // Only completions with success true are passed on; a completion with success
                // false is not reported by this method.
                if (success) {
                    BaseEvent baseEvent = new BaseEvent(sceneId, 0, result);
                    // The caller's array holds the bound entries at index 0 and the failed entries
                    // at index 1.
                    Object[] results = {sceneBindList, sceneBindFailList};
                    if (dataListListener != null) {
                        dataListListener.onResultReturn(baseEvent, results);
                    }
                }
            }
        });
    }

    /**
     * 修改情景绑定返回接口
     */
    public static void modifySceneBindReport(final BaseResultListener.DataListListener dataListListener) {
        SceneBindManager sceneBindManager = new SceneBindManager(context);
        sceneBindManager.acceptSceneBindData(new OnSceneBindFinishListener() {

            @Override
            public void onDeleteSceneBindFinish(String s, int i, List<String> list, List<BindFail> list2) {

            }

            @Override
            public void onSceneBindFinish(String sceneId, boolean success, int result, List<SceneBind> sceneBindList, List<BindFail> sceneBindFailList) {
                // Forwards only completions whose success flag is false, with the same two-list
                // array layout as addSceneBindReport.
                if (!success) {
                    BaseEvent baseEvent = new BaseEvent(sceneId, 0, result);
                    Object[] results = {sceneBindList, sceneBindFailList};
                    if (dataListListener != null) {
                        dataListListener.onResultReturn(baseEvent, results);
                    }
                }
            }
        });
    }

    /**
     * 删除情景绑定返回接口
     */
    public static void deleteSceneBindReport(final BaseResultListener.DataListListener dataListListener) {
        SceneBindManager sceneBindManager = new SceneBindManager(context);
        sceneBindManager.acceptSceneBindData(new OnSceneBindFinishListener() {

            // The add and modify finish callback is ignored here; only delete completions are
            // reported.
            @Override
            public void onSceneBindFinish(String s, boolean success, int i,
                                          List<SceneBind> list, List<BindFail> list2) {

            }

            @Override
            public void onDeleteSceneBindFinish(String sceneId, int result, List<String> sceneBindUidList,
                                                List<BindFail> sceneBindFailList) {
                // Every delete completion is forwarded whatever its result, with the removed
                // binding uids at index 0 and the failures at index 1.
                BaseEvent baseEvent = new BaseEvent(sceneId, 0, result);
                Object[] results = {sceneBindUidList, sceneBindFailList};
                if (dataListListener != null) {
                    dataListListener.onResultReturn(baseEvent, results);
                }
            }
        });
    }
    //**************************************************

    //**********************Linkage*****************

    /**
     * 设置联动，包含创建和修改
     */
    public static void setLinkageTask(Linkage oldLinkage, Security oldSecurity
            , List<LinkageCondition> linkageConditionAddList, List<LinkageOutput> linkageOutputAddList
            , List<LinkageCondition> linkageConditionisModifyList, List<LinkageOutput> linkageOutputisModifyList
            , List<LinkageCondition> linkageSecurityAddList, List<LinkageOutput> linkageSecurityOutputModifyList
            , final AddLinkageListener baseResultListener) {
        // Empty override; the listener below builds the caller's full result from the
        // SetLinkageEvent instead.
        LinkageRequest linkageRequest = new LinkageRequest(context) {
            @Override
            public void onSetLinkageResult(String accept, int status, LinkageBindResult linkageBindResult) {

            }
        };
        linkageRequest.setEventDataListener(new EventDataListener() {
            @Override
            public void onResultReturn(BaseEvent baseEvent) {
                if (baseResultListener != null) {
                    // Assumes the model always reports a SetLinkageEvent.
                    SetLinkageEvent linkageEvent = (SetLinkageEvent) baseEvent;
                    List<LinkageFail> linkageConditionDeleteFailList = linkageEvent.getLinkageConditionDeleteList();
                    //删除失败
                    List<LinkageFail> linkageOutDeleteFailList = linkageEvent.getLinkageOutputDeleteList();
                    //删除失败
                    List<String> deleteFailList = new ArrayList<String>();
                    //无用
                    List<String> outPutFailList = new ArrayList<String>();
                    // Condition delete failures are copied first and output delete failures after
                    // them, into one id list; for example, failures A and B among conditions and C
                    // among outputs give [A, B, C], and a repeated id is kept twice.
                    if (!CollectionUtils.isEmpty(linkageConditionDeleteFailList)) {
                        for (LinkageFail conditionFail : linkageConditionDeleteFailList) {
                            String id = conditionFail.getLinkageId();
                            deleteFailList.add(id);
                        }
                    }

                    if (!CollectionUtils.isEmpty(linkageOutDeleteFailList)) {
                        for (LinkageFail outputFail : linkageOutDeleteFailList) {
                            String id = outputFail.getLinkageId();
                            deleteFailList.add(id);
                        }

                    }
                    // The caller receives the linkage id and name, then the added and modified
                    // condition and output lists taken straight from the event, then the merged
                    // list of delete-failure ids.
                    baseResultListener.onResultReturn(baseEvent, linkageEvent.getLinkageId()
                            , linkageEvent.getLinkageName(), linkageEvent.getLinkageConditionAddList()
                            , linkageEvent.getLinkageOutputAddList(), linkageEvent.getLinkageConditionModifyList()
                            , linkageEvent.getLinkageOutputModifyList(), deleteFailList, outPutFailList);
                }
            }
        });
        // The linkage and security branches are independent. With both set, setLinkage and then
        // setSecurity run on the same request with the same lists. With both null, nothing is sent
        // and the listener never fires.
        if (oldLinkage != null) {
            linkageRequest.setLinkage(oldLinkage, linkageConditionAddList, linkageOutputAddList,
                    linkageConditionisModifyList, linkageOutputisModifyList, linkageSecurityAddList
                    , linkageSecurityOutputModifyList);
        }
        if (oldSecurity != null) {
            linkageRequest.setSecurity(oldSecurity, linkageConditionAddList, linkageOutputAddList,
                    linkageConditionisModifyList, linkageOutputisModifyList, linkageSecurityAddList
                    , linkageSecurityOutputModifyList);
        }
    }

    /**
     * 添加联动
     */
    public static void addLinkageTask(String userName, String uid, String linkageName
            , List<LinkageCondition> linkageConditionAddList, List<LinkageOutput> linkageOutputAddList
            , final BaseResultListener.DataListListener baseResultListener) {
        // Empty override; the added linkage and its lists come back through the event listener
        // below.
        AddLinkageBase linkageBase = new AddLinkageBase(context) {

            @Override
            public void onAddLinkageResult(String result, int status, LinkageBindResult linkageBindResult) {

            }
        };
        linkageBase.setEventDataListener(new EventDataListener() {
            @Override
            public void onResultReturn(BaseEvent baseEvent) {
                if (baseResultListener != null) {
                    // The caller's array has five entries in this order: the linkage, added
                    // conditions, added outputs, failed conditions, failed outputs.
                    AddLinkageEvent linkageEvent = (AddLinkageEvent) baseEvent;
                    Object[] results = {linkageEvent.getLinkage(), linkageEvent.getLinkageConditionAddList(), linkageEvent.getLinkageOutputAddList()
                            , linkageEvent.getLinkageConditionAddFailList(), linkageEvent.getLinkageOutputAddFailList()};
                    baseResultListener.onResultReturn(baseEvent, results);
                }
            }
        });
        // Starts the request after the listener is set, passing the user, uid, name and both add
        // lists.
        linkageBase.addLinkage("", userName, uid, linkageName, linkageConditionAddList, linkageOutputAddList);
    }

    /**
     * 删除联动
     */
    public static void deleteLinkageTask(String uid, String linkageId
            , BaseResultListener baseResultListerer) {
        DeleteLinkageRequest deleteLinkage = new DeleteLinkageRequest(context) {
            @Override
            public void onDeleteLinkageResult(String result, String uid, int status) {

            }
        };
        // The caller's listener is attached unchanged, so it sees the raw delete event.
        deleteLinkage.setEventDataListener(baseResultListerer);
        deleteLinkage.deleteLinkage("", uid, linkageId);
    }

    /**
     * 联动开启、关闭
     */
    public static void activateLinkageTask(String userName, String uid, int status, BaseResultListener
            baseResultListerer) {
        ActivateLinkageModel activateLinkageModel = new ActivateLinkageModel(context) {
            @Override
            public void onActivateLinkageResult(String accept, long iSequence, int status) {

            }
        };
        // As with deletion, the caller's listener gets the model's event without unpacking.
        activateLinkageModel.setEventDataListener(baseResultListerer);
        activateLinkageModel.startActivateLinkage("", userName, uid, status);
    }
}
