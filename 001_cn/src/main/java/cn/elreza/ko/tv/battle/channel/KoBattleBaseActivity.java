/*
 * Base activity for battle screens. It turns on the inherited focus manager and, when one exists
 * at start, sets its focus padding to 20.
 */
package cn.elreza.ko.tv.battle.channel;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;

/**
 * KoBattleBaseActivity: 对战频道页面的基类.
 */
public class KoBattleBaseActivity extends KoCoreBaseActivity {

    private static final Logger log = Logger.getLogger(KoBattleBaseActivity.class);

    @Override
    protected void onStart() {
        super.onStart();
        // The manager can be null here, so padding is set only when the base class created one.
        if (super.focusManager != null) {
            super.focusManager.setFocusPadding(20);
        }
    }

    @Override
    protected boolean isFocusManagerEnabled() {
        return true;
    }
}
