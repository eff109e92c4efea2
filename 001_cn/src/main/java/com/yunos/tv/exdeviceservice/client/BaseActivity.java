/*
 * Gives activities a shared connection to the extension device manager: onResume initialises the
 * manager and registers the activity for air-mouse, digital-key, device, joystick-motion and
 * motion-sensor callbacks, and onPause shuts the connection down again. The default callbacks only
 * log, so subclasses override the ones they need. When the static compatibility flag is on,
 * dispatchKeyEvent also matches the system input device behind each key against a fixed
 * name/vendor/product table. For each match it builds a one-key DKeyEvent with that extension
 * device's ID and passes it to the manager, and the key then continues through normal dispatch.
 */
package com.yunos.tv.exdeviceservice.client;

import android.app.Activity;
import android.os.Bundle;
import android.view.InputDevice;
import android.view.KeyEvent;

import com.yunos.tv.exdeviceservice.Global;
import com.yunos.tv.exdeviceservice.amouse.AMouseEvent;
import com.yunos.tv.exdeviceservice.exdevice.EXDeviceEvent;
import com.yunos.tv.exdeviceservice.keyboard.CombKeyEvent;
import com.yunos.tv.exdeviceservice.keyboard.DKeyEvent;
import com.yunos.tv.exdeviceservice.motion.JMotionEvent;
import com.yunos.tv.exdeviceservice.sensor.MSensorEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseActivity基类，其他Activity需要使用扩展设备需要继承于此类
 *
 */
public class BaseActivity extends Activity implements InitListener,
        OnAMouseListener, OnDKeyListener, OnEXDeviceListener,
        OnJMotionListener, OnMSensorListener {
    /**
     * Gates all compatible-device handling. mCPTDs is only built when this is true, and checkCPTD
     * and dispatchKeyEvent test the flag before using it, so the list stays null whenever the flag
     * is false.
     */
    private static boolean ENABLE_CPTD = false; // Compatible device.
    private EXDeviceManager mDMgr = null;

    private List<CompatibleDevice> mCPTDs;
    /**
     * One reused event: every forwarded key overwrites its first slot and device ID. A listener
     * that keeps the reference will see it change on the next key.
     */
    private DKeyEvent mSysDKeyEvent = new DKeyEvent();

    /**
     *
     * OnCreate方法。
     *
     * @param savedInstanceState  Bundle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only fetches the shared manager here. Connecting waits for onResume, and onPause undoes
        // it.
        mDMgr = EXDeviceManager.getInstance();
        if (ENABLE_CPTD) {
            mCPTDs = new ArrayList<BaseActivity.CompatibleDevice>();
            // Each entry pairs an exact input-device name with vendor and product IDs, and
            // checkCPTD requires all three to match.
            CompatibleDevice cptd = new CompatibleDevice(
                    "MELE MELE R5", 0x1917, 0x163);
            mCPTDs.add(cptd);
            cptd = new CompatibleDevice("AliTV Remote V1: Motionelf M3",
                    0x04b4, 0x1200);
            mCPTDs.add(cptd);
            cptd = new CompatibleDevice(
                    "AliTV Remote V1: 3DiJoy Wireless Device", 0x25a7, 0x3689);
            mCPTDs.add(cptd);
        }
    }

    /**
     * Looks up the Android InputDevice for the key's device ID and scans the manager's list for
     * the first extension device that checkCPTD accepts. It returns -1 if the input device is
     * gone, the list is null or nothing matches.
     */
    private int getEXDeviceId(int inputId) {
        InputDevice device = InputDevice.getDevice(inputId);
        if (device != null) {
            String dname = device.getName();
            List<EXDevice> dlist = mDMgr.getDeviceList();
            if (Global.ENABLE_LOGD) {
                StringBuilder sb = new StringBuilder();
                sb.append("BaseActivity-getEXDeviceId-dname:").append(dname);
                Global.logD(sb.toString());
            }
            if (dlist != null) {
                int size = dlist.size();
                for (int i = 0; i < size; ++i) {
                    EXDevice d = dlist.get(i);
                    if (checkCPTD(dname, d)) {
                        return d.getDeviceId();
                    }
                }
            }
        }

        return -1;
    }

    private boolean checkCPTD(String dname, EXDevice device) {
        // A device passes only if the input name contains both the vendor and the product name the
        // extension device reports, a table entry equals that input name ignoring case, and that
        // entry's IDs equal the device's. For example, input "A B" with vendor "A", product "B"
        // and IDs 1 and 2 matches only an entry named "a b" with IDs 1 and 2.
        if (ENABLE_CPTD && (dname != null) && (dname.length() > 0)) {
            String vname = device.getVendorName();
            String pname = device.getProductName();
            int vid = device.getVendorId();
            int pid = device.getProductId();
            if ((vname != null) && dname.contains(vname) && (pname != null)
                    && dname.contains(pname)) {
                int size = mCPTDs.size();
                for (int i = 0; i < size; ++i) {
                    CompatibleDevice c = mCPTDs.get(i);
                    if (c.mName.equalsIgnoreCase(dname)) {
                        if ((vid == c.mVId) && (pid == c.mPId)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (ENABLE_CPTD && (event != null)) {
            if (Global.ENABLE_LOGD) {
                StringBuilder sb = new StringBuilder();
                sb.append("BaseActivity-dispatchKeyEvent, event=").append(event);
                Global.logD(sb.toString());
            }
            int did = getEXDeviceId(event.getDeviceId());
            if (Global.ENABLE_LOGD) {
                StringBuilder sb = new StringBuilder();
                sb.append("BaseActivity-dispatchKeyEvent-did").append('=').append(did);
                Global.logD(sb.toString());
            }
            // Negative means no compatible extension device, so nothing is forwarded.
            if (did >= 0) {
                DKeyEvent ke = mSysDKeyEvent;
                DKeyEvent.DKeyData d = ke.getEventData();
                // A size of 1 tells readers that only index 0 of the code and action arrays holds
                // data for this event.
                d.mSize = 1;
                d.mKeyCodes[0] = event.getKeyCode();
                d.mActions[0] = event.getAction();
                ke.setDeviecId(did);
                mDMgr.onSysDKeyEvent(ke);
            }
        }

        // Forwarded or not, the key always goes on to normal Activity dispatch.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onAMouse(AMouseEvent event) {
        if (Global.ENABLE_LOGD) {
            StringBuilder sb = new StringBuilder();
            sb.append("BaseActivity-onAMouse");
            Global.logD(sb.toString());
        }
    }

    @Override
    public void onCombKey(CombKeyEvent event) {
        if (Global.ENABLE_LOGD) {
            StringBuilder sb = new StringBuilder();
            sb.append("BaseActivity-onCombKey");
            Global.logD(sb.toString());
        }
    }

    @Override
    public void onDKey(DKeyEvent event) {
        if (Global.ENABLE_LOGD) {
            StringBuilder sb = new StringBuilder();
            sb.append("BaseActivity-onDKey");
            Global.logD(sb.toString());
        }
    }

    @Override
    public void onEXDevice(EXDeviceEvent event) {
        if (Global.ENABLE_LOGD) {
            StringBuilder sb = new StringBuilder();
            sb.append("BaseActivity-onEXDevice");
            Global.logD(sb.toString());
        }
    }

    @Override
    public void onJMotion(JMotionEvent event) {
        if (Global.ENABLE_LOGD) {
            StringBuilder sb = new StringBuilder();
            sb.append("BaseActivity-onJMotion");
            Global.logD(sb.toString());
        }
    }

    @Override
    public void onMSensor(MSensorEvent event) {
        if (Global.ENABLE_LOGD) {
            StringBuilder sb = new StringBuilder();
            sb.append("BaseActivity-onMSensor");
            Global.logD(sb.toString());
        }
    }

    @Override
    public void onFailed() {
        if (Global.ENABLE_LOGD) {
            StringBuilder sb = new StringBuilder();
            sb.append("BaseActivity-onFailed");
            Global.logD(sb.toString());
        }
    }

    @Override
    public void onSuccess() {
        if (Global.ENABLE_LOGD) {
            StringBuilder sb = new StringBuilder();
            sb.append("BaseActivity-onSuccess");
            Global.logD(sb.toString());
        }
    }

    /**
     *
     * OnPause方法。
     *
     */
    @Override
    protected void onPause() {
        if (Global.ENABLE_LOGI) {
            StringBuilder sb = new StringBuilder();
            sb.append("BaseActivity-onPause");
            Global.logI(sb.toString());
        }
        // Shuts down before super.onPause, pairing with the init in onResume, so each resume/pause
        // cycle opens and closes the connection once.
        mDMgr.deinit();
        super.onPause();
    }

    /**
     *
     * OnResume方法。
     *
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Global.ENABLE_LOGI) {
            StringBuilder sb = new StringBuilder();
            sb.append("BaseActivity-onResume");
            Global.logI(sb.toString());
        }

        // Called on every resume with the application context. The five listeners are set again
        // after each init.
        mDMgr.init(getApplicationContext(), this);
        mDMgr.setOnAMouseListener(this);
        mDMgr.setOnDKeyListener(this);
        mDMgr.setOnEXDeviceListener(this);
        mDMgr.setOnJMotionListener(this);
        mDMgr.setOnMSensorListener(this);
    }

    /**
     * 兼容设备列表项。
     *
     */
    class CompatibleDevice {
        String mName;

        int mVId;

        int mPId;

        CompatibleDevice(String name, int vid, int pid) {
            mName = name;
            mVId = vid;
            mPId = pid;
        }
    }
}
