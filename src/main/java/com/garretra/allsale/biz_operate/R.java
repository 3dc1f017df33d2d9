package com.garretra.allsale.biz_operate;

/** Resource ids of this module, taken from the app's generated R. */
public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int a = com.garretra.bidding.R.drawable.op_a;
    }

    public static final class id {
        private id() {
        }

        public static final int A = com.garretra.bidding.R.id.op__a;
        public static final int B = com.garretra.bidding.R.id.op__b;
        public static final int C = com.garretra.bidding.R.id.op__c;
        public static final int D = com.garretra.bidding.R.id.op__d;
        public static final int E = com.garretra.bidding.R.id.op__e;
        public static final int F = com.garretra.bidding.R.id.op__f;
        public static final int G = com.garretra.bidding.R.id.op__g;
        public static final int H = com.garretra.bidding.R.id.op__h;
        public static final int I = com.garretra.bidding.R.id.op__i;
        public static final int a = com.garretra.bidding.R.id.op_a;
        public static final int b = com.garretra.bidding.R.id.op_b;
        public static final int c = com.garretra.bidding.R.id.op_c;
        public static final int d = com.garretra.bidding.R.id.op_d;
        public static final int e = com.garretra.bidding.R.id.op_e;
        public static final int f = com.garretra.bidding.R.id.op_f;
        public static final int g = com.garretra.bidding.R.id.op_g;
        public static final int h = com.garretra.bidding.R.id.op_h;
        public static final int i = com.garretra.bidding.R.id.op_i;
        public static final int j = com.garretra.bidding.R.id.op_j;
        public static final int k = com.garretra.bidding.R.id.op_k;
        public static final int l = com.garretra.bidding.R.id.op_l;
        public static final int m = com.garretra.bidding.R.id.op_m;
        public static final int n = com.garretra.bidding.R.id.op_n;
        public static final int o = com.garretra.bidding.R.id.op_o;
        public static final int p = com.garretra.bidding.R.id.op_p;
        public static final int q = com.garretra.bidding.R.id.op_q;
        public static final int r = com.garretra.bidding.R.id.op_r;
        public static final int s = com.garretra.bidding.R.id.op_s;
        public static final int t = com.garretra.bidding.R.id.op_t;
        public static final int u = com.garretra.bidding.R.id.op_u;
        public static final int v = com.garretra.bidding.R.id.op_v;
        public static final int w = com.garretra.bidding.R.id.op_w;
        public static final int x = com.garretra.bidding.R.id.op_x;
        public static final int y = com.garretra.bidding.R.id.op_y;
        public static final int z = com.garretra.bidding.R.id.op_z;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_authencate_id_info = com.garretra.bidding.R.layout.op_activity_authencate_id_info;
        public static final int activity_authencate_touch = com.garretra.bidding.R.layout.op_activity_authencate_touch;
        public static final int activity_splash = com.garretra.bidding.R.layout.op_activity_splash;
        public static final int c = com.garretra.bidding.R.layout.op_c;
        public static final int d = com.garretra.bidding.R.layout.op_d;
        public static final int e = com.garretra.bidding.R.layout.op_e;
        public static final int f = com.garretra.bidding.R.layout.op_f;
        public static final int g = com.garretra.bidding.R.layout.op_g;
        public static final int i = com.garretra.bidding.R.layout.op_i;
    }

    public static final class string {
        private string() {
        }

        public static final int a = com.garretra.bidding.R.string.op_a;
        public static final int b = com.garretra.bidding.R.string.op_b;
        public static final int c = com.garretra.bidding.R.string.op_c;
        public static final int d = com.garretra.bidding.R.string.op_d;
        public static final int e = com.garretra.bidding.R.string.op_e;
        public static final int f = com.garretra.bidding.R.string.op_f;
        public static final int g = com.garretra.bidding.R.string.op_g;
        public static final int h = com.garretra.bidding.R.string.op_h;
        public static final int i = com.garretra.bidding.R.string.op_i;
        public static final int j = com.garretra.bidding.R.string.op_j;
        public static final int k = com.garretra.bidding.R.string.op_k;
        public static final int l = com.garretra.bidding.R.string.op_l;
        public static final int m = com.garretra.bidding.R.string.op_m;
        public static final int n = com.garretra.bidding.R.string.op_n;
        public static final int o = com.garretra.bidding.R.string.op_o;
    }
}
