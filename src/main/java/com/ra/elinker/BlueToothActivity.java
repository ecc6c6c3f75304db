/*
 * Lists Bluetooth LE lock entries for the user's saved community, block and cell, and runs a short
 * encoded exchange with the one the user taps. Online, initData posts a request and OnResponse
 * fills the rows and starts a scan. Offline, onCreate rebuilds the lists from comma-joined
 * preferences and scans at once. Scan, connect and data events arrive through MyBroadcastReceiver,
 * and compareBlue pairs scanned devices with rows by MAC. A tap connects and sends an encoded
 * frame until a 7-byte reply arrives, answering any longer reply with a second frame. The BLE
 * instance and its callbacks come from App and are shared with it.
 */
package com.ra.elinker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.BleDevice;
import cn.com.heaton.blelibrary.ble.callback.BleConnCallback;
import cn.com.heaton.blelibrary.ble.callback.BleNotiftCallback;
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback;

import com.lidroid.xutils.http.RequestParams;
import com.ra.app.App;
import com.ra.elinker.base.C2BHttpRequest;
import com.ra.elinker.base.HttpListener;
import com.ra.elinker.dialog.ZxingPaswDialog;
import com.ra.elinker.vo.NewBlueTooth;
import com.ra.util.BlueToothPaswUtil;
import com.ra.util.DataPaser;
import com.ra.util.PrefrenceUtils;
import com.ra.util.Util;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;

public class BlueToothActivity extends BaseActivity implements View.OnClickListener
        , HttpListener
        , AdapterView.OnItemClickListener
{
    /**
     * Registered in onCreate for the three App actions and unregistered in onDestroy, so it only
     * delivers events while the activity exists.
     */
    private MyBroadcastReceiver receiver;
    /**
     * These four callbacks are copied from App in onCreate and passed to every scan, connect,
     * write and notify call here.
     */
    BleConnCallback<BleDevice> connectCallback;
    BleWriteCallback bleWriteCallback;
    BleNotiftCallback mbleNoti;
    BleScanCallback<BleDevice> scanCallback;
    private App app;
    private ImageView ivBack;
    private ListView lvDevices;
    private BlueAdapter adapter;
    /**
     * Rows shown by BlueAdapter; row i describes the device held at index i of mLockDevices, so
     * both lists must change together.
     */
    ArrayList<NewBlueTooth.DataBean> data = new ArrayList<NewBlueTooth.DataBean>();
    private C2BHttpRequest c2BHttpRequest;
    private SwipeRefreshLayout booltoothRefresh;
    /**
     * Last parsed server reply; null until OnResponse runs and again after a pull-to-refresh.
     * compareBlue's online path needs it to match scan results.
     */
    private NewBlueTooth deviceList;
    public Ble<BleDevice> mBle;
    private String TAG = "";
    /**
     * Size of mLeDevices when compareBlue last ran; the receiver compares only when the list has
     * grown past it, and compareBlue resets it to 0.
     */
    private int LastDevicesSize = 0;
    /**
     * Substitution tables indexed by a byte value, used by encode on the way out and decode on the
     * way in.
     */
    private char[] Encode = {};
    private char[] Decode = {};
    /**
     * Number of plain bytes encode scrambles: two address bytes followed by two command or value
     * bytes.
     */
    int Len = 4;
    /**
     * Supplies a fresh random byte for each outgoing frame; the byte is mixed into every scrambled
     * byte and carried in the frame itself.
     */
    private final SecureRandom nonceRandom = new SecureRandom();
    ConnectivityManager connectivityManager;
    /**
     * Offline copies of the saved name, MAC and address lists, split on commas; entry j of each
     * describes the same lock.
     */
    private String[] blenames;
    private String[] split;
    private String[] bleadds;
    /**
     * Resends the first frame every 50 ms after a connect broadcast until a 7-byte reply sets
     * isReceive. If the send throws, it reconnects instead of rescheduling, which stops the loop
     * until the next connect broadcast.
     */
    public Handler sendHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            // Drops any pending repeat so the connect broadcast and the 50 ms reschedule cannot
            // stack into parallel loops.
            sendHandler.removeMessages(0);
            if (!isReceive)
            {
                try
                {
                    // 地址 + 命令字
                    Send(charToString(encode(blueAddress + "0021", (char) nonceRandom.nextInt(256))));
                    sendHandler.sendEmptyMessageDelayed(0, 50);
                    // Reconnects if the link dropped between attempts; the next send then goes out
                    // on the restored link.
                    if (!bleDevice.isConnected())
                    {
                        mBle.connect(bleDevice, connectCallback);
                    }
                } catch (Exception e)
                {
                    mBle.connect(bleDevice, connectCallback);
                }
            }
        }
    };

    /**
     * Builds a 7-byte frame. For srcCode "0c050021" and random r the plain bytes are 0c,05,00,21.
     * s[0]=6, s[1..4]=Encode[plain^r^index], s[5]=r and s[6] is an XOR check byte. srcCode needs
     * at least 8 hex digits, because four plain bytes are always read. Only the first seven of the
     * 500 slots are sent, via charToString.
     */
    public char[] encode(String srcCode, char randomNum)
    {
        char[] s = new char[500];
        int len = srcCode.length();
        len = len / 2;
        char[] codecArr = new char[500];
        //将地址和命令字转化成16进制字节数组
        for (int i = 0; i < len; i++)
        {
            // Takes two hex digits at a time from the front of the string; an odd final digit is
            // never read because len was halved.
            codecArr[i] = (char) Integer.parseInt(srcCode.substring(0, 2), 16);
            srcCode = srcCode.substring(2);
        }
        //加密数据长度
        s[0] = 0x06;
        //加密地址和命令字
        for (int i = 1; i <= Len; i++)
        {
            s[i] = Encode[(codecArr[i - 1] ^ randomNum ^ (i - 1))];
        }
        //加密异或数据
        int b = 0x06 ^ s[4] ^ s[1];
        b ^= s[2];
        b ^= s[3];
        b ^= randomNum;
        s[Len + 2] = (char) b;
        //加密异或随机数
        s[Len + 1] = randomNum;
        return s;
    }

    /**
     * Set by a 7-byte reply to stop the sendHandler loop; onItemClick clears it before each new
     * exchange.
     */
    boolean isReceive = false;
    /**
     * Set after a long reply has been answered, so the following 7-byte result shows its Toast
     * once.
     */
    boolean isFirst = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blue_tooth);
        // Must exist before initData, which asks it for the signing key and posts the request
        // through it.
        c2BHttpRequest = new C2BHttpRequest(this, this);
        initView();
        initData();
        LastDevicesSize = 0;
        mLeDevices.clear();
        app = (App) App.getContext();
        // initBle runs before mBle and the callbacks are read from App, which hands them over only
        // after this call.
        app.initBle();
        mBle = app.mBle;
        connectCallback = app.connectCallback;
        bleWriteCallback = app.bleWriteCallback;
        mbleNoti = app.mbleNoti;
        scanCallback = app.scanCallback;
        receiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(App.BLEFIND);
        filter.addAction(App.BLECONNET);
        filter.addAction(App.BYTERECEVER);
        registerReceiver(receiver, filter);
        initListener();
        // The adapter is attached before the offline branch below, which calls
        // notifyDataSetChanged on it.
        if (adapter == null)
        {
            adapter = new BlueAdapter();
            lvDevices.setAdapter(adapter);
        }
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network, rows come only from the saved lists and the scan starts at once;
        // with a network, the scan starts in OnResponse.
        if (activeNetInfo == null)
        {
            String blemac = PrefrenceUtils.getStringUser_("BLEMAC", this);
            String bleadd = PrefrenceUtils.getStringUser_("BLEADD", this);
            String blename = PrefrenceUtils.getStringUser_("BLENAME", this);
            split = blemac.split(",");
            bleadds = bleadd.split(",");
            blenames = blename.split(",");
            // Stops a scan that is still running before starting a new one.
            if (mBle.isScanning())
            {
                mBle.stopScan();
            }
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
            mBle.startScan(scanCallback);
            data.clear();
            mLockDevices.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reverses encode's mixing: each hex pair b at position i becomes Decode[b]^r^i. It then reads
     * the last decoded byte as an offset and keeps the byte three places past it in RandomConnect
     * as hex. For example, a last byte of 2 selects s[5]. The receiver passes 32 hex digits,
     * giving 16 bytes.
     */
    public char[] decode(String srcCode, char randomNum)
    {
        char[] s = new char[500];
        int len = srcCode.length();
        len = len / 2;
        char[] decodeArr = new char[500];
        //将地址和命令字转化成16进制字节数组
        for (int i = 0; i < len; i++)
        {
            decodeArr[i] = (char) Integer.parseInt(srcCode.substring(0, 2), 16);
            srcCode = srcCode.substring(2);
        }
        Log.e(TAG, (int) randomNum + "");
        for (int i = 0; i < len; i++)
        {
            s[i] = (char) (Decode[decodeArr[i]] ^ randomNum ^ i);
            Log.e("decode: ", (int) s[i] + "");
        }
        Log.e("decode: ", charToString(s));
        RandomConnect = Integer.toHexString(s[s[len - 1] + 3]);
        return s;
    }

    /**
     * Value taken from the last decoded reply and echoed back in the answer frame; null until the
     * first decode.
     */
    String RandomConnect = null;

    @Override
    protected void onDestroy()
    {
        // Pending resends are cleared first so no write is attempted after the BLE instance is
        // torn down below.
        sendHandler.removeCallbacksAndMessages(null);
        if (mBle != null)
        {
            if (mBle.isScanning())
            {
                mBle.stopScan();
            }
            // Disconnects the selected device before destory and turnOffBlueTooth release the
            // shared instance.
            if (null != bleDevice && bleDevice.isConnected())
            {
                mBle.disconnect(bleDevice, connectCallback);
            }
            mBle.destory(app);
            mBle.turnOffBlueTooth();
        }
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }


    private void initListener()
    {
    }

    /**
     * Turns on notifications for the selected device so it can push reply bytes; it does nothing
     * when no device is selected.
     */
    public void setNotify()
    {
        if (bleDevice != null)
        {
            mBle.startNotify(bleDevice, mbleNoti);
        }
    }
    private void initView()
    {
        ivBack = (ImageView) findViewById(R.id.regis_back);
        lvDevices = (ListView) findViewById(R.id.device_listview);
        booltoothRefresh = (SwipeRefreshLayout) findViewById(R.id.bluetooth_regresh);
        booltoothRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // After a 2-second delay, a refresh posts a new list request, restarts scanning
                // and empties the rows and device slots. The request's reply refills them in
                // OnResponse.
                booltoothRefresh.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        initData();
                        mBle.startScan(scanCallback);
                        deviceList = null;
                        data.clear();
                        mLockDevices.clear();
                        adapter.notifyDataSetChanged();
                        // 加载完数据设置为不刷新状态，将下拉进度收起来
                        booltoothRefresh.setRefreshing(false);
                    }
                }, 2000);

            }
        });
        ivBack.setOnClickListener(this);
        lvDevices.setOnItemClickListener(this);
    }

    /**
     * Posts the list request signed with a key from COMMUNITYID and the current millisecond
     * timestamp. An empty BLOCKID or CELLID is sent as "0". Request id 1 routes the reply to case
     * 1 of OnResponse.
     */
    private void initData()
    {
        String COMMUNITYID = PrefrenceUtils.getStringUser("COMMUNITYID", this);
        String BLOCKID = PrefrenceUtils.getStringUser("BLOCKID", this);
        String CELLID = PrefrenceUtils.getStringUser("CELLID", this);
        String at_stamp = System.currentTimeMillis() + "";
        String sigKey = c2BHttpRequest.getKey(COMMUNITYID, at_stamp);
        RequestParams params = new RequestParams();
        params.addBodyParameter("COMMUNITYID", COMMUNITYID);
        Log.e("initData: ", COMMUNITYID + BLOCKID + CELLID);
        if (Util.isNotEmpty(BLOCKID))
        {
            params.addBodyParameter("BLOCKID", BLOCKID);
        } else
        {
            params.addBodyParameter("BLOCKID", "0");
        }
        if (Util.isNotEmpty(CELLID))
        {
            params.addBodyParameter("CELLID", CELLID);
        } else
        {
            params.addBodyParameter("CELLID", "0");
        }
        params.addBodyParameter("FKEY", sigKey);
        params.addBodyParameter("TIMESTAMP", at_stamp);
        c2BHttpRequest.postHttpResponse("http://server.example:8080/hxcloud/appcity/getNewBlueTooth", params, 1);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.regis_back:
                finish();
                break;
        }
    }

    private ArrayList<BleDevice> mLeDevices = new ArrayList<BleDevice>();
    private ArrayList<BleDevice> mLockDevices = new ArrayList<BleDevice>();
    private String blueAddress;
    private BleDevice bleDevice;

    /**
     * Handles three App broadcasts: a scanned device, a finished connection, and bytes received
     * from the device.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent.getAction().equals(App.BLEFIND))
            {
                BleDevice bleDevice = (BleDevice) intent.getSerializableExtra("BleDevice");
                addDevice(bleDevice);
                Log.e("onReceive: ", bleDevice.getBleAddress());
                Log.e("onReceive: ", mLeDevices.size() + ">>>>>>>" + LastDevicesSize);
                // Compares only when a new device was added; a repeat of a known device leaves the
                // size unchanged.
                if (mLeDevices.size() > LastDevicesSize)
                {
                    LastDevicesSize = mLeDevices.size();
                    compareBlue();
                }
            }
            if (intent.getAction().equals(App.BLECONNET))
            {
                Log.e("onReceive: ", App.BLECONNET);
                // A connection starts the resend loop for the first frame.
                sendHandler.sendEmptyMessage(0);
            }
            if (intent.getAction().equals(App.BYTERECEVER))
            {
                byte[] bleByte = (byte[]) intent.getSerializableExtra("");
                // Replies over 10 bytes carry a challenge and are answered, and 7-byte replies
                // report the result. byteToString reads exactly 19 bytes, giving 38 hex digits.
                if (bleByte.length > 10)
                {
                    String s = byteToString(bleByte);
                    Log.e("onReceive: ", s);
                    if (s.length() > 36)
                    {
                        // Digits 2 to 34 are the 16 scrambled bytes, and digits 34 to 36 hold the
                        // random byte used to scramble them.
                        String random = s.substring(2, 34);
                        Log.e(TAG, random);
                        String connectRandom = s.substring(34, 36);
                        Log.e(TAG, connectRandom);
                        int b = Integer.parseInt(connectRandom, 16);
                        Log.e(TAG, b + "");
                        decode(random, (char) b);
                        if (RandomConnect != null)
                        {
                            // Pads to two digits so that address, value and command make exactly 8
                            // hex digits, the four bytes encode reads.
                            if (RandomConnect.length() == 1)
                            {
                                RandomConnect = "0" + RandomConnect;
                            }
                        }
                        Send(charToString(encode(blueAddress + RandomConnect + "15", (char) nonceRandom.nextInt(256))));
                    }
                    isFirst = true;
                } else if (bleByte.length == 7)
                {//返回操作结果的数据
                    Log.e("onReceive: ", String.valueOf(bleByte));
                    // A result reply ends the exchange, and the handler stops resending on its
                    // next tick.
                    isReceive = true;
                    if (isFirst)
                    {
                        Toast.makeText(BlueToothActivity.this, "", Toast.LENGTH_SHORT).show();
                        isFirst = false;
                    }
                }
            }
        }
    }

    /**
     * Skips devices already listed, as judged by BleDevice equality, so repeated scan reports do
     * not grow the list.
     */
    public void addDevice(BleDevice device)
    {
        if (!mLeDevices.contains(device))
        {
            mLeDevices.add(device);
        }
    }

    /**
     * Puts a colon after every second character except the last. For "AABBCC" the loop gives A,
     * A:, B, B:, C, then the final C, so the result is "AA:BB:CC".
     */
    public String getMac(String mac)
    {
        StringBuffer sb = new StringBuffer();
        char[] chars = mac.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            if (i != chars.length - 1)
            {
                if (i % 2 != 0)
                {
                    sb.append(chars[i]);
                    sb.append(":");
                } else
                {
                    sb.append(chars[i]);
                }
            } else
            {
                sb.append(chars[chars.length - 1]);
            }
        }
        return sb.toString();
    }

    /**
     * Uses if rather than a loop, so only the first device in mLeDevices is examined and i stays
     * 0. The list is then cleared, and the receiver runs this after each new device, so each call
     * normally sees the one just found.
     */
    private void compareBlue()
    {
        int i = 0;
        Iterator<BleDevice> iterator = mLeDevices.iterator();
        if (iterator.hasNext())
        {
            BleDevice bs = iterator.next();
            if (bs == null)
            {
                return;
            }
            String bleAddress = bs.getBleAddress();
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo != null)
            {
                Log.e(TAG, activeNetInfo.getExtraInfo());
                if (deviceList != null && deviceList.getData() != null)
                {
                    if (deviceList.getData().size() > 0)
                    {
                        for (int j = 0; j < deviceList.getData().size(); j++)    //将正在扫描出来的数据与网络请求到的数据进行比对
                        {
                            // Scanned addresses have colons and stored MACs do not, so colons are
                            // stripped before comparing.
                            if (bleAddress.replace(":", "").equals(deviceList.getData().get(j).getLockMac()))
                            {
                                Log.e(TAG, data.size() + "........");
                                // Overwrites slot j, which OnResponse prefilled with null, so the
                                // device lands beside its matching row.
                                mLockDevices.set(j, mLeDevices.get(i));
                            }

                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            } else
            {
                Log.e(TAG, "no_net");
                if (split != null)
                {
                    if (split.length > 0)
                    {
                        for (int j = 0; j < split.length; j++)
                        {
                            // Offline there are no prefilled slots, so a match appends a row built
                            // from the saved entry at index j together with its device, keeping
                            // both lists aligned.
                            if (bleAddress.replace(":", "").equals(split[j]))
                            {
                                NewBlueTooth.DataBean dataBean = new NewBlueTooth.DataBean();
                                dataBean.setBlueAddress(split[j]);
                                dataBean.setLockName(blenames[j]);
                                dataBean.setBlueAddress(bleadds[j]);
                                data.add(dataBean);
                                mLockDevices.add(mLeDevices.get(i));
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }

            }
            i++;
        }
        // Clearing lets the next scan report count as growth from 0 and trigger another
        // comparison.
        mLeDevices.clear();
        LastDevicesSize = 0;
    }

    /**
     * Converts the hex string to bytes and writes it to the selected device; nothing is sent
     * before a device is chosen.
     */
    public void Send(String data)
    {
        if (bleDevice != null)
        {
            mBle.write(bleDevice, stringToBytes(data), bleWriteCallback);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void OnResponse(String result, int reqId)
    {
        if (result != null)
        {
            switch (reqId)
            {
                case 1:
                    deviceList = (NewBlueTooth) DataPaser.json2Bean(result, NewBlueTooth.class);
                    if (deviceList != null)
                    {
                        // Code "101" is the only reply treated as a usable list; anything else, or
                        // an unparsable reply, only shows a Toast.
                        if ("101".equals(deviceList.getCode()))
                        {
                            Log.e("OnResponse: ", result);
                            if (mBle.isScanning())
                            {
                                mBle.stopScan();
                            }
                            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                            mBle.startScan(scanCallback);
                            data.clear();
                            mLockDevices.clear();
                            data.addAll(deviceList.getData());
                            // One null slot per row, so compareBlue can set a found device at the
                            // row's index and rows without a match stay null.
                            for (int i = 0; i < data.size(); i++)
                            {
                                mLockDevices.add(null);
                            }
                            adapter.notifyDataSetChanged();
                            StringBuilder blemac = new StringBuilder();
                            StringBuilder blename = new StringBuilder();
                            StringBuilder bleadd = new StringBuilder();
                            // Joins each field with commas for the offline path in onCreate. Two
                            // entries give "mac1,mac2", so values containing commas would split
                            // back to the wrong indexes.
                            for (int i = 0; i < deviceList.getData().size(); i++)
                            {
                                if (i != deviceList.getData().size() - 1)
                                {
                                    blemac.append(deviceList.getData().get(i).getLockMac() + ",");
                                    blename.append(deviceList.getData().get(i).getLockName() + ",");
                                    bleadd.append(deviceList.getData().get(i).getBlueAddress() + ",");
                                } else
                                {
                                    blemac.append(deviceList.getData().get(i).getLockMac());
                                    blename.append(deviceList.getData().get(i).getLockName());
                                    bleadd.append(deviceList.getData().get(i).getBlueAddress());
                                }
                            }
                            PrefrenceUtils.saveUser("BLEMAC", blemac.toString(), this);
                            PrefrenceUtils.saveUser("BLEADD", bleadd.toString(), this);
                            PrefrenceUtils.saveUser("BLENAME", blename.toString(), this);
                        } else
                        {
                            Toast.makeText(this, "当前没有蓝牙钥匙", Toast.LENGTH_SHORT).show();
                        }

                    } else
                    {
                        Toast.makeText(this, "当前没有蓝牙钥匙", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        if(mBle.isScanning()){
            mBle.stopScan();
        }
        isReceive=false;
        // May be null when the scan has not matched this row; setNotify and Send then do nothing.
        bleDevice = mLockDevices.get(position);
        setNotify();
        blueAddress = data.get(position).getBlueAddress();
        // Reads the stored address as decimal: the first two digits and the rest each become a
        // two-digit hex byte. For "1205", 12 becomes "0c" and 5 becomes "05", giving "0c05".
        String s = blueAddress.substring(2);
        String s2 = blueAddress.substring(0, 2);
        int i = Integer.parseInt(s);
        int i1 = Integer.parseInt(s2);
        String s3 = Integer.toHexString(i);
        String s1 = Integer.toHexString(i1);
        if (s3.length()==1)
        {
            s3 = "0"+s3;
        }
        if (s1.length()==1)
        {
            s1 = "0"+s1;
        }
        blueAddress=s1+s3;
        Log.e("onItemClick: ", blueAddress);
        Log.e("onItemClick: ", "bleDevice: " + bleDevice);
        if (bleDevice != null)
        {
            mBle.connect(bleDevice, connectCallback);
            // An already connected device gets the first frame directly. Otherwise the connect
            // broadcast starts the resend loop, and if no connection is under way a password
            // dialog is shown.
            if (bleDevice.isConnected())
            {
                Send(charToString(encode(blueAddress + "0021", (char) nonceRandom.nextInt(256))));
                Log.e("onItemClick: ", bleDevice.isConnected() + "");
            } else if (!bleDevice.isConnectting())
            {
                // The password comes from the row's serial number through BlueToothPaswUtil. The
                // spans change the size and color of parts of the shown text.
                String serialNum = data.get(position).getBlueSertialNumber();
                String code = BlueToothPaswUtil.createCode(serialNum);
                String skey = "";
                String pasw = BlueToothPaswUtil.creatPasw(code, skey);
                Spannable sStr = new SpannableString("" + pasw + "");
                sStr.setSpan(new RelativeSizeSpan(1.6f), 5, pasw.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sStr.setSpan(new RelativeSizeSpan(0.8f), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sStr.setSpan(new RelativeSizeSpan(0.8f), pasw.length() + 5, sStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sStr.setSpan(new ForegroundColorSpan(Color.parseColor("")), pasw.length() + 5,
                        sStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ZxingPaswDialog zXdialog = new ZxingPaswDialog(this);
                zXdialog.setCanceledOnTouchOutside(true);
                zXdialog.setInfo(sStr);
                zXdialog.updateUI();
            }
        } else
        {
            // When no device matched this row, only the password dialog is offered.
            String serialNum = data.get(position).getBlueSertialNumber();
            String code = BlueToothPaswUtil.createCode(serialNum);
            String skey = "";
            String pasw = BlueToothPaswUtil.creatPasw(code, skey);
            Spannable sStr = new SpannableString("" + pasw + "");
            sStr.setSpan(new RelativeSizeSpan(1.6f), 5, pasw.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sStr.setSpan(new RelativeSizeSpan(0.8f), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sStr.setSpan(new RelativeSizeSpan(0.8f), pasw.length() + 5, sStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sStr.setSpan(new ForegroundColorSpan(Color.parseColor("")), pasw.length() + 5,
                    sStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ZxingPaswDialog zXdialog = new ZxingPaswDialog(this);
            zXdialog.setCanceledOnTouchOutside(true);
            zXdialog.setInfo(sStr);
            zXdialog.updateUI();
        }
    }

    /**
     * Writes the first seven chars as hex, padding values below 0x10 with a leading zero. For
     * example, 6 becomes "06", so a frame from encode yields 14 digits.
     */
    private String charToString(char[] s)
    {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < 7; i++)
        {
            if (Integer.toHexString(s[i]).length() == 1)
            {
                stringBuilder.append("0" + Integer.toHexString(s[i]));
            } else
            {
                stringBuilder.append(Integer.toHexString(s[i]));
            }

        }
        Log.e("charToString: ", stringBuilder.toString());
        return stringBuilder.toString();
    }


    /**
     * Caches one row's views in its tag so recycled rows skip findViewById.
     */
    class ViewHolder
    {
        TextView devName;
        ImageView image;
        LinearLayout item;
        ImageView ivWifi;
    }

    /**
     * Row count follows data. Each row shows the entry's lock name with a fixed icon, whether or
     * not a device has been matched to it.
     */
    class BlueAdapter extends BaseAdapter
    {

        @Override
        public int getCount()
        {
            return data.size();
        }

        @Override
        public Object getItem(int arg0)
        {
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(final int position, View contentView, ViewGroup arg2)
        {
            ViewHolder viewHolder = null;
            if (contentView == null)
            {
                contentView = View.inflate(BlueToothActivity.this, R.layout.buletooth_item_list, null);
                viewHolder = new ViewHolder();
                viewHolder.devName = (TextView) contentView.findViewById(R.id.item_text);
                viewHolder.item = (LinearLayout) contentView.findViewById(R.id.frag_item);
                viewHolder.image = (ImageView) contentView.findViewById(R.id.item_img);
                viewHolder.ivWifi = (ImageView) contentView.findViewById(R.id.set_wifi);
                contentView.setTag(viewHolder);
            } else
            {
                viewHolder = (ViewHolder) contentView.getTag();
            }
            viewHolder.devName.setText(data.get(position).getLockName());
            viewHolder.image.setImageResource(R.drawable.lock_scaned);
            return contentView;
        }
    }

    /**
     * Reads two hex digits per byte and drops an odd final digit. A bad pair is logged and leaves
     * that byte 0. "0a21" gives {0x0a, 0x21}, and "ff" gives (byte) -1.
     */
    private byte[] stringToBytes(String s)
    {
        byte[] buf = new byte[s.length() / 2];
        for (int i = 0; i < buf.length; i++)
        {
            try
            {
                buf[i] = (byte) Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16);
            } catch (NumberFormatException e)
            {
                e.printStackTrace();
            }
        }
        return buf;
    }

    /**
     * Renders the first 19 bytes as two-digit hex. A negative byte is masked to 0–255, so -1 gives
     * "ff" and 5 gives "05".
     */
    private String byteToString(byte[] s)
    {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < 19; i++)
        {
            int b = s[i];
            if (s[i] < 0)
            {
                b = s[i] & 0xff;
            } else
            {
                b = s[i];
            }
            if (Integer.toHexString(b).length() == 1)
            {
                stringBuilder.append("0" + Integer.toHexString(b));
            } else
            {
                stringBuilder.append(Integer.toHexString(b));
            }

        }
        Log.e("byteToString: ", stringBuilder.toString());
        return stringBuilder.toString();
    }
}
