/*
 * Wraps a native external-device service for an app. init stores the context and listener and
 * starts a worker thread that connects through the native library. Connection states passed to
 * onState then report success, schedule up to 30 retries one second apart, or report failure.
 * Device events passed to onEvent are posted to EventHandler, which fills reused event objects
 * from a shared EXDevice and hands them to whichever listener is set. Device-list events refresh a
 * fixed pool of 32 EXDevice slots from native ids, and comb keys are matched against the keys held
 * down after each key event.
 */
package com.yunos.tv.exdeviceservice.client;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.WindowManager;

import com.yunos.tv.exdeviceservice.Global;
import com.yunos.tv.exdeviceservice.amouse.AMouseEvent;
import com.yunos.tv.exdeviceservice.amouse.AMouseEvent.AMouseData;
import com.yunos.tv.exdeviceservice.exdevice.EXDeviceEvent;
import com.yunos.tv.exdeviceservice.exdevice.EXDeviceEvent.EXDeviceData;
import com.yunos.tv.exdeviceservice.exdevice.RawData;
import com.yunos.tv.exdeviceservice.keyboard.CombKey;
import com.yunos.tv.exdeviceservice.keyboard.CombKeyEvent;
import com.yunos.tv.exdeviceservice.keyboard.DKeyEvent;
import com.yunos.tv.exdeviceservice.keyboard.DKeyEvent.DKeyData;
import com.yunos.tv.exdeviceservice.motion.JMotionEvent;
import com.yunos.tv.exdeviceservice.sensor.MSensorEvent;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *   External device manager, manages the external devices:
 *   1. keeps the list of connected external devices.
 *   2. gets external devices properties.
 *   3. provides external devices data and related events to the application.
 *   
 *   Usage:
 *   1. getInstance();
 *   2. init();
 *   3. the result is reported through the InitListener, getInitState() returns the current state.
 *   
 */
public class EXDeviceManager {

	/**
	 * Init states returned by getInitState. init only proceeds from STATE_NOT_INIT, and a
	 * connection error or a failed init result moves the manager back to it.
	 */
	public static int STATE_NOT_INIT = 0;
	public static final int STATE_INITING = 1;
	public static final int STATE_INITED = 2;
		
	/**
	 * Created lazily by getInstance. The thread of that first call owns the EventHandler built in
	 * the constructor.
	 */
	private static EXDeviceManager mInstance = null;
	
	/* Static */
	static {
		// Runs when the class is initialised, so every native method below binds to this library
		// before any instance exists.
		System.loadLibrary("exdeviceservicesdk");
	}
	
	Context mAppContext = null;
	private Point mScreenSize = null;
	
	/* Init results listener */
	InitListener mInitListener = null; 
	
	/* External devices listener and external device events */
	OnJMotionListener mOnJMotionListener;
	OnMSensorListener mOnMSensorListener;
	OnDKeyListener mOnDKeyListener;
	OnEXDeviceListener mOnEXDeviceListener;
	OnAMouseListener mOnAMouseListener;
	
	AMouseEvent mAMouseEvent;
	DKeyEvent mDKeyEvent;
	EXDeviceEvent mEXDeviceEvent;
	JMotionEvent mJMotionEvent;
	MSensorEvent mMSensorEvent;
	/* comb key */
	CombKeyEvent mCombKeyEvent;
	/**
	 * Shared scratch device. The handler overwrites its id from each message before reading data
	 * through it, so it never holds a stable identity.
	 */
	EXDevice mEXDeviceCommon;
	/**
	 * Filled after each key event with the key codes whose action is 0. Only the first entries, up
	 * to the count computed in the handler, are meaningful.
	 */
	int[] mDownKeys;
	List<CombKey> mCombKeyList;
	
	/**
	 * Created only once. Later connectServer calls go through reconnectServerNative instead of
	 * starting another thread.
	 */
	private Thread mWorkThread = null;  
	/**
	 * When set, a lost connection reports failure instead of retrying. deinit and the
	 * app-invisible state set it, and init clears it.
	 */
	private boolean mDeinitCalled = false;  
	private int mReconnectCount = 0;
	int mInitState = STATE_NOT_INIT;
	
	// events type 
	private static final int EVENT_UP_JMOTION    = (0);
	private static final int EVENT_UP_MSENSOR    = (1);
	private static final int EVENT_UP_DKEY       = (2);
	private static final int EVENT_UP_AMOUSE     = (3);
	private static final int EVENT_UP_EXDEVICE   = (4);
	private static final int EVENT_UP_KEEPALIVE  = (5);
	private static final int EVENT_UP_MSENSOR_MOUSE  = (6);
	
	private static final int MAX_RECONNECT_DELAY_DURATION = 1000; // 1000 ms
	private static final int MAX_DEVICE_COUNT = 32;
	private static final int MAX_RECONNECT_COUNT = 30;
	/**
	 * State codes passed to onState. Only MH_CONNECTED, MH_CONNERROR, MH_NOCONNECT and
	 * MH_APP_INVISIBLE change anything there.
	 */
	private static final int MH_APP_INVISIBLE = -10000;
	
	private static final int MH_NOCONNECT  = (0); 
	private static final int MH_CONNECTED  = (1); 
	private static final int MH_CONNECTING = (2); 
	private static final int MH_CLOSING    = (3); 
	private static final int MH_CONNERROR  = (4);
	// main handler msg id 
	private static final int MSG_ID_NOTIFY_INIT_RESULT = (-1);
	private static final int MSG_ID_RECONNECT_SERVER   = (-2);

	private EventHandler mEventHandler = null;
	
	
	/**
	 * Holds references into mDevices rather than fresh objects, so entries are reused and
	 * relabelled on every refresh.
	 */
	private List<EXDevice> mDeviceList;
	
	// device :
	private EXDevice[] mDevices;
	/**
	 * Buffer the native id-list query writes into; its return value says how many leading entries
	 * are valid.
	 */
	private int[] mDevicesID;
	
	/**
	 * Allocates every buffer and event object once so message handling creates no new objects. The
	 * Handler built here binds to the calling thread's Looper, and that is where all listener
	 * callbacks later run.
	 */
	private EXDeviceManager() {
		
		mDeviceList = new ArrayList<EXDevice>();
		mDevices = new EXDevice[MAX_DEVICE_COUNT];
		mDevicesID = new int[MAX_DEVICE_COUNT]; 
		mDownKeys = new int[254];
		mCombKeyEvent = new CombKeyEvent();
		mDKeyEvent = new DKeyEvent();
		mAMouseEvent = new AMouseEvent();
		mEXDeviceEvent = new EXDeviceEvent();
		mJMotionEvent = new JMotionEvent();
		mMSensorEvent = new MSensorEvent();
		mEXDeviceCommon = new EXDevice(-1);
		
		mCombKeyList = new ArrayList<CombKey>();
		mEventHandler = new EventHandler(this);
		
		int i = 0;
		for (i = 0; i < MAX_DEVICE_COUNT; i++) {
			// Slots start with id -1 until updateDeviceList assigns them.
			mDevices[i] = new EXDevice(-1);
		}
	}
	
	/**
	 * Lazy singleton: the first call constructs the manager, and every later call returns the same
	 * instance.
	 */
	public static EXDeviceManager getInstance()
	{	
		if (null == mInstance) {
			mInstance = new EXDeviceManager();
		}
		return mInstance;
	}
	
	int getScreenHeightPixel() {
		return getScreenSize().y;
	}

	int getScreenWidthPixel() {
		return getScreenSize().x;
	}

	/**
	 * Cached after the first call. The first call reads mAppContext, so it must follow init. Below
	 * API 17 getRealSize is tried by reflection, and any failure falls back to Display.getWidth
	 * and getHeight.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	Point getScreenSize() {
		if (null != mScreenSize) {
			return mScreenSize;
		}
		mScreenSize = new Point(0, 0);
		WindowManager windowManager = (WindowManager) mAppContext
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		if (mScreenSize.x == 0 || mScreenSize.y == 0) {
			// before API 17 getRealSize can only be reached through reflection
			if (Build.VERSION.SDK_INT >= 17) {
				display.getRealSize(mScreenSize);
			} else {
				try {
					Method mtd = display.getClass().getMethod("getRealSize", Point.class);
					mtd.invoke(display, mScreenSize);
				} catch (Exception e) {
					mScreenSize.x = display.getWidth();
					mScreenSize.y = display.getHeight();
				}
			}
		}
		if (Global.ENABLE_LOGI) {
			Global.logI("The screen size is: " + mScreenSize.x + " " + mScreenSize.y);
		}
		return mScreenSize;
	}

	/**
	 * Reads a system property through reflection. The sentinel default marks a missing property
	 * and is turned into null, and any reflection failure also yields null.
	 */
	String getDeviceName() {
		String str = null;
		try {
			Class<?> cls = Class.forName("android.os.SystemProperties");
			Method mtd = cls.getMethod("get", String.class, String.class);
			str = (String) mtd.invoke(null, "ro.yunos.product.board", "falsenull");
				if ("falsenull".equals(str)) {
				str = null;
			}
	
		} catch (Exception e) {
			if (Global.ENABLE_LOGE) {
				Global.logE("EXDeviceManager-getDeviceName", e);
			}
			str = null;
		}
	
		return str;
	}

	/**
	 * Keeps the text before the first '-', so "4.4.2-abc" gives "4.4.2". A release string with no
	 * '-' is returned whole.
	 */
	String getSystemVersion() {
		String str = null;
		str = Build.VERSION.RELEASE;
		String[] visionStrs = str.split("-");
		return visionStrs[0];
	}

	/**
	 * A missing property yields a fixed placeholder, while a reflection failure yields null. The
	 * result is passed as the imei argument when connecting.
	 */
	String getUUID() {
		String uuid = null;
		try {
			Class<?> cls = Class.forName("android.os.SystemProperties");
			Method mtd = cls.getMethod("get", String.class, String.class);
			uuid = (String) mtd.invoke(null, "ro.aliyun.clouduuid", "falsenull");
			if ("falsenull".equals(uuid)) {
				uuid = "unknow_tv_imei";
			}
		} catch (Exception e) {
			if (Global.ENABLE_LOGE) {
				Global.logE("EXDeviceManager-getUUID", e);
			}
			uuid = null;
		}
		return uuid;
	}

	/**
	 * Returns this process's pid when it is listed as visible or foreground, otherwise 0. It also
	 * returns 0 when no context has been set or the process list is null.
	 */
	int isAppVisible() {
		if (mAppContext == null) {
			return 0;
		}
		ActivityManager manager = (ActivityManager) mAppContext.getSystemService(
				Context.ACTIVITY_SERVICE);
		int pid = android.os.Process.myPid();
		List<RunningAppProcessInfo> tasks = manager.getRunningAppProcesses();
		if (tasks == null) {
			return 0;
		}
		Iterator<RunningAppProcessInfo> it = tasks.iterator();
		while (it.hasNext()) {
			RunningAppProcessInfo info = it.next();
			if (info.pid == pid
					&& (info.importance == RunningAppProcessInfo.IMPORTANCE_VISIBLE || info.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND)) {
				tasks.clear();
				return pid;
			}
		}
	
		tasks.clear();
		return 0;
	}

	/**
	 * Does nothing without a listener. The init state itself changes only when the handler
	 * processes the message, so getInitState stays STATE_INITING until then.
	 */
	private void notifyInitResult(boolean result) {
		if (mInitListener != null) {
			Message msg = mEventHandler.obtainMessage();
			msg.what = MSG_ID_NOTIFY_INIT_RESULT;
			msg.arg1 = result ? 1 : 0;
			mEventHandler.sendMessage(msg);
		}
	}
	
	/**
	 * Drops events with a negative device id, except keepalive. Keepalive has no case in the
	 * handler, so it reaches the default branch and is only logged.
	 */
	private void onEvent(int eventType, int deviceId) {
		if ( Global.ENABLE_LOGD ) {
			Global.logD("EXDeviceManager-onEvent, eventType=" + eventType + ", deviceId=" + deviceId );
		}
		if ((deviceId < 0) && (eventType != EVENT_UP_KEEPALIVE)) {
			return;
		}
		Message msg = mEventHandler.obtainMessage();
		msg.what = eventType;
		msg.arg1 = deviceId;
		mEventHandler.sendMessage(msg);
	}
	
	/**
	 * On MH_NOCONNECT without deinit, a retry is posted 1000 ms later while the count is below 30.
	 * For example, a count of 29 becomes 30 and retries once more, and the next MH_NOCONNECT then
	 * reports failure. MH_CONNERROR resets the state without telling the listener.
	 */
	private void onState(int state) {
		if (Global.ENABLE_LOGD) {
			Global.logD("EXDeviceManager-onState: " + state);
		}
		if (state == MH_CONNECTED) {
			mReconnectCount = 0;
			notifyInitResult(true);
		} else if (state == MH_CONNERROR) {
			if (Global.ENABLE_LOGD) {
				Global.logD("EXDeviceManager-connect error");
			}
			mInitState = STATE_NOT_INIT;
		} else if (state == MH_NOCONNECT) {
			if (Global.ENABLE_LOGD) {
				Global.logD("EXDeviceManager-no connect, mDeinitCalled=" + mDeinitCalled + ", mReconnectCount=" + mReconnectCount);
			}
			if (mDeinitCalled) {
				notifyInitResult(false);
			} else if (mReconnectCount < MAX_RECONNECT_COUNT) {
				mReconnectCount = mReconnectCount + 1;
				Message msg = mEventHandler.obtainMessage();
				msg.what = MSG_ID_RECONNECT_SERVER;
				mEventHandler.sendMessageDelayed(msg, MAX_RECONNECT_DELAY_DURATION);
			} else {
				notifyInitResult(false);
			}
		} else if (state == MH_APP_INVISIBLE) {
			mDeinitCalled = true;
		}
	}
	/**
	 * Forwards straight to the key listener on the calling thread, without passing through
	 * EventHandler.
	 */
	void onSysDKeyEvent(DKeyEvent dKeyEvent) {
		if ( Global.ENABLE_LOGD ) {
			Global.logD("EXDeviceManager-onSysDKeyEvent: " + dKeyEvent + ", mOnDKeyListener=" + mOnDKeyListener );
		}
		if ( null != mOnDKeyListener )
			mOnDKeyListener.onDKey(dKeyEvent);
	}
	private native int getDeviceIdListNative(int[] deviceIdList);
	
	private native boolean reconnectServerNative();
	private native int getHostDeviceIdNative();
	private native int getVersionCodeNative();
	private native String getVersionNameNative();
	private native int getDeviceCountNative();
	private native boolean setHostDeviceIdNative(int deviceId);
	private native boolean isHostDeviceModeEnabledNative();
	private native boolean setEnableHostDeviceModeNative(boolean enableHostDeviceMode);
	private native boolean setEnableSysEventModeNative(boolean enableSysEventMode);
	private native boolean disconnectServerNative();
	private native boolean setExpectedDevicePropertyNative(boolean enableACL, long properties, boolean enable);
	 
	 
	final native boolean connectServerNative(Context context, String phoneModel, String imei, String hardware);
	final native boolean checkDeviceIdValidNative(int deviceId);
	
    /**
     * Slot i of mDevices takes the i-th native id and the list is rebuilt in native order. Devices
     * no longer reported drop out of the list, but their slots keep their old ids.
     */
    final void updateDeviceList()
    {	
    	int cnt = getDeviceIdListNative(mDevicesID);
    	
		if ( Global.ENABLE_LOGD ) {
			Global.logD("EXDeviceManager-updateDeviceList, l=" + cnt);
		}
    	
    	mDeviceList.clear();
    	int i = 0;
    	for (i = 0; i < cnt; i++) {
        	if ( Global.ENABLE_LOGD ) {
        		Global.logD("EXDeviceManager-device id:" + mDevicesID[i]);
        	}
    		mDevices[i].setDeviceId(mDevicesID[i]);
    		mDeviceList.add(mDevices[i]);
    	}
    }
    /**
     * The first call sets STATE_INITING before starting the thread, so callers see it at once
     * while the blocking connect runs. Later calls, made by the reconnect message on the handler
     * thread, set STATE_INITING only if reconnectServerNative succeeds.
     */
    final void connectServer()
    {
		if ( Global.ENABLE_LOGI ) {
			Global.logI("EXDeviceManager-connectServer, mWorkThread: " + mWorkThread);
		}
        if (mWorkThread == null) {
        	mWorkThread = new Thread(new Runnable() {

    			@Override
    			public void run() {
    				// Resetting to STATE_NOT_INIT on failure lets a later init call start over.
    				if (!connectServerNative(mAppContext, Build.MODEL, EXDeviceManager.getInstance().getUUID(), EXDeviceManager.getInstance().getDeviceName())) {
    					mInitState = STATE_NOT_INIT;
    				}
    			}

    		});
            mInitState = STATE_INITING;
            mWorkThread.start();
        } else {
            boolean success = reconnectServerNative();
            if (success) {
            	mInitState = STATE_INITING;
            }
        }
    }

    private void disconnectServer()
    {
        disconnectServerNative();
    }
    
    /**
     * The flag is set before disconnecting, so a following MH_NOCONNECT state reports failure
     * instead of scheduling a reconnect.
     */
    public void deinit() {
        mDeinitCalled = true;
        disconnectServer();
    }
     
	/**
	 * Linear search of the current device list. Returns null for a negative id, an empty list, or
	 * an id that is not present.
	 */
	public EXDevice getDevice(int deviceId) {
		
		if (deviceId < 0) {
			return null;
		}
		
		if (null == mDeviceList || mDeviceList.size() <= 0) {
			return null;
		}
		
		Iterator<EXDevice> it = mDeviceList.iterator();
		EXDevice device;
		while(it.hasNext()) {
			device = it.next();
			if (device.getDeviceId() == deviceId) {
				return device;
			}
		}
		
		return null;
	}
    
	public int getDeviceCount() {
		return getDeviceCountNative();
	}

	/**
	 * Null when the native host id is not in the current list, for example a negative id.
	 */
	public EXDevice getHostDevice() {
		return getDevice(getHostDeviceIdNative());
	}

	/**
	 * Returns the internal list itself, which is rebuilt on each device event, and returns null
	 * instead of an empty list.
	 */
	public List<EXDevice> getDeviceList() {
		if (mDeviceList.size() > 0) {
			return mDeviceList;
		} else {
			return null;
		}
	}
	
	//  get state 
	public int getInitState() {
		return mInitState;
	}
	
	public int getHostDevieId() {
		return getHostDeviceIdNative();
	}
	
	public int getVersionCode() {
		return getVersionCodeNative();
	}
	
	public String getVersionName() {
		return getVersionNameNative();
	}
	
	/**
	 * Connects to the external device service. Does nothing if already
	 * inited or initing; the result is reported through the listener.
	 * 
	 * @param context
	 * @param listener
	 * @throws IllegalArgumentException if context or listener is null
	 */
	public void init(Context context, InitListener listener) {
		// Calls made while initing or inited are ignored. This check comes before argument
		// validation, so null arguments are not rejected in those states.
		if (mInitState != STATE_NOT_INIT) {
			if (Global.ENABLE_LOGE) {
				Global.logE("EXDeviceManager-init, inited or initing, init state is " + mInitState);
			}
			return;
		}
		
		if (null == context || null == listener) {
			if (Global.ENABLE_LOGE) {
				Global.logE("EXDeviceManager-init, params invalid, appContext and listener must not be null");
			}
			throw new IllegalArgumentException("context and listener must not be null");
		}
		
		if (Global.ENABLE_LOGD) {
			Global.logD("EXDeviceManager-init, context=" + context + ", listener=" + listener);
		}
		
		// Resetting the retry count and the deinit flag gives each init a full budget of 30
		// reconnect attempts.
		mAppContext = context;
		mInitListener = listener;
		mReconnectCount = 0;
		mDeinitCalled = false;

		connectServer();
	}
	
	public boolean setEnableSysEventMode(boolean enableSysEventMode) {
		return setEnableSysEventModeNative(enableSysEventMode);
	}
	
	public boolean setEnableHostDeviceMode(boolean enableHostDeviceMode) {
		return setEnableHostDeviceModeNative(enableHostDeviceMode);
	}
	
	public boolean isHostDeviceModeEnabled() {
		return isHostDeviceModeEnabledNative();
	}

	public boolean setHostDeviceId(int deviceId) {
		return setHostDeviceIdNative(deviceId);
	}
	
	public void setExpectedDeviceProperty(boolean isEnableACL, long properties, boolean isEnable) {
		// The native boolean result is discarded, so callers cannot tell whether it took effect.
		setExpectedDevicePropertyNative(isEnableACL, properties, isEnable);
	}
	
	/**
	 * Sets the listener that gets external device events.
	 * 
	 * @param listener
	 */
	public void setOnEXDeviceListener(OnEXDeviceListener listener) {
		mOnEXDeviceListener = listener;
	}
	
	/**
	 * Sets the listener that gets mouse events.
	 * 
	 * @param listener
	 */
	public void setOnAMouseListener(OnAMouseListener listener) {
		mOnAMouseListener = listener;
	}
	
	/**
	 * Sets the listener that gets accelerometer events.
	 * 
	 * @param listener
	 */
	public void setOnMSensorListener(OnMSensorListener listener) {
		mOnMSensorListener = listener;
	}
	
	/** 
	 * Sets the listener that gets key and comb key events.
	 *
	 * @param listener
	 */
	public void setOnDKeyListener(OnDKeyListener listener) {
		mOnDKeyListener = listener;
	}
	
	/**
	 * Sets the listener that gets motion events.
	 * 
	 * @param listener
	 */
	public void setOnJMotionListener(OnJMotionListener listener) {
		mOnJMotionListener = listener;
	}

	/**
	 * Registers a comb key; an equal comb key is not registered twice.
	 * 
	 * @param combKey
	 * @return true if the comb key was added
	 */
	public boolean registerCombKey(CombKey combKey) {
		// Duplicates are detected with CombKey.equals through contains, so an equal but distinct
		// instance is also refused.
		boolean rc = false;

		if(!mCombKeyList.contains(combKey)) {
			rc = mCombKeyList.add(combKey);
		} else {
			if (Global.ENABLE_LOGE) {
				Global.logE("EXDeviceManager-registerCombKey, already register the equal CombKey");
			}
		}

		return rc;
	}

	/**
	 * Removes the first registered comb key with the given id.
	 * 
	 * @param combKeyId
	 */
	public void unregisterCombKey(String combKeyId) {
		// Null or empty ids are ignored. Null entries are skipped during the scan.
		if ( (null == combKeyId) || (combKeyId.length() <= 0) ) {
			return;
		}
		
		int i = 0;

		int keyCount = mCombKeyList.size();
		if ( Global.ENABLE_LOGD ) {
			Global.logD("EXDeviceManager-unregisterCombKey, size=" + keyCount);
		}
		
		CombKey combKey = null;
		for (i = 0; i < keyCount; i++) {
			combKey = mCombKeyList.get(i);
			if (null == combKey) {
				continue;
			}
			
			if (combKey.getId().equals(combKeyId)) {
				break;
			}
		}
		if ( Global.ENABLE_LOGD ) {
			Global.logD("EXDeviceManager-unregisterCombKey, i=" + i);
		}
		// When nothing matches, i ends equal to keyCount, so nothing is removed. Only the first
		// match is removed.
		if (i < keyCount) {
			mCombKeyList.remove(i);
		} 
	}

	/**
	 * Holds the manager weakly and drops messages once it has been collected.
	 */
	static class EventHandler extends Handler {
		WeakReference<EXDeviceManager> mEXDeviceManagerWRef;
		
		public EventHandler(EXDeviceManager instance) {
			mEXDeviceManagerWRef = new WeakReference<EXDeviceManager>(instance);
		}

		@Override
	    public void handleMessage(Message msg) {
	        if (msg == null) {
	            return;
	        }
	        
	        EXDeviceManager exDeviceManager = mEXDeviceManagerWRef.get();
	        if ( null == exDeviceManager ) {
	        	if ( Global.ENABLE_LOGE ) {
	        		Global.logE("EXDeviceManager-handleMessage, EXDeviceManager refrence is null");
	        	}
	        	return;
	        }
	        
	        EXDevice device = exDeviceManager.mEXDeviceCommon;
	       
	        int msgWhat = msg.what;
	        int deviceId = msg.arg1;
	        
	        device.setDeviceId(deviceId);
	        
			if ( Global.ENABLE_LOGD ) {
				Global.logD("EXDeviceManager-handleMessage, what=" + msgWhat);
			}
	        switch (msgWhat) {
		        case EXDeviceManager.MSG_ID_NOTIFY_INIT_RESULT: {
					// arg1 is 0 for failure and 1 for success. mInitListener is non-null here
					// because notifyInitResult posts only when it is set.
					if (msg.arg1 == 0) {
						exDeviceManager.mInitState = EXDeviceManager.STATE_NOT_INIT;
						exDeviceManager.mInitListener.onFailed();
					} else {
						exDeviceManager.mInitState = EXDeviceManager.STATE_INITED;
						exDeviceManager.mInitListener.onSuccess();
					}
					break;
				}
		        
		        case EXDeviceManager.EVENT_UP_JMOTION: {
					if (null == exDeviceManager.mOnJMotionListener) {
						break;
					}
					
					// The same event object is refilled on every motion message, so data kept
					// after the callback is overwritten by later events.
					JMotionEvent jMotionEvent = exDeviceManager.mJMotionEvent;
					jMotionEvent.setDeviecId(deviceId);
					
					RawData jMotionRawData = jMotionEvent.getRawData();
					jMotionRawData.mDeviceId = deviceId;
					device.getJMotionRawData(jMotionRawData.mData);
					jMotionRawData.mType = msgWhat;
					
					device.getJMotionValues(jMotionEvent.getEventData().mAxisValues);
					
					exDeviceManager.mOnJMotionListener.onJMotion(jMotionEvent);
					break;
				}
		        
		        case EXDeviceManager.EVENT_UP_MSENSOR: {
		        	handleMSensorEvent(exDeviceManager, device);
		        	break;
				}
		        
		        case EXDeviceManager.EVENT_UP_DKEY: {
					if (null == exDeviceManager.mOnDKeyListener) {
						break;
					}

					DKeyEvent dkEvent =exDeviceManager. mDKeyEvent;
					dkEvent.setDeviecId(deviceId);
					
					RawData dkRawData = dkEvent.getRawData();
					dkRawData.mDeviceId = deviceId;
					device.getDKeyRawData(dkRawData.mData);
					dkRawData.mType = msgWhat;

					DKeyData dkData = dkEvent.getEventData();
					int length = device.getDKeyEvtData(dkData.mKeyCodes, dkData.mActions);
					dkData.mSize = length;
					
					// The plain key listener runs before comb-key matching, so it sees every key
					// event even when a comb key also fires.
					exDeviceManager.mOnDKeyListener.onDKey(dkEvent);
					
					// form comb key array
					// only handle action down
					int[] keyActions = exDeviceManager.mDownKeys;
					int i = 0;
					int len = keyActions.length;
					int ky = 0;

					// Scans key codes 0 to 253 and appends those with action 0 in ascending order.
					// For example, keys 19 and 66 held down give [19, 66] and ky = 2.
					for (i = 0; i < len; i++) {
						if (device.getKeyAction(i) == 0) {
							keyActions[ky++] = i;
						}
					}

					int keyCount = exDeviceManager.mCombKeyList.size();
					
					CombKey combKey = null;
					// Only the first registered comb key matching the down keys fires; any later
					// matches are skipped.
					for (i = 0; i < keyCount; i++) {
						combKey = exDeviceManager.mCombKeyList.get(i);
						if (combKey.equals(keyActions, ky)) {
							CombKeyEvent combKeyEvent = exDeviceManager.mCombKeyEvent;
							combKeyEvent.setDeviecId(deviceId);
							// Comb-key events carry no raw data.
							combKeyEvent.setRawData(null);
							combKeyEvent.setCombKey(combKey);

							exDeviceManager.mOnDKeyListener.onCombKey(combKeyEvent);
							break;
						}
					}
					break;
				}
		        
		        case EXDeviceManager.EVENT_UP_AMOUSE: {
		        	handleAMouseEvent(exDeviceManager, device);
		        	break;
				}
		        
		        case EXDeviceManager.EVENT_UP_EXDEVICE: {
		        	// The list is refreshed even when no listener is set, so getDeviceList and
		        	// getDevice stay current.
		        	exDeviceManager.updateDeviceList();
		        	if (null == exDeviceManager.mOnEXDeviceListener) {
		        		break;
		        	}
		        	EXDeviceEvent edEvent = exDeviceManager.mEXDeviceEvent;
		        	edEvent.setDeviecId(deviceId);
					
		        	RawData edRawData = edEvent.getRawData();
		        	edRawData.mDeviceId = deviceId;
		        	device.getEXDeviceRawData(edRawData.mData);
		        	edRawData.mType = msgWhat;
					
		        	EXDeviceData data = edEvent.getEventData();
		        	boolean isDeviceValid = exDeviceManager.checkDeviceIdValidNative(deviceId);
		        	// An id the native side no longer accepts is reported as connection state 0
		        	// with power -1, instead of being read from the device.
		        	if ( !isDeviceValid ) {
		        		if ( Global.ENABLE_LOGD ) {
		        			Global.logD("EXDeviceManager-handleMessage, device disconnected: " + deviceId);
		        		}
		        		data.mConnectionState = 0;
						data.mPowerPercent = -1;
		        	} else {
		        		data.mConnectionState = device.getConnState();
		        		data.mPowerPercent = device.getPowerPercent();
		        	}
		        
		        	exDeviceManager.mOnEXDeviceListener.onEXDevice(edEvent);
					break;
				}
		        
		        case EXDeviceManager.MSG_ID_RECONNECT_SERVER: {
		        	// Runs on the handler thread. Because the worker thread already exists, this
		        	// takes the reconnectServerNative branch.
		        	exDeviceManager.connectServer();
		        	break;
		        }
		        
		        // One message delivers both a sensor event and a mouse event built from the same
		        // device data.
		        case EXDeviceManager.EVENT_UP_MSENSOR_MOUSE: {
		        	handleMSensorEvent(exDeviceManager, device);
		        	handleAMouseEvent(exDeviceManager, device);
		        	break;
		        }
		        	
		        default:
		        	if (Global.ENABLE_LOGE) {
						Global.logE("EXDeviceManager-handleMessage, is an unsupported event type: " + msgWhat);
					}
					break;
	        }
	    }

		/**
		 * Reads the device id from the shared device that handleMessage already set. The raw type
		 * is always EVENT_UP_AMOUSE, even for the combined sensor-mouse message. Button states 0
		 * to 2 are copied individually.
		 */
		private void handleAMouseEvent(EXDeviceManager exDeviceManager,
				EXDevice device) {
			if (null == exDeviceManager.mOnAMouseListener) {
				return;
			}
			int deviceId = device.getDeviceId();
			AMouseEvent amEvent = exDeviceManager.mAMouseEvent;
			amEvent.setDeviecId(deviceId);
			
			RawData amRawData = amEvent.getRawData();
			amRawData.mDeviceId = deviceId;
			device.getAMouseRawData(amRawData.mData);
			amRawData.mType = EXDeviceManager.EVENT_UP_AMOUSE;
			
			AMouseData amData = amEvent.getEventData();
			amData.mPosX = device.getAMousePosX();
			amData.mPosY = device.getAMousePosY();
			amData.mMidValue = device.getAMouseMidValue();
			
			amData.mKeyStates[0] = device.getAMouseState(0);
			amData.mKeyStates[1] = device.getAMouseState(1);
			amData.mKeyStates[2] = device.getAMouseState(2);
			
			exDeviceManager.mOnAMouseListener.onAMouse(amEvent);
		}

		/**
		 * Mirrors handleAMouseEvent: it returns early without a listener, fills the reused event,
		 * and fixes the raw type to EVENT_UP_MSENSOR even for the combined message.
		 */
		private void handleMSensorEvent(EXDeviceManager exDeviceManager,
				EXDevice device) {
			if (null == exDeviceManager.mOnMSensorListener) {
				return;
			}
			
			int deviceId = device.getDeviceId();
			MSensorEvent msEvent = exDeviceManager.mMSensorEvent;
			msEvent.setDeviecId(deviceId);
			
			RawData msmRawData = msEvent.getRawData();
			msmRawData.mDeviceId = deviceId;
			device.getMSensorRawData(msmRawData.mData);
			msmRawData.mType = EXDeviceManager.EVENT_UP_MSENSOR;
			
			device.getMSensorValues(msEvent.getEventData().mAxisValues);
			
			exDeviceManager.mOnMSensorListener.onMSensor(msEvent);
		}
	}
}
