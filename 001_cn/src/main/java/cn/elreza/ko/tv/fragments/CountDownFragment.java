/*
 * Fragment that shows hour, minute and second digits, a hidden open-hours line and an ad image.
 * onCreateView inflates the layout and binds the views. It then takes a start and end value from
 * BattleNetManager (getUptime and getLatency) and formats them as daily open hours. Callers drive
 * the digits through startCountDown and setDisplayedTime. Both do nothing while the digit views
 * are null, that is, before onCreateView and after onDestroyView releases them.
 */
package cn.elreza.ko.tv.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.app.KoCoreBaseFragment;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.widget.image.RoundedImageView;
import cn.elreza.ko.widget.views.NumberView;

import java.util.Date;

/**
 * 倒计时组件
 *
 */
public class CountDownFragment extends KoCoreBaseFragment {
    private final static Logger log = Logger.getLogger(CountDownFragment.class);

    /** 倒计时小时 */
    private NumberView hourView;
    /** 倒计时分钟 */
    private NumberView minuteView;
    /** 倒计时秒 */
    private NumberView secondView;
    /** 开放时间 */
    private TextView openTimeText;
    /** 附加图像展示(广告) */
    private RoundedImageView adImage;

    private long startTime;
    private long endTime;

    /**
     * init views
     *
     * @param group root view
     */
    private void initViews(ViewGroup group) {
        hourView = (NumberView) group.findViewById(R.id.battle_hall_count_down_timer_hour_tv);
        minuteView = (NumberView) group.findViewById(R.id.battle_hall_count_down_timer_minute_tv);
        secondView = (NumberView) group.findViewById(R.id.battle_hall_count_down_timer_second_tv);

        openTimeText = (TextView) group.findViewById(R.id.battle_hall_count_down_timer_open_time_tv);
        adImage = (RoundedImageView) group.findViewById(R.id.battle_hall_count_down_timer_activity_iv);

        // 暂时不显示
        openTimeText.setVisibility(View.INVISIBLE);
        ImageLoader.getInstance().loadImage("http://tv.arcade.example/images/ad_com.png", adImage, R.color.ko_white_per10, 0);
    }

    /**
     * Drops the digit and ad view references, so the public setters become no-ops after
     * onDestroyView; openTimeText is kept.
     */
    private void releaseViews() {
        adImage = null;
        hourView = null;
        minuteView = null;
        secondView = null;
    }

    public void startCountDown() {
        if (hourView == null || minuteView == null || secondView == null) {
            return;
        }

        // Puts every digit view into its dash state instead of showing a number.
        hourView.setDashes();
        secondView.setDashes();
        minuteView.setDashes();
    }

    /**
     * 修改倒计时每一位
     *
     * @param hour    倒计时小时
     * @param minutes 倒计时分
     * @param seconds 倒叫时秒
     */
    public void setDisplayedTime(int hour, int minutes, int seconds) {
        if (hourView == null || minuteView == null || secondView == null) {
            return;
        }

        // Each value goes straight to its view without range checks, so callers split the
        // remaining time into hours, minutes and seconds themselves.
        hourView.setNumber(hour);
        secondView.setNumber(seconds);
        minuteView.setNumber(minutes);
    }

    /**
     * 设置开放时间
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    public void setOpenTime(long startTime, long endTime) {
        // Shows only the hour of each instant, taken with the deprecated Date.getHours in the
        // device's default time zone. For example, 09:30 to 21:00 local time formats with 9 and
        // 21, and the minutes are dropped.
        Date start = new Date(startTime);
        Date end = new Date(endTime);
        int startHour = start.getHours();
        int endHour = end.getHours();
        if (openTimeText != null) {
            openTimeText.setText(getString(R.string.ko_open_time_in_daily, startHour, endHour));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.ko_battle_hall_coutdown_timer_layout, container, false);
        initViews(v);
        BattleNetManager mn = BattleNetManager.getInstance();
        // These two values are kept in fields and passed to setOpenTime as millisecond instants.
        startTime = mn.getUptime();
        endTime = mn.getLatency();
        setOpenTime(startTime, endTime);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseViews();
    }
}
