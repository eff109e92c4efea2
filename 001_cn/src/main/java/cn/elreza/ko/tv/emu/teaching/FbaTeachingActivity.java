/*
 * Runs a fourteen-stage fighting-game tutorial on top of the FBA emulator screen. After each load
 * notification from the core, StageRunnable is posted, and stages move forward through nextStage
 * and updateTeachingStage, which animate the tip and hand the stage to the listener classes.
 * reportStage tells the emulator the stage and calls startStep, which builds currentStep (the
 * expected key) and requiredHits. doEvent matches player 0's key downs against currentStep and
 * counts hits; isStageComplete and advanceStep walk multi-key combos, and onStageComplete sets
 * stageDone and shows the finish tip. The fields stage, side, currentStep, hitCount, requiredHits,
 * stageDone and started carry this state across all of these calls.
 */
package cn.elreza.ko.tv.emu.teaching;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.arc.Emulator;
import cn.elreza.arc.FBAEmulatorActivity;
import cn.elreza.emulator.EmulatorCallback;
import cn.elreza.emulator.EmulatorManager;
import cn.elreza.ko.bnet.BnetManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.gp.input.InputEventListener;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.PrefUtil;
import cn.elreza.ko.resource.ExtraKeys;
import cn.elreza.ko.tv.emu.EmuInputHandler;
import cn.elreza.ko.tv.report.StatReporter;
import cn.elreza.ko.util.ChannelUtil;
import cn.elreza.ko.widget.views.JoystickView;
import cn.elreza.tv.gamebox.BNetNoviceGuideActivity;

/**
 * 玩法教学。
 */
public class FbaTeachingActivity extends FBAEmulatorActivity {

    static final Logger log = Logger.getLogger(FbaTeachingActivity.class);
    /**
     * Read only by exitActivity here, where it gates the guide screen and the completion stat.
     */
    boolean finished = false;//是否已经完成了新手教学阶段
    /**
     * Runs from 0 to 14; exitActivity reports 15.
     */
    int stage = 0;
    /**
     * Set by onStageComplete once the stage's hits are counted. While it is true, doEvent counts
     * nothing and each key down only rebuilds the step, and stage 9 stops tracking holding.
     */
    boolean stageDone = false;
    /**
     * Turns true in reportStage at stage 1. Until then doEvent forwards keys to the emulator but
     * does no tutorial matching, so a null currentStep is never read.
     */
    private boolean started = false;
    private Interpolator accelerateInterpolator = new AccelerateInterpolator();
    private Interpolator decelerateInterpolator = new DecelerateInterpolator();
    /**
     * Created in onCreate around MessageCallback. showStage clears it and posts stage messages to
     * it, and exitActivity clears it again.
     */
    Handler handler;
    /**
     * A single alpha animation instance shared by all four buttons; stages 10 and 11 start it on
     * two buttons at once.
     */
    Animation blinkAnimation = null;
    private Animation zoomHideAnimation = null;
    private EmuInputHandler eventHandler;
    private TeachingStep currentStep; //当前训练步骤
    /**
     * hitCount counts in-time presses of the expected keys since the last startStep. requiredHits
     * is the target isStageComplete compares it with: 1 for stages 1 to 9, 2 for 10 and 11, 3 for
     * 12 and 4 for 13.
     */
    private int hitCount = 0;
    private int requiredHits = 0;
    /**
     * Starts at 1. With 1, stage 1 expects DPAD_RIGHT and stage 2 DPAD_LEFT; with 0 these two
     * swap, and so do the other side-dependent keys and tips.
     */
    int side = 1;
    /**
     * Written only around stage 9: true after a key down that currentStep.isInTime accepts, false
     * after any other event, and reset by startStep for stage 9.
     */
    boolean holding = false;
    int exitCode = 103;
    private RelativeLayout tipLayout;
    private ImageView finishTipView;
    JoystickView joystick;
    private Button buttonA;
    Button buttonB;
    Button buttonX;
    private Button buttonY;

    private TextView titleView; //标题
    private TextView stageView; //当前阶段

    /**
     * 显示阶段提示
     *
     * @param stage 阶段
     * @param side  朝向 左为1 右为0
     */
    void showStage(int stage, int side) {
        // 防止上次的消息进来
        handler.removeCallbacksAndMessages(null);
        // getTipResource returns the start tip for any stage outside 0 to 14, such as the 15 sent
        // on exit.
        final int tipRes = getTipResource(stage, side);
        if (tipRes != 0) {
            // 更新提示语
            titleView.setText(tipRes);
        }

        // Stage 0 clears the counter. Stages 1 to 13 show it, for example "5 / 14", and set up the
        // cues for that stage. Stage 14 shows "14 / 14" and hides every button. Other values
        // change only the title.
        if (stage == 0) {
            stageView.setText("");
        } else if (stage > 0 && stage < 14) {
            stageView.setText(stage + " / " + 14);
            switch (stage) {
                // Stages 1 to 4 post a message to MessageCallback with the stage as what and arg1
                // values of 3, 7, 1 and 5. Stage 9 posts what 9 with no arguments, and stages 12
                // and 13 post arg1 values of 5 and 3.
                case 1:
                    //前进
                    final Message m = handler.obtainMessage(stage, 3, 0);
                    handler.sendMessage(m);
                    break;
                case 2:
                    //后退
                    final Message m1 = handler.obtainMessage(stage, 7, 0);
                    handler.sendMessage(m1);
                    break;
                case 3:
                    //跳跃
                    final Message m2 = handler.obtainMessage(stage, 1, 0);
                    handler.sendMessage(m2);
                    break;
                case 4:
                    //蹲下
                    final Message m3 = handler.obtainMessage(stage, 5, 0);
                    handler.sendMessage(m3);
                    break;
                // Stages 5 to 8 each show and blink one button, X, A, Y and then B, after hiding
                // the one lit by the previous stage, so the cues are only right when stages run in
                // order.
                case 5:
                    //轻拳
                    buttonX.setVisibility(View.VISIBLE);
                    buttonX.startAnimation(blinkAnimation);
                    joystick.setHandlePosition(0, 1);
                    break;
                case 6:
                    //轻腿
                    buttonX.clearAnimation();
                    buttonX.setVisibility(View.GONE);
                    buttonA.setVisibility(View.VISIBLE);
                    buttonA.startAnimation(blinkAnimation);
                    joystick.setHandlePosition(0, 1);
                    break;
                case 7:
                    //重拳
                    buttonA.clearAnimation();
                    buttonA.setVisibility(View.GONE);
                    buttonY.setVisibility(View.VISIBLE);
                    buttonY.startAnimation(blinkAnimation);
                    joystick.setHandlePosition(0, 1);
                    break;
                case 8:
                    //重腿
                    buttonY.clearAnimation();
                    buttonY.setVisibility(View.GONE);
                    buttonB.setVisibility(View.VISIBLE);
                    buttonB.startAnimation(blinkAnimation);
                    joystick.setHandlePosition(0, 1);
                    break;
                // Unlike the button stages, stage 9 sets the joystick to 7 for side 1 or 3 for
                // side 0 instead of (0, 1).
                case 9:
                    //防御
                    buttonB.clearAnimation();
                    buttonB.setVisibility(View.GONE);
                    if (side == 1) {
                        joystick.setHandlePosition(7, 0);
                    } else {
                        joystick.setHandlePosition(3, 0);
                    }
                    final Message m4 = handler.obtainMessage(9);
                    handler.sendMessage(m4);
                    break;
                // Stage 10 lights A and X together and stage 11 swaps them for Y and B, matching
                // the button pairs that startStep and advanceStep accept.
                case 10:
                    //闪避
                    buttonA.setVisibility(View.VISIBLE);
                    buttonA.startAnimation(blinkAnimation);
                    buttonX.setVisibility(View.VISIBLE);
                    buttonX.startAnimation(blinkAnimation);
                    joystick.setHandlePosition(0, 1);
                    break;
                case 11:
                    //必杀
                    buttonA.clearAnimation();
                    buttonA.setVisibility(View.GONE);
                    buttonX.clearAnimation();
                    buttonX.setVisibility(View.GONE);
                    buttonY.setVisibility(View.VISIBLE);
                    buttonY.startAnimation(blinkAnimation);
                    buttonB.setVisibility(View.VISIBLE);
                    buttonB.startAnimation(blinkAnimation);
                    joystick.setHandlePosition(0, 1);
                    break;
                // Stages 12 and 13 are direction sequences, so they show no button and post a
                // message instead.
                case 12:
                    buttonY.clearAnimation();
                    buttonY.setVisibility(View.GONE);
                    buttonB.clearAnimation();
                    buttonB.setVisibility(View.GONE);
                    joystick.setHandlePosition(0, 1);
                    final Message m5 = handler.obtainMessage(stage, 5, 0);
                    handler.sendMessage(m5);
                    break;
                case 13:
                    buttonX.clearAnimation();
                    buttonX.setVisibility(View.GONE);
                    joystick.setHandlePosition(0, 1);
                    final Message m6 = handler.obtainMessage(stage, 3, 0);
                    handler.sendMessage(m6);
                    break;
                default:
                    break;
            }
        } else if (stage == 14) {
            stageView.setText(stage + " / " + 14);
            buttonA.clearAnimation();
            buttonB.clearAnimation();
            buttonX.clearAnimation();
            buttonY.clearAnimation();
            buttonA.setVisibility(View.GONE);
            buttonB.setVisibility(View.GONE);
            buttonX.setVisibility(View.GONE);
            buttonY.setVisibility(View.GONE);
            joystick.setHandlePosition(0, 1);
        }
    }

    /**
     * 连招未完成时，设置下一个要按的键
     */
    private void advanceStep(int stage, int hitCount, int side) {
        // Called only from isStageComplete after a counted hit in stage 10 or above. hitCount is
        // the number of keys already matched, so it selects the next key. The new step carries the
        // old key as previousKey, so pressing that key again does not restart the combo in
        // doEvent.
        switch (stage) {
            // Stage 10 accepts A and X in either order. After one of them, the other is expected,
            // with the same 0 and 55 arguments startStep used.
            case 10:
                if (hitCount == 1) {
                    if (currentStep.key == KeyEvent.KEYCODE_BUTTON_A) {
                        currentStep = new TeachingStep(this, currentStep.key, KeyEvent.KEYCODE_BUTTON_X, 0, 55);
                    } else {
                        currentStep = new TeachingStep(this, currentStep.key, KeyEvent.KEYCODE_BUTTON_A, 0, 55);
                    }
                }
                break;
            case 11:
                // Stage 11 works the same way with B and Y.
                if (hitCount == 1) {
                    if (currentStep.key == KeyEvent.KEYCODE_BUTTON_B) {
                        currentStep = new TeachingStep(this, currentStep.key, KeyEvent.KEYCODE_BUTTON_Y, 0, 55);
                    } else {
                        currentStep = new TeachingStep(this, currentStep.key, KeyEvent.KEYCODE_BUTTON_B, 0, 55);
                    }
                }
                break;
            // Stage 12 follows DPAD_DOWN with the side's forward key (LEFT for side 0, RIGHT for
            // side 1) and then BUTTON_X. Trace for side 1: DOWN makes hitCount 1 and the step
            // RIGHT, RIGHT makes 2 and the step X, and X makes 3, which equals requiredHits.
            case 12:
                if (hitCount == 1) {
                    if (side == 0) {
                        currentStep = new TeachingStep(this, currentStep.key, KeyEvent.KEYCODE_DPAD_LEFT, 0, 220);
                    } else {
                        currentStep = new TeachingStep(this, currentStep.key, KeyEvent.KEYCODE_DPAD_RIGHT, 0, 220);
                    }
                } else if (hitCount == 2) {
                    currentStep = new TeachingStep(this, currentStep.key, KeyEvent.KEYCODE_BUTTON_X, 0, 220);
                }
                break;
            // Stage 13 opens with the forward key set by startStep, then expects DPAD_DOWN, then
            // the opposite direction, then BUTTON_B. The fourth hit completes the stage before
            // this method is reached, so hitCount 4 needs no case.
            case 13:
                if (hitCount == 1) {
                    currentStep = new TeachingStep(this, currentStep.key, KeyEvent.KEYCODE_DPAD_DOWN, 0, 220);
                } else if (hitCount == 2) {
                    if (side == 0) {
                        currentStep = new TeachingStep(this, currentStep.key, KeyEvent.KEYCODE_DPAD_RIGHT, 0, 220);
                    } else {
                        currentStep = new TeachingStep(this, currentStep.key, KeyEvent.KEYCODE_DPAD_LEFT, 0, 220);
                    }
                } else if (hitCount == 3) {
                    currentStep = new TeachingStep(this, currentStep.key, KeyEvent.KEYCODE_BUTTON_B, 0, 220);
                }
                break;
        }
    }

    private int getTipResource(int stage, int side) {
        // Maps a stage and side to a string resource. Only stages 1, 2, 9, 12 and 13 have separate
        // texts for side 0 and side 1, and any stage not listed keeps this initial start tip.
        int tipRes = R.string.ko_novice_teaching_start_tip;
        switch (stage) {
            case 0:
                tipRes = R.string.ko_novice_teaching_start_tip;
                break;
            case 1:
                if (side == 0) {
                    //right
                    tipRes = R.string.ko_novice_teaching_go_forward_r;
                } else {
                    //left
                    tipRes = R.string.ko_novice_teaching_go_forward_l;
                }
                break;
            case 2:
                if (side == 0) {
                    //right
                    tipRes = R.string.ko_novice_teaching_back_off_r;
                } else {
                    //left
                    tipRes = R.string.ko_novice_teaching_back_off_l;
                }
                break;
            case 3:
                tipRes = R.string.ko_novice_teaching_jump;
                break;
            case 4:
                tipRes = R.string.ko_novice_teaching_squat;
                break;
            case 5:
                tipRes = R.string.ko_novice_teaching_light_punch;
                break;
            case 6:
                tipRes = R.string.ko_novice_teaching_light_leg;
                break;
            case 7:
                tipRes = R.string.ko_novice_teaching_punch;
                break;
            case 8:
                tipRes = R.string.ko_novice_teaching_heavy_legs;
                break;
            case 9:
                if (side == 0) {
                    tipRes = R.string.ko_novice_teaching_defense_r;
                } else {
                    tipRes = R.string.ko_novice_teaching_defense_l;
                }
                break;
            case 10:
                tipRes = R.string.ko_novice_teaching_dodge;
                break;
            case 11:
                tipRes = R.string.ko_novice_teaching_super_hit;
                break;
            case 12:
                if (side == 0) {
                    tipRes = R.string.ko_novice_teaching_attack_skill_first_r;
                } else {
                    tipRes = R.string.ko_novice_teaching_attack_skill_first_l;
                }
                break;
            case 13:
                if (side == 0) {
                    tipRes = R.string.ko_novice_teaching_attack_skill_second_r;
                } else {
                    tipRes = R.string.ko_novice_teaching_attack_skill_second_l;
                }
                break;
            case 14:
                tipRes = R.string.ko_novice_teaching_ko_opponent_tip;
                break;
        }
        return tipRes;
    }

    /**
     * 开始准备技能
     *
     * @param stage   训练步骤
     * @param side    站位 左或者右
     * @param keyCode 按键值
     */
    final void startStep(int stage, int side, int keyCode) {
        hitCount = 0; //重置连击记录
        // Each case builds the stage's first expected key and the hit count that completes it. Any
        // stage not listed, such as 0, 14 or 15, only zeroes hitCount and leaves currentStep and
        // requiredHits unchanged. Single-key stages pass 20 and 200, the button pairs 0 and 55,
        // and the sequences 0 and 220.
        switch (stage) {
            // Stages 1, 2 and 9 take their direction from side: stage 1 uses LEFT for side 0 and
            // RIGHT for side 1, while stages 2 and 9 use the opposite.
            case 1:
                //前进
                if (side == 0) {
                    currentStep = new TeachingStep(this, 0, KeyEvent.KEYCODE_DPAD_LEFT, 20, 200);
                } else {
                    currentStep = new TeachingStep(this, 0, KeyEvent.KEYCODE_DPAD_RIGHT, 20, 200);
                }
                requiredHits = 1;
                break;
            case 2:
                //后退
                if (side == 0) {
                    currentStep = new TeachingStep(this, 0, KeyEvent.KEYCODE_DPAD_RIGHT, 20, 200);
                } else {
                    currentStep = new TeachingStep(this, 0, KeyEvent.KEYCODE_DPAD_LEFT, 20, 200);
                }
                requiredHits = 1;
                break;
            case 3:
                //跳跃
                currentStep = new TeachingStep(this, 0, KeyEvent.KEYCODE_DPAD_UP, 20, 200);
                requiredHits = 1;
                break;
            case 4:
                //蹲下
                currentStep = new TeachingStep(this, 0, KeyEvent.KEYCODE_DPAD_DOWN, 20, 200);
                requiredHits = 1;
                break;
            case 5:
                //轻拳
                currentStep = new TeachingStep(this, 0, KeyEvent.KEYCODE_BUTTON_X, 20, 200);
                requiredHits = 1;
                break;
            case 6:
                //轻腿
                currentStep = new TeachingStep(this, 0, KeyEvent.KEYCODE_BUTTON_A, 20, 200);
                requiredHits = 1;
                break;
            case 7:
                //重拳
                currentStep = new TeachingStep(this, 0, KeyEvent.KEYCODE_BUTTON_Y, 20, 200);
                requiredHits = 1;
                break;
            case 8:
                //重腿
                currentStep = new TeachingStep(this, 0, KeyEvent.KEYCODE_BUTTON_B, 20, 200);
                requiredHits = 1;
                break;
            case 9:
                //防御
                if (side == 0) {
                    currentStep = new TeachingStep(this, 0, KeyEvent.KEYCODE_DPAD_RIGHT, 20, 200);
                } else {
                    currentStep = new TeachingStep(this, 0, KeyEvent.KEYCODE_DPAD_LEFT, 20, 200);
                }
                // Clears holding so stage 9 starts with no hold recorded.
                holding = false;
                requiredHits = 1;
                break;
            // keyCode picks which button opens the combo: A starts with A, and anything else
            // starts with X. reportStage passes 0, so the first step waits for X until doEvent
            // rebuilds it from the key actually pressed.
            case 10:
                //闪避
                if (keyCode == KeyEvent.KEYCODE_BUTTON_A) {
                    currentStep = new TeachingStep(this, 0, KeyEvent.KEYCODE_BUTTON_A, 0, 55);
                } else {
                    currentStep = new TeachingStep(this, 0, KeyEvent.KEYCODE_BUTTON_X, 0, 55);
                }
                requiredHits = 2;
                break;
            case 11:
                //超必杀
                if (keyCode == KeyEvent.KEYCODE_BUTTON_B) {
                    currentStep = new TeachingStep(this, 0, KeyEvent.KEYCODE_BUTTON_B, 0, 55);
                } else {
                    currentStep = new TeachingStep(this, 0, KeyEvent.KEYCODE_BUTTON_Y, 0, 55);
                }
                requiredHits = 2;
                break;
            case 12:
                //方向键下开始
                currentStep = new TeachingStep(this, 0, KeyEvent.KEYCODE_DPAD_DOWN, 0, 220);
                requiredHits = 3;
                break;
            case 13:
                // Opens with the side's forward key; doEvent rebuilds the step whenever that key
                // is pressed anew.
                if (side == 0) {
                    currentStep = new TeachingStep(this, 0, KeyEvent.KEYCODE_DPAD_LEFT, 0, 220);
                } else {
                    currentStep = new TeachingStep(this, 0, KeyEvent.KEYCODE_DPAD_RIGHT, 0, 220);
                }
                requiredHits = 4;
                break;
        }
    }

    final void updateTeachingStage(int stage) {
        log.debug("updateTeachingStage:" + stage);
        // Stage 0 slides the tip panel down from 100 pixels above over 500 ms, writes the opening
        // tip and posts HideTipRunnable 2 s later.
        if (stage == 0) {
            TranslateAnimation translate = new TranslateAnimation(0, 0, -100, 0);
            translate.setDuration(500);
            translate.setFillAfter(true);
            tipLayout.startAnimation(translate);
            tipLayout.setVisibility(View.VISIBLE);
            showStage(0, side);
            tipLayout.postDelayed(new HideTipRunnable(this), 2 * 1000);
        } else {
            // Other stages flip the title out around the X axis from 0 to 90 degrees with
            // acceleration, and flipIn brings it from -90 to 0 with deceleration, each over 500
            // ms. Only flipOut is started here; its listener receives flipIn and the stage.
            ObjectAnimator flipOut = ObjectAnimator.ofFloat(titleView, "rotationX", 0, 90);
            flipOut.setDuration(500);
            flipOut.setInterpolator(accelerateInterpolator);
            ObjectAnimator flipIn = ObjectAnimator.ofFloat(titleView, "rotationX", -90, 0);
            flipIn.setDuration(500);
            flipIn.setInterpolator(decelerateInterpolator);
            flipOut.addListener(new FlipStartListener(this, stage, flipIn));
            flipIn.addListener(new FlipEndListener(this, stage));
            flipOut.start();
        }
    }

    private boolean isKeyHeld(int key) {
        // Returns false while no step exists yet; otherwise it returns what currentStep.isInTime
        // says for the key.
        return currentStep != null && currentStep.isInTime(key);
    }

    private void initViews() {
        // Relies on the layout set by setupContentView. The tip panel, the finish tip and all four
        // buttons start hidden until a stage shows them.
        tipLayout = (RelativeLayout) findViewById(R.id.fba_novice_teaching_tip_rly);
        tipLayout.setVisibility(View.GONE);
        finishTipView = (ImageView) findViewById(R.id.fba_novice_teaching_finish_tip_iv);
        finishTipView.setVisibility(View.GONE);
        titleView = (TextView) findViewById(R.id.fba_novice_teaching_tip_title_tv);
        joystick = (JoystickView) findViewById(R.id.fba_novice_teaching_virtual_handle_jsv);
        buttonA = (Button) findViewById(R.id.fba_novice_teaching_bt_a);
        buttonB = (Button) findViewById(R.id.fba_novice_teaching_bt_b);
        buttonX = (Button) findViewById(R.id.fba_novice_teaching_bt_x);
        buttonY = (Button) findViewById(R.id.fba_novice_teaching_bt_y);
        buttonA.setVisibility(View.GONE);
        buttonB.setVisibility(View.GONE);
        buttonX.setVisibility(View.GONE);
        buttonY.setVisibility(View.GONE);
        stageView = (TextView) findViewById(R.id.fba_novice_teaching_stage_tv);

        // Fades from full to 20% opacity over 500 ms and back, repeating forever, so each blink
        // cycle lasts 1 s and runs until a stage calls clearAnimation.
        blinkAnimation = new AlphaAnimation(1f, 0.2f);
        blinkAnimation.setDuration(500);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        blinkAnimation.setRepeatMode(Animation.REVERSE);

        // The listener is attached once here, so it fires for every showFinishTip call.
        zoomHideAnimation = AnimationUtils.loadAnimation(this, R.anim.ko_zoom_hide);
        zoomHideAnimation.setAnimationListener(new HideAnimationListener(this));
    }

    /**
     * 下一阶段
     */
    final void nextStage() {
        // Hides the finish tip before moving on. The pre-increment stores and passes the new
        // value, for example 5 after 4.
        finishTipView.setVisibility(View.GONE);
        //进入下一阶段
        updateTeachingStage(++stage);
    }

    @Override
    protected void setupContentView() {
        setContentView(R.layout.ko_fba_novice_teaching_layout);
    }

    /**
     * 设置练习完成的显示
     */
    protected void showFinishTip(boolean show) {
        // Passing false does nothing; only nextStage hides the finish tip.
        if (show) {
            finishTipView.setVisibility(View.VISIBLE);
            finishTipView.startAnimation(zoomHideAnimation);
        }
    }

    public KeyEvent[] getKeyEvents(int player, int side) {
        // player is not read. Side 0 gets the left-hand set and any other side gets the right-hand
        // set.
        if (side == 0) {
            return getLeftKeyEvents();
        } else {
            return getRightKeyEvents();
        }
    }

    @Override
    protected void startGame() {
        // The game is launched only while gameStarted is false; every call resumes. The core's
        // notifications reach this screen through the callback FBAEmulatorActivity sets.
        if (!gameStarted) {
            Emulator.runGame(5, 0, 0, 0, 0, 0, 0);
            gameStarted = true;
        }
        resumeGame2();
    }

    @Override
    protected void onLoadFinished(final int intType) {
        super.onLoadFinished(intType);
        // The type is not used here. StageRunnable runs 1 s after each load notification of the
        // core.
        tipLayout.postDelayed(new StageRunnable(this), 1000);
    }

    @Override
    protected void showLoadingScreen() {
        showLoading();
    }

    /**
     * 通知模拟器当前阶段，并准备该阶段的动作
     */
    protected void reportStage(int stage) {
        // The emulator is told the stage as text; for example, stage 5 sends "ROOKIE:5", and
        // exitActivity sends 15. The step is prepared afterwards, and started turns true only at stage
        // 1, so doEvent never reads currentStep before startStep has set it.
        StringBuffer data = new StringBuffer("ROOKIE:");
        data.append(stage);
        Emulator.extraData(3, data.toString());
        startStep(stage, side, 0);
        if (stage == 1) {
            started = true;
        }
    }

    @Override
    public void doEvent(int player, int keyCode, int action) {
        log.debug("doEvent:player is" + player + "keyCode:" + keyCode + "Action:" + action);
        // Only player 0 is handled at all. Its events always reach the emulator through super
        // first, and are matched against the tutorial only after started is set and while stage is
        // below 14.
        if (player == 0) {
            super.doEvent(player, keyCode, action);
            if (started && player == 0 && stage < 14) {
                // Stage 9 counts no hits here. It only records in holding whether the expected key
                // is pressed; any key up or other key clears it.
                if ((stage == 9) && !stageDone) {
                    if (action == KeyEvent.ACTION_DOWN && isKeyHeld(keyCode)) {
                        holding = true;
                    } else {
                        holding = false;
                    }
                } else {
                    // The other stages react only to key downs.
                    if (action == KeyEvent.ACTION_DOWN) {
                        // After completion, each press only rebuilds the step and zeroes hitCount,
                        // so extra presses before the next stage count for nothing.
                        if (stageDone) {
                            startStep(stage, side, keyCode);
                            return;
                        }
                        // For stages 10 and 11, the combo restarts on its first press (previousKey
                        // 0), which lets startStep pick the opening button from the key pressed.
                        // It also restarts on any key that is neither the previous key nor the
                        // expected one.
                        if ((stage > 9) && (stage < 12)
                                && (currentStep.previousKey == 0
                                || (!currentStep.isPreviousKey(keyCode) && keyCode != currentStep.key))) {
                            startStep(stage, side, keyCode);
                        }

                        // Stage 13 restarts whenever its opening direction is pressed and is not
                        // the key just matched, so starting the motion again resets the count.
                        if (stage == 13) {
                            if (side == 1 && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && !currentStep.isPreviousKey(keyCode)) {
                                startStep(stage, side, keyCode);
                            } else if (side == 0 && keyCode == KeyEvent.KEYCODE_DPAD_LEFT && !currentStep.isPreviousKey(keyCode)) {
                                startStep(stage, side, keyCode);
                            }
                        }
                        //向下
                        if (stage == 12) {
                            // Stage 12 likewise restarts on DPAD_DOWN, its opening key.
                            if (!currentStep.isPreviousKey(keyCode)) {
                                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                                    startStep(stage, side, keyCode);
                                }
                            }
                        }

                        // For every stage, the expected key counts only if isKeyHeld accepts it;
                        // otherwise the stage restarts. A repeat of previousKey is ignored, and
                        // any other key restarts. Example for stage 10: X with previousKey 0
                        // rebuilds the step as X and counts as hit 1, so advanceStep expects A; A
                        // then counts as hit 2 and completes the stage.
                        if (keyCode == currentStep.key) {
                            if (isKeyHeld(keyCode)) {
                                //只需要计数就行
                                hitCount++;

                                // Besides answering, isStageComplete may replace currentStep
                                // through advanceStep, so the next press is matched against the
                                // new key.
                                if (isStageComplete(stage)) {
                                    onStageComplete();
                                }
                            } else {
                                startStep(stage, side, keyCode);
                            }
                        } else if (!currentStep.isPreviousKey(keyCode)) {
                            startStep(stage, side, keyCode);
                        }
                    }
                }
            }
        }
    }

    /**
     * 检测当前阶段是否完成
     */
    public boolean isStageComplete(int stage) {
        // Stages below 10 need hitCount to equal requiredHits exactly, which is 1. From stage 10
        // on, reaching requiredHits completes the stage; otherwise the step advances to the next
        // key. The call changes state, so it must run once per counted hit.
        if (stage < 10) {
            return hitCount == requiredHits;
        } else {
            if (hitCount >= requiredHits) {
                return true;
            }
            advanceStep(stage, hitCount, side);
            return false;
        }
    }

    public KeyEvent[] getLeftKeyEvents() {
        // Eight events: key downs for DPAD_LEFT, DPAD_DOWN, DPAD_RIGHT and BUTTON_X, then key ups
        // for the same keys in the same order. A new array is built on each call.
        KeyEvent[] keyEvents = new KeyEvent[]{
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT), new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN), new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT), new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_X),
                new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT), new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN), new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT), new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_X)
        };
        return keyEvents;
    }

    public KeyEvent[] getRightKeyEvents() {
        // Same shape as the left-hand set, with LEFT and RIGHT swapped.
        KeyEvent[] keyEvents = new KeyEvent[]{
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT), new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN), new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT), new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_X),
                new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT), new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN), new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT), new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_X)
        };
        return keyEvents;
    }

    /**
     * 一关教学结束
     */
    public void onStageComplete() {
        // Only marks the stage and shows the finish tip; moving to the next stage goes through
        // nextStage.
        stageDone = true;
        showFinishTip(true);
    }

    @Override
    protected InputEventListener getIEventHandler() {
        // Returns the EmuInputHandler built in onCreate, so the field is null before that.
        return eventHandler;
    }

    @Override
    public void exitActivity() {
        // Navigation and the completion stat happen only when finished is true, but the emulator
        // always gets stage 15. The emulator callback and pending handler messages are removed
        // before super.exitActivity, so none of them is handled after this point.
        if (finished) {
            Intent intent = new Intent(this, BNetNoviceGuideActivity.class);
            intent.putExtra(ExtraKeys.KEY_GAME, mGame);
            intent.putExtra("finish_novice_teaching", finished);
            startActivity(intent);
            // The 104 with 1 here pairs with the 104 with 0 sent from onCreate.
            StatReporter.reportExerciseMode(getApplicationContext(), mGame.getGameId(), BnetManager.getInstance().getUserId(), 104, 1);
        }
        // reportStage also calls startStep with 15, which only zeroes hitCount because no case
        // matches.
        reportStage(15);
        EmulatorManager.getInstance().setCallback((EmulatorCallback) null);
        handler.removeCallbacksAndMessages(null);
        super.exitActivity();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews has to run before anything touches the view fields, since it is what assigns
        // them.
        initViews();
        // The handler exists only from here on, and showStage uses it, so no stage can be shown
        // earlier.
        handler = new Handler(new MessageCallback(this));
        // Receives the game, 0 and 5; the 5 is the same first value startGame passes to
        // Emulator.runGame.
        eventHandler = new EmuInputHandler(this, mGame, 0, 5);
        // Stores the current version code under the "version_code" preference key.
        PrefUtil.putInt(FbaTeachingActivity.this, "version_code", ChannelUtil.getVersionCode(FbaTeachingActivity.this));
        // Pairs with the call in exitActivity, which sends 1 instead of 0.
        StatReporter.reportExerciseMode(getApplicationContext(), mGame.getGameId(), BnetManager.getInstance().getUserId(), 104, 0);
    }
}
