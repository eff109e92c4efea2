/*
 * UI-thread task posted by initGl that starts the server config request with the application
 * context.
 */
package cn.elreza.ko.tv.battle.channel.fragment;

class ServerConfigTask implements Runnable {
    final LoadingFragment fragment;
    ServerConfigTask(LoadingFragment fragment) { this.fragment = fragment; }

    @Override
    public void run() {
        fragment.requestServerConfigs(fragment.getActivity().getApplicationContext());
    }
}
