package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.core.R;

/**
 * The first option starts the novice training unless it is already finished; every option then
 * closes the prompt.
 */
class NoviceClickListener implements View.OnClickListener {

    private final BNetNoviceGuideActivity activity;

    NoviceClickListener(BNetNoviceGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bnet_novice_training_tv1_layout && !activity.hasFinishedGuide) {
            activity.startGuide();
        }
        activity.finish();
    }
}
