/*
 * Empty IZhibo binder stub that adds no methods and holds no state.
 */
package com.wellatro.news.replugin.export.imp;

import com.wellatro.news.plugexport.IZhibo;

public class ZhiboImp extends IZhibo.Stub {
/**
 * 直播插件的交互接口，当前为空实现
 */
}
