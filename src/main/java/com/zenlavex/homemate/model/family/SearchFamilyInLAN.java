/*
 * Queries the server for the families bound to a list of gateway uids and hands back the parsed
 * families. searchFamily builds the request, records its command number in the inherited cmd
 * field, and starts it. A successful reply is parsed in onBackgroundThreadSuccessResult, and the
 * resulting list goes to onHandleMessage through sendMessage before onSearchedFamilies is called.
 * A missing, empty or wholly unparsable familyList is reported through callbackFail instead.
 * Subclasses override onSearchedFamilies and the fail callback, as SearchFamily does.
 */
package com.zenlavex.homemate.model.family;

import android.os.Message;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.Family;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.json.JsonParser2;
import com.zenlavex.homemate.model.BaseRequestController;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.MyLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 在局域网中根据网关查询家庭
 * <p/>
 * 1.获取家庭列表
 */
public class SearchFamilyInLAN extends BaseRequestController {
    private static final int WHAT_CALLBACK = 1;

    /**
     * @param uids 网关集合
     */
    public final void searchFamily(List<String> uids) {
        Command command = CommandBuilder.buildUidListRequest(mContext, uids);
        // Stored in the inherited cmd field and taken from the built command, not from a fixed
        // number as in the other family controllers.
        cmd = command.getCmd();
        doRequestAsync(mContext, this, command);
    }


    @Override
    public void onMainThreadFailResult(BaseEvent event) {
        MyLogger.kLog().w("Fail");
        // The default failure handling only logs and unregisters. Subclasses replace it to report
        // the failure.
        unregisterEvent(this);
    }

    /**
     * 成功收到家庭集合
     *
     * @param families
     */
    public void onSearchedFamilies(List<Family> families) {
    }

    @Override
    protected final void onHandleMessage(Message msg) {
        switch (msg.what) {
            case WHAT_CALLBACK:
                // The cast holds because WHAT_CALLBACK is sent only from
                // onBackgroundThreadSuccessResult, with a List of Family.
                List<Family> families = (List<Family>) msg.obj;
                onSearchedFamilies(families);
                break;
        }
    }

    @Override
    public final void onBackgroundThreadSuccessResult(BaseEvent event) {
        // Unregisters first, so this happens on every path out of the method, including the
        // failure call at the end.
        unregisterEvent(this);
        JSONObject payloadJson = event.getPayloadJson();
        JSONArray jsonArray = payloadJson.optJSONArray("familyList");
        if (jsonArray != null && jsonArray.length() > 0) {
            List<Family> families = new ArrayList<Family>();
            // Each array entry is parsed on its own. With three entries where one fails to parse,
            // that exception is printed and the other two are delivered.
            for (int i = 0, length = jsonArray.length(); i < length; i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (jsonObject != null) {
                    Family family;
                    try {
                        family = JsonParser2.getInstance().fromJson2(jsonObject.toString(), Family.class);
                        families.add(family);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // A list left empty because every entry failed falls through to the failure call
            // below.
            if (!CollectionUtils.isEmpty(families)) {
                sendMessage(WHAT_CALLBACK, families);
                return;
            }
        } else {
            MyLogger.kLog().w("jsonArray is error." + "payloadJson:" + payloadJson);
        }
        // Reached when familyList is missing, empty or yields no family. It reports result 1 with
        // the reply's own command and serial.
        callbackFail(event.getCmd(), event.getSerial(), 1);
    }
}
