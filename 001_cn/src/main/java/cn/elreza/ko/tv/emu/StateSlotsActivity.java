/*
 * Reuses SlotBaseActivity's save and load slot screen unchanged, adding only its own logger.
 */
package cn.elreza.ko.tv.emu;

import android.view.View;

import cn.elreza.ko.log.Logger;

/**
 * 游戏内存档管理器,继承SlotBaseActivity
 */
public class StateSlotsActivity extends SlotBaseActivity implements View.OnClickListener {

    private static final Logger LOG = Logger.getLogger(StateSlotsActivity.class);

}
