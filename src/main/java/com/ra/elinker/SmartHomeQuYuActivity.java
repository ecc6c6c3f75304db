/*
 * Manages the areas (scenes flagged ISUSED=B) of the current indoor unit: it lists them, opens
 * one, and adds, edits or deletes them. Every server call goes through one C2BHttpRequest, and the
 * request id tells OnResponse what came back: 1 is fetch, 2 is add, 3 is delete and 4 is edit. A
 * successful add or edit calls inResume again to refetch, while a delete is applied to the local
 * list. Tapping a row opens SmartHomeControlActivity. A long press opens EditAndDelDialog, which
 * calls back getChoiceData to delete or goEditWindow to edit. The add button opens AddSelectName,
 * which calls back getNameImage.
 */
package com.ra.elinker;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ra.elinker.adapter.SmartQuyuAdapter;
import com.ra.elinker.base.C2BHttpRequest;
import com.ra.elinker.base.HttpListener;
import com.ra.elinker.dialog.ToastUtil;
import com.ra.elinker.popuwindow.AddSelectName;
import com.ra.elinker.popuwindow.EditQyPopuWindow;
import com.ra.elinker.view.EditAndDelDialog;
import com.ra.elinker.vo.BaseModel;
import com.ra.elinker.vo.RsSmartQuyuList;
import com.ra.elinker.vo.SmartQuyu;
import com.ra.util.DataPaser;
import com.ra.util.PrefrenceUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SmartHomeQuYuActivity extends BaseActivity implements HttpListener,View.OnClickListener,AddSelectName.OnNameImageListener,EditQyPopuWindow.OnNameImageListener2,EditAndDelDialog.onCheckedChanged{
    private SmartQuyuAdapter sceneAdapter;
    private C2BHttpRequest c2bHttpRequest; //请求类
    private Context context;
    private List<SmartQuyu> deviceInfos;
    /**
     * Index of the row being deleted. getChoiceData stores it and case 3 of OnResponse reads it to
     * remove that row after the server confirms.
     */
    private int position;
    /**
     * Kept so the edit popup from goEditWindow can anchor to the add button.
     */
    private View addview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        setContentView(R.layout.smart_home_quyu_s_add);
        ListView lv = (ListView)this.findViewById(R.id.message_listView1);
        findViewById(R.id.regis_back).setOnClickListener(this);
        addview  = findViewById(R.id.add);
        addview.setOnClickListener(this);

        deviceInfos = new ArrayList<SmartQuyu>();
        c2bHttpRequest= new C2BHttpRequest(this, this);
        // The list is fetched only here, not in onResume. Later refreshes come only from
        // successful add and edit replies.
        inResume();
        sceneAdapter=new SmartQuyuAdapter(context,deviceInfos);
        lv.setAdapter(sceneAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The cast needs SmartQuyu to be Serializable at runtime; otherwise it throws
                // ClassCastException.
                bundle.putSerializable("deviceInfo", (Serializable) deviceInfos.get(position));
                openActivity(SmartHomeControlActivity.class, bundle);
            }
        });
         lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
             @Override
             public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                EditAndDelDialog dialog =new EditAndDelDialog(SmartHomeQuYuActivity.this,R.style.dialog,2);

                 dialog.setPosition(position);
                 // Concatenating with "" turns a null RID or name into the text "null" instead of
                 // passing null.
                 dialog.setRid(deviceInfos.get(position).getMaster().getRID()+"");
                 dialog.setNameVal(deviceInfos.get(position).getMaster().getSCENENAME()+"");
                 if (deviceInfos.get(position).getMaster().getICONURL()!=null){
                     // ICONURL stores an icon index as a numeric string; a non-numeric value makes
                     // parseInt throw NumberFormatException. When it is null, the dialog keeps its
                     // own default index.
                     dialog.setImgIndex(Integer.parseInt(deviceInfos.get(position).getMaster().getICONURL()));
                 }
                 dialog.setOnCheckedChanged(SmartHomeQuYuActivity.this);
                 dialog.show();
                 return true;
             }
         });
    }

    public void inResume() {
        String INDOORUNITID = PrefrenceUtils.getStringUser("INDOORUNITID",this.getApplicationContext());
        String timestamp=System.currentTimeMillis()+"";
        String  FKEY= c2bHttpRequest.getKey(INDOORUNITID + "", timestamp);

        String url= "http://www.smarthome.example:8080/hxcloud/appIndoorUnit/getArea.do?INDOORUNITID="+INDOORUNITID+"&ISUSED=B" + "&FKEY="+FKEY+"&TIMESTAMP="+timestamp;
        c2bHttpRequest.getHttpResponse(url, 1);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void OnResponse(String result, int reqId) {
        if (result!=null){
            switch(reqId){
                case 1:
                    //获取分区
                    RsSmartQuyuList baseModel= DataPaser.json2Bean(result,RsSmartQuyuList.class);
                    if ("101".equals(baseModel.getCode())){
                            // The field is replaced by the server's list object, and the adapter
                            // receives that same object, so later deletes by position index the
                            // list that is on screen.
                            deviceInfos =baseModel.getData();
                            sceneAdapter.setDeviceInfos(deviceInfos);
                    }else {
                        ToastUtil.showMessage(context,baseModel.getMsg());
                    }
                    break;
                case 2: //新增分区
                    BaseModel addModel= DataPaser.json2Bean(result, BaseModel.class);
                    if ("101".equals(addModel.getCode())){
                        inResume();
                    }else {
                        ToastUtil.showMessage(context,addModel.getMsg());
                    }
                    break;
                case 3:
                    // Only this branch checks the parsed model for null before reading its code.
                    BaseModel guestPass= DataPaser.json2Bean(result, BaseModel.class);
                    if (guestPass!=null){
                        if ("101".equals(guestPass.getCode())) {
                            ToastUtil.showMessage(this, guestPass.getMsg());
                            // The name is read before the remove, because after it the same index
                            // points at the next row.
                            String scname = deviceInfos.get(position).getMaster().getSCENENAME();
                            deviceInfos.remove(position);
                            // When the deleted scene is 布防 or 撤防, rows named with the other word
                            // of that pair are also dropped from the local list.
                            if (scname.equals("布防")) {
                                for (int i = 0; i < deviceInfos.size(); i++) {
                                    if (deviceInfos.get(i).getMaster().getSCENENAME().equals("撤防")) {
                                        deviceInfos.remove(i);
                                    }
                                }
                            } else if (scname.equals("撤防")) {
                                for (int i = 0; i < deviceInfos.size(); i++) {
                                    if (deviceInfos.get(i).getMaster().getSCENENAME().equals("布防")) {
                                        deviceInfos.remove(i);
                                    }
                                }
                            }

                            sceneAdapter.setDeviceInfos(deviceInfos);
                            // The adapter gets the updated list and is told to redraw, since no
                            // refetch follows a delete.
                            sceneAdapter.notifyDataSetChanged();

                        } else {
                            ToastUtil.showMessage(this, guestPass.getMsg());
                        }
                    }
                    break;
                case 4:
                    BaseModel editModel= DataPaser.json2Bean(result, BaseModel.class);
                    if ("101".equals(editModel.getCode())){
                        inResume();
                    }else {
                        ToastUtil.showMessage(context,editModel.getMsg());
                    }
                    break;



            }
        }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.regis_back:
                this.finish();
                break;
            case R.id.add:
                AddSelectName addSelectName =new AddSelectName(this,v);
                addSelectName.setNameImageListener(this);
                break;
        }
    }

    @Override
    public void getNameImage(String name, int path) {
        String INDOORUNITID = PrefrenceUtils.getStringUser("INDOORUNITID",this.getApplicationContext());
        String timestamp=System.currentTimeMillis()+"";
        String  FKEY= c2bHttpRequest.getKey(INDOORUNITID + "", timestamp);
        // name and path come from AddSelectName and go in as SCENENAME and ICONURL. ICONURL is the
        // same field that the long press parses back into an icon index.
        String url= "http://www.smarthome.example:8080/hxcloud/appIndoorUnit/addArea.do?INDOORUNITID="+INDOORUNITID+"&SCENENAME="+name
                +"&ICONURL="+path +"&ISUSED=B" + "&FKEY="+FKEY+"&TIMESTAMP="+timestamp;
        c2bHttpRequest.getHttpResponse(url, 2);

    }

    @Override
    public void getNameImage2(String rid, String name, int path) {
        String timestamp = System.currentTimeMillis() + "";
        // For an edit, the key is derived from the scene's RID, not from the indoor unit id used
        // by the other requests.
        String FKEY = c2bHttpRequest.getKey(rid + "", timestamp);

        String url = "http://www.smarthome.example:8080/hxcloud/appIndoorUnit/editScene.do?RID=" + rid + "&SCENENAME=" + name + "&ICONURL=" + path + "&ISUSED=B" + "&FKEY=" + FKEY + "&TIMESTAMP=" + timestamp;
        c2bHttpRequest.getHttpResponse(url, 4);

    }

    @Override
    public void getChoiceData(int position) {
        // Saved so the delete reply (case 3) knows which row to remove.
        this.position=position ;
        String INDOORUNITID = PrefrenceUtils.getStringUser("INDOORUNITID",this.getApplicationContext());

        String NAME= deviceInfos.get(position).getMaster().getSCENENAME();
        String timestamp=System.currentTimeMillis()+"";
        String  FKEY= c2bHttpRequest.getKey(INDOORUNITID + "", timestamp);
        // The scene to delete is identified by its name and the indoor unit id, not by RID.
        String url= "http://www.smarthome.example:8080/hxcloud/appIndoorUnit/delScene.do?INDOORUNITID="+INDOORUNITID+"&SCENENAME="+NAME
                + "&FKEY="+FKEY+"&TIMESTAMP="+timestamp;
        c2bHttpRequest.getHttpResponse(url, 3);

    }

    @Override
    public void goEditWindow(int position, View v, String rid, String nameVal, int imgIndex) {
         // A new popup is made on each edit request, anchored to the add button rather than the
         // long-pressed row. Its callback goes to getNameImage2.
         new EditQyPopuWindow(this,addview,rid,nameVal,imgIndex).setNameImageListener2(this);
    }
}
