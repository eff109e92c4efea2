/*
 * Retry button handler that starts the resource load again through the fragment's loadResources.
 */
package cn.elreza.ko.tv.battle.channel.fragment;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final LoadingFragment fragment;
    ReloadClickListener(LoadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        LoadingFragment.LOG.debug("mReloadBtn clicklistener --");
        fragment.loadResources();
    }
}
