/*
 * On a tap in the avatar grid, shows loading and checks the network. It then asks the network
 * manager to change the user's figure to the tapped one, with replies going to a select callback.
 */
package cn.elreza.tv.gamebox;

import android.view.View;
import android.widget.AdapterView;

import cn.elreza.ko.bnet.BnetManager;
import cn.elreza.ko.bnet.model.FigureInfo;
import cn.elreza.ko.core.R;
import cn.elreza.ko.util.NetworkUtil;
import cn.elreza.ko.util.ToastUtils;

/**
 * Avatar item click listener
 */
class ModifyAvatarItemClickListener implements AdapterView.OnItemClickListener {
    final ModifyAvatarActivity activity;

    ModifyAvatarItemClickListener(ModifyAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.showLoading(true);

        // Without a network, the loading is dismissed, a toast is shown and no request is sent.
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            activity.dismissLoading();
            ToastUtils.showResource(activity, R.string.ko_worse_network);
            return;
        }

        // The position indexes avatarList directly, the same list the adapter draws from.
        FigureInfo figureInfo = activity.avatarList.get(position);
        BnetManager.getInstance().changeFigure(activity,
                figureInfo,
                new ModifyAvatarSelectCallback(this, activity));
    }
}
