/*
 * Lets the user pick a housing address by drilling down through five list panels (province, city,
 * community, block, then cell or room) and passes the chosen room to
 * HousingAuthorityDetailsActivity. Each list click shows the next panel, records the choice,
 * clears the next level's list and sends a request through c2BHttpRequest tagged with a flag from
 * 0 to 5, carrying a key from getKey and a millisecond timestamp. OnResponse parses the reply for
 * that flag into a VO field and refills the string list behind the matching adapter. The next
 * click then reads that VO at the clicked position. Text views along the top switch back to
 * earlier panels without sending new requests.
 */
package com.ra.elinker;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.ra.elinker.adapter.HouseAuthAdapter;
import com.ra.elinker.base.C2BHttpRequest;
import com.ra.elinker.base.HttpListener;
import com.ra.elinker.dialog.ToastUtil;
import com.ra.elinker.vo.CityInfoVo;
import com.ra.elinker.vo.ProvinceVo;
import com.ra.elinker.vo.ReBlockVO;
import com.ra.elinker.vo.ReCellVO;
import com.ra.elinker.vo.ReCommunityVO;
import com.ra.elinker.vo.ReUnitVO;
import com.ra.util.DataPaser;

import java.util.ArrayList;
import java.util.List;

/**
 * 房屋授权页面
 */
public class HousingAuthorityActivity extends BaseActivity implements HttpListener{

    /**
     * Panels 0 to 4 hold the province, city, community, block and cell/room lists; only one of
     * them is made visible at a time. celllayout shows the chosen cell name.
     */
    private LinearLayout mLinearLayout0, mLinearLayout1, mLinearLayout2, mLinearLayout3 , mLinearLayout4, celllayout;

    private ListView mListView0, mListView1, mListView2, mListView3 , mListView4;

    /**
     * Each adapter wraps one of the string lists below, so OnResponse refreshes a panel by
     * clearing and refilling its list and then calling notifyDataSetChanged.
     */
    private HouseAuthAdapter provinceAdapter, cityAdapter , communityAdapter , blockAdapter , unitAdapter;

    /**
     * The tvProvince, sheng and shi text views act as breadcrumbs: they show earlier choices, and
     * tapping one returns to that level's panel.
     */
    private TextView tvProvince1, tvProvince2 , tvProvince3 , tvProvince4 , shengTxt2 ,shengTxt3 ,shiTxt3;

    private TextView my_set_adresschoose_shi_4 ,my_set_adresschoose_shi_5 ;

    private TextView topView3 , my_set_adresschoose_sheng_4 , selectcell ,cellname;
    /**
     * 省LIST
     */
    private List<String> province = new ArrayList<String>();
    /**
     * 市LIST
     */
    private List<String> city = new ArrayList<String>();
    /**
     * 社区List
     */
    private List<String> community = new ArrayList<String>();
    /**
     * 楼栋List
     */
    private List<String> block = new ArrayList<String>();
    /**
     * 单元号
     */
    private List<String> unit = new ArrayList<String>();
    /**
     * 省Data
     */
    private ProvinceVo provinceVo;
    /**
     * 市data
     */
    private CityInfoVo cityVO;
    /**
     * 社区data
     */
    private ReCommunityVO reCommunityVO;
    /**
     * 楼栋data
     */
    private ReBlockVO reBlockVO;
    /**
     * 楼号/单元号listData
     */
    private ReUnitVO reUnitVO;
    /**
     * 单元data
     */
    private ReCellVO reCellVO;

    /**
     * 省
     */
    private String provinceStr;
    /**
     * 区
     */
    private String quStr;
    /**
     * 市
     */
    private String shengStr;

    /**
     * The activity is passed both as context and as the HttpListener, so every reply comes back
     * through OnResponse with the flag given to the request.
     */
    private C2BHttpRequest c2BHttpRequest=new C2BHttpRequest(this,this);

    /**
     * citys holds the same city name as shengStr, and communitys the same name as commentName;
     * jumproom reads citys and communitys.
     */
    private String citys;
    private String communitys;
    private String blocks;
    private String units;
    /**
     * COMMUNITYID and BLOCKID are record ids (RID) of the clicked community and block; BLOCKID and
     * BLOCKNO are forwarded by jumproom.
     */
    private int COMMUNITYID;
    private int BLOCKID;
    private String commentName;
    private String BLOCKNO;

    /**
     * Name of the chosen cell. It is reset to empty on each block click, so jumproom sends an
     * empty STRCELL when the block needed no cell.
     */
    private String strcell = "";

    /**
     * Set by OnResponse, true after a cell list (flag 4) arrives and false after a room list (flag
     * 5). It tells the last panel's click handler whether a row is a cell or a room.
     */
    private boolean iscell = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up first, then only the province panel is shown, and the province
        // request (flag 0) is sent before the adapters and click listeners are attached.
        setContentView(R.layout.housing_authority);

        mLinearLayout0 = (LinearLayout) findViewById(R.id.my_set_adresschoose_0);
        mLinearLayout1 = (LinearLayout) findViewById(R.id.my_set_adresschoose_1);
        mLinearLayout2 = (LinearLayout) findViewById(R.id.my_set_adresschoose_2);
        mLinearLayout3 = (LinearLayout) findViewById(R.id.my_set_adresschoose_3);
        mLinearLayout4 = (LinearLayout) findViewById(R.id.my_set_adresschoose_4);
        celllayout = (LinearLayout) findViewById(R.id.celllayout);

        mLinearLayout0.setVisibility(View.VISIBLE);
        mLinearLayout1.setVisibility(View.GONE);
        mLinearLayout2.setVisibility(View.GONE);
        mLinearLayout3.setVisibility(View.GONE);
        mLinearLayout4.setVisibility(View.GONE);
        celllayout.setVisibility(View.GONE);


        tvProvince1 = (TextView) findViewById(R.id.my_set_adresschoose_province_1);
        tvProvince2 = (TextView) findViewById(R.id.my_set_adresschoose_province_2);
        tvProvince3 = (TextView) findViewById(R.id.my_set_adresschoose_province_3);
        tvProvince4 = (TextView) findViewById(R.id.my_set_adresschoose_province_4);

        shengTxt2 = (TextView) findViewById(R.id.my_set_adresschoose_sheng_2);
        shengTxt3 = (TextView) findViewById(R.id.my_set_adresschoose_sheng_3);
        my_set_adresschoose_shi_4 = (TextView) findViewById(R.id.my_set_adresschoose_shi_4);
        my_set_adresschoose_shi_5 = (TextView) findViewById(R.id.my_set_adresschoose_shi_5);
        shiTxt3 = (TextView) findViewById(R.id.my_set_adresschoose_shi_3);

        topView3 = (TextView) findViewById(R.id.my_set_adresschoose_textview_3);
        selectcell = (TextView) findViewById(R.id.my_set_adresschoose_textview_4);
        cellname = (TextView) findViewById(R.id.tx_cell);

        my_set_adresschoose_sheng_4 = (TextView) findViewById(R.id.my_set_adresschoose_sheng_4);

        // 获取请求的省份
        c2BHttpRequest.getHttpResponse("http://www.housing.example:8080/hxcloud/appcity/province?" , 0);
        // Adapters are built on the same list instances that OnResponse later clears and fills,
        // which is why those lists are never reassigned.
        provinceAdapter = new HouseAuthAdapter(this, province);
        cityAdapter = new HouseAuthAdapter(this, city);
        communityAdapter = new HouseAuthAdapter(this, community);
        blockAdapter = new HouseAuthAdapter(this, block);
        unitAdapter = new HouseAuthAdapter(this, unit);

        mListView0 = (ListView) findViewById(R.id.my_set_adresschoose_listview_0);
        mListView0.setAdapter(provinceAdapter);

        mListView1 = (ListView) findViewById(R.id.my_set_adresschoose_listview_1);
        mListView1.setAdapter(cityAdapter);

        mListView2 = (ListView) findViewById(R.id.my_set_adresschoose_listview_2);
        mListView2.setAdapter(communityAdapter);


        mListView3 = (ListView) findViewById(R.id.my_set_adresschoose_listview_3);
        mListView3.setAdapter(blockAdapter);

        mListView4 = (ListView) findViewById(R.id.my_set_adresschoose_listview_4);
        mListView4.setAdapter(unitAdapter);

        shengTxt2.setOnClickListener(click);
        shengTxt3.setOnClickListener(click);
        shiTxt3.setOnClickListener(click);

        tvProvince1.setOnClickListener(click);
        tvProvince2.setOnClickListener(click);
        tvProvince3.setOnClickListener(click);
        tvProvince4.setOnClickListener(click);

        findViewById(R.id.regis_back).setOnClickListener(click);
        findViewById(R.id.my_set_adresschoose_sheng_4).setOnClickListener(click);
        findViewById(R.id.my_set_adresschoose_shi_4).setOnClickListener(click);
        findViewById(R.id.my_set_adresschoose_shi_5).setOnClickListener(click);


        // 选择省
        mListView0.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // A province click clears the city list so the previous province's cities are not
            // shown while the new request is pending, shows panel 1, and writes the name into two
            // breadcrumbs.
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                // 每次监听的时候，需要将里面的数据删除
                city.clear();
                cityAdapter.notifyDataSetChanged();
                mLinearLayout0.setVisibility(View.GONE);
                mLinearLayout1.setVisibility(View.VISIBLE);
                mLinearLayout2.setVisibility(View.GONE);
                mLinearLayout3.setVisibility(View.GONE);
                mLinearLayout4.setVisibility(View.GONE);
                String s = provinceVo.getData().get(position).getProvincial();
                provinceStr = s;
                tvProvince1.setText(s);
                tvProvince2.setText(s);
                // 发送请求获取数据
                String timeStamp = System.currentTimeMillis() + "";
                // The key is built from the province name and the same timestamp string sent as
                // TIMESTAMP, while the province is identified by its pid in the query string. The
                // reply arrives as flag 1.
                String key = c2BHttpRequest.getKey(s+"" , timeStamp);
                int pid = provinceVo.getData().get(position).getPid();
                c2BHttpRequest.getHttpResponse("http://www.housing.example:8080/hxcloud/appcity/getCityInfo?FKEY="+key+"&TIMESTAMP="+timeStamp+"&pid="+pid , 1);

            }
        });
        // 选择市 , 获取小区
        mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // A city click shows panel 2 and asks for the city's communities. The full city name
            // is kept in shengStr and citys for the breadcrumbs and the details screen.
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                community.clear();
                communityAdapter.notifyDataSetChanged();
                mLinearLayout0.setVisibility(View.GONE);
                mLinearLayout1.setVisibility(View.GONE);
                mLinearLayout2.setVisibility(View.VISIBLE);
                mLinearLayout3.setVisibility(View.GONE);
                mLinearLayout4.setVisibility(View.GONE);
                String s = cityVO.getData().get(position).getCity();
                shengStr = s;
                citys = shengStr;
                shengTxt2.setText(s);

                // 获取社区列表
                tvProvince1.setText(provinceStr);
                tvProvince2.setText(provinceStr);
                tvProvince3.setText(provinceStr);
                // The character 市 is removed before the name is used for both the key and the CITY
                // parameter; for example 广州市 becomes 广州, while the breadcrumb keeps the full name.
                s = s.replace("市", "");
                String timeStamp = System.currentTimeMillis() + "";
                String key = c2BHttpRequest.getKey(s+"" , timeStamp);
                // 开始POST 请求
                Log.d("TAg", "city:" + s );
                // Unlike the other levels, communities are fetched with a POST whose FKEY,
                // TIMESTAMP and CITY go in the body. The reply comes back as flag 2.
                RequestParams params = new RequestParams();
                params.addBodyParameter("FKEY", key);
                params.addBodyParameter("TIMESTAMP", timeStamp );
                params.addBodyParameter("CITY", s);
                Log.d("TAg", "timestamp:" + timeStamp);
                c2BHttpRequest.postHttpResponse("http://www.housing.example:8080/hxcloud/appcity/getCommunity.do?" ,params , 2);
            }
        });
        // 选择社区 , 获取楼栋
        mListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // A community click shows panel 3 and requests its blocks (flag 3). The community RID
            // is used both as the key input and as the COMMUNITYID query value.
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                block.clear();
                blockAdapter.notifyDataSetChanged();
                mLinearLayout0.setVisibility(View.GONE);
                mLinearLayout1.setVisibility(View.GONE);
                mLinearLayout2.setVisibility(View.GONE);
                mLinearLayout3.setVisibility(View.VISIBLE);
                mLinearLayout4.setVisibility(View.GONE);
                // The record is read from reCommunityVO at the clicked position, so the community
                // list must be filled in the same order as reCommunityVO.getData().
                ReCommunityVO.CommunityVO communityVO = reCommunityVO.getData().get(position);
                COMMUNITYID = communityVO.getRID();
                shengTxt3.setText(shengStr);
                commentName = communityVO.getCOMMUNITYNAME();
                shiTxt3.setText(commentName);
                communitys = communityVO.getCOMMUNITYNAME();
                tvProvince1.setText(provinceStr);
                tvProvince2.setText(provinceStr);
                tvProvince3.setText(provinceStr);
                tvProvince4.setText(provinceStr);
                String timeStamp = System.currentTimeMillis() + "";
                String key = c2BHttpRequest.getKey(communityVO.getRID() + "" , timeStamp);
                c2BHttpRequest.getHttpResponse("http://www.housing.example:8080/hxcloud/appcity/getBlock.do?COMMUNITYID="+communityVO.getRID()+"&FKEY="+key+"&TIMESTAMP="+timeStamp , 3);
            }
        });
        // 选择楼栋 , 获取单元或房间
        mListView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // A block click shows panel 4 and stores the block's name, RID and BLOCKNO. It then
            // requests cells or rooms, depending on the block's CELLREQD flag.
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                unit.clear();
                unitAdapter.notifyDataSetChanged();

                mLinearLayout0.setVisibility(View.GONE);
                mLinearLayout1.setVisibility(View.GONE);
                mLinearLayout2.setVisibility(View.GONE);
                mLinearLayout3.setVisibility(View.GONE);
                mLinearLayout4.setVisibility(View.VISIBLE);


                // The block record at the clicked position of reBlockVO, whose order matches the
                // block list that OnResponse built.
                ReBlockVO.BlockVO communityVO = reBlockVO.getData().get(position);
                shengTxt3.setText(shengStr);
                my_set_adresschoose_shi_4.setText(commentName);
                blocks = communityVO.getBLOCKNAME();
                shiTxt3.setText(communityVO.getBLOCKNAME());
                my_set_adresschoose_sheng_4.setText(citys);
                BLOCKID = communityVO.getRID();
                BLOCKNO = communityVO.getBLOCKNO();
                my_set_adresschoose_shi_5.setText(blocks);
                String timeStamp = System.currentTimeMillis() + "";
                String  key = c2BHttpRequest.getKey(communityVO.getRID() + "" , timeStamp);


                // Any earlier cell choice is cleared, so a cell picked under another block does
                // not carry over into jumproom.
                celllayout.setVisibility(View.GONE);
                strcell = "";
                // 需要选择单元时先获取单元列表，否则直接获取房间列表
                if(communityVO.getCELLREQD() != null && communityVO.getCELLREQD().equals("T")){
                    selectcell.setText("请选择  单元/其他...");
                    c2BHttpRequest.getHttpResponse("http://www.housing.example:8080/hxcloud/appcity/getCell.do?BLOCKID="+communityVO.getRID()+"&FKEY="+key+"&TIMESTAMP="+timeStamp , 4);
                }else {
                    selectcell.setText("请选择  楼栋/其他...");
                    c2BHttpRequest.getHttpResponse("http://www.housing.example:8080/hxcloud/appcity/getUnit.do?BLOCKID="+communityVO.getRID()+"&FKEY="+key+"&TIMESTAMP="+timeStamp , 5);
                }
            }
        });
        mListView4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                // iscell reflects the last list reply, not the block just clicked. Between a block
                // click and its reply, the list has been cleared, so no row can be tapped.
                if (iscell){
                    celllayout.setVisibility(View.VISIBLE);
                    // Choosing a cell shows its name in celllayout and keeps it in strcell. It
                    // then requests the rooms of that cell, using the cell's BLOCKID and RID. The
                    // reply (flag 5) turns iscell off and replaces the same list with room
                    // numbers.
                    ReCellVO.CellVO cellVO = reCellVO.getData().get(position);
                    cellname.setText(cellVO.getCELLNAME());
                    strcell = cellVO.getCELLNAME();
                    String BID = cellVO.getBLOCKID();
                    int CID = cellVO.getRID();
                    long time= System.currentTimeMillis();
                    String timeStamp = time + "";
                    String  key = c2BHttpRequest.getKey(cellVO.getBLOCKID() + "" , timeStamp);
                    c2BHttpRequest.getHttpResponse("http://www.housing.example:8080/hxcloud/appcity/getUnit.do?BLOCKID="+BID+"&CELLID="+CID+"&FKEY="+key+"&TIMESTAMP="+timeStamp , 5);
                }else {
                    jumproom(position);
                }


            }
        });

    }

    /**
     * Packs the whole selection into a Bundle and opens HousingAuthorityDetailsActivity. position
     * must index both the unit list and reUnitVO.getData(), which holds after a flag 5 reply
     * because both are filled in one loop.
     */
    public void jumproom(int position){
        Bundle bundle = new Bundle();
        bundle.putString("province" , provinceStr);
        bundle.putString("citys" , citys);
        bundle.putString("communitys" , communitys);
        bundle.putString("blocks" , blocks);
        // This is the displayed text, including the 室 suffix added in OnResponse. UNITNO below
        // carries the raw number.
        bundle.putString("units" , unit.get(position));
        bundle.putString("UNITID" , ""+reUnitVO.getData().get(position).getRID());// 单元ID
        bundle.putString("BLOCKID" , ""+BLOCKID);// 楼栋ID
        bundle.putString("UNITNO" , ""+reUnitVO.getData().get(position).getUNITNO());
        bundle.putString("BLOCKNO" , ""+BLOCKNO);
        bundle.putString("STRCELL" , strcell);
        // COMMUNITYID is taken from the room record rather than the COMMUNITYID field set on the
        // community click.
        bundle.putString("COMMUNITYID" , ""+reUnitVO.getData().get(position).getCOMMUNITYID());
        openActivity(HousingAuthorityDetailsActivity.class , bundle);
    }


    /**
     * Breadcrumb handler that only switches panels. Each list keeps its earlier contents, so going
     * back shows the old options without a new request.
     */
    View.OnClickListener click = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Any province breadcrumb reopens the province panel.
                case R.id.my_set_adresschoose_province_1:
                case R.id.my_set_adresschoose_province_2:
                case R.id.my_set_adresschoose_province_3:
                case R.id.my_set_adresschoose_province_4:

                    mLinearLayout0.setVisibility(View.VISIBLE);
                    mLinearLayout1.setVisibility(View.GONE);
                    mLinearLayout2.setVisibility(View.GONE);
                    mLinearLayout3.setVisibility(View.GONE);
                    mLinearLayout4.setVisibility(View.GONE);

                    break;
                // The sheng views show the city name, so they reopen the city panel.
                case R.id.my_set_adresschoose_sheng_2:
                case R.id.my_set_adresschoose_sheng_3:
                case R.id.my_set_adresschoose_sheng_4:

                    mLinearLayout0.setVisibility(View.GONE);
                    mLinearLayout1.setVisibility(View.VISIBLE);
                    mLinearLayout2.setVisibility(View.GONE);
                    mLinearLayout3.setVisibility(View.GONE);
                    mLinearLayout4.setVisibility(View.GONE);

                    break;
                // shi_3 and shi_4 show the community name and reopen the community panel.
                case R.id.my_set_adresschoose_shi_3:
                case R.id.my_set_adresschoose_shi_4:

                    mLinearLayout0.setVisibility(View.GONE);
                    mLinearLayout1.setVisibility(View.GONE);
                    mLinearLayout2.setVisibility(View.VISIBLE);
                    mLinearLayout3.setVisibility(View.GONE);
                    mLinearLayout4.setVisibility(View.GONE);

                    break;
                // shi_5 shows the block name and reopens the block panel.
                case R.id.my_set_adresschoose_shi_5:

                    mLinearLayout0.setVisibility(View.GONE);
                    mLinearLayout1.setVisibility(View.GONE);
                    mLinearLayout2.setVisibility(View.GONE);
                    mLinearLayout3.setVisibility(View.VISIBLE);
                    mLinearLayout4.setVisibility(View.GONE);
                    break;
                case R.id.regis_back:
                    finish();
                    break;
            }

        }
    };



    /**
     * Dispatches each reply by the flag given to its request. A null reply is ignored. A parsed
     * code of "101" is treated as success. At flags 0 and 1 any other code is dropped silently; at
     * flags 2 to 5 it is shown as a toast with the server message.
     */
    @Override
    public void OnResponse(String jsonString, int flag) {
        if(jsonString!=null){
            Log.i("TAg" , "reqId: "+flag);
            Log.i("TAg" , "result: "+jsonString);

            switch (flag) {
                case 0:
                    // 请求省份返回信息
                    Log.d("TAg", "省份列表: " +jsonString);
                    // The parsed VO is kept in a field even when its code is not 101, so later
                    // province clicks index into whatever was last parsed.
                    provinceVo = DataPaser.json2Bean(jsonString, ProvinceVo.class);
                    if (provinceVo != null){
                        if ("101".equals(provinceVo.getCode())){
                            province.clear();
                            List<ProvinceVo.DataBean> data = provinceVo.getData();
                            // Null entries are skipped when names are copied into the province
                            // list.
                            for(ProvinceVo.DataBean bean : data){
                                if (bean != null){
                                    province.add(bean.getProvincial());
                                }
                            }
                            // 刷新View
                            provinceAdapter.notifyDataSetChanged();
                        }
                    }



                    break;
                case 1:
                    // 城市返回列表
                    Log.d("TAg" , "城市列表: "+jsonString);
                    cityVO = DataPaser.json2Bean(jsonString, CityInfoVo.class);
                    if(cityVO != null)

                        if ("101".equals(cityVO.getCode())){
                            city.clear();
                            // Same pattern as provinces: city names are copied from each non-null
                            // bean, replacing the whole city list.
                            for(CityInfoVo.DataBean bean : cityVO.getData()){
                                if (bean != null){
                                    city.add(bean.getCity());
                                }
                            }
                            // 刷新View
                            cityAdapter.notifyDataSetChanged();
                        }


                    break;

                case 2:
                    // 获取社区返回数据
                    reCommunityVO = DataPaser.json2Bean(jsonString, ReCommunityVO.class);
                    if (reCommunityVO != null){
                        if (reCommunityVO.getCode().equals("101")){

                            if (reCommunityVO.getData() == null) return;
                            community.clear();
                            for(ReCommunityVO.CommunityVO vo : reCommunityVO.getData()){
                                community.add(vo.getCOMMUNITYNAME());
                            }
                            // 刷新View
                            communityAdapter.notifyDataSetChanged();

                        }else {

                            ToastUtil.showMessage(getApplicationContext(), reCommunityVO.getMsg());
                        }
                    }
                    break;
                case 3 :
                    // 获取楼栋
                    reBlockVO = DataPaser.json2Bean(jsonString , ReBlockVO.class);
                    if (reBlockVO != null){
                        if (reBlockVO.getCode().equals("101")){
                            if (reBlockVO.getData() == null) return;
                            block.clear();
                            for (ReBlockVO.BlockVO vo : reBlockVO.getData()){
                                // Appending an empty string turns a null block name into the text
                                // null instead of a null list entry.
                                block.add(vo.getBLOCKNAME() + "");
                            }
                            // 刷新view
                            blockAdapter.notifyDataSetChanged();

                        }else {
                            ToastUtil.showMessage(getApplicationContext(), reBlockVO.getMsg());
                        }
                    }
                    break;
                case 4:
                    // iscell is set before parsing, so it becomes true even if the reply cannot be
                    // parsed or carries a failure code.
                    iscell = true;
                    // 获取单元
                    reCellVO = DataPaser.json2Bean(jsonString , ReCellVO.class);
                    if (reCellVO != null){
                        if (reCellVO.getCode().equals("101")){
                            if (reCellVO.getData() == null) return;
                            // Cells and rooms share the unit list and unitAdapter; this fill
                            // replaces any rooms shown before.
                            unit.clear();
                            for (ReCellVO.CellVO vo : reCellVO.getData()){
                                unit.add(vo.getCELLNAME());
                            }
                            // 刷新view
                            unitAdapter.notifyDataSetChanged();
                        }else {
                            ToastUtil.showMessage(getApplicationContext(), reCellVO.getMsg());
                        }
                    }
                    break;
                case 5:
                    // Cleared as soon as a room reply arrives, so the next tap on panel 4 goes to
                    // jumproom.
                    iscell = false;
                    // 获取房间
                    reUnitVO = DataPaser.json2Bean(jsonString , ReUnitVO.class);
                    if (reUnitVO != null){
                        if (reUnitVO.getCode().equals("101")){
                            if (reUnitVO.getData() == null) return;
                            unit.clear();
                            for (ReUnitVO.UnitVO vo : reUnitVO.getData()){
                                // Each room is shown as its UNITNO followed by 室; for example a
                                // UNITNO of 301 appears as 301室.
                                unit.add(vo.getUNITNO() + "室");
                            }
                            // 刷新view
                            unitAdapter.notifyDataSetChanged();
                        }else {
                            ToastUtil.showMessage(getApplicationContext(), reUnitVO.getMsg());
                        }
                    }


                    break;
            }
        }
    }

}
