package com.garretra.allsale.biz_res;

/** Custom resources*/
public final class R {
    private R() {}

    public static final class mipmap {
        private mipmap() {}
    }

    public static final class string {
        private string() {}
    }

    public static final class color {
        private color() {}
    }

    public static final class drawable {
        private drawable() {}
    }


}
