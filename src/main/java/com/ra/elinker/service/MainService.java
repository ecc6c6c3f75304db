/*
 * Runs as a started background service that ties the app to the instant-messaging manager held by
 * App. Incoming text messages are parsed as pipe-separated commands and relayed as broadcasts or a
 * status-bar notification. Control broadcasts from the app go the other way: their fields are
 * packed into pipe-separated text and sent to a target id derived from the stored MAC. onCreate
 * sets things up in order: the vibrator, then the Handler that turns numeric codes into toasts,
 * then the MessageReceiver registration, then the message listeners. onDestroy starts the service
 * again, so stopping it brings up a fresh instance.
 */
package com.ra.elinker.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

import com.ra.app.App;
import com.ra.elinker.BaseIRActivity;
import com.ra.elinker.DeviceKnowTVActivity;
import com.ra.elinker.R;
import com.ra.elinker.SmartHomeActivity;
import com.ra.elinker.SmartHomeControlActivity;
import com.ra.elinker.SmartQingjingAdd;
import com.ra.elinker.StepStudyTVActivity;
import com.ra.elinker.StepStudyTestActivity;
import com.ra.elinker.base.C2BHttpRequest;
import com.ra.elinker.dialog.ToastUtil;
import com.ra.elinker.fragment.SmartHomeGlobalFragment;
import com.ra.elinker.fragment.SmartHomeSceneFragment;
import com.ra.util.PrefrenceUtils;
import com.yzxIM.data.MSGTYPE;
import com.yzxIM.data.db.ChatMessage;
import com.yzxIM.data.db.SingleChat;
import com.yzxIM.listener.MessageListener;

import java.util.List;

public class MainService extends Service {
	
	/**
	 * Broadcast actions accepted by MessageReceiver; KEY_MESSAGE is both the extra read for this
	 * action and the label shown in its toast.
	 */
	public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
	public static final String KEY_TITLE = "title";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_EXTRAS = "extras";
	
	public static final String NOTIFICATIONMANAGER_CANCEL= "notificationManager.cancel";
	public static final String CALL = "CLL_REGISTER";
	public static final String SMART_CONTROL = "smart.control";
	
	
	/**
	 * Created in initHandler during onCreate, so it is bound to the main thread's Looper;
	 * listeners post codes here so that toasts are shown on that thread.
	 */
	protected Handler handler = null;
	 
	
	private MessageReceiver mMessageReceiver;
 
	private NotificationManager manager;
	
	AlarmManager mAlarmManager = null;
	PendingIntent mPendingIntent = null;
	
	
	private NotificationManager updateNotificationManager = null;
	private Notification updateNotification = null;
	private Intent updateIntent = null;
	private PendingIntent updatePendingIntent = null;
	
	C2BHttpRequest c2BHttpRequest = null;
	private String token =null;

	public static String fromNo = null;
	private Vibrator vibrator;
	public static String info = null;
	
	@Override
	public void onCreate() {
		super.onCreate();
		
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		initHandler();
		initJPush();
		ongetMessageYZX();
		// Posts code 7 to the handler when the send status reported for a message equals 2, and
		// code 8 for any other status; the handler turns these into success and failure toasts.
		App.getImManager().setSendMsgListener(new MessageListener() {
			
			@Override
			public void onSendMsgRespone(ChatMessage chatMessage) {
				if (chatMessage.getSendStatus() == 2) {
					handler.sendEmptyMessage(7);
				} else {
					handler.sendEmptyMessage(8);
				}
			}
			
			@Override
			public void onReceiveMessage(List list) {
			
			}
			
			@Override
			public void onDownloadAttachedProgress(String arg0, String arg1,
					int arg2, int arg3) {
				
			}
		});

		
	}
	
	/**
	 * Installs the listener that decodes received text messages; MessageReceiver calls this again
	 * when the CALL action arrives.
	 */
	protected void ongetMessageYZX() {
		App.getImManager().setSendMsgListener(new MessageListener() {
			
			@Override
			public void onSendMsgRespone(ChatMessage chatMessage) {
				
			}
			
			@SuppressWarnings("unchecked")
			@Override
			public void onReceiveMessage(List msglist) {
				
				// Only a batch holding exactly one message is handled; larger or empty batches are
				// dropped whole.
				if ((msglist.size() == 1)) {
					ChatMessage cmsg = (ChatMessage) msglist.get(msglist.size() - 1);
					if (cmsg.getMsgType() == MSGTYPE.MSG_DATA_TEXT) {
						String info2 = cmsg.getContent();
						Log.i("收到文字消息:", "" + info2);
						// The pipe is escaped because split takes a regex. Trailing empty fields
						// are removed, so "1|T|C|" yields three elements, not four.
						String[] split = info2.split("\\|");
						String str = split[0];
						
						// The first field selects the command; unknown values fall to default and
						// are ignored. Each case indexes fields directly, so a message with too
						// few fields throws ArrayIndexOutOfBoundsException.
						switch (str) {
						/*判断指令*/
						case "1":
							//推送通知 1|标题|内容|...
							String infoContent = split[2];
							// Needs at least four fields because split[3] is read;
							// "1|Door|Opened|x" gives title "Door" and text "Opened".
							String title = split[1];
							String EXTRA = split[3];
							vibrator.vibrate(500);
							updateNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
					        updateIntent = new Intent( getApplicationContext(), SmartHomeActivity.class);
					        updatePendingIntent = PendingIntent.getActivity(getApplicationContext(), 0,updateIntent, 0);
							Notification.Builder mBuilder = new Notification.Builder(getApplicationContext());
							mBuilder.setSmallIcon(R.drawable.logo);
							mBuilder.setContentTitle(title);
							mBuilder.setContentText(infoContent);
							mBuilder.setWhen(System.currentTimeMillis());
							mBuilder.setDefaults(Notification.DEFAULT_ALL);
							mBuilder.setAutoCancel(true);
							mBuilder.setContentIntent(updatePendingIntent);

							// Uses notification id 0 every time, so each new push replaces the
							// previous one instead of stacking; tapping it opens SmartHomeActivity
							// and clears it.
							Notification notification = mBuilder.build();
					        // 发出状态栏通知
					        updateNotificationManager.notify(0, notification);
							break;
						case "2":
							//smart.control  state uid
							String STATE = split[1];
							// For "2|on|abc" the broadcast carries state "on" and uid "abc".
							String UID = split[2];
							Intent i = new Intent();  
							//要发送的内容
							i.setAction("UPDATE_STATE");//action与接收器相同
							i.putExtra("state", STATE);
							i.putExtra("uid", UID);
							sendBroadcast(i);  //发送广播
							break;
						case "3":
							//情景 3|情景名
							String SCENE = split[1];
							// Commands 3 and 5 both send SmartHomeSceneFragment.UPDATE_STATE with
							// the second field as "name", so receivers cannot tell them apart.
							Intent scene = new Intent();  
							//要发送的内容
							scene.setAction(SmartHomeSceneFragment.UPDATE_STATE);//action与接收器相同
							scene.putExtra("name", SCENE);
							sendBroadcast(scene);  //发送广播
							break;
						case "4":
							//添加情景
							Intent addscene = new Intent();  
							//要发送的内容
							addscene.setAction(SmartQingjingAdd.UPDATE_STATE);//action与接收器相同
							sendBroadcast(addscene);  //发送广播
							break;
							//进入情景界面
						case "5":
							//5|state
							String Scenestate = split[1];
							// 情景展开后
							Intent j = new Intent();  
							//要发送的内容
							j.setAction(SmartHomeSceneFragment.UPDATE_STATE);//action与接收器相同
							j.putExtra("name", Scenestate);
							sendBroadcast(j);  //发送广播
							break;	
						case "6":
							//通知控制界面刷新
							Intent control = new Intent();
							control.setAction(SmartHomeControlActivity.UPDATE_STATE);//action与接收器相同
							sendBroadcast(control);  //发送广播
							break;
						case "7":
							//动静结合环控
							Intent fenskyong = new Intent();  
							//要发送的内容
							fenskyong.setAction(StepStudyTVActivity.UPDATE_STATE);//action与接收器相同
							// Needs three fields: the key and its display name.
							fenskyong.putExtra("mKey", split[1]);
							fenskyong.putExtra("mKeyName", split[2]);
							sendBroadcast(fenskyong);  //发送广播
							break;
						case "8":
							//分属动静结合 小米电视 进入 
							Intent over = new Intent();  
							//要发送的内容
							over.setAction(StepStudyTestActivity.UPDATE_STATE);//action与接收器相同
							// Commands 8 and 9 share one action and differ only by type 1 or 2;
							// command 10 uses the same action but sends "state" instead of "type".
							over.putExtra("type", 1);
							sendBroadcast(over);  //发送广播		
							break;
						case "9":
							//分属动静结合 小米电视 退出
							Intent over1 = new Intent();  
							//要发送的内容
							over1.setAction(StepStudyTestActivity.UPDATE_STATE);//action与接收器相同
							over1.putExtra("type", 2);
							sendBroadcast(over1);  //发送广播		
							break;
						case "10":
							//分属动静结合 小米盒子 遥控状态
							String stateMiIR = split[1];
							Intent over2 = new Intent();  
							//要发送的内容
							over2.setAction(StepStudyTestActivity.UPDATE_STATE);//action与接收器相同
							over2.putExtra("state", stateMiIR);
							sendBroadcast(over2);  //发送广播		
							break;
						case "11":
							//全屋界面某个设备的状态变化
							String UIDState = split[1];
							String UIDStateState = split[2];
							Intent i0 = new Intent();  
							//要发送的内容
							i0.setAction(SmartHomeGlobalFragment.SMARTHOMEGLOBALFRAGMENT_STATE);//action与接收器相同
							// This first broadcast carries no extras; the uid and state go only in
							// the second one.
							sendBroadcast(i0);  //发送广播
							
							Intent i1 = new Intent();  
							//要发送的内容
							i1.setAction("SMARTHOMEGLOBALCHILDACTIVITY_STATE");//action与接收器相同
							i1.putExtra("uid", UIDState);
							i1.putExtra("state", UIDStateState);
							sendBroadcast(i1);  //发送广播
							break;
						case "12":
							//推送消息给小米电视点击刷新
							Intent livnt = new Intent();  
							//要发送的内容
							livnt.setAction(DeviceKnowTVActivity.UPDATE_STATE);//action与接收器相同
							livnt.putExtra("type", split[1]);
							sendBroadcast(livnt);  //发送广播	
							break;
						case "13":
							//回传state检测状态给界面
							Intent ircode = new Intent();  
							//要发送的内容
							ircode.setAction(BaseIRActivity.UPDATE_STATE);//action与接收器相同
							ircode.putExtra("type", split[1]);
							sendBroadcast(ircode);  //发送广播	
							break;
						default:
							break;
						}
					}
				}
			
				
			}
			
			@Override
			public void onDownloadAttachedProgress(String arg0, String arg1,
					int arg2, int arg3) {
				
			}
		});
		
	}

	/**
	 * Registers the one MessageReceiver for every action the service listens to; it must run
	 * before anything depends on these broadcasts.
	 */
	private void initJPush() {
		mMessageReceiver = new MessageReceiver();
		//注册广播接收者
		IntentFilter filter = new IntentFilter();
		// Priority matters only for ordered broadcasts, where it puts this receiver ahead of
		// lower-priority ones.
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction(MESSAGE_RECEIVED_ACTION);
		filter.addAction(SMART_CONTROL);
		/**
		 *	释放通知 
		 */
		filter.addAction(NOTIFICATIONMANAGER_CANCEL);
		//监听网络改变
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		filter.addAction(CALL);
		// The "JPush", "call" and connectivity actions are registered, but onReceive maps them to
		// code -1, so they are ignored.
		filter.addAction("JPush");
		filter.addAction("call");
		// Only the app itself (and the system's network change) may send these: other apps' broadcasts are not taken
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(mMessageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mMessageReceiver, filter);
		}
		

		
		
		 if (PrefrenceUtils.getStringUser("userId", getApplicationContext()).equals("0")) {
					return;
			}		

		
	}

	/**
	 * Returns null, so clients cannot bind; the service runs only through startService.
	 */
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	
	protected void initHandler(){
		handler = new Handler(){
			@Override
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case 1:
					// For code 1, arg1 selects the toast: 200 reports success, 404 a missing
					// indoor host, and any other value such as 500 an offline host.
					int resultCode = msg.arg1;
					switch(resultCode) {
					case 200 :
						ToastUtil.showMessage(getApplicationContext(),"操作成功..." );
						break;
					case 404 :
						ToastUtil.showMessage(getApplicationContext(),"操作失败，室内主机不存在" );
						break;
					default:
						ToastUtil.showMessage(getApplicationContext(),"操作失败，室内主机不在线，请检查网络或重启室内主机" );
						break;
					}

						
					
					break;
				case 4:
					Toast.makeText(getApplicationContext(), "您的帐号在异地登录，请及时更改密码！", Toast.LENGTH_LONG).show();
					break;
				case 7:
					Toast.makeText(getApplicationContext(), "消息发送成功", Toast.LENGTH_SHORT).show();
					break;
				case 8:
					Toast.makeText(getApplicationContext(), "消息发送失败", Toast.LENGTH_SHORT).show();
					break;
				case 106:
					Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_LONG).show();
					break;
				default:
					break;
				}
			};
		};
	}
	
	/**
	 * Works in two steps: the action string is mapped to a small code, then the code picks the
	 * work. Actions outside the four constants map to -1 and do nothing.
	 */
	public class MessageReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			int code;
			String action = intent.getAction();
			switch (action) {
			case MainService.MESSAGE_RECEIVED_ACTION:
				code = 0;
				break;
			case MainService.CALL:
				code = 1;
				break;
			case MainService.SMART_CONTROL:
				code = 2;
				break;
			case MainService.NOTIFICATIONMANAGER_CANCEL:
				code = 3;
				break;
			default:
				code = -1;
				break;
			}
			switch (code) {
			case 0:
				// A missing extra is concatenated as the text "null", so the toast reads "message
				// : null".
				String messge = intent.getStringExtra(KEY_MESSAGE);
				StringBuilder showMsg = new StringBuilder();
				showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
				ToastUtil.showMessage(getApplicationContext(), showMsg.toString());
				break;
			case 1:
				// Reinstalls the receive listener from ongetMessageYZX.
				ongetMessageYZX();
                break;
			case 2:
	            // Missing int extras default to 0. Missing strings become the literal "null" in
	            // the joined content.
	            int type = intent.getIntExtra("type",0);
	            String senceName = intent.getStringExtra("senceName");
	            String uid = intent.getStringExtra("uid");
	            int status = intent.getIntExtra("status",0);
	            String CELLSTR = intent.getStringExtra("CELLSTR");
	            String NAME = intent.getStringExtra("NAME");
	            String irType = intent.getStringExtra("irType");
	            String mKey = intent.getStringExtra("mKey");
	            String addSenceObj = intent.getStringExtra("addSenceObj");
	            String currentCellid = intent.getStringExtra("currentCellid");
	            String mKeyName = intent.getStringExtra("mKeyName");
	            String remoteName = intent.getStringExtra("remoteName");
	            String remoteType = intent.getStringExtra("remoteType");
	            // 将控制指令以文本消息发送给室内主机
	            ChatMessage msg = new SingleChat();
	            // The target id is the stored MAC with colons removed, so "AA:BB:CC" becomes
	            // "AABBCC".
	            msg.setTargetId(PrefrenceUtils.getStringUser("MAC", getApplicationContext()).replaceAll(":", ""));
	            msg.setMsgType(MSGTYPE.MSG_DATA_TEXT);
	            // Always thirteen fields in fixed order. With only type 3 and senceName "Home"
	            // set, the text starts "3|Home|null|0|null|".
	            msg.setContent(type+"|"+senceName+"|"+uid+"|"+status+"|"+CELLSTR+"|"+NAME+"|"+irType+"|"+mKey+"|"+addSenceObj+"|"+currentCellid+"|"+mKeyName+"|"+remoteName+"|"+remoteType);
	            msg.setFromMyself(true);
	            App.getImManager().sendmessage(msg);
	            break;
			case 3:
				cancelNotify();
				break;
			default:
				break;
			}
		}
	}
	   /**
	    * Cancels every notification through manager only when that field is set; when it is null
	    * the call does nothing.
	    */
	   public void cancelNotify() {
		   if (this.manager != null) {
			   this.manager.cancelAll();
		}
	}
	
	   @Override
	public void onDestroy() {
		super.onDestroy();
		// Starts a new instance as this one is torn down, so stopping the service does not keep it
		// stopped.
		startService(new Intent(getApplicationContext(), MainService.class));
	}

}
