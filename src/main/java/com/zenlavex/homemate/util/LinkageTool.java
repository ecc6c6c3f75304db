/*
 * Builds the org.json payloads for linkage rules and scene binds: linkage conditions and outputs
 * are serialized according to an action string, and scene binds either as full action objects or
 * as delete entries. Each list method walks its list in order and hands every element to the
 * matching single-object method. The condition and output object methods choose fields by action.
 * ADD and MODIFY share the private setCommon helpers, MODIFY also sends the record id, and DELETE
 * sends only ids and uid. Nothing is cached between calls, so each call builds fresh JSON from the
 * objects passed in.
 */
package com.zenlavex.homemate.util;

import android.text.TextUtils;

import com.zenlavex.homemate.bo.LinkageCondition;
import com.zenlavex.homemate.bo.LinkageOutput;
import com.zenlavex.homemate.bo.SceneBind;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联动工具类.构建给设备的联动条件,输出等.
 */
public class LinkageTool {

    /**
     * The three action values that getLinkageConditionJsonObject and getLinkageOutputJsonObject
     * compare with equals. An action matching none of them yields an empty JSONObject, and a null
     * action throws NullPointerException from action.equals.
     */
    public static String ADD_LINKAGE="add_linkage";
    public static String MODIFY_LINKAGE="modify_linkage";
    public static String DELETE_LINKAGE="delete_linkage";

    /**
     * 获得需要删除的SceneBind数组.
     * @param sceneBindList
     * @return
     * @throws JSONException
     */
    public static JSONArray getDeleteSceneBindJsonArray(List<SceneBind> sceneBindList)throws JSONException {
        // Each bind becomes an object holding only sceneBindId and uid, in list order. An empty
        // list gives an empty array.
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject;
        SceneBind sceneBind;
        int len = sceneBindList.size();
        for (int i = 0; i < len; i++) {
            sceneBind = sceneBindList.get(i);
            jsonObject = new JSONObject();
            jsonObject.put("sceneBindId", sceneBind.getSceneBindId());
            jsonObject.put("uid", sceneBind.getUid());
            jsonArray.put(jsonObject);
        }
        return jsonArray;
    }

    /**
     * 获得联动条件数组.
     * @param linkageConditionList
     * @param action 添加(add_linkage),修改(modify_linkage),,删除(delete_linkage)
     * @return
     * @throws JSONException
     */
    public static JSONArray getLinkageConditionJsonArray(List<LinkageCondition> linkageConditionList , String action)throws JSONException{
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject;
        // The same action applies to every element, so one array never mixes add, modify and
        // delete entries.
        int len = linkageConditionList.size();
        for (int i = 0; i < len; i++) {
            jsonObject = getLinkageConditionJsonObject(linkageConditionList.get(i),action);
            jsonArray.put(jsonObject);
        }
        return jsonArray;
    }

    /**
     * 获得linkageConditionSet json对象.
     * @param action 添加(add_linkage),修改(modify_linkage),,删除(delete_linkage)
     * @return
     * @throws JSONException
     */
    public static JSONObject getLinkageConditionJsonObject(LinkageCondition linkageCondition , String action) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // ADD writes only the common fields and no linkageConditionId. MODIFY puts
        // linkageConditionId ahead of the same common fields. DELETE writes the id plus uid, but
        // uid only when StringUtil.isEmpty reports the device id as non-empty, which is the same
        // rule setCommonLinkageCondition uses.
        if(action.equals(ADD_LINKAGE)){
            setCommonLinkageCondition(jsonObject,linkageCondition);
        }else if(action.equals(MODIFY_LINKAGE)){
            jsonObject.put("linkageConditionId",linkageCondition.getLinkageConditionId());
            setCommonLinkageCondition(jsonObject,linkageCondition);
        }else if(action.equals(DELETE_LINKAGE)){
            jsonObject.put("linkageConditionId", linkageCondition.getLinkageConditionId());
            if (!StringUtil.isEmpty(linkageCondition.getDeviceId())) {
                jsonObject.put("uid", linkageCondition.getUid());
            }
        }
        return jsonObject;
    }




    /**
     * 获得联动动作数组.
     * @param linkageOutputList
     * @param action 添加(add_linkage),修改(modify_linkage),,删除(delete_linkage)
     * @return
     * @throws JSONException
     */
    public static JSONArray getLinkageOutputJsonArray(List<LinkageOutput> linkageOutputList, String action) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject;
        // Same per-element delegation as the condition array, using getLinkageOutputJsonObject.
        int len = linkageOutputList.size();
        for (int i = 0; i < len; i++) {
            jsonObject = getLinkageOutputJsonObject(linkageOutputList.get(i), action);
            jsonArray.put(jsonObject);
        }
        return jsonArray;
    }

    /**
     * 获得linkageOutput json对象.
     * @param action 添加(add_linkage),修改(modify_linkage),,删除(delete_linkage)
     * @return
     * @throws JSONException
     */
    public static JSONObject getLinkageOutputJsonObject(LinkageOutput linkageOutput,String action) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        if(action.equals(ADD_LINKAGE)){
            setCommonLinkageOutput(jsonObject,linkageOutput);
        }else if(action.equals(MODIFY_LINKAGE)){
             jsonObject.put("linkageOutputId",linkageOutput.getLinkageOutputId());
            setCommonLinkageOutput(jsonObject,linkageOutput);

        }else if(action.equals(DELETE_LINKAGE)){
            // Unlike the condition delete branch, an output delete always writes uid, whatever the
            // device id holds.
            jsonObject.put("linkageOutputId",linkageOutput.getLinkageOutputId());
            jsonObject.put("uid", linkageOutput.getUid());
        }
        return jsonObject;
    }


    /**
     * 获得场景动作json对象数组.
     * @param sceneBinList
     * @param addScene  是否是新增场景的动作.
     * @return
     * @throws JSONException
     */
    public static JSONArray getSceneBindJsonArray(List<SceneBind> sceneBinList, boolean addScene)throws JSONException {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject;
        int len = sceneBinList.size();
        for (int i = 0; i < len; i++) {
            // addScene is passed unchanged to every element, so the whole array is either all new
            // binds or all existing ones.
            jsonObject = getSceneJsonObject(sceneBinList.get(i), addScene);
            jsonArray.put(jsonObject);
        }
        return jsonArray;
    }

    /**
     * 获得场景的jsonobject
     * @param sceneBind
     * @param addScene  是否是新增场景的动作.
     * @return
     * @throws JSONException
     */
    public static JSONObject getSceneJsonObject(SceneBind sceneBind, boolean addScene)throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // JSONObject.put with a null value removes the key, so any getter here that returns null
        // leaves that field out of the object.
        jsonObject.put("deviceId", sceneBind.getDeviceId());
        // A new scene action (addScene true) carries no sceneBindId. For an existing bind the id
        // is sent so it can be matched.
        if(!addScene){
            jsonObject.put("sceneBindId", sceneBind.getSceneBindId());
        }
        jsonObject.put("uid", sceneBind.getUid());
        //优先使用name,为空时使用actionName
        String actionName = TextUtils.isEmpty(sceneBind.getName()) ? sceneBind.getActionName() : sceneBind.getName();
        jsonObject.put("actionName", actionName);
        // The command is sent under the key "order", the same key setCommonLinkageOutput uses for
        // outputs.
        jsonObject.put("order", sceneBind.getCommand());
        jsonObject.put("value1", sceneBind.getValue1());
        jsonObject.put("value2", sceneBind.getValue2());
        jsonObject.put("value3", sceneBind.getValue3());
        jsonObject.put("value4", sceneBind.getValue4());
        jsonObject.put("freq", sceneBind.getFreq());
        jsonObject.put("pluseNum", sceneBind.getPluseNum());
        jsonObject.put("pluseData", sceneBind.getPluseData());
        jsonObject.put("delayTime", sceneBind.getDelayTime());
        return jsonObject;
    }




    /**
     * 把联动条件的通用属性装进JSONObject中.
     * @param jsonObject
     * @param linkageCondition
     * @throws JSONException
     */
    private static void setCommonLinkageCondition(JSONObject jsonObject, LinkageCondition linkageCondition) throws JSONException {
        // Shared by the ADD and MODIFY branches. It writes no linkageConditionId, so the caller
        // adds the id when one is needed.
        jsonObject.put("linkageType", linkageCondition.getLinkageType());    //联动类型
        jsonObject.put("condition", linkageCondition.getCondition());           //条件
        jsonObject.put("deviceId", linkageCondition.getDeviceId());
        jsonObject.put("statusType", linkageCondition.getStatusType());
        jsonObject.put("value", linkageCondition.getValue());            //具体的值
        jsonObject.put("authorizedId", linkageCondition.getAuthorizedId());
        if (!StringUtil.isEmpty(linkageCondition.getDeviceId())) {
            jsonObject.put("uid", linkageCondition.getUid());              //有设备id时才放入uid
        }
        jsonObject.put("keyNo", linkageCondition.getKeyNo());
        jsonObject.put("keyAction", linkageCondition.getKeyAction());
    }

    /**
     * 把联动动作的通用属性装进JSONObject中.
     * @param jsonObject
     * @param linkageOutput
     * @throws JSONException
     */
    private static void setCommonLinkageOutput(JSONObject jsonObject, LinkageOutput linkageOutput) throws JSONException {
        // Shared by the ADD and MODIFY output branches. Here uid is always written, unlike the
        // condition helper, which writes it only when a device id is present.
        jsonObject.put("uid", linkageOutput.getUid());
        jsonObject.put("deviceId", linkageOutput.getDeviceId());
        jsonObject.put("order", linkageOutput.getCommand());
        jsonObject.put("value1", linkageOutput.getValue1());
        jsonObject.put("value2", linkageOutput.getValue2());
        jsonObject.put("value3", linkageOutput.getValue3());
        jsonObject.put("value4", linkageOutput.getValue4());
        jsonObject.put("delayTime", linkageOutput.getDelayTime());
        jsonObject.put("outputType", linkageOutput.getOutputType());
        jsonObject.put("freq", linkageOutput.getFreq());
        jsonObject.put("pluseNum", linkageOutput.getPluseNum());
        jsonObject.put("pluseData", linkageOutput.getPluseData());
        //优先使用name,为空时使用actionName
        String actionName = TextUtils.isEmpty(linkageOutput.getName()) ? linkageOutput.getActionName() : linkageOutput.getName();
        jsonObject.put("actionName", actionName);
    }
}
