/*
 * Runs the FBA emulator screen and adds game-type handling, gamepad input routing, a quit receiver
 * and play-time reporting on top of FBAEmulatorActivity. onCreate fixes singleGameType from saved
 * state or from the launching Intent before super.onCreate, then builds the input handler and
 * registers the quit receiver. startGame passes that type to Emulator.runGame while gameStarted is
 * false. Key and motion events go first to GamePadManager2's event delivery unless the sensor SDK
 * check is true. onDestroy unregisters the receiver and reports play time, plus practice time for
 * types 3 and 4. exitActivity may show a tips screen for the default ROM.
 */
package cn.elreza.ko.tv.emu;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.arc.Emulator;
import cn.elreza.arc.FBAEmulatorActivity;
import cn.elreza.ko.bnet.BnetManager;
import cn.elreza.ko.gamepad.GamePadManager2;
import cn.elreza.ko.gp.input.ExDeviceInputHandler;
import cn.elreza.ko.gp.input.InputEventListener;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ExtraKeys;
import cn.elreza.ko.resource.KeyCodes;
import cn.elreza.ko.tv.report.StatReporter;
import cn.elreza.ko.tv.receivers.VGPPspQuitReceiver;
import cn.elreza.ko.util.ChannelUtil;
import cn.elreza.ko.util.PrefUtil;
import cn.elreza.ko.util.SdkVersionUtils;
import cn.elreza.tv.gamebox.BattleNetTipsActivity;

/**
 * FBA emulator activity
 */
public class FbaMainActivity extends FBAEmulatorActivity {
    private static final Logger log = Logger.getLogger(FbaMainActivity.class);

    private GamePadListener gamePadListener = new GamePadListener(this);
    private EmuInputHandler eventHandler;
    private VGPPspQuitReceiver quitReceiver;

    /**
     * single game type
     */
    private int singleGameType = 0;



    /**
     * Only a game whose file name equals this string can trigger the tips screen in exitActivity.
     */
    private String defaultRomName = "kof97.zip";

    /**
     * Type 3 sends 4 and type 4 sends 3 as the fifth argument, with 100 fixed before it; any other
     * type reports nothing.
     */
    private void reportPracticeDuration(long delta){
        int singleGameType = this.singleGameType;
        log.debug("上报练习时长 duration = " + delta);
        switch(singleGameType){
            case 3 :
                StatReporter.reportExerciseDuration(this, mGame.getGameId(), BnetManager.getInstance().getUserId(), 100, 4, delta);
                break;
            case 4 :
                StatReporter.reportExerciseDuration(this, mGame.getGameId(), BnetManager.getInstance().getUserId(), 100, 3, delta);
                break;
            default :
                break;
        }
    }

    /**
     * Keeps 3 and 4 unchanged; any other value, such as 1 or 5, becomes 0.
     */
    private void setSingleGameType(int gameType) {
        switch (gameType) {
            case 3:
            case 4:
                this.singleGameType = gameType;
                break;
            default:
                this.singleGameType = 0;
                break;
        }
    }

    @Override
    protected void startGame() {
        log.debug("onCreate() singleGameType = " + singleGameType);
        // gameStarted limits Emulator.runGame to the first call, while resumeGame2 runs on every
        // call to startGame.
        if (!gameStarted) {
            Emulator.runGame(singleGameType, 0, 0, 0, 0, 0, 0);
            gameStarted = true;
        }

        resumeGame2();
    }

    @Override
    public boolean dispatchGenericMotionEvent(final MotionEvent event) {
        // When the sensor SDK check passes, framework dispatch is used unchanged. Otherwise the
        // event delivery gets the event first, and super runs only if the delivery returns false.
        if (SdkVersionUtils.checkSensorSdk()){
            return super.dispatchGenericMotionEvent(event);
        }else {
            log.debug("dispatchGenericMotionEvent: x=" + event.getX() + ", y = " + event.getY());
            return GamePadManager2.getInstance().getEventDelivery().dispatchMotionEvent(event) || super.dispatchGenericMotionEvent(event);
        }
    }

    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        if (SdkVersionUtils.checkSensorSdk()){
            return super.dispatchKeyEvent(event);
        }else {
            log.debug("dispatchKeyEvent: action=" + event.getAction() + ", deviceId=" + event.getDeviceId() + ", keyCode = " + event.getKeyCode() + ", KeyName = " + KeyEvent.keyCodeToString(event.getKeyCode()));
            // Volume keys return unhandled before any gamepad routing, so neither the event
            // delivery nor super sees them.
            if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) {
                return false;
            }

            // All four conditions must hold. A direction key already present in the
            // ExDeviceInputHandler's key event queue is consumed here, so the delivery does not
            // get the same event a second time.
            if (KeyCodes.isDirectionKey(event.getKeyCode())
                    && ExDeviceInputHandler.isSupportedSdk()
                    && GamePadManager2.getInstance().getEventDelivery() instanceof ExDeviceInputHandler
                    && GamePadManager2.getInstance().getEventDelivery().getKeyEventQueue().contains(event)) {
                log.warn("dispatchKeyEvent repeat albabasdk event,had be ignore:" + event);
                return true;
            } else {
                return GamePadManager2.getInstance().getEventDelivery().dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
            }
        }
    }


    @Override
    protected InputEventListener getIEventHandler() {
        return eventHandler;
    }

    @Override
    protected GamePadListener getOnGamePadChangeListener() {
        return gamePadListener;
    }

    @Override
    public void openPreferences() {
        startActivity(new Intent(this, FbaSettingActivity.class));
    }

    @Override
    public void exitActivity() {
        // 进入大厅提示
        if (mGame.getFileName().equals(defaultRomName)) {
            // The tip shows unless the stored per-channel value is exactly 2. A missing key reads
            // as 0, so a type-0 game shows it until that value is stored.
            boolean enterTip = PrefUtil.getInt(this, "enter_hall_tip." + ChannelUtil.getChannel(this), 0) != 2;
            if (enterTip && singleGameType == 0) {
                Intent intent = new Intent(this, BattleNetTipsActivity.class);
                intent.putExtra(ExtraKeys.KEY_GAME, mGame);
                startActivity(intent);
            }
        }
        // The tips activity is started before super.exitActivity runs.
        super.exitActivity();
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The type is settled before super.onCreate and before the input handler is built, so both
        // see the final value; saved state takes priority over the Intent.
        if (savedInstanceState != null) { //获取游戏模式
            setSingleGameType(savedInstanceState.getInt("single_game_type", 0));
        } else {
            Intent intent = getIntent();
            if(intent !=null){
                setSingleGameType(intent.getIntExtra("single_game_type",0));
            }else{
                this.singleGameType = 0;
            }
        }
        log.debug("onCreate() singleGameType = " + singleGameType);
        super.onCreate(savedInstanceState);
        // getIEventHandler returns null until this line runs; the handler gets 0 and the game type
        // here.
        eventHandler = new EmuInputHandler(this, mGame, 0, singleGameType);
        quitReceiver = PlayQuitListener.register(this);

    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(quitReceiver);
        if (mGame != null) {
            // Milliseconds since mGameStartTime; for example, a start at 1,000 and a destroy at
            // 61,000 give 60,000. The same value is also reported as practice time for types 3 and
            // 4.
            long duration = System.currentTimeMillis() - mGameStartTime;
            StatReporter.reportGameStartTime(this, mGame.getGameId(), duration);
            switch(singleGameType){
                case 3 :
                case 4 :
                    reportPracticeDuration(duration);
                    break;
                default :
                    break;
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        log.debug("onPause()");
        super.onPause();
    }

    @Override
    protected void onResume() {
        log.debug("onResume()");
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
