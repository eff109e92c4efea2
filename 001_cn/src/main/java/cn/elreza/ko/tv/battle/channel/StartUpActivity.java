/*
 * Start-up screen that fills its fragment container with a LoadingFragment when created. It
 * swallows the back key so the user cannot leave while that fragment is shown. It turns off the
 * focus manager and passes every other key straight to the base class.
 */
package cn.elreza.ko.tv.battle.channel;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.KeyEvent;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.battle.channel.fragment.LoadingFragment;

public class StartUpActivity extends KoBattleBaseActivity {
	private static final Logger logger2 = Logger.getLogger(StartUpActivity.class);
	private android.app.FragmentManager fragmentManager;
	private LoadingFragment loadFragment;

	@Override
	public void onBackPressed() {
		//禁用返回键
	}

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ko_test_main_activity);
		fragmentManager = getFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		loadFragment = new LoadingFragment();
		// replace removes any fragment already in fragment_container, so a recreated activity ends
		// up with one fresh LoadingFragment tagged loadres rather than two stacked fragments.
		ft.replace(R.id.fragment_container, loadFragment, "loadres");
		ft.commit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected boolean isFocusManagerEnabled() {
		return false;
	}
}
