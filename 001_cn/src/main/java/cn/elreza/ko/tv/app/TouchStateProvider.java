/*
 * Lets an activity hand its TouchHelper to the KoCoreBaseFragment instances attached to it.
 */
package cn.elreza.ko.tv.app;

import cn.elreza.ko.widget.touch.TouchHelper;

/**
 * 这个接口专门用来提供触摸时的状态背景
 */
public interface TouchStateProvider {
    TouchHelper getTouchHelper();
}
