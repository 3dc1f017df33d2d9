package com.garretra.allsale.widget.dialog;

/**
 * des:对话框管理
 **/
public class PSDialogManager extends PSBaseManage{

}
