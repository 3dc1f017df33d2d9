package com.garretra.allsale.autoupdate.factory;

/**
 * app自动更新构造器 — 创建工厂接口
 **/

public interface IUpdateFactory {
}
