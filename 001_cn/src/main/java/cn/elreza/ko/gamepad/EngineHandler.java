package cn.elreza.ko.gamepad;

import android.content.Context;
import android.view.InputDevice;

import cn.elreza.gamepad.utils.InputDeviceUtils;
import cn.elreza.ko.gp.input.BaseInputHandler;
import cn.elreza.ko.gp.input.ExDeviceInputHandler;
import cn.elreza.ko.gp.vo.GamePad;
import cn.elreza.ko.log.Logger;

import com.yunos.tv.exdeviceservice.client.EXDevice;
import com.yunos.tv.exdeviceservice.client.EXDeviceManager;
import com.yunos.tv.exdeviceservice.client.InitListener;
import com.yunos.tv.exdeviceservice.client.OnEXDeviceListener;
import com.yunos.tv.exdeviceservice.exdevice.EXDeviceEvent;

import java.util.List;

/**
 * The pads of the box's external-device service (provider 1): its devices become pads, their keys
 * and sticks come in through ExDeviceInputHandler.
 */
public class EngineHandler extends GamePadManager implements InitListener, OnEXDeviceListener {
    static final Logger LOG = Logger.getLogger(EngineHandler.class);

    /**
     * Version of the device service, known once it is connected.
     */
    public static String sdkVersion = "";

    public EngineHandler(Context context) {
        super(context);
    }

    @Override
    public BaseInputHandler createProvider() {
        return new ExDeviceInputHandler(getContext(), this);
    }

    @Override
    public void startDetection() {
        EXDeviceManager deviceManager = EXDeviceManager.getInstance();
        ExDeviceInputHandler handler = (ExDeviceInputHandler) getProvider();
        deviceManager.setOnDKeyListener(handler);
        deviceManager.setOnJMotionListener(handler);
        deviceManager.setOnEXDeviceListener(this);
        deviceManager.init(getContext().getApplicationContext(), this);
    }

    @Override
    public void stopDetection() {
        EXDeviceManager.getInstance().deinit();
    }

    @Override
    public void onSuccess() {
        sdkVersion = EXDeviceManager.getInstance().getVersionName();
        LOG.debug("EXDeviceManager connected, version " + sdkVersion);
        refreshPads();
    }

    @Override
    public void onFailed() {
        LOG.warn("EXDeviceManager failed to connect.");
    }

    /**
     * A device that disconnected loses its pad; any other change refreshes the pads.
     */
    @Override
    public void onEXDevice(EXDeviceEvent event) {
        if (event.getEventData().mConnectionState == 0) {
            removeGamePadById(event.getDeviceId());
        } else {
            refreshPads();
        }
    }

    /**
     * Adds a pad for each device of the service that has none, then tells the listeners.
     */
    public void refreshPads() {
        // The service gives null, not an empty list, when it has no devices.
        List<EXDevice> devices = EXDeviceManager.getInstance().getDeviceList();
        if (devices != null) {
            for (EXDevice device : devices) {
                if (getGamePad(device.getDeviceId()) == null) {
                    registerPad(GamePad.fromExDevice(device));
                }
            }
        }
        notifyListenersChanged();
    }

    public boolean registerPad(GamePad gamePad) {
        return addGamePad(gamePad);
    }

    /**
     * Whether a system input device may become a pad: a game pad whose name is not filtered out.
     */
    public boolean acceptsDevice(InputDevice device) {
        return InputDeviceUtils.isGamepad(device) && !matchesFilteredName(device.getName(), device.getDescriptor());
    }
}
