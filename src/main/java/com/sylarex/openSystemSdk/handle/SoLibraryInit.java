/*
 * Owns the process-wide connection to the native library. A lazily created singleton loads the
 * native code, chooses the gateway server, builds the Api and registers one observer
 * implementation per handle type. Callers call getInstance and then init. In debug builds the Api
 * is created at once with fixed host and ports. In release builds two HTTP lookups run and the Api
 * is created from the first usable answer, so the public handle fields stay null until that
 * callback fires. The static sendBroadcast is the shared path by which observers turn a StateType
 * result into a suffixed local broadcast action.
 */
package com.sylarex.openSystemSdk.handle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sylarex.openSystemSdk.listener.GetIpHttpResultListener;
import com.sylarex.openSystemSdk.utils.APKUtils;
import com.sylarex.openSystemSdk.utils.GetCNServiceIpUtils;
import com.sylarex.openSystemSdk.utils.GetHKServiceIpUtils;
import com.gl.ActionHandle;
import com.gl.AirConHandle;
import com.gl.AndroidEventLoop;
import com.gl.AndroidThreadLauncher;
import com.gl.Api;
import com.gl.CenterHandle;
import com.gl.ConditionHandle;
import com.gl.DebugHandle;
import com.gl.DeviceHandle;
import com.gl.EventLoop;
import com.gl.GuideHandle;
import com.gl.HomeHandle;
import com.gl.MTHandle;
import com.gl.MacroHandle;
import com.gl.PlugHandle;
import com.gl.RcHandle;
import com.gl.RoomHandle;
import com.gl.SecurityHandle;
import com.gl.SingleHandle;
import com.gl.SlaveControl;
import com.gl.SlaveDoorLock;
import com.gl.SlaveHandle;
import com.gl.SmartPiHandle;
import com.gl.StateType;
import com.gl.ThinkerHandle;
import com.gl.ThreadLauncher;
import com.gl.UserHandle;

import org.json.JSONException;
import org.json.JSONObject;

public class SoLibraryInit {

    private static final String TAG = "SoLibraryInit";
    /**
     * volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed object.
     */
    private static volatile SoLibraryInit instance = null;
    static {
        // Runs once when the class is first loaded, so the native code is present before createApi
        // or any handle call.
        System.loadLibrary("Sylarex");
    }

    /**
     * The gateway cloud's address when no lookup answers; the system property
     * "gateway.server.host" points it elsewhere (the tests set 127.0.0.1).
     */
    public static final String SERVER_HOST = System.getProperty("gateway.server.host", "203.0.113.10");

    private final Context context;
    /**
     * Defaults; init or the lookup callback may replace host and ports before initApi reads them.
     */
    public String serverIP = SERVER_HOST;
    public short serverUDPPort = 9608;
    public short serverTCPPort = 9618;

    private String appId = "";
    private String secret = "";
    private String bundleId = "";

    public Api mApi;
    public HomeHandle homeHandle;
    public ConditionHandle conditionHandle;
    public ActionHandle actionHandle;
    public RoomHandle roomHandle;

    public GuideHandle guideHandle;
    public DeviceHandle deviceHandle;
    public UserHandle userHandle;
    public PlugHandle plugHandle;
    public ThinkerHandle thinkerHandle;
    public MTHandle mtHandle;
    public SlaveHandle slaveHandle;
    public MacroHandle macroHandle;
    public SecurityHandle securityHandle;
    public RcHandle rcHandle;
    public CenterHandle centerHandle;
    public AirConHandle airConHandle;
    public SingleHandle singleHandle;
    public SmartPiHandle smartPiHandle;
    public SlaveControl slaveControl;
    public SlaveDoorLock slaveDoorLock;

    private GetCNServiceIpUtils ipUtilsCN;
    private GetHKServiceIpUtils ipUtilsHK;
    /**
     * These three flags are changed only inside IpResultFeedBack.getIpCallback and decide when the
     * server lookup is finished.
     */
    private boolean hasGetSuccess;
    private boolean ip1HasCome;
    private boolean ip2HasCome;


    private SoLibraryInit(Context context) {
        this.context = context;
    }

    public static SoLibraryInit getInstance(Context context) {
        if (instance == null) {
            synchronized (SoLibraryInit.class) {
                if (instance == null) {
                    // Stores the application context, so a caller's Activity is not held for the
                    // life of the process.
                    instance = new SoLibraryInit(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void init(String appId, String secret, String bundleId) {
        this.appId = appId;
        this.secret = secret;
        this.bundleId = bundleId;
        // Debug builds skip the lookup and call initApi synchronously, so the handles are ready
        // when init returns.
        if (APKUtils.isApkInDebug(context)) {
            serverIP = SERVER_HOST;
            serverUDPPort = 9608;
            serverTCPPort = 9618;
            initApi();
        } else {
            // The release path returns at once; initApi runs later from IpResultFeedBack once an
            // answer arrives.
            getSetverIp();
        }

    }

    // Queries both server lookups; the first successful answer wins.
    private void getSetverIp() {
        // One listener instance is shared by both lookups, so its synchronized block serialises
        // their answers.
        IpResultFeedBack listener = new IpResultFeedBack();
        ipUtilsHK = new GetHKServiceIpUtils(context, listener);
        ipUtilsHK.execute("");
        ipUtilsCN = new GetCNServiceIpUtils(context, listener);
        ipUtilsCN.execute("");
    }

    private void initApi() {
        if(ipUtilsHK!=null){
            ipUtilsHK.setListener(null);
        }
        if(ipUtilsCN!=null){
            ipUtilsCN.setListener(null);
        }
        EventLoop mainThread = new AndroidEventLoop();
        ThreadLauncher receiverThreadLauncher = new AndroidThreadLauncher();
        ThreadLauncher senderThreadLauncher = new AndroidThreadLauncher();
        ThreadLauncher dbThreadLauncher = new AndroidThreadLauncher();

        // The Api receives the app's files directory, the event loop, three thread launchers, the
        // chosen serverIP and UDP port, and the credentials stored by init.
        mApi = Api.createApi(context.getFilesDir().getAbsolutePath(),
                mainThread,
                receiverThreadLauncher,
                senderThreadLauncher,
                dbThreadLauncher,
                serverIP,
                serverUDPPort,
                (short) 9200,
                appId,
                secret,
                bundleId);

        // Each handle is fetched from the Api and given its observer immediately; observers built
        // with context receive the application context stored here.
        plugHandle = mApi.observerPlugHandle();
        plugHandle.init(new PlugHandleImp(context));
        userHandle = mApi.observerUserHandle();
        userHandle.init(new UserHandleImp(context));
        deviceHandle = mApi.observerDeviceHandle();
        deviceHandle.init(new DeviceHandleImp(context));
        roomHandle = mApi.observerRoomHandle();
        roomHandle.init(new RoomHandleImp(context));
        thinkerHandle = mApi.observerThinkerHandle();
        thinkerHandle.init(new ThinkerHandleImp(context));
        macroHandle = mApi.observerMacroHandle();
        macroHandle.init(new MacroHandleImp(context));
        securityHandle = mApi.observerSecurityHandle();
        securityHandle.init(new SecurityHandleImp(context));
        singleHandle = mApi.observerSingleHandle();
        singleHandle.init(new SingleHandleImp(context));
        DebugHandle debugHandle = mApi.observerDebugHandle();
        debugHandle.init(new DebugHandleImp());
        mtHandle = mApi.observerMTHandle();
        mtHandle.init(new MtHandleImp(context));
        slaveHandle = mApi.observerSlaveHandle();
        slaveHandle.init(new SlaveHandleImp(context));
        homeHandle = mApi.observerHomeHandle();
        homeHandle.init(new HomeHandleImp(context));
        rcHandle = mApi.observerRCHandle();
        rcHandle.init(new RcHandleImp(context));
        centerHandle = mApi.observerCenterHandle();
        centerHandle.init(new CenterHandleImp(context));
        conditionHandle = mApi.observerConditionHandle();
        conditionHandle.init(new ConditionHandleImp());
        actionHandle = mApi.observerActionHandle();
        actionHandle.init(new ActionHandleImp());
        guideHandle = mApi.observerGuideHandle();
        guideHandle.init(new GuideHandleImp(context));
        airConHandle = mApi.observerAirConHandle();
        airConHandle.init(new AirConHandleImp());
        smartPiHandle = mApi.observerSmartPiHandle();
        smartPiHandle.init(new SmartPiHandleImp(context));
        slaveControl = mApi.observerSlaveControl();
        slaveControl.init(new SlaveControlHandleImp());
        slaveDoorLock = mApi.observerSlaveDoorLock();
        slaveDoorLock.init(new SlaveDoorLockHandleImp(context));
        mApi.setDebugLogOutput(true);
    }

    /**
     * Maps the result to an action suffix: OK gives Ok, PASSWORD_ERROR gives Error,
     * PASSWORD_REPEAT and REPEAT_ERROR both give Repeat, PASSWORD_NO_SET gives NoSet, FULL_ERROR
     * gives Full, LOCATION_ERROR gives LocationError, and every other state gives Fail. For
     * example, thinkerSirenSet with FULL_ERROR broadcasts thinkerSirenSetFull.
     */
    public static void sendBroadcast(Context context, StateType state, String action, Intent intent, Bundle bundle) {
        String broadCastAction;
        // A null state throws NullPointerException at this switch.
        switch (state) {
            case OK:
                broadCastAction = action + "Ok";
                break;
            case PASSWORD_ERROR:
                broadCastAction = action + "Error";
                break;
            case PASSWORD_REPEAT:
                broadCastAction = action + "Repeat";
                break;
            case PASSWORD_NO_SET:
                broadCastAction = action + "NoSet";
                break;
            case REPEAT_ERROR:
                broadCastAction = action + "Repeat";
                break;
            case FULL_ERROR:
                broadCastAction = action + "Full";
                break;
            case LOCATION_ERROR:
                broadCastAction = action + "LocationError";
                break;
            default:
                broadCastAction = action + "Fail";
                break;
        }
        // A caller-supplied intent keeps its extras and only has its action replaced; when none is
        // given, a bare intent with just the action is made.
        if (intent == null) {
            intent = new Intent(broadCastAction);
        } else {
            intent.setAction(broadCastAction);
        }
        if (bundle != null) {
            // Bundle extras are merged on top, so for a key present in both the intent and the
            // bundle, the bundle's value wins.
            intent.putExtras(bundle);
        }
        // Delivery stays inside this app's process through LocalBroadcastManager.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    class IpResultFeedBack implements GetIpHttpResultListener {

        @Override
        public void getIpCallback(String result,int type) {
            // Locks the listener object that both lookups share, so the two callbacks cannot
            // interleave their flag updates.
            synchronized (this) {
                Log.e(TAG, "hasGetSuccess:"+hasGetSuccess+"type:"+type+" result:" + result);
                if (hasGetSuccess) {
                    return;
                }
                // type 0 marks one lookup and any other value marks the other; the flags record
                // which lookups have answered.
                if(type==0){
                    ip1HasCome=true;

                }else {
                    ip2HasCome=true;
                }
                // If the first answer is fail, the method returns and waits. If the second is also
                // fail, both flags are set, parsing "fail" as JSON throws and is caught, and the
                // host and ports keep their defaults. initApi then still runs once.
                if (result.equals("fail")) {
                    // Wait for the other lookup before falling back to the default server
                    if (!ip1HasCome || !ip2HasCome) {
                        return;
                    }

                } else {
                    // A success is used immediately, and this flag makes the other lookup's later
                    // answer return at the top.
                    hasGetSuccess = true;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    serverIP = jsonObject.getString("host");
                    // Ports are narrowed to short, so a value above 32767 wraps to a negative
                    // number, e.g. 40000 becomes -25536.
                    serverUDPPort = (short) jsonObject.getInt("port");
                    serverTCPPort = (short) jsonObject.getInt("tcp_port");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                initApi();
            }
        }
    }
}
