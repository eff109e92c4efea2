package cn.elreza.emulator.nativelibs;

import cn.elreza.emulator.model.NativeLib;

/**
 * NativeLib加载监听器
 */
public interface LibLoadListener {

    /**
     * loading文件无法通过检查
     * @param status -1: 文件不存在, -2: 校验不一致
     * @param libName 依赖库文件名
     */
    void onLibCheckFailed(int status, String libName);

    /**
     * 依赖已经更新完毕
     * @param nativeLibsList see NativeLib
     */
    void onLibsUpdated(NativeLib[] nativeLibsList);
}
