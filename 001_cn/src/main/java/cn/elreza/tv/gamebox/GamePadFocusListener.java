/*
 * Shows or hides the tip above each of five pad slots in MyGamePadActivity as focus moves. The
 * focused view's id picks a slot index. The pad at that index in the activity's pads list, or null
 * when the list is too short, goes to updatePadTips together with that slot's tip view. Slot idx1
 * differs: with no pads, or a single physical pad, it toggles a no-virtual-pad background instead,
 * and on gaining focus it posts a ScrollToEndRunnable to the activity's handler.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.core.R;
import cn.elreza.ko.gp.vo.GamePad;

import java.util.List;

class GamePadFocusListener implements View.OnFocusChangeListener {
	final MyGamePadActivity activity;

	GamePadFocusListener(MyGamePadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		final int focusId = v.getId();
		final int gPadListSize = activity.pads == null ? 0 : activity.pads.size();
		final List<GamePad> lists = activity.pads;
		MyGamePadActivity.logger.info("FocusChangedListener gPadListSize = " + gPadListSize);
		if (focusId == R.id.my_game_pad_item_idx0) {
			final GamePad pad = lists == null || lists.size() == 0 ? null : lists.get(0);
			final View upTipsView = activity.findViewById(R.id.my_game_pad_item_idx0_up_tips);
			MyGamePadActivity.logger.info("FocusChangedListener my_game_pad_item_idx0 " + hasFocus);
			updatePadTips(v, hasFocus, pad, upTipsView);
		} else if (focusId == R.id.my_game_pad_item_idx1) {
			MyGamePadActivity.logger.info("FocusChangedListener my_game_pad_item_idx1 " + hasFocus);
			// lists cannot be null when the size is 1, because a null list counts as 0. With one
			// virtual pad this branch is skipped, and the slot reaches updatePadTips with a null
			// pad, which hides its tip.
			if (gPadListSize == 0 || (gPadListSize == 1 && !lists.get(0).isVirtual)) {
				if (hasFocus) {
					v.findViewById(R.id.my_game_pad_item_no_virtual_pad_bg).setVisibility(View.VISIBLE);
					activity.handler.post(new ScrollToEndRunnable(this));
				} else {
					v.findViewById(R.id.my_game_pad_item_no_virtual_pad_bg).setVisibility(View.GONE);
				}
				return;
			}
			final GamePad pad = lists == null || lists.size() <= 1 ? null : lists.get(1);
			final View upTipsView = activity.findViewById(R.id.my_game_pad_item_idx1_up_tips);
			updatePadTips(v, hasFocus, pad, upTipsView);
		} else if (focusId == R.id.my_game_pad_item_idx2) {
			final GamePad pad = lists == null || lists.size() <= 2 ? null : lists.get(2);
			final View upTipsView = activity.findViewById(R.id.my_game_pad_item_idx2_up_tips);
			MyGamePadActivity.logger.info("FocusChangedListener my_game_pad_item_idx2 " + hasFocus);
			updatePadTips(v, hasFocus, pad, upTipsView);
		} else if (focusId == R.id.my_game_pad_item_idx3) {
			final GamePad pad = lists == null || lists.size() <= 3 ? null : lists.get(3);
			final View upTipsView = activity.findViewById(R.id.my_game_pad_item_idx3_up_tips);
			MyGamePadActivity.logger.info("FocusChangedListener my_game_pad_item_idx3 " + hasFocus);
			updatePadTips(v, hasFocus, pad, upTipsView);

		} else if (focusId == R.id.my_game_pad_item_idx4) {
			final GamePad pad = lists == null || lists.size() <= 4 ? null : lists.get(4);
			final View upTipsView = activity.findViewById(R.id.my_game_pad_item_idx4_up_tips);
			MyGamePadActivity.logger.info("FocusChangedListener my_game_pad_item_idx4 " + hasFocus);
			updatePadTips(v, hasFocus, pad, upTipsView);
		}
	}

	/**
	 * On focus, the pad-type view is selected. The tip slides in only for a non-virtual pad while
	 * tipsEnabled is set. A null pad, or tips turned off, clears the animation and hides the tip,
	 * while a virtual pad leaves the tip as it was. Losing focus always deselects and hides.
	 */
	private void updatePadTips(View itemView, boolean hasFocus, GamePad gamePad, View upTipsView) {
		if (hasFocus) {
			if (gamePad != null) {
				if (!gamePad.isVirtual && activity.tipsEnabled) {
					upTipsView.setVisibility(View.VISIBLE);
					upTipsView.startAnimation(activity.bottomInAnimation);
				}
			} else {
				upTipsView.clearAnimation();
				upTipsView.setVisibility(View.INVISIBLE);
			}
			itemView.findViewById(R.id.my_game_pad_item_pad_type).setSelected(true);
			if (!activity.tipsEnabled) {
				upTipsView.clearAnimation();
				upTipsView.setVisibility(View.INVISIBLE);
			}
		} else {
			itemView.findViewById(R.id.my_game_pad_item_pad_type).setSelected(false);
			upTipsView.clearAnimation();
			upTipsView.setVisibility(View.INVISIBLE);
		}
	}
}
