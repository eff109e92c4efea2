/*
 * Status bar fragment showing USB storage, Wi-Fi, wired network, gamepad counts and a clock. Views
 * are bound in onCreateView. onActivityCreated then fills in the USB state from GameListCache,
 * subscribes a listener there, and registers a receiver for connectivity changes. It also invokes
 * the receiver once directly so the network icons are set at once, and then writes the time. The
 * clock task is posted on each resume and removed on pause; the listener and receiver are removed
 * in onDestroy. Every status setter dereferences view fields, so none may be called before
 * onCreateView.
 */
package cn.elreza.ko.tv.fragments;

import android.app.Fragment;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.storage.StorageDevice;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.tv.request.StatusCallback;
import cn.elreza.ko.tv.storage.GameListCache;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.util.NetworkUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DeviceStatusBarFragment extends Fragment {

	private static final Logger log = Logger.getLogger(DeviceStatusBarFragment.class);
	/**
	 * Helper objects built with this fragment; the lifecycle methods below start, register and
	 * remove them.
	 */
	DeviceStatusRefreshTask timeUpdater = new DeviceStatusRefreshTask(DeviceStatusBarFragment.this);
	private DeviceStatusUpdateListener statusListener = new DeviceStatusUpdateListener(this);
	Handler handler;
	//usb
	protected TextView usbText;
	//wifi
	protected TextView wifiText;
	//有线网络
	protected TextView wiredNetText;
	//时间
	protected TextView timeText;
	//虚拟手柄数量
	protected TextView gamePadVirtualText;
	//手柄数量
	protected TextView gamePadText;

	private DeviceStatusReceiver statusReceiver;
	private IntentFilter intentFilter;
	private StatusCallback callback;

	/**
	 * 刷新USB
	 */
	final void refreshVirtualPadStatus() {
		List<StorageDevice> list = GameListCache.getInstance().getGames();
		if(list!=null && !list.isEmpty()) {
			if(list.size()==1) {
				StorageDevice device = list.get(0);
				if(device!=null && 1==device.getType()) {
					showUsbStatus(false, 0);
					return;
				}
			}
			showUsbStatus(true, list.size());
		} else {
			showUsbStatus(false, 0);
		}
	}

	/**
	 * 刷新网络状态
	 */
	final void refreshNetworkStatus() {
		// Type 0 shows the wired icon in its disconnected state and hides Wi-Fi. Type 1 shows
		// wired only, and types 2 to 5 show Wi-Fi only. Any other value leaves the icons as they
		// were.
		int type = NetworkUtil.getNetworkType(getActivity());
		switch (type) {
			case 0: {
				showWiredNetworkDisconnected();
				break;
			}
			case 1:
				setWifiVisible(false);
				setWiredNetworkConnected(true);
				break;
			case 2:
			case 3:
			case 4:
			case 5:
				setWifiVisible(true);
				setWiredNetworkConnected(false);
				break;
			default: {
				break;
			}
		}
		// The callback, when set, receives the type in every case; its exceptions are printed and
		// not propagated.
		if(callback!=null) {
			try {
				callback.onStatus(type);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void startTimeUpdates() {
		// A new Handler is made on each resume, bound to the calling thread's looper, and the
		// updater is posted to run at once.
		handler = new Handler();
		handler.post(timeUpdater);
	}

	private void stopTimeUpdates() {
		if(handler!=null) {
			// Removes only pending runs of the updater; nothing is done if time updates were never
			// started.
			handler.removeCallbacks(timeUpdater);
		}
	}

	/**
	 * 设置手柄数量
	 *
	 * @param virtualCount 虚拟手柄数量
	 * @param gamePadCount 手柄数量
	 */
	public void setPhoneAndGamePadCounts(final int virtualCount, int gamePadCount) {
		// A positive count loads the icon through ImageLoader and shows the number. Zero or less
		// swaps to the black drawable background and clears the text.
		if(virtualCount>0) {
			String uri = ResourceLoader.getUriString("icon_phone.png");
			ImageLoader.getInstance().displayImage(uri, gamePadVirtualText);
			gamePadVirtualText.setText(virtualCount + "");
		} else {
			gamePadVirtualText.setBackgroundResource(R.drawable.ko_icon_phone_black);
			gamePadVirtualText.setText("");
		}
		if(gamePadCount>0) {
			log.debug("showGamePadCount: " + gamePadCount);
			String uri = ResourceLoader.getUriString("icon_game_pad.png");
			ImageLoader.getInstance().displayImage(uri, gamePadText);
			gamePadText.setText(gamePadCount + "");
		} else {
			gamePadText.setBackgroundResource(R.drawable.ko_icon_game_pad_black);
			gamePadText.setText("");
		}
	}

	public void setCallback(StatusCallback callback) {
		this.callback = callback;
	}

	/**
	 * 设置WIFI状态
	 */
	public void setWifiVisible(boolean visible) {
		if(visible) {
			wifiText.setVisibility(View.VISIBLE);
			String uri = ResourceLoader.getUriString("icon_wifi.png");
			ImageLoader.getInstance().displayImage(uri, wifiText);
		} else {
			wifiText.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示USB状态
	 */
	public void showUsbStatus(boolean show, final int gamesSize) {
		if(show) {
			String uri = ResourceLoader.getUriString("icon_usb.png");
			ImageLoader.getInstance().displayImage(uri, usbText);
		} else {
			usbText.setBackgroundResource(R.drawable.ko_icon_usb_black);
		}
	}

	/**
	 * 当前时间
	 */
	public String currentTime() {
		Date date = new Date(System.currentTimeMillis());
		// A new formatter is built on each call and gives 24-hour "HH:mm" in the default locale,
		// for example 21:05.
		final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
		return sdf.format(date);
	}

	/**
	 * 有线网络是否连接
	 */
	public void setWiredNetworkConnected(boolean connected) {
		if(connected) {
			wiredNetText.setVisibility(View.VISIBLE);
			String uri = ResourceLoader.getUriString("icon_internet.png");
			ImageLoader.getInstance().displayImage(uri, wiredNetText);
		} else {
			wiredNetText.setVisibility(View.GONE);
		}
	}

	/**
	 * Keeps the wired icon visible but switches it to the black drawable and hides Wi-Fi; this is
	 * the state used for network type 0.
	 */
	public void showWiredNetworkDisconnected() {
			wiredNetText.setVisibility(View.VISIBLE);
			wiredNetText.setBackgroundResource(R.drawable.ko_icon_internet_black);
			wifiText.setVisibility(View.GONE);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		refreshVirtualPadStatus();
		GameListCache.getInstance().addListener(statusListener);
		statusReceiver = new DeviceStatusReceiver(this);
		intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		getActivity().registerReceiver(statusReceiver, intentFilter);
		// Runs the receiver once by hand, with a null intent, so the bar shows the current
		// connection before any broadcast arrives.
		statusReceiver.onReceive(getActivity(), null);
		timeText.setText(currentTime());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ko_device_state_bar, container, false);
		gamePadVirtualText = (TextView) view.findViewById(R.id.device_status_bar_tv_game_virtual_pad);
		gamePadText = (TextView) view.findViewById(R.id.device_status_bar_tv_game_pad);
		usbText = (TextView) view.findViewById(R.id.device_status_bar_tv_usb);
		wifiText = (TextView) view.findViewById(R.id.device_status_bar_tv_wifi);
		wiredNetText = (TextView) view.findViewById(R.id.device_status_bar_tv_wired_net);
		timeText = (TextView) view.findViewById(R.id.device_status_bar_tv_time);
		return view;
	}

	@Override
	public void onDestroy() {
		// Undoes the subscriptions made in onActivityCreated; the receiver is unregistered only if
		// it was created there.
		GameListCache.getInstance().removeListener(statusListener);
		if(statusReceiver!=null) {
			getActivity().unregisterReceiver(statusReceiver);
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		stopTimeUpdates();
	}

	@Override
	public void onResume() {
		super.onResume();
		startTimeUpdates();
	}

}
