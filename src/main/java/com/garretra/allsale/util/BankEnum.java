/*
 * Fixed list of bank entries, each given a Chinese display name, a short code, a numeric id and
 * two drawable resources. The ids run 1 to 19 in declaration order, equal to the ordinal plus one,
 * except for the last entry.
 */
package com.garretra.allsale.util;

import com.garretra.allsale.R;

public enum BankEnum {
    /**
     * 银行枚举
     */
    ZHAOSHANG("招商银行", "CMB", 1, R.drawable.b, R.drawable.a),
    CHINA("中国银行", "BOC_D", 2, R.drawable.d, R.drawable.c),
    GONGSHAGN("中国工商银行", "ICBC", 3, R.drawable.f, R.drawable.e),
    JIANSHE("中国建设银行", "CCB", 4, R.drawable.h, R.drawable.g),
    NONGYE("中国农业银行", "ABC", 5, R.drawable.j, R.drawable.i),
    JIAOTONG("交通银行", "COMM", 6, R.drawable.l, R.drawable.k),
    PUFA("浦发银行", "SPDB", 7, R.drawable.n, R.drawable.m),
    MINSHENG("民生银行", "CMBC", 8, R.drawable.p, R.drawable.o),
    XINGYE("兴业银行", "CIB_D", 9, R.drawable.r, R.drawable.q),
    GUANGDA("光大银行", "CEBB2B", 10, R.drawable.t, R.drawable.s),
    SHENFA("深发展银行", "SDB", 11, R.drawable.v, R.drawable.u),
    BEIJING("北京银行", "BOB", 12, R.drawable.x, R.drawable.w),
    ZHONGXIN("中信银行", "CITIC", 13, R.drawable.z, R.drawable.y),
    GUANGFA("广东发展银行", "GDB_C", 14, R.drawable.B, R.drawable.A),
    PINGAN("平安银行", "PAB", 15, R.drawable.D, R.drawable.C),
    YOUZHENG("邮储银行", "POSTGC", 16, R.drawable.F, R.drawable.E),
    SHANGHAI("上海银行", "BOSH", 17, R.drawable.H, R.drawable.G),
    XIAMEN("厦门银行", "CBXM", 18, R.drawable.J, R.drawable.I),
    HUAXIA("华夏银行", "HXBK", 19, R.drawable.L, R.drawable.K),
    /**
     * The catch-all entry uses id 9999, breaking the ordinal-plus-one pattern, and passes the same
     * drawable in both resource positions.
     */
    QITA("其他", "QITA", 9999, R.drawable.R, R.drawable.R);

    BankEnum(String bankName, String bankKey, int bankId, int bankIconPoint, int currentPoint) {


    }
}
