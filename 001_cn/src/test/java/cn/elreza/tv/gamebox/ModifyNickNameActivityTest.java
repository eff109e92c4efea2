package cn.elreza.tv.gamebox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;

import cn.elreza.ko.bnet.BnetManager;
import cn.elreza.ko.bnet.model.UserInfo;
import cn.elreza.ko.core.R;
import cn.elreza.ko.net.param.IntValue;
import cn.elreza.ko.util.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModifyNickNameActivityTest {

    @Test
    public void aNameIsComparedTrimmedAndAnEmptyOneGoesOnToTheRequest() {
        ImageLoader.getInstance().init(RuntimeEnvironment.getApplication());
        UserInfo user = BnetManager.getInstance().getUserInfo();
        user.nickName = " KO玩家 ";
        user.sessionId = "s1";
        user.userId = new IntValue(7);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ModifyNickNameActivity activity = Robolectric.buildActivity(ModifyNickNameActivity.class).create().get();
        EditText input = activity.findViewById(R.id.modif_nick_name_et_name);
        assertEquals("KO玩家", input.getText().toString());

        input.setText("  KO玩家");
        activity.findViewById(R.id.modif_nick_name_bt_submit_modif).performClick();
        assertEquals(activity.getString(R.string.ko_my_account_modif_nick_no_change), ShadowToast.getTextOfLatestToast());

        // An empty name differs from the stored one: it is sent, and without a network the
        // request stops at the network check.
        input.setText("   ");
        activity.findViewById(R.id.modif_nick_name_bt_submit_modif).performClick();
        assertEquals(activity.getString(R.string.ko_worse_network), ShadowToast.getTextOfLatestToast());
    }
}
