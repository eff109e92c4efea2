/*
 * Client-side singleton that starts and binds the gamepad service, then relays calls to it. Until
 * a connection sets gamePadService, the remote calls are skipped, and unbind clears it again. The
 * listener fields are read by the two Binder callback classes, which post their work to the static
 * handler created in connect. Game-entered and game-exited notices go first to a virtual game
 * manager when one is enabled, then to the service, and finally to GamePadManagerProxy's game
 * state. loadGamePads copies the service's pad list into GamePadManagerProxy.
 */
package cn.elreza.ko.gp;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.RemoteException;
import android.view.KeyEvent;

import cn.elreza.gamepad.GamePadManager;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.util.FeatureFlags;
import cn.elreza.ko.gp.listener.GamePadListener;
import cn.elreza.ko.gp.aidl.IEventCallback;
import cn.elreza.ko.gp.aidl.IGamePadChangeCallaback;
import cn.elreza.ko.gp.aidl.IGamePadService;
import cn.elreza.ko.gp.vo.GamePad;

import java.util.List;

public class GamePadServiceAgent {

	/**
	 * Null until a connection assigns it, and set back to null by unbind; every remote call below
	 * checks it first.
	 */
	IGamePadService gamePadService;
	Context appContext;
	IEventCallback eventCallback = new GamePadServiceAgent$OnEventCallback(this);
	IGamePadChangeCallaback gamePadChangeCallback = new GamePadServiceAgent$GamePadChangeCallback(this);
	private static GamePadServiceAgent instance = null;
	final static Logger logger = Logger.getLogger(GamePadServiceAgent.class);
	/**
	 * Shared with both callback classes. connect creates it with the no-argument constructor, so
	 * it is tied to the calling thread's Looper and posted tasks run on that thread.
	 */
	static Handler handler;

	private GamePadServiceAgent() {

	}

	/**
	 * Lazily creates the single agent on first use and returns that same instance afterwards.
	 */
	public static GamePadServiceAgent getInstance() {
		if (instance == null) {
			instance = new GamePadServiceAgent();
		}
		return instance;
	}

	private AgentServiceConnection serviceConnection = new AgentServiceConnection(this);

	private void bindService(Context context, int productId) {
		Intent intent = new Intent();
		intent.setClass(context, GamePadService.class);
		intent.putExtra("App_Product_Id", productId);
		logger.info("bindService:cn.elreza.ko.gp.GamePadService");
		// The service is started as well as bound, so unbinding alone does not stop it.
		context.startService(intent);
		context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
	}

	GamePadListener listener;

	/**
	 * Sends activity status 1 for visible; notifyActivityHidden sends 2 for the same activity id.
	 */
	public void notifyActivityVisible(int activityId) {
		try {
			if (gamePadService != null)
				gamePadService.notifyActivityStatus(1, activityId);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The reference is cleared before unbinding, so later remote calls become no-ops. Any
	 * exception from unbindService is discarded.
	 */
	public void unbind(Context context) {
		gamePadService = null;
		try {
			context.unbindService(serviceConnection);
		} catch (Exception e) {

		}
	}

	/**
	 * 启动并绑定手柄服务，并在当前线程创建用于分发回调的 Handler
	 * @param context
	 * @param productId
	 */
	public void connect(Context context, int productId) {
		this.appContext = context.getApplicationContext();

		GamePadServiceAgent.this.bindService(context, productId);
		handler = new Handler();
	}

	public void dispatchKeyEvent(KeyEvent event) {
		GamePadManagerProxy.getInstance().getInputManager().dispatchKeyEvent(event);
	}

	/**
	 * The stored listener is what the event callback checks before posting. Registering it with
	 * the manager proxy as well routes input to it through that path too.
	 */
	public void setListener(GamePadListener listener) {
		this.listener = listener;
		// 给管理器也设置键盘侦听
		GamePadManagerProxy.getInstance().addListener(listener);
	}

	public void setPadListener(GamePadStateListener listener) {
		this.padListener = listener;
	}

	GamePadStateListener padListener;

	GameStateListener stateListener;

	public void setStateListener(GameStateListener listener) {
		this.stateListener = listener;
	}

	/**
	 * 如果支持虚拟游戏设备且存在虚拟游戏管理器，则先通知其进入游戏，然后通知手柄服务进入游戏
	 * @param packageName
	 * @param resId
	 * @param gameId
	 */
	public void notifyGameEntered2(String packageName, int resId, int gameId) {
		if (FeatureFlags.isVirtualGameEnabled() && appContext != null && GamePadManager.getInstance(appContext).getVirTualGameManger() != null) {
			GamePadManager.getInstance(appContext).getVirTualGameManger().notifyGameEntered(packageName, resId, gameId);
		}

		try {
			if (gamePadService != null)
				gamePadService.notifyGameEntered(packageName, resId, gameId);
			// This runs even when the service is not connected, because only the remote call is
			// guarded. A RemoteException from that call skips it.
			GamePadManagerProxy.getInstance().setGameState(1);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public void loadGamePads() {
		if (!AppUtils.isGamePadSupported(appContext))
			return;
		// 如果服务还没有连接好，则直接返回。
		if (gamePadService == null)
			return;

		try {
			logger.info("loading game pad list from remote service.");
			List<GamePad> gamePads = gamePadService.getGamePadList();
			// A null list returns before clearing, so the pads already held are kept. Null entries
			// in a non-null list are skipped, yet the logged count still includes them.
			if (gamePads == null)
				return;
			GamePadManagerProxy.getInstance().clearGamePads();
			logger.info("GamePadManager is clear.");
			for (GamePad gamePad : gamePads) {
				if (gamePad != null) {
					logger.info("gamePad.keyMapInfo: " + gamePad.keyMapInfo);
					GamePadManagerProxy.getInstance().addGamePad(gamePad);
				}
			}
			logger.info("Put game pad to GamePadManager: count = " + gamePads.size());
		} catch (RemoteException e) {
			e.printStackTrace();
		}

	}

	public void notifyActivityHidden(int activityId) {
		try {
			if (gamePadService != null)
				gamePadService.notifyActivityStatus(2, activityId);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The stored listener is cleared whatever argument is passed; only the proxy removal uses that
	 * argument.
	 */
	public void removeListener(GamePadListener listener) {
		this.listener = null;
		GamePadManagerProxy.getInstance().removeListener(listener);
	}

	/**
	 * 如果支持虚拟游戏设备且存在虚拟游戏管理器，则先通知其退出游戏，然后通知手柄服务退出游戏
	 */
	public void notifyGameExited2() {
		if (FeatureFlags.isVirtualGameEnabled() && appContext != null && GamePadManager.getInstance(appContext).getVirTualGameManger() != null) {
			GamePadManager.getInstance(appContext).getVirTualGameManger().notifyGameExited();
		}
		try {
			if (gamePadService != null)
				gamePadService.notifyGameExited();
			// Game state 0 marks exit, mirroring the 1 set by notifyGameEntered2.
			GamePadManagerProxy.getInstance().setGameState(0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
}
