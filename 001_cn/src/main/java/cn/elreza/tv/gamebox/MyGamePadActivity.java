/*
 * Shows the connected game controllers in up to four horizontal slots, with placeholder cards when
 * there are fewer than two. onResume registers a listener on whichever controller backend
 * SdkVersionUtils.checkSensorSdk selects, fills pads through loadPads and redraws the slots with
 * refreshPadSlots; onPause removes that listener again. The pads list is the shared state:
 * pads.get(i) belongs to itemViews[i] and tipIds[i], and key handling, removePadAt and the focus
 * handler all read it. Holding UP on an occupied slot posts a delayed message to handler, and
 * navigable, pendingUpNavigation and lastFocusId carry that gesture across key events and
 * animation callbacks.
 */
package cn.elreza.tv.gamebox;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elreza.gamepad.GamePadManager;
import cn.elreza.gamepad.PlayerListener;
import cn.elreza.gamepad.bean.Player;
import cn.elreza.ko.core.R;
import cn.elreza.ko.gamepad.GamePadListener;
import cn.elreza.ko.gamepad.GamePadManager2;
import cn.elreza.ko.gp.vo.GamePad;
import cn.elreza.ko.gp.vo.KOKeyEvent;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.misc.PrefKeys;
import cn.elreza.ko.util.DeviceTypeUtil;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.util.SdkVersionUtils;
import cn.elreza.ko.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 外设管理
 */
public class MyGamePadActivity extends KoCoreBaseActivity {
	static final Logger logger = Logger.getLogger(MyGamePadActivity.class);

	HorizontalScrollView scrollView = null;
	/**
	 * Five slot arrays are filled by name in setupViews; index 4 is the recommendation card, and
	 * its container is hidden right after setup.
	 */
	private View[] itemViews = new View[5];
	private LinearLayout[] itemContainers = new LinearLayout[5];
	private TextView[] itemTips = new TextView[5];

	Animation bottomInAnimation; // 在手柄外图标上面显示文本
	private Animation zoomInAnimation;// 手柄按钮选框外侧动画,进入状态
	private Animation zoomOutAnimation;// 手柄按钮选框外侧动画，由选中恢复正常状态

	private AnimationListener zoomInListener = new ZoomInAnimationListener(MyGamePadActivity.this);
	private AnimationListener zoomOutListener = new ScrollAnimationListener(MyGamePadActivity.this);

	/**
	 * Hint views exist only for slots 0 to 3, so any loop that indexes tipIds must stay below 4;
	 * slot 4 has no hint.
	 */
	static final int[] tipIds =
		{R.id.my_game_pad_item_idx0_up_tips, R.id.my_game_pad_item_idx1_up_tips, R.id.my_game_pad_item_idx2_up_tips, R.id.my_game_pad_item_idx3_up_tips};

	GamePadListener gamePadListener = new GamePadChangeListener(this);

	private PlayerListener playerListener = new PlayerStateListener(this);

	private OnFocusChangeListener focusChangeListener = new GamePadFocusListener(this);

	private OnClickListener clickListener = new GamePadItemClickListener2(this);

	/**
	 * Rebuilt on every onResume; list index i is drawn in slot i, and its size decides how many
	 * slots are visible and which slots react to UP.
	 */
	List<GamePad> pads = new ArrayList<GamePad>();// 当前连接外设列表

	/**
	 * False from an UP press on an occupied slot until the matching release; the release handler
	 * uses it to pass that release to the base class.
	 */
	boolean navigable = true;
	int lastFocusId;// 当前获得焦点的ID
	/**
	 * While true, further UP presses go straight to the base class, so the delayed message is not
	 * posted again while one is pending.
	 */
	private boolean pendingUpNavigation = false;
    private boolean paused = false;
    /**
     * Set in onCreate to the opposite of checkSensorSdk, so the hint above a hardware pad only
     * appears on the GamePadManager2 path.
     */
    boolean tipsEnabled;
	/**
	 * Makes refreshPadSlots move focus to slot 0 only on its first call; later calls only update
	 * the hint of the slot that already has focus.
	 */
	private boolean firstLoad = true;
	private LinearLayout footerLayout;

	Handler handler;

    private ImageView noPadImage; // 没有手柄图片

	/**
	 * Must run after setContentView, because every lookup here, including the name-based
	 * findSlotViews, searches the inflated layout.
	 */
	private void setupViews() {
		bottomInAnimation = AnimationUtils.loadAnimation(this, R.anim.ko_bottom_in_self);
		bottomInAnimation.setDuration(80);

		zoomInAnimation = AnimationUtils.loadAnimation(this, R.anim.ko_zoom_in);
		zoomInAnimation.setAnimationListener(zoomInListener);

		zoomOutAnimation = AnimationUtils.loadAnimation(this, R.anim.ko_zoom_out);
		zoomOutAnimation.setAnimationListener(zoomOutListener);

		// 初始化槽位所有控件
		findSlotViews(itemViews, "id", "my_game_pad_item_idx", null);
		// findSlotViews appends the index and suffix, so with i = 2 this resolves
		// "my_game_pad_item_idx2_container".
		findSlotViews(itemContainers, "id", "my_game_pad_item_idx", "_container");
		findSlotViews(itemTips, "id", "my_game_pad_item_idx", "_up_tips_tv_hint");


		// 配置最后一个槽位，推荐手柄提示
		View slot = itemViews[4];
		// Slot 4 is filled with fixed recommendation text and an icon once, since no pad data is
		// ever bound to it.
		TextView playerTV = (TextView) slot.findViewById(R.id.my_game_pad_item_player);
		TextView padTypeTV = (TextView) slot.findViewById(R.id.my_game_pad_item_pad_type);
		ImageView iconImage = (ImageView) slot.findViewById(R.id.my_game_pad_item_pic);
		playerTV.setText(R.string.ko_check_recommend_game_pad);
		padTypeTV.setText(R.string.ko_recommend_game_pad);
		iconImage.setImageResource(R.drawable.ko_ico_game_done_tag);

		// 设置槽位监听
		for (int i = 0; i < itemViews.length; i++) {
			itemViews[i].setOnFocusChangeListener(focusChangeListener);
			itemViews[i].setOnClickListener(clickListener);
		}

		footerLayout = (LinearLayout) this.findViewById(R.id.pad_key_mapping_lyt_footer);

		//影藏最后一个槽位
		LinearLayout lytIdx4 = (LinearLayout)findViewById(R.id.my_game_pad_item_idx4_container);
		lytIdx4.setVisibility(View.GONE);

		//横向scrollView控件
		scrollView = (HorizontalScrollView) findViewById(R.id.my_game_pad_h_scroll_view);


		noPadImage = (ImageView) findViewById(R.id.my_game_pad_list_item_virtual_no_pad_focused_imageview);


		// Runs last because it needs itemTips, which findSlotViews has filled just above.
		updateTextSizes();
	}

	/**
	 * Sets each tip to the 32px dimension in pixel units, but only on layouts that are not large;
	 * large layouts keep the size from the layout file.
	 */
	private void updateTextSizes() {
		boolean isBigViewport = DeviceTypeUtil.isLargeLayout(this);
		if(itemTips != null){
			int length = itemTips.length;
			for (int i = 0; i < length; i++) {
				if (!isBigViewport) {
					itemTips[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_size32px));
				}
			}
		}
	}

	private void releaseViews() {
		// 解绑事件监听器
		for (int i = 0; i < itemViews.length; i++) {
			itemViews[i].setOnClickListener(null);
		}
		clearReferences(focusChangeListener, clickListener, gamePadListener, scrollView, zoomInListener, zoomOutListener, zoomInAnimation, zoomOutAnimation);

		clearReferences(itemViews, null);
	}

	private void clearNoPadImage(){
		noPadImage.setImageBitmap(null);
	}

	/**
	 * 加载外设
	 */
	final void loadPads() {
		// The sensor SDK path builds pads from the players that GamePadManager reports, while the
		// other path takes the full GamePadManager2 list.
		if (SdkVersionUtils.checkSensorSdk()) {
			pads.clear();
			Player[] players = GamePadManager.getInstance2(getApplicationContext()).getPlayers();
			for (Player player : players) {
				GamePad gamePad = convertGamePad(player.getGamePad());
				// playerId is copied from the player so that bindPadSlot can show it as the
				// 1-based "player N" label.
				gamePad.playerId = player.id;
				gamePad.name = player.getGamePad().brandName;
				pads.add(gamePad);
				logger.debug("MyGamePadActivity", "mGamePadLists :" + player.id);
			}
			// Sorts by GamePad's own ordering, so slot order follows that ordering and not the
			// order of the player array.
			Collections.sort(pads);
		} else {
			// 加载数据
			pads.clear();
			// After all pads are added, each connected pad that does not support the required mode
			// is added again, so it can show the change-mode tip.
			pads.addAll(GamePadManager2.getInstance().getAllGamePads());
			List<GamePad> padList = GamePadManager2.getInstance().getConnectedGamePads();
			if (padList != null && padList.size() > 0) {
				for (GamePad gamePad : padList) {
					if (!gamePad.isModeSupported) {
						pads.add(gamePad);
					}
				}
			}
		}
	}

	/**
	 * 设置槽位可见性
	 */
	private void setSlotVisibility(int count, int maxCount) {
		// Covers slots 0 to maxCount inclusive; with count 2 and maxCount 3, containers 0 and 1
		// are shown and 2 and 3 are hidden along with their hints.
		for (int i = 0; i <= maxCount; i++) {
			if (i < count) {
				itemContainers[i].setVisibility(View.VISIBLE);
			} else {
				itemContainers[i].setVisibility(View.GONE);
				// The animation is cleared before the hint is hidden, so a running bottom-in
				// cannot draw a hidden hint again.
				findViewById(tipIds[i]).clearAnimation();
				findViewById(tipIds[i]).setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Grey card telling the user to use the virtual pad; it always marks the no-mapping label
	 * INVISIBLE so the card layout stays the same size.
	 */
	private void bindDisabledSlot(View slot) {
		TextView tipsTV = (TextView) slot.findViewById(R.id.my_game_pad_item_tips);
		ImageView iconImage = (ImageView) slot.findViewById(R.id.my_game_pad_item_pic);
		TextView playerTV = (TextView) slot.findViewById(R.id.my_game_pad_item_player);
		TextView padTypeTV = (TextView) slot.findViewById(R.id.my_game_pad_item_pad_type);
		View bgView = slot.findViewById(R.id.my_game_pad_item_bg);
		View noVirtualPadBgView = slot.findViewById(R.id.my_game_pad_item_no_virtual_pad_bg);
		View noMappingTV = slot.findViewById(R.id.my_game_pad_item_no_mapping_tv);
		slot.setVisibility(View.VISIBLE);
		tipsTV.setText("");

		iconImage.setImageResource(R.drawable.ko_ico_my_gamepad_disable);
		playerTV.setText(R.string.ko_please_use_virtual_game_pad);
		padTypeTV.setText(R.string.ko_no_game_pad);

		bgView.setBackgroundResource(R.drawable.ko_light_darker_grey);
		noVirtualPadBgView.setVisibility(View.GONE);
		noMappingTV.setVisibility(View.INVISIBLE);
	}

	private void bindPadSlot(View slot, GamePad pad) {
		// 绑定手柄
		if (pad != null) {
			slot.setVisibility(View.VISIBLE);
			TextView tipsTV = (TextView) slot.findViewById(R.id.my_game_pad_item_tips);
			ImageView iconImage = (ImageView) slot.findViewById(R.id.my_game_pad_item_pic);
			TextView playerTV = (TextView) slot.findViewById(R.id.my_game_pad_item_player);
			TextView padTypeTV = (TextView) slot.findViewById(R.id.my_game_pad_item_pad_type);
			View bgView = slot.findViewById(R.id.my_game_pad_item_bg);
			View noMappingView = slot.findViewById(R.id.my_game_pad_item_no_mapping_tv);

			boolean isVirtual = pad.isVirtual;
			// playerId is zero-based, so a pad with playerId 0 is labelled with the player text
			// followed by 1.
			String playerstr = getText(R.string.ko_player).toString() + (pad.playerId + 1);
			if (isVirtual) {
				tipsTV.setText("");
				ImageLoader.getInstance().display(ResourceLoader.getUriString("ico_my_gamepad.png"), iconImage);
				playerTV.setText(playerstr);
			} else {
				// For hardware pads, mode support picks either a white prompt to map keys or an
				// orange prompt to switch the pad's mode, and only supported pads get a player
				// label.
				if (pad.isModeSupported) {
					tipsTV.setTextColor(getResources().getColor(R.color.ko_font_white));
					tipsTV.setText(R.string.ko_press_to_mapping_key);
					playerTV.setText(playerstr);
				} else {
					tipsTV.setTextColor(getResources().getColor(R.color.ko_orange));
					tipsTV.setText(R.string.ko_pls_change_mode_of_game_pad);
					playerTV.setText("");
				}
				ImageLoader.getInstance().display(ResourceLoader.getUriString("ico_my_handle.png"), iconImage);
			}

			padTypeTV.setText(pad.getDisplayLabel());

			// The missing-mapping marker applies only to hardware pads whose checkMatchedKeyMap
			// fails; virtual pads never show it.
			if (!pad.isVirtual && !pad.checkMatchedKeyMap()) {
				noMappingView.setVisibility(View.VISIBLE);
			} else {
				noMappingView.setVisibility(View.INVISIBLE);
			}

			bgView.setBackgroundResource(R.drawable.ko_purple_blue_shape);
		} else {
			slot.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * The argument chooses the slot layout, while the first-load and focus-hint code below reads
	 * this.pads; onResume passes the same list for both.
	 */
	void refreshPadSlots(List<GamePad> pads) {
		boolean isBigViewport = DeviceTypeUtil.isLargeLayout(this);
		if (isBigViewport) {
			footerLayout.setVisibility(View.VISIBLE);
		} else {
			footerLayout.setVisibility(View.GONE);
		}

		// 首先对有几个槽位显示进行处理
		if (pads == null || pads.size() == 0) {// 没有手柄
			bindUsbHintSlot(itemViews[0]);
			bindDisabledSlot(itemViews[1]);
			findViewById(tipIds[0]).clearAnimation();
			findViewById(tipIds[1]).clearAnimation();
			findViewById(tipIds[0]).setVisibility(View.INVISIBLE);
			findViewById(tipIds[1]).setVisibility(View.INVISIBLE);
			setSlotVisibility(2, 3);
		} else if (pads.size() >= 2) {// 至少绑定或连接了2个手柄，显示4个槽位
			for (int i = 0; i < pads.size(); i++) {
				GamePad gamePad = pads.get(i);
				// 手柄第二槽位背景
				if (i == 1) {
					// This runs before the bounds check, so slot 1's background is reset whenever
					// a second pad exists.
					itemViews[1].findViewById(R.id.my_game_pad_item_no_virtual_pad_bg).setVisibility(View.GONE);
				}
				// A fifth or later pad is ignored because only slots 0 to 3 have hint views.
				if (i >= tipIds.length) {
					break;// 槽位不足，忽略多余数据
				}

				bindPadSlot(itemViews[i], gamePad);
				findViewById(tipIds[i]).clearAnimation();
				findViewById(tipIds[i]).setVisibility(View.INVISIBLE);
			}
			// When there are more than four pads, every index from 0 to 3 is below count, so all
			// four containers stay visible.
			setSlotVisibility(pads.size(), 3);
		} else {// 小于2个手柄
			// This branch runs only for exactly one pad; that pad fills slot 0 and slot 1 gets a
			// placeholder, so two slots are shown.
			GamePad gamePad = pads.get(0);
			// A virtual pad is paired with the USB hint card, and a hardware pad is paired with
			// the virtual-pad hint card.
			if (gamePad.isVirtual) {// 有一个虚拟和一个USB提示
				bindPadSlot(itemViews[0], gamePad);
				bindUsbHintSlot(itemViews[1]);
				findViewById(tipIds[1]).clearAnimation();
				findViewById(tipIds[1]).setVisibility(View.INVISIBLE);
				itemViews[1].findViewById(R.id.my_game_pad_item_no_virtual_pad_bg).setVisibility(View.GONE);
				setSlotVisibility(pads.size() + 1, 3);
			} else {// 有一个非虚拟手柄和一个不可用提示
				bindPadSlot(itemViews[0], gamePad);
				bindDisabledSlot(itemViews[1]);
				findViewById(tipIds[1]).clearAnimation();
				findViewById(tipIds[1]).setVisibility(View.INVISIBLE);
				itemViews[1].findViewById(R.id.my_game_pad_item_no_virtual_pad_bg).setVisibility(View.GONE);
				setSlotVisibility(pads.size() + 1, 3);
			}
		}

		// 只在首次加载时处理一次
		int count = this.pads.size();
		// Happens only on the first refresh after creation; focus goes to slot 0 and only slot 0
		// can show its hint right away.
		if (firstLoad) {
			firstLoad = false;
			itemViews[0].requestFocus();

			View upTipsTV = findViewById(R.id.my_game_pad_item_idx0_up_tips);
			// The hint is shown only when hints are enabled and the first pad is a hardware pad;
			// if the first pad is virtual, the hint keeps its current visibility.
			if (count < 1 || !tipsEnabled) {// 设置第一次装载时第一个手柄没有提示
				upTipsTV.setVisibility(View.INVISIBLE);
			} else {
				GamePad gamePad = this.pads.get(0);
				if (gamePad != null && !gamePad.isVirtual) {
					upTipsTV.setVisibility(View.VISIBLE);
				}
			}

			for (int i = 1; i < 4; i++) {
				// Hints follow their slot: GONE when the slot is gone, so the row does not keep
				// space for them, and otherwise INVISIBLE until the slot gets focus.
				if (itemViews[i].getVisibility() == View.GONE) {
					findViewById(tipIds[i]).clearAnimation();
					findViewById(tipIds[i]).setVisibility(View.GONE);
				} else {
					findViewById(tipIds[i]).clearAnimation();
					findViewById(tipIds[i]).setVisibility(View.INVISIBLE);
				}
			}
		} else {
			// 如果当前槽位有手柄且有焦点,则显示
			for (int i = 0; i < itemViews.length; i++) {
				// On later refreshes, only the focused slot's hint is updated: hidden for a
				// virtual pad, animated in for a hardware pad when hints are enabled.
				if (itemViews[i].getVisibility() == View.VISIBLE && itemViews[i].hasFocus()) {
					// A focused placeholder slot, such as slot 1 with one pad, has no entry in
					// pads and is skipped.
					if (i >= count) {
						continue;// 可能触发时,包含没有手柄的槽位
					}
					GamePad gamePad = this.pads.get(i);
					if (gamePad == null || gamePad.isVirtual) {
						findViewById(tipIds[i]).clearAnimation();
						findViewById(tipIds[i]).setVisibility(View.INVISIBLE);
					} else {
						if (tipsEnabled) {
							findViewById(tipIds[i]).setVisibility(View.VISIBLE);
							findViewById(tipIds[i]).startAnimation(bottomInAnimation);
						}
					}
				}
			}
		}

        // Picks one of two remote images for the no-pad view by layout size, and passes
        // ko_ico_my_gamepad_disable_foc as the drawable argument as well.
        if (isBigViewport) {
				ImageLoader.getInstance().display("http://static.example/public/ico_my_gamepad_disable_foc_1.png", noPadImage, R.drawable.ko_ico_my_gamepad_disable_foc);
        } else {
				ImageLoader.getInstance().display("http://static.example/public/ico_my_gamepad_disable_foc_1_en_us.png", noPadImage, R.drawable.ko_ico_my_gamepad_disable_foc);
        }

    }

	private void clearReferences(Object... objects) {
		if (objects != null) {
			for (int i = 0, l = objects.length; i < l; i++) {
				objects[i] = null;
			}
		}
	}

	/**
	 * Looks up each view by resource name, prefix + index + optional suffix, so the array length
	 * decides how many ids are looked up.
	 */
	private void findSlotViews(Object[] array, String defType, String prefix, String vid) {
		Resources res = getResources();
		for (int i = 0; i < array.length; i++) {
			if (vid != null) {
				array[i] = findViewById(res.getIdentifier(prefix + i + vid, defType, getPackageName()));
			} else {
				array[i] = findViewById(res.getIdentifier(prefix + i, defType, getPackageName()));
			}
		}
	}

	@Override
	protected boolean shouldInterruptKeyEvents() {
		return super.shouldInterruptKeyEvents();
	}

	/**
	 * Holding DPAD_UP triggers removePadAt for the focused view; the event still goes to the base
	 * class afterwards.
	 */
	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP:
				View currentFocusView = getCurrentFocus();
				if (currentFocusView != null) {
					// 移除某个位置的手柄
					int viewId = currentFocusView.getId();
					removePadAt(viewId);
				}
				break;
		}
		return super.onKeyLongPress(keyCode, event);
	}

	/**
	 * Accepts a view id, not an index; only the four slot ids map to 0 to 3, and any other id only
	 * returns.
	 */
	void removePadAt(int position) {
		int idx = -1;
		if (position == R.id.my_game_pad_item_idx0) {
			idx = 0;
		} else if (position == R.id.my_game_pad_item_idx1) {
			idx = 1;
		} else if (position == R.id.my_game_pad_item_idx2) {
			idx = 2;
		} else if (position == R.id.my_game_pad_item_idx3) {
			idx = 3;
		}
		// The hint is hidden before the pad check, so an UP hold on an empty slot still clears its
		// hint.
		if (idx >= 0 && idx < tipIds.length) {
			findViewById(tipIds[idx]).clearAnimation();
			findViewById(tipIds[idx]).setVisibility(View.INVISIBLE);
		}

		if (idx == -1 || pads == null || pads.size() <= idx) {
			return;
		}
		GamePad gamePad = pads.get(idx);

		if (gamePad != null) {// 手柄存在
			// Virtual pads only produce a toast; hardware pads are passed to
			// GamePadManager2.setGamePadEnabled with true.
			if (gamePad.isVirtual) {
				ToastUtils.showResource(this, R.string.ko_virtual_game_pad_can_not_remove);
			} else {
				GamePadManager2.getInstance().setGamePadEnabled(gamePad, true);
			}
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		logger.info("onKeyUp keyCode name = " + KeyEvent.keyCodeToString(keyCode));
		// MENU on release opens the supported-pad list; onKeyEvent does the same on press, and
		// openSupportedList prevents a second launch.
		if(keyCode == KeyEvent.KEYCODE_MENU){
			openSupportedList();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Grey card asking for a USB or Bluetooth pad, used when no hardware pad fills the slot.
	 */
	private void bindUsbHintSlot(View slot) {
		TextView tipsTV = (TextView) slot.findViewById(R.id.my_game_pad_item_tips);
		ImageView iconImage = (ImageView) slot.findViewById(R.id.my_game_pad_item_pic);
		TextView playerTV = (TextView) slot.findViewById(R.id.my_game_pad_item_player);
		TextView padTypeTV = (TextView) slot.findViewById(R.id.my_game_pad_item_pad_type);
		View bgView = slot.findViewById(R.id.my_game_pad_item_bg);
		View noMappingView = slot.findViewById(R.id.my_game_pad_item_no_mapping_tv);
		slot.setVisibility(View.VISIBLE);
		tipsTV.setText("");

		ImageLoader.getInstance().display(ResourceLoader.getUriString("ico_my_handle_disable.png"), iconImage);
		playerTV.setText(R.string.ko_please_use_usb_bluetooth_game_pad);
		padTypeTV.setText(R.string.ko_no_game_pad);

		bgView.setBackgroundResource(R.drawable.ko_light_darker_grey);
		noMappingView.setVisibility(View.INVISIBLE);
	}

	@SuppressLint("NewApi")
	void openPadKeyMapping(GamePad gamePad) {

		if (gamePad == null) {
			return;
		}

		// The pad is passed to PadKeyMappingActivity as an extra under PrefKeys.gamePadKey, and
		// the blurred background is built before the start call.
		Intent intent = new Intent();
		intent.setClass(MyGamePadActivity.this, PadKeyMappingActivity.class);
		intent.putExtra(PrefKeys.gamePadKey, gamePad);
		buildBlurBackground();
		startActivityWithBlur(intent);
		overridePendingTransition(R.anim.ko_window_left_in, 0);
	}

	/**
	 * Ids of zero or below are skipped, and so is an id that is not in the layout; the zoom-in
	 * listener reacts when the animation ends.
	 */
	private void playZoomIn(int res) {
		if (res > 0) {
			View view = findViewById(res);
			if (view != null) {
				view.startAnimation(zoomInAnimation);
			}
		}
	}

	/**
	 * Message 257 of the focus handler: UP held for a second on a pad slot. The slot plays the
	 * zoom-in whose end ZoomInAnimationListener handles by lastFocusId, and its pad is removed.
	 */
	final void updateFocusTips(int focusId) {
		lastFocusId = focusId;
		playZoomIn(focusId);
		removePadAt(focusId);
	}

	final void playZoomOut(int res) {
		if (res > 0) {
			View view = findViewById(res);
			if (view != null) {
				view.startAnimation(zoomOutAnimation);
			}
		}
	}

	@Override
	public boolean onKeyEvent(KOKeyEvent event) {
		int action = event.action;
		int keyCode = event.keyCode;
		logger.info("handleKOKeyEvent() action = " + action);
		logger.info("handleKOKeyEvent() keyCode = " + keyCode);
		logger.info("handleKOKeyEvent() keyCode name = " + KeyEvent.keyCodeToString(keyCode));

		if (action == KeyEvent.ACTION_DOWN) {
			if(keyCode == KeyEvent.KEYCODE_MENU){
				openSupportedList();
				return true;
			}

			// 如果是按下事件
			if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {// 上按钮事件
				// While a hold is pending, repeated UP presses skip the slot handling and go to
				// the base class.
				if (pendingUpNavigation) {
					return super.onKeyEvent(event);
				}
				View focus = getCurrentFocus();
				if (focus != null) {
					int viewId = focus.getId();
					int pads = (this.pads == null) ? 0 : this.pads.size();

					if (viewId == R.id.my_game_pad_item_idx0) {// 手柄1
						if (pads > 0) {
							navigable = false;
							pendingUpNavigation = true;
							handler.sendEmptyMessageDelayed(257, 1000L);
						}
						// A press on a slot is consumed even when the slot is empty, so UP never
						// moves focus off the row.
						return true;
					} else if (viewId == R.id.my_game_pad_item_idx1) {// 手柄2
						if (pads > 1) {
							navigable = false;
							pendingUpNavigation = true;
							handler.sendEmptyMessageDelayed(257, 1000L);
						}
						return true;
					} else if (viewId == R.id.my_game_pad_item_idx2) {// 手柄3
						if (pads > 2) {
							navigable = false;
							pendingUpNavigation = true;
							handler.sendEmptyMessageDelayed(257, 1000L);
						}
						return true;
					} else if (viewId == R.id.my_game_pad_item_idx3) {// 手柄4
						if (pads > 3) {
							navigable = false;
							pendingUpNavigation = true;
							handler.sendEmptyMessageDelayed(257, 1000L);
						}
						return true;
					}
				}
			}
		} else {// 松开事件
			// The first UP release after an armed press only restores navigable and passes the
			// release to the base class.
			if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
				if (!navigable) {
					navigable = true;
					return super.onKeyEvent(event);
				}
			}
		}

		// Reached by UP events that the code above did not handle. For a slot that holds a pad, it
		// clears both flags, and slots 2 and 3 also record themselves in lastFocusId.
		if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			View focus = getCurrentFocus();
			if (focus != null) {
				int viewId = focus.getId();
				int pads = (this.pads == null) ? 0 : this.pads.size();

				if (viewId == R.id.my_game_pad_item_idx0) {// 手柄1
					if (pads > 0) {
						navigable = true;
						pendingUpNavigation = false;
					}
					return true;
				} else if (viewId == R.id.my_game_pad_item_idx1) {// 手柄2
					if (pads > 1) {
						navigable = true;
						pendingUpNavigation = false;
					}
					return true;
				} else if (viewId == R.id.my_game_pad_item_idx2) {// 手柄3
					if (pads > 2) {
						navigable = true;
						pendingUpNavigation = false;
						lastFocusId = R.id.my_game_pad_item_idx2;
					}
					return true;
				} else if (viewId == R.id.my_game_pad_item_idx3) {// 手柄4
					if (pads > 3) {
						navigable = true;
						pendingUpNavigation = false;
						lastFocusId = R.id.my_game_pad_item_idx3;
					}
					return true;
				}
			}
		}
		return super.onKeyEvent(event);
	}

	private void openSupportedList() {
		// paused is set as soon as the list starts and is cleared in onResume, so repeated MENU
		// presses before then do not start a second activity.
		if(!paused){
			Intent intent = new Intent();
			intent.setClass(this, GamePadSupportedListActivity.class);
			startActivity(intent);
			paused = true;
		}
	}

	@Override
	protected boolean canShowFocus() {
		return false;
	}

	@Override
	protected int getEnterAnimationId() {
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		logger.debug("MyGamePadActivity", "onCreate()");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ko_my_game_pad_activity);

		// Hints are tied to the GamePadManager2 path; the handler is created before setupViews,
		// ahead of any key event that posts to it.
		this.tipsEnabled = !SdkVersionUtils.checkSensorSdk();
		this.handler = new MyGamePadFocusHandler(this);

		this.setupViews();
	}

	@Override
	protected void onDestroy() {
		logger.debug("MyGamePadActivity", "onDestroy()");
		super.onDestroy();

		// 解除事件监听
		this.releaseViews();
	}

	@Override
	protected void onPause() {
		logger.debug("MyGamePadActivity", "onPause()");
		super.onPause();

		// Also blocks openSupportedList until onResume, and the listener removed here must be the
		// same one that onResume added.
		paused = true;

		// 解除监听
		if (SdkVersionUtils.checkSensorSdk()) {
			logger.info("unregistOnPlayerListene GamePad SDK");
			GamePadManager.getInstance2(getApplicationContext()).removeListener(playerListener);
		} else {
			GamePadManager2.getInstance().removeListener(gamePadListener);
		}
	}

	@Override
	protected void onResume() {
		logger.debug("MyGamePadActivity", "onResume()");
		super.onResume();

		paused = false;

		// 恢复监听
		if (SdkVersionUtils.checkSensorSdk()) {
			logger.info("registOnPlayerListener GamePad SDK");
			GamePadManager.getInstance2(getApplicationContext()).addListener(playerListener);
		} else {
			GamePadManager2.getInstance().addListener(gamePadListener);
		}

		// 更新列表
		loadPads();
		this.refreshPadSlots(pads);
	}

	@Override
	protected void onStart() {
		logger.debug("MyGamePadActivity", "onStart()");
		super.onStart();
	}

	@Override
	protected void onStop() {
		logger.debug("MyGamePadActivity", "onStop()");
		super.onStop();

        // Only the no-pad bitmap is dropped; refreshPadSlots loads it again on the next onResume.
        this.clearNoPadImage();
	}

}
