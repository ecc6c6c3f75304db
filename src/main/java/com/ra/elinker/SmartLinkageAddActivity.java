/*
 * Screen that creates a linkage rule, or edits one passed in as the "data" extra, using three
 * input fragments: alarm (A), timed (B) and condition (C). On creation it requests the unit's
 * executable cells (request code 1) and fills shared device and scene-name lists that the
 * fragments offer as choices. In add mode a spinner swaps fragments by hiding the current one and
 * adding or showing the next. In edit mode only the fragment for the rule's type is shown, and the
 * first tap on the confirm button only unlocks editing. Submitting reads each fragment's rows and
 * name, maps list indexes back to device UIDs or scene names, and posts the rules to the add or
 * edit endpoint (request code 2); on success it broadcasts and closes.
 */
package com.ra.elinker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.ra.elinker.base.C2BHttpRequest;
import com.ra.elinker.base.HttpListener;
import com.ra.elinker.dialog.ToastUtil;
import com.ra.elinker.fragment.BaojinLinkageAdd;
import com.ra.elinker.fragment.DingshiLinkageAdd;
import com.ra.elinker.fragment.TiaojianLinkageAdd;
import com.ra.elinker.vo.BaseModel;
import com.ra.elinker.vo.Linkage;
import com.ra.elinker.vo.LinkageDetailVo;
import com.ra.elinker.vo.LinkageMaster;
import com.ra.elinker.vo.LinkageMasterVo;
import com.ra.elinker.vo.RsSmartControlList;
import com.ra.elinker.vo.SenceInfo;
import com.ra.elinker.vo.SmartControl;
import com.ra.util.DataPaser;
import com.ra.util.PrefrenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 联动模式 添加
 *
 */
public class SmartLinkageAddActivity extends BaseActivity implements HttpListener, View.OnClickListener {

    private Context context;

    /**
     * Devices of TYPE "A" from the exec-cell response, in arrival order; a row's equipment index
     * below this list's size addresses an entry here.
     */
    public List<SmartControl> deviceInfos = new ArrayList<>();
    /**
     * Scenes built from TYPE "B" entries, in the same order their names were appended to
     * deviceScenarios.
     */
    public List<SenceInfo> senceInfos = new ArrayList<>();
    /**
     * Display names for devices only, index-aligned with deviceInfos; used as source choices by
     * the alarm and condition fragments.
     */
    public List<String> devices = new ArrayList<>();
    /**
     * Device names followed by scene names, so its size equals deviceInfos.size() plus
     * senceInfos.size() after one response; executing targets are chosen from it.
     */
    public List<String> deviceScenarios = new ArrayList<>();

    private Fragment baojinLinkageAdd;
    private Fragment dingshiLinkageAdd;
    private Fragment tiaojianLinkageAdd;
    /**
     * Fragment currently visible in the container; addOrShowFragment hides it before showing
     * another, so it must be set by the first add.
     */
    private Fragment currentFragment;
    private C2BHttpRequest c2bHttpRequest;
    private TextView sure;

    /**
     * Rule being edited, or null when adding; its master TYPE picks which fragment is used.
     */
    private LinkageMaster data;

    private TextView linkage_txt;

    /**
     * While true the confirm button only switches the form into editable mode instead of
     * submitting.
     */
    private boolean isEdit = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.smart_home_linkage_add);

        // Fresh lists before any request is sent, so OnResponse fills empty lists.
        deviceInfos = new ArrayList<>();
        senceInfos = new ArrayList<>();

        // This activity is both context and listener, so every response arrives in OnResponse with
        // the request code given.
        c2bHttpRequest = new C2BHttpRequest(this, this);

        // initData must run first because initView and initTab read data and isEdit; the device
        // request comes last.
        initData();
        initView();
        inResume();
    }

    private void initData() {
        // A null extra means a new rule is being created.
        data = (LinkageMaster)getIntent().getSerializableExtra("data");
        if (data != null) {
            isEdit = true;
        } else {
            isEdit = false;
        }
    }

    private void initView() {
        findViewById(R.id.regis_back).setOnClickListener(this);
        sure = (TextView) findViewById(R.id.sure);
        sure.setOnClickListener(this);
        // In edit mode the button first reads "修改" and becomes "完成" once editing is unlocked in
        // onClick.
        if (isEdit) {
            sure.setText("修改");
        } else {
            sure.setText("完成");
        }

        linkage_txt = (TextView) this.findViewById(R.id.linkage_txt);

        // All three fragments are built up front with the same list instances that OnResponse
        // fills later, and each gets the edit flag.
        baojinLinkageAdd = new BaojinLinkageAdd(this, devices, deviceScenarios, data);
        ((BaojinLinkageAdd)baojinLinkageAdd).setEdit(isEdit);

        dingshiLinkageAdd = new DingshiLinkageAdd(this, deviceScenarios, data);
        ((DingshiLinkageAdd)dingshiLinkageAdd).setEdit(isEdit);

        tiaojianLinkageAdd = new TiaojianLinkageAdd(this, devices, deviceScenarios, data);
        ((TiaojianLinkageAdd)tiaojianLinkageAdd).setEdit(isEdit);

        Spinner linkage_type = (Spinner) this.findViewById(R.id.linkage_type);
        // When editing, the type cannot be changed, so the spinner is hidden and a fixed label
        // shows the type instead.
        if (data != null) {
            ((TextView) findViewById(R.id.title)).setText("联动模式编辑");
            linkage_type.setVisibility(View.GONE);
            linkage_txt.setVisibility(View.VISIBLE);
        }

        // Positions 0, 1 and 2 map to alarm, timed and condition; any other position does nothing.
        linkage_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                switch (position) {
                    case 0:
                        clickLayout(baojinLinkageAdd);
                        break;
                    case 1:
                        clickLayout(dingshiLinkageAdd);
                        break;
                    case 2:
                        clickLayout(tiaojianLinkageAdd);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Runs after the listener is set; if the spinner then reports position 0, currentFragment
        // is already the alarm fragment and the switch returns early.
        initTab();
    }

    private void initTab() {
        if(data != null) {
            // An unknown TYPE adds no fragment, leaving currentFragment null.
            switch(data.getMaster().getTYPE()) {
                case "A"://报警
                    linkage_txt.setText("报警联动");
                    initbaojin();
                    break;
                case "B"://定时
                    linkage_txt.setText("定时联动");
                    initdingshi();
                    break;
                case "C"://条件
                    linkage_txt.setText("条件联动");
                    inittiaojian();
                    break;
            }
        } else {
            // New rules start on the alarm fragment, matching spinner position 0.
            initbaojin();
        }
    }

    /**
     * 初始化报警fg
     */
    private void initbaojin() {
        // Adding an already-added fragment again is skipped, which also leaves currentFragment
        // unchanged.
        if (baojinLinkageAdd.isAdded()) {
        } else {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment, baojinLinkageAdd).commit();
            currentFragment = baojinLinkageAdd;
        }
    }

    /**
     * 初始化定时
     */
    private void initdingshi() {
        if (dingshiLinkageAdd.isAdded()) {
        } else {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment, dingshiLinkageAdd).commit();
            currentFragment = dingshiLinkageAdd;
        }
    }

    /**
     * 初始化条件
     */
    private void inittiaojian() {
        if (tiaojianLinkageAdd.isAdded()) {
        } else {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment, tiaojianLinkageAdd).commit();
            currentFragment = tiaojianLinkageAdd;
        }
    }

    /**
     * 切换fragment
     *
     * @param view
     */
    private void clickLayout(Fragment view) {
        // Each switch uses its own transaction, committed inside addOrShowFragment.
        FragmentManager innerFm = getSupportFragmentManager();
        FragmentTransaction innerTransaction = innerFm.beginTransaction();
        addOrShowFragment(innerTransaction, view);
    }

    /**
     * 判断当前的Fragment是否已经添加过
     *
     * @param transaction
     * @param fragment
     */
    private void addOrShowFragment(FragmentTransaction transaction,
                                   Fragment fragment) {
        // Reselecting the visible fragment leaves the uncommitted transaction unused.
        if (currentFragment == fragment)
            return;

        // Fragments are hidden rather than replaced, so input typed into one is kept when
        // switching and is still read on submit.
        if (!fragment.isAdded()) {
            transaction.hide(currentFragment).add(R.id.fragment, fragment)
                    .commit();
        } else {
            transaction.hide(currentFragment).show(fragment).commit();
        }

        // Updated after the commit so the next switch hides this fragment.
        currentFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.regis_back:
                finish();
                break;
            // Edit mode needs two taps: the first unlocks the fields and returns, the second
            // builds and sends the request.
            case R.id.sure:
                if (isEdit) {
                    sure.setText("完成");
                    isEdit = false;
                    // Only the fragment matching the edited rule's type is unlocked and handed the
                    // current device lists again.
                    if(data != null){
                        switch(data.getMaster().getTYPE()) {
                            case "A"://报警
                                ((BaojinLinkageAdd)baojinLinkageAdd).setEdit(isEdit);
                                ((BaojinLinkageAdd)baojinLinkageAdd).setDevices(devices);
                                break;
                            case "B"://定时
                                ((DingshiLinkageAdd)dingshiLinkageAdd).setEdit(isEdit);
                                ((DingshiLinkageAdd)dingshiLinkageAdd).setDevices(deviceScenarios);
                                break;
                            case "C"://条件
                                ((TiaojianLinkageAdd)tiaojianLinkageAdd).setEdit(isEdit);
                                ((TiaojianLinkageAdd)tiaojianLinkageAdd).setDevices(devices, deviceScenarios);
                                break;
                        }
                    }
                    return;
                }

                // Rows and names are read from all three fragments, so in add mode every fragment
                // with both a name and at least one row is saved in the same request.
                List<Linkage> baojinMap = ((BaojinLinkageAdd)baojinLinkageAdd).getLinkageMap();
                List<Linkage> dingshiMap = ((DingshiLinkageAdd)dingshiLinkageAdd).getLinkageMap();
                List<Linkage> tiaojianMap = ((TiaojianLinkageAdd)tiaojianLinkageAdd).getLinkageMap();
                EditText etbaojin = ((BaojinLinkageAdd)baojinLinkageAdd).getLinkage_name();
                EditText etdingshi= ((DingshiLinkageAdd)dingshiLinkageAdd).getLinkage_name();
                EditText ettiaojian = ((TiaojianLinkageAdd)tiaojianLinkageAdd).getLinkage_name();

                // A null name field counts as an empty name.
                String namebaojin = "";
                if(etbaojin != null){
                    namebaojin = etbaojin.getText().toString();
                }
                String namedingshi = "";
                if(etdingshi != null){
                    namedingshi = etdingshi.getText().toString();
                }
                String nametiaojian = "";
                if(ettiaojian != null){
                    nametiaojian = ettiaojian.getText().toString();
                }

                // Stops only when all three names are empty.
                if(nametiaojian.equals("") && namedingshi.equals("") && namebaojin.equals("")){
                    ToastUtil.showMessage(context, "当前没有联动信息保存");
                    return;
                }
                // Each entry pairs one LinkageMasterVo header with its LinkageDetailVo rows;
                // serialised as DATA below.
                List<LinkageMaster> master = new ArrayList<LinkageMaster>();

                // Alarm rule: each row maps a source device index and alarm state to an executing
                // device or scene.
                if (baojinMap.size() != 0 && !namebaojin.equals("")) {
                    LinkageMaster linkageMaster = new LinkageMaster();

                    LinkageMasterVo masterbaojin = new LinkageMasterVo();
                    masterbaojin.setTYPE("A");//报警
                    masterbaojin.setNAME(namebaojin);
                    // The "" + prefix turns the fragment's path into a string, giving "null" if
                    // path is null.
                    masterbaojin.setIMAGE("" + ((BaojinLinkageAdd)baojinLinkageAdd).path);
                    ArrayList<LinkageDetailVo> linkagebaojin = new ArrayList<LinkageDetailVo>();
                    for (Linkage linkage : baojinMap) {
                        LinkageDetailVo linkageDetailVo = new LinkageDetailVo();
                        linkageDetailVo.setTYPE("A");//报警
                        // Source index comes from the devices list, which is index-aligned with
                        // deviceInfos.
                        linkageDetailVo.setSRCCELLID("" + deviceInfos.get(
                                linkage.getEquipmentStr1()).getUID());
                        // Source state is "T" only for the exact text "报警"; any other value gives
                        // "F".
                        if (linkage.getValue1().equals("报警")) {
                            linkageDetailVo.setSRCSTATE("T");
                        } else {
                            linkageDetailVo.setSRCSTATE("F");
                        }
                        String exetype = "A";
                        // Indexes at or past deviceInfos.size() point into the scene part of
                        // deviceScenarios and give EXETYPE "B" with the scene name as EXECELLID;
                        // lower indexes give EXETYPE "A" with the device UID.
                        if (linkage.getEquipmentStr2() >= deviceInfos.size()) {
                            exetype = "B";
                            // senceInfos.size() - deviceScenarios.size() + index reduces to index
                            // - deviceInfos.size(); for 3 devices and 2 scenes, index 4 gives 2 -
                            // 5 + 4 = 1, the second scene.
                            linkageDetailVo.setEXECELLID("" + senceInfos.get(
                                    senceInfos.size() - deviceScenarios.size()
                                            + linkage.getEquipmentStr2())
                                    .getSenceName());
                        } else {
                            linkageDetailVo.setEXECELLID("" + deviceInfos.get(
                                    linkage.getEquipmentStr2()).getUID());
                        }
                        linkageDetailVo.setEXETYPE(exetype);
                        // Executing state is "T" only for "开", otherwise "F".
                        if (linkage.getValue2().equals("开")) {
                            linkageDetailVo.setEXESTATE("T");
                        } else {
                            linkageDetailVo.setEXESTATE("F");
                        }
                        linkagebaojin.add(linkageDetailVo);
                    }
                    linkageMaster.setMaster(masterbaojin);
                    linkageMaster.setDetail(linkagebaojin);
                    master.add(linkageMaster);
                }

                // Timed rule: no source device; each row carries its execute time from getDate()
                // instead.
                if (dingshiMap.size() != 0 && !namedingshi.equals("")) {
                    LinkageMaster linkageMaster = new LinkageMaster();

                    LinkageMasterVo masterdingshi = new LinkageMasterVo();
                    masterdingshi.setTYPE("B");//定时
                    masterdingshi.setIMAGE("" + ((DingshiLinkageAdd)dingshiLinkageAdd).path);
                    masterdingshi.setNAME(namedingshi);
                    ArrayList<LinkageDetailVo> linkagedingshi = new ArrayList<LinkageDetailVo>();
                    for (Linkage linkage : dingshiMap) {
                        LinkageDetailVo linkageDetailVo = new LinkageDetailVo();
                        linkageDetailVo.setTYPE("B");//定时
                        String ex = "A";
                        // Same device-or-scene split by index as in the alarm block.
                        if (linkage.getEquipmentStr2() >= deviceInfos.size()) {
                            ex = "B";
                            linkageDetailVo.setEXECELLID("" + senceInfos.get(
                                    senceInfos.size() - deviceScenarios.size()
                                            + linkage.getEquipmentStr2())
                                    .getSenceName());
                        } else {
                            linkageDetailVo.setEXECELLID("" + deviceInfos.get(
                                    linkage.getEquipmentStr2()).getUID());
                        }
                        if (linkage.getValue2().equals("开")) {
                            linkageDetailVo.setEXESTATE("T");
                        } else {
                            linkageDetailVo.setEXESTATE("F");
                        }
                        linkageDetailVo.setEXETYPE(ex);
                        linkageDetailVo.setTIME(linkage.getDate());
                        linkagedingshi.add(linkageDetailVo);
                    }
                    linkageMaster.setMaster(masterdingshi);
                    linkageMaster.setDetail(linkagedingshi);
                    master.add(linkageMaster);
                }

                // Condition rule: same layout as the alarm rule, but the source state is encoded
                // from a code value rather than text.
                if (tiaojianMap.size() != 0 && !nametiaojian.equals("")) {
                    LinkageMasterVo mastertiaojian = new LinkageMasterVo();
                    LinkageMaster linkageMaster = new LinkageMaster();

                    mastertiaojian.setTYPE("C");//条件
                    mastertiaojian.setIMAGE("" + ((TiaojianLinkageAdd)tiaojianLinkageAdd).path);
                    mastertiaojian.setNAME(nametiaojian);
                    ArrayList<LinkageDetailVo> linkagetiaojian = new ArrayList<LinkageDetailVo>();
                    for (Linkage linkage : tiaojianMap) {
                        LinkageDetailVo linkageDetailVo = new LinkageDetailVo();
                        linkageDetailVo.setTYPE("C");//条件
                        linkageDetailVo.setSRCCELLID("" + deviceInfos.get(
                                linkage.getEquipmentStr1()).getUID());
                        // Source value "0" maps to "T"; any other value maps to "F".
                        if (linkage.getValue1().equals("0")) {
                            linkageDetailVo.setSRCSTATE("T");
                        } else {
                            linkageDetailVo.setSRCSTATE("F");
                        }
                        String ex = "A";
                        if (linkage.getEquipmentStr2() >= deviceInfos.size()) {
                            ex = "B";
                            linkageDetailVo.setEXECELLID("" + senceInfos.get(
                                    senceInfos.size() - deviceScenarios.size()
                                            + linkage.getEquipmentStr2())
                                    .getSenceName());
                        } else {
                            linkageDetailVo.setEXECELLID("" + deviceInfos.get(
                                    linkage.getEquipmentStr2()).getUID());
                        }
                        if (linkage.getValue2().equals("开")) {
                            linkageDetailVo.setEXESTATE("T");
                        } else {
                            linkageDetailVo.setEXESTATE("F");
                        }
                        linkageDetailVo.setEXETYPE(ex);
                        linkagetiaojian.add(linkageDetailVo);
                    }
                    linkageMaster.setMaster(mastertiaojian);
                    linkageMaster.setDetail(linkagetiaojian);
                    master.add(linkageMaster);
                }

                // The unit id is read from stored user preferences; the same id and timestamp pair
                // is used to derive FKEY and is sent next to it.
                String INDOORUNITID = PrefrenceUtils.getStringUser("INDOORUNITID",
                        getApplicationContext());
                // Millisecond timestamp as a decimal string, sent as TIMESTAMP and fed to getKey.
                String str = System.currentTimeMillis() + "";
                String FKEY = c2bHttpRequest.getKey(INDOORUNITID + "", str);
                RequestParams params = new RequestParams();
                params.addBodyParameter("INDOORUNITID", INDOORUNITID);
                params.addBodyParameter("DATA", DataPaser.bean2Json(master));
                params.addBodyParameter("FKEY", FKEY);
                params.addBodyParameter("TIMESTAMP", str);
                // Editing posts to the edit endpoint and adding to the add endpoint; both use
                // request code 2, so OnResponse treats them the same.
                if (data != null) {
                    c2bHttpRequest.postHttpResponse(
                            "http://smarthome.example:8080/hxcloud/appIndoorUnit/editLinkage.do",
                            params, 2);
                } else {
                    c2bHttpRequest.postHttpResponse(
                            "http://smarthome.example:8080/hxcloud/appIndoorUnit/addLinkage.do",
                            params, 2);
                }
                break;
        }
    }

    /**
     * Requests the unit's executable cells with unit id, key and timestamp as query parameters;
     * the answer is handled under request code 1.
     */
    public void inResume() {
        String INDOORUNITID = PrefrenceUtils.getStringUser("INDOORUNITID",
                getApplicationContext());
        String str = System.currentTimeMillis() + "";
        String FKEY = c2bHttpRequest.getKey(INDOORUNITID + "", str);
        c2bHttpRequest.getHttpResponse(
                "http://smarthome.example:8080/hxcloud/appIndoorUnit/getExeCell.do?INDOORUNITID="
                        + INDOORUNITID + "&FKEY=" + FKEY + "&TIMESTAMP=" + str,
                1);
    }

    @Override
    public void OnResponse(String responseStr, int requestCode) {
        // A null response is ignored for both request codes.
        if (responseStr != null) {
            switch (requestCode) {
                case 1:
                    RsSmartControlList dev = DataPaser.json2Bean(responseStr,
                            RsSmartControlList.class);
                    // "101" marks success; any other code shows the server message.
                    if ("101".equals(dev.getCode())) {
                        List<SmartControl> moudels = dev.getData();
                        // First pass collects only TYPE "A" devices, so that every device name
                        // precedes every scene name in deviceScenarios.
                        for (SmartControl scontrol : moudels) {
                            if (scontrol.getTYPE().equals("H")) {
                                continue;
                            }

                            if (scontrol.getTYPE().equals("I")) {
                                continue;
                            }

                            if (scontrol.getTYPE().equals("A")) {
                                deviceInfos.add(scontrol);
                                // Label is AREANAME_NAME when both exist, NAME alone when the area
                                // is null, and DEVICENAME_ID:UID when NAME is null.
                                String n = scontrol.getNAME();
                                if(n!=null){
                                    String s = scontrol.getAREANAME();
                                    if(s!=null){
                                        n = s+"_"+n;
                                    }
                                    devices.add(n);
                                    deviceScenarios.add(n);
                                }else{
                                    devices.add(scontrol.getDEVICENAME()+"_ID:"+scontrol.getUID());
                                    deviceScenarios.add(scontrol.getDEVICENAME()+"_ID:"+scontrol.getUID());
                                }
                            }
                        }
                        // Second pass turns TYPE "B" entries into scenes appended after all device
                        // names.
                        for (SmartControl scontrol : moudels) {
                            if (scontrol.getTYPE().equals("H")) {
                                continue;
                            }

                            if (scontrol.getTYPE().equals("I")) {
                                continue;
                            }

                            if (scontrol.getTYPE().equals("B")) {
                                SenceInfo senceInfo = new SenceInfo();
                                // The UID must parse as an int or parseInt throws; the short cast
                                // keeps the low 16 bits, so 70000 becomes 4464.
                                senceInfo.setSenceId((short) Integer
                                        .parseInt(scontrol.getUID()));
                                senceInfo.setSenceName(scontrol.getDEVICENAME());
                                senceInfos.add(senceInfo);
                                deviceScenarios.add(senceInfo.getSenceName());
                            }
                        }
                        // Hands the filled lists to the fragment in use: the edited type's
                        // fragment when editing, otherwise the alarm fragment only.
                        if (data != null) {
                            switch (data.getMaster().getTYPE()) {
                                case "A"://报警
                                    ((BaojinLinkageAdd)baojinLinkageAdd).setDevices(devices);
                                    break;
                                case "B"://定时
                                    ((DingshiLinkageAdd)dingshiLinkageAdd).setDevices(deviceScenarios);
                                    break;
                                case "C"://条件
                                    ((TiaojianLinkageAdd)tiaojianLinkageAdd).setDevices(devices,deviceScenarios);
                                    break;
                            }
                        } else {
                            ((BaojinLinkageAdd)baojinLinkageAdd).setDevices(devices);
                        }
                    } else {
                        ToastUtil.showMessage(context, dev.getMsg());
                    }
                    break;
                // Save result for either add or edit.
                case 2:
                    if (responseStr != null) {
                        BaseModel base = DataPaser.json2Bean(responseStr,
                                BaseModel.class);
                        if ("101".equals(base.getCode())) {
                            // Broadcasts action "smart.control" with type 4 before closing this
                            // screen.
                            Intent intent = new Intent("smart.control");
                            intent.putExtra("type", 4);
                            sendBroadcast(intent);
                            ToastUtil.showMessage1(this, "添加成功", 300);
                            finish();
                        } else {
                            // On failure the screen stays open with the entered data, so the user
                            // can submit again.
                            ToastUtil.showMessage1(this, base.getMsg(), 300);
                        }
                    }
                    break;
            }
        }
    }
}
