/*
 * A step-by-step address picker for housing records: the user picks a city, then a community, then
 * a block, then optionally a cell, and finally a unit, each pick sending a request through
 * C2BHttpRequest tagged with a request id from 1 to 5. OnResponse parses the JSON by that id into
 * a response object and refills the string list behind the matching adapter. Click handlers read
 * the stored response objects by list position, so list order must match the parsed data order.
 * One of four panels is shown at a time, and header text views jump back to earlier panels. The
 * final unit tap opens the details screen with every choice collected so far.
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
import com.ra.elinker.vo.ReBlockVO;
import com.ra.elinker.vo.ReCellVO;
import com.ra.elinker.vo.ReCityVO;
import com.ra.elinker.vo.ReCommunityVO;
import com.ra.elinker.vo.ReUnitVO;
import com.ra.util.DataPaser;

import java.util.ArrayList;
import java.util.List;

public class HousingAuthorityActivity_back extends BaseActivity implements HttpListener {

    /**
     * Lists for the four levels, each bound in onCreate to the adapter over the matching string
     * list.
     */
    private ListView mListView1;
    private ListView mListView2;
    private ListView mListView3;
    private ListView mListView4;

    /**
     * The four step panels; every handler sets exactly one of them VISIBLE and the rest GONE.
     */
    private LinearLayout mLinearLayout1;
    private LinearLayout mLinearLayout2;
    private LinearLayout mLinearLayout3;
    private LinearLayout mLinearLayout4;

    /**
     * Shown only after a cell is tapped, to display the chosen cell name; hidden again whenever a
     * block is picked.
     */
    private LinearLayout celllayout;

    private TextView selectcell;

    private TextView cellname;

    private TextView shengTxt2;
    private TextView shiTxt3;
    private TextView shengTxt3;

    private TextView my_set_adresschoose_shi_4;
    private TextView my_set_adresschoose_shi_5;
    private TextView topView3;
    private TextView my_set_adresschoose_sheng_4;

    /**
     * Each adapter wraps one of the string lists below, so OnResponse changes the list in place
     * and then calls notifyDataSetChanged.
     */
    private HouseAuthAdapter cityAdapter;
    private HouseAuthAdapter communityAdapter;
    private HouseAuthAdapter blockAdapter;
    private HouseAuthAdapter unitAdapter;

    /**
     * Last parsed response for each level; the item click handlers index into getData() with the
     * tapped position.
     */
    private ReCityVO cityVO;
    private ReCommunityVO reCommunityVO;
    private ReBlockVO reBlockVO;
    private ReUnitVO reUnitVO;
    private ReCellVO reCellVO;

    /**
     * Display strings for each level; unit holds cell names or unit numbers, depending on the last
     * response to arrive.
     */
    private List<String> city = new ArrayList<>();
    private List<String> community = new ArrayList<>();
    private List<String> block = new ArrayList<>();
    private List<String> unit = new ArrayList<>();

    private C2BHttpRequest c2BHttpRequest = new C2BHttpRequest(this, this);

    /**
     * Both shengStr and citys receive the picked city name; shengStr is redrawn into the headers,
     * citys goes into the result bundle.
     */
    private String shengStr;
    private String quStr;
    /**
     * Set from the picked community but not read anywhere in this class.
     */
    private int COMMUNITYID;
    private String commentName;
    /**
     * Int id of the picked block, sent to the details screen as a string.
     */
    private int BLOCKID;
    private String BLOCKNO;
    private String citys;
    private String communitys;
    private String blocks;
    private String units;
    /**
     * Name of the chosen cell, or empty when the block needs no cell; reset on every block pick so
     * an earlier cell is not carried over.
     */
    private String strcell = "";

    /**
     * True while list 4 shows cells rather than units; it is set by reqId 4 responses and cleared
     * by reqId 5 responses.
     */
    private boolean iscell = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.housing_authority_back);
        mLinearLayout1 = (LinearLayout) findViewById(R.id.my_set_adresschoose_1);
        mLinearLayout2 = (LinearLayout) findViewById(R.id.my_set_adresschoose_2);
        mLinearLayout3 = (LinearLayout) findViewById(R.id.my_set_adresschoose_3);
        mLinearLayout4 = (LinearLayout) findViewById(R.id.my_set_adresschoose_4);
        celllayout = (LinearLayout) findViewById(R.id.celllayout);
        // Only the city panel is visible at start; the other panels open as the user drills down.
        mLinearLayout1.setVisibility(View.VISIBLE);
        mLinearLayout2.setVisibility(View.GONE);
        mLinearLayout3.setVisibility(View.GONE);
        mLinearLayout4.setVisibility(View.GONE);
        celllayout.setVisibility(View.GONE);
        shengTxt2 = (TextView) findViewById(R.id.my_set_adresschoose_sheng_2);
        shengTxt3 = (TextView) findViewById(R.id.my_set_adresschoose_sheng_3);
        my_set_adresschoose_shi_4 = (TextView) findViewById(R.id.my_set_adresschoose_shi_4);
        my_set_adresschoose_shi_5 = (TextView) findViewById(R.id.my_set_adresschoose_shi_5);
        shiTxt3 = (TextView) findViewById(R.id.my_set_adresschoose_shi_3);
        topView3 = (TextView) findViewById(R.id.my_set_adresschoose_textview_3);
        selectcell = (TextView) findViewById(R.id.my_set_adresschoose_textview_4);
        cellname = (TextView) findViewById(R.id.tx_cell);
        my_set_adresschoose_sheng_4 = (TextView) findViewById(R.id.my_set_adresschoose_sheng_4);
        String timestamp = System.currentTimeMillis() + "";

        // The first request carries no filter value, so the key is made from an empty string and
        // the timestamp; the reply comes back as reqId 1.
        String key = c2BHttpRequest.getKey("", timestamp);
        c2BHttpRequest.getHttpResponse("http://www.housing-cloud.example:8080/hxcloud/appcity/getCity.do?FKEY=" + key
                + "&TIMESTAMP=" + timestamp, 1);
        // Adapters wrap the same list instances that OnResponse later fills.
        cityAdapter = new HouseAuthAdapter(HousingAuthorityActivity_back.this, city);
        communityAdapter = new HouseAuthAdapter(HousingAuthorityActivity_back.this, community);
        blockAdapter = new HouseAuthAdapter(HousingAuthorityActivity_back.this, block);
        unitAdapter = new HouseAuthAdapter(HousingAuthorityActivity_back.this, unit);
        mListView1 = (ListView) findViewById(R.id.my_set_adresschoose_listview_1);
        mListView1.setAdapter(cityAdapter);
        mListView2 = (ListView) findViewById(R.id.my_set_adresschoose_listview_2);
        mListView2.setAdapter(communityAdapter);
        mListView3 = (ListView) findViewById(R.id.my_set_adresschoose_listview_3);
        mListView3.setAdapter(blockAdapter);
        mListView4 = (ListView) findViewById(R.id.my_set_adresschoose_listview_4);
        mListView4.setAdapter(unitAdapter);
        // Header labels reuse the shared click listener to step back to an earlier panel.
        shengTxt2.setOnClickListener(click);
        shengTxt3.setOnClickListener(click);
        shiTxt3.setOnClickListener(click);
        findViewById(R.id.regis_back).setOnClickListener(click);
        findViewById(R.id.my_set_adresschoose_sheng_4)
                .setOnClickListener(click);
        findViewById(R.id.my_set_adresschoose_shi_4).setOnClickListener(
                click);
        findViewById(R.id.my_set_adresschoose_shi_5).setOnClickListener(
                click);

        mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The community list is cleared before switching panels, so the panel starts empty
                // until the reqId 2 reply refills it.
                community.clear();
                communityAdapter.notifyDataSetChanged();
                mLinearLayout1.setVisibility(View.GONE);
                mLinearLayout2.setVisibility(View.VISIBLE);
                mLinearLayout3.setVisibility(View.GONE);
                mLinearLayout4.setVisibility(View.GONE);

                // The position indexes cityVO data directly, so the displayed city list must keep
                // the same order as cityVO.getData().
                String cityStr = cityVO.getData().get(position).getCITY();
                shengStr = cityStr;
                citys = cityStr;
                shengTxt2.setText(cityStr);
                String timestamp = System.currentTimeMillis() + "";
                // The key is built from the city name that is also sent as the CITY body field,
                // together with the same timestamp.
                String key = c2BHttpRequest.getKey("" + cityStr, timestamp);
                RequestParams params = new RequestParams();
                params.addBodyParameter("FKEY", key);
                params.addBodyParameter("TIMESTAMP", timestamp);
                params.addBodyParameter("CITY", cityStr);

                // The community list is requested by POST with body parameters, while the other
                // levels use GET query strings.
                c2BHttpRequest.postHttpResponse("http://www.housing-cloud.example:8080/hxcloud/appcity/getCommunity.do?", params, 2);

            }
        });
        mListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing the block list first stops the previous community's blocks from showing
                // under the new choice.
                block.clear();
                blockAdapter.notifyDataSetChanged();
                mLinearLayout1.setVisibility(View.GONE);
                mLinearLayout2.setVisibility(View.GONE);
                mLinearLayout3.setVisibility(View.VISIBLE);
                mLinearLayout4.setVisibility(View.GONE);
                ReCommunityVO.CommunityVO vo = reCommunityVO.getData().get(position);
                COMMUNITYID = vo.getRID();
                shengTxt3.setText(shengStr);
                commentName = vo.getCOMMUNITYNAME();
                shiTxt3.setText(commentName);
                communitys = vo.getCOMMUNITYNAME();
                String timestamp = System.currentTimeMillis() + "";
                // The key is built from the community id that goes into the COMMUNITYID query
                // parameter.
                String key = c2BHttpRequest.getKey("" + vo.getRID(), timestamp);
                c2BHttpRequest.getHttpResponse("http://www.housing-cloud.example:8080/hxcloud/appcity/getBlock.do?COMMUNITYID="
                        + vo.getRID() + "&FKEY=" + key + "&TIMESTAMP=" + timestamp, 3);
            }
        });

        mListView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                unit.clear();
                unitAdapter.notifyDataSetChanged();
                mLinearLayout1.setVisibility(View.GONE);
                mLinearLayout2.setVisibility(View.GONE);
                mLinearLayout3.setVisibility(View.GONE);
                mLinearLayout4.setVisibility(View.VISIBLE);

                // Sets the headers on both the block and unit panels so they show the path chosen
                // so far.
                ReBlockVO.BlockVO vo = reBlockVO.getData().get(position);
                shengTxt3.setText(shengStr);
                my_set_adresschoose_shi_4.setText(commentName);
                blocks = vo.getBLOCKNAME();
                shiTxt3.setText(vo.getBLOCKNAME());
                my_set_adresschoose_sheng_4.setText(citys);
                BLOCKID = vo.getRID();
                BLOCKNO = vo.getBLOCKNO();
                my_set_adresschoose_shi_5.setText(blocks);
                String timestamp = System.currentTimeMillis() + "";
                String key = c2BHttpRequest.getKey("" + vo.getRID(), timestamp);
                // Hide any earlier cell display and forget its name before deciding which list
                // this block needs.
                celllayout.setVisibility(View.GONE);
                strcell="";
                // CELLREQD of "T" means the block has cells: the cell list is fetched (reqId 4)
                // and list 4 first shows cells; otherwise units are fetched directly (reqId 5). A
                // null CELLREQD takes the unit branch.
                if (vo.getCELLREQD()!=null&&vo.getCELLREQD().equals("T")) {
                    selectcell.setText("请选择  单元/其他...");
                    c2BHttpRequest.getHttpResponse("http://www.housing-cloud.example:8080/hxcloud/appcity/getCell.do?BLOCKID="
                            + vo.getRID() + "&FKEY=" + key + "&TIMESTAMP=" + timestamp, 4);
                } else {
                    selectcell.setText("请选择  楼栋/其他...");
                    c2BHttpRequest.getHttpResponse("http://www.housing-cloud.example:8080/hxcloud/appcity/getUnit.do?BLOCKID="
                            + vo.getRID() + "&FKEY=" + key + "&TIMESTAMP=" + timestamp, 5);
                }

            }
        });
        mListView4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example for a block with cells: reqId 4 fills list 4 with cell names and sets
                // iscell; tapping a cell sends reqId 5 with BLOCKID and CELLID, whose reply
                // replaces the list with unit numbers and clears iscell, so the next tap reaches
                // jumproom.
                if (iscell) {
                    celllayout.setVisibility(View.VISIBLE);
                    ReCellVO.CellVO vo = reCellVO.getData().get(position);
                    cellname.setText(vo.getCELLNAME());
                    strcell=vo.getCELLNAME();
                    // This local String shadows the int BLOCKID field, which keeps the value from
                    // the block pick.
                    String BLOCKID = vo.getBLOCKID();
                    int CELLID = vo.getRID();

                    String timestamp = System.currentTimeMillis() + "";
                    // The key is built from the block id that goes into the query, matching how
                    // the other GET requests pair value and key.
                    String key = c2BHttpRequest.getKey("" + vo.getBLOCKID(), timestamp);
                    c2BHttpRequest.getHttpResponse("http://www.housing-cloud.example:8080/hxcloud/appcity/getUnit.do?BLOCKID="
                            + BLOCKID + "&CELLID=" + CELLID + "&FKEY=" + key + "&TIMESTAMP=" + timestamp, 5);

                }else {
                    jumproom(position);
                }
            }
        });

    }
    /**
     * Collects the accumulated choices plus fields of the tapped unit into a Bundle for
     * HousingAuthorityDetailsActivity. The position indexes both the unit list and reUnitVO data,
     * which holds because the reqId 5 reply adds every item in order. Numeric values are turned
     * into strings with "" + value concatenation. It must only be called while list 4 shows units,
     * because reUnitVO supplies the ids.
     */
    public void jumproom(int position){
        Bundle bundle = new Bundle();
        bundle.putString("citys", citys);
        bundle.putString("communitys", communitys);
        bundle.putString("blocks", blocks);
        bundle.putString("units", unit.get(position));
        bundle.putString("UNITID", "" + reUnitVO.getData().get(position).getRID());
        bundle.putString("BLOCKID", "" + BLOCKID);
        bundle.putString("UNITNO", "" + reUnitVO.getData().get(position).getUNITNO());
        bundle.putString("BLOCKNO", "" + BLOCKNO);
        // STRCELL is empty when the block has no cells.
        bundle.putString("STRCELL", strcell);
        bundle.putString("COMMUNITYID", "" + reUnitVO.getData().get(position).getCOMMUNITYID());
        openActivity(HousingAuthorityDetailsActivity.class,bundle);
    }
    /**
     * Header clicks lead back to an earlier panel: the sheng labels go to the city panel, shi_3
     * and shi_4 go to the community panel, and shi_5 goes to the block panel. The back button
     * closes the screen. Only visibility changes; lists and stored selections stay as they are.
     */
    View.OnClickListener click = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.regis_back:
                    finish();
                    break;
                case R.id.my_set_adresschoose_sheng_2:
                    mLinearLayout1.setVisibility(View.VISIBLE);
                    mLinearLayout2.setVisibility(View.GONE);
                    mLinearLayout3.setVisibility(View.GONE);
                    mLinearLayout4.setVisibility(View.GONE);
                    break;
                case R.id.my_set_adresschoose_sheng_3:
                    mLinearLayout1.setVisibility(View.VISIBLE);
                    mLinearLayout2.setVisibility(View.GONE);
                    mLinearLayout3.setVisibility(View.GONE);
                    mLinearLayout4.setVisibility(View.GONE);
                    break;
                case R.id.my_set_adresschoose_shi_3:
                    mLinearLayout1.setVisibility(View.GONE);
                    mLinearLayout2.setVisibility(View.VISIBLE);
                    mLinearLayout3.setVisibility(View.GONE);
                    mLinearLayout4.setVisibility(View.GONE);
                    break;
                case R.id.my_set_adresschoose_sheng_4:
                    mLinearLayout1.setVisibility(View.VISIBLE);
                    mLinearLayout2.setVisibility(View.GONE);
                    mLinearLayout3.setVisibility(View.GONE);
                    mLinearLayout4.setVisibility(View.GONE);
                    break;
                case R.id.my_set_adresschoose_shi_4:
                    mLinearLayout1.setVisibility(View.GONE);
                    mLinearLayout2.setVisibility(View.VISIBLE);
                    mLinearLayout3.setVisibility(View.GONE);
                    mLinearLayout4.setVisibility(View.GONE);
                    break;
                case R.id.my_set_adresschoose_shi_5:
                    mLinearLayout1.setVisibility(View.GONE);
                    mLinearLayout2.setVisibility(View.GONE);
                    mLinearLayout3.setVisibility(View.VISIBLE);
                    mLinearLayout4.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * Dispatches on the reqId given at request time. A null result is ignored. For ids 2 to 5, a
     * code of "101" is treated as success and the list is rebuilt from the data; any other code
     * shows the server message as a toast and leaves the list unchanged. Success with null data
     * returns early, which also leaves the list unchanged.
     */
    @Override
    public void OnResponse(String result, int reqId) {
        if (result != null) {
            switch (reqId) {
                // 城市列表
                case 1:
                    Log.d("TAg", "城市列表: " + result);
                    cityVO = DataPaser.json2Bean(result, ReCityVO.class);
                    // Null entries are skipped here, unlike at the other levels, which add every
                    // item.
                    if (cityVO != null) {
                        city.clear();
                        for (ReCityVO.CityVO item : cityVO.getData()) {
                            if (item != null) {
                                city.add(item.getCITY());
                            }
                        }
                        cityAdapter.notifyDataSetChanged();
                    }

                    break;
                // 小区列表
                case 2:
                    reCommunityVO = DataPaser.json2Bean(result, ReCommunityVO.class);
                    if (reCommunityVO != null) {
                        // getCode() is compared by calling equals on it, so a parsed response with
                        // no code would throw here.
                        if (reCommunityVO.getCode().equals("101")) {
                            if (reCommunityVO.getData() == null) {
                                return;
                            }
                            community.clear();
                            for (ReCommunityVO.CommunityVO item : reCommunityVO.getData()) {
                                community.add(item.getCOMMUNITYNAME());
                            }
                            communityAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showMessage(getApplicationContext(), reCommunityVO.getMsg());
                        }
                    }
                    break;
                case 3:
                    reBlockVO = DataPaser.json2Bean(result, ReBlockVO.class);
                    if (reBlockVO != null) {
                        if (reBlockVO.getCode().equals("101")) {
                            if (reBlockVO.getData() == null) {
                                return;
                            }
                            block.clear();
                            for (ReBlockVO.BlockVO item : reBlockVO.getData()) {
                                // Concatenating with "" turns a null block name into the text
                                // "null" rather than a null entry.
                                block.add("" + item.getBLOCKNAME());
                            }
                            blockAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showMessage(getApplicationContext(), reBlockVO.getMsg());
                        }
                    }

                    break;

                case 4:
                    // Set before parsing, so list 4 switches to cell mode as soon as a cell
                    // response arrives.
                    iscell=true;
                    reCellVO = DataPaser.json2Bean(result, ReCellVO.class);
                    if (reCellVO != null) {
                        if (reCellVO.getCode().equals("101")) {
                            if (reCellVO.getData() == null) {
                                return;
                            }
                            // Cells and units share the unit list and unitAdapter, so this
                            // replaces whatever units or cells were shown before.
                            unit.clear();
                            for (ReCellVO.CellVO item : reCellVO.getData()) {
                                unit.add(item.getCELLNAME());
                            }
                            unitAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showMessage(getApplicationContext(), reCellVO.getMsg());
                        }
                    }

                    break;
                case 5:
                    // Clearing the flag makes the next tap on list 4 go to jumproom instead of
                    // requesting units again.
                    iscell=false;
                    reUnitVO = DataPaser.json2Bean(result, ReUnitVO.class);
                    if (reUnitVO != null) {
                        if (reUnitVO.getCode().equals("101")) {
                            if (reUnitVO.getData() == null) {
                                return;
                            }
                            unit.clear();
                            for (ReUnitVO.UnitVO item : reUnitVO.getData()) {
                                // Each unit number gets the suffix "室" for display, while jumproom
                                // reads the raw UNITNO from reUnitVO.
                                unit.add(item.getUNITNO()+"室");
                            }
                            unitAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showMessage(getApplicationContext(), reUnitVO.getMsg());
                        }
                    }

                    break;
            }
        }
    }
}
