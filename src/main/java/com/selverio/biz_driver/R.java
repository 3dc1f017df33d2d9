package com.selverio.biz_driver;

/** Resource ids of this module, taken from the app's generated R. */
public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static final int a = com.garretra.bidding.R.anim.dr_a;
        public static final int b = com.garretra.bidding.R.anim.dr_b;
    }

    public static final class color {
        private color() {
        }

        public static final int a = com.garretra.bidding.R.color.dr_a;
        public static final int b = com.garretra.bidding.R.color.dr_b;
        public static final int c = com.garretra.bidding.R.color.dr_c;
        public static final int d = com.garretra.bidding.R.color.dr_d;
        public static final int e = com.garretra.bidding.R.color.dr_e;
        public static final int f = com.garretra.bidding.R.color.dr_f;
        public static final int g = com.garretra.bidding.R.color.dr_g;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int a = com.garretra.bidding.R.drawable.dr_a;
        public static final int b = com.garretra.bidding.R.drawable.dr_b;
        public static final int c = com.garretra.bidding.R.drawable.dr_c;
        public static final int d = com.garretra.bidding.R.drawable.dr_d;
        public static final int e = com.garretra.bidding.R.drawable.dr_e;
        public static final int f = com.garretra.bidding.R.drawable.dr_f;
        public static final int g = com.garretra.bidding.R.drawable.dr_g;
        public static final int h = com.garretra.bidding.R.drawable.dr_h;
        public static final int i = com.garretra.bidding.R.drawable.dr_i;
        public static final int ic_tab_first = com.garretra.bidding.R.drawable.dr_ic_tab_first;
        public static final int ic_tab_second = com.garretra.bidding.R.drawable.dr_ic_tab_second;
        public static final int j = com.garretra.bidding.R.drawable.dr_j;
        public static final int k = com.garretra.bidding.R.drawable.dr_k;
        public static final int l = com.garretra.bidding.R.drawable.dr_l;
        public static final int o = com.garretra.bidding.R.drawable.dr_o;
        public static final int p = com.garretra.bidding.R.drawable.dr_p;
    }

    public static final class id {
        private id() {
        }

        public static final int A = com.garretra.bidding.R.id.dr__a;
        public static final int A0 = com.garretra.bidding.R.id.dr__a0;
        public static final int B = com.garretra.bidding.R.id.dr__b;
        public static final int B0 = com.garretra.bidding.R.id.dr__b0;
        public static final int C = com.garretra.bidding.R.id.dr__c;
        public static final int C0 = com.garretra.bidding.R.id.dr__c0;
        public static final int D = com.garretra.bidding.R.id.dr__d;
        public static final int D0 = com.garretra.bidding.R.id.dr__d0;
        public static final int E = com.garretra.bidding.R.id.dr__e;
        public static final int E0 = com.garretra.bidding.R.id.dr__e0;
        public static final int F = com.garretra.bidding.R.id.dr__f;
        public static final int F0 = com.garretra.bidding.R.id.dr__f0;
        public static final int G = com.garretra.bidding.R.id.dr__g;
        public static final int H = com.garretra.bidding.R.id.dr__h;
        public static final int I = com.garretra.bidding.R.id.dr__i;
        public static final int J = com.garretra.bidding.R.id.dr__j;
        public static final int K = com.garretra.bidding.R.id.dr__k;
        public static final int L = com.garretra.bidding.R.id.dr__l;
        public static final int M = com.garretra.bidding.R.id.dr__m;
        public static final int N = com.garretra.bidding.R.id.dr__n;
        public static final int O = com.garretra.bidding.R.id.dr__o;
        public static final int P = com.garretra.bidding.R.id.dr__p;
        public static final int Q = com.garretra.bidding.R.id.dr__q;
        public static final int R = com.garretra.bidding.R.id.dr__r;
        public static final int S = com.garretra.bidding.R.id.dr__s;
        public static final int T = com.garretra.bidding.R.id.dr__t;
        public static final int U = com.garretra.bidding.R.id.dr__u;
        public static final int V = com.garretra.bidding.R.id.dr__v;
        public static final int W = com.garretra.bidding.R.id.dr__w;
        public static final int X = com.garretra.bidding.R.id.dr__x;
        public static final int Y = com.garretra.bidding.R.id.dr__y;
        public static final int Z = com.garretra.bidding.R.id.dr__z;
        public static final int a = com.garretra.bidding.R.id.dr_a;
        public static final int a0 = com.garretra.bidding.R.id.dr_a0;
        public static final int b = com.garretra.bidding.R.id.dr_b;
        public static final int b0 = com.garretra.bidding.R.id.dr_b0;
        public static final int c = com.garretra.bidding.R.id.dr_c;
        public static final int c0 = com.garretra.bidding.R.id.dr_c0;
        public static final int d = com.garretra.bidding.R.id.dr_d;
        public static final int d0 = com.garretra.bidding.R.id.dr_d0;
        public static final int e = com.garretra.bidding.R.id.dr_e;
        public static final int e0 = com.garretra.bidding.R.id.dr_e0;
        public static final int f = com.garretra.bidding.R.id.dr_f;
        public static final int f0 = com.garretra.bidding.R.id.dr_f0;
        public static final int g = com.garretra.bidding.R.id.dr_g;
        public static final int h = com.garretra.bidding.R.id.dr_h;
        public static final int h0 = com.garretra.bidding.R.id.dr_h0;
        public static final int i = com.garretra.bidding.R.id.dr_i;
        public static final int i0 = com.garretra.bidding.R.id.dr_i0;
        public static final int iv_tab_icon = com.garretra.bidding.R.id.dr_iv_tab_icon;
        public static final int j = com.garretra.bidding.R.id.dr_j;
        public static final int j0 = com.garretra.bidding.R.id.dr_j0;
        public static final int k = com.garretra.bidding.R.id.dr_k;
        public static final int k0 = com.garretra.bidding.R.id.dr_k0;
        public static final int l = com.garretra.bidding.R.id.dr_l;
        public static final int l0 = com.garretra.bidding.R.id.dr_l0;
        public static final int m = com.garretra.bidding.R.id.dr_m;
        public static final int m0 = com.garretra.bidding.R.id.dr_m0;
        public static final int n = com.garretra.bidding.R.id.dr_n;
        public static final int n0 = com.garretra.bidding.R.id.dr_n0;
        public static final int o = com.garretra.bidding.R.id.dr_o;
        public static final int o0 = com.garretra.bidding.R.id.dr_o0;
        public static final int p = com.garretra.bidding.R.id.dr_p;
        public static final int p0 = com.garretra.bidding.R.id.dr_p0;
        public static final int q = com.garretra.bidding.R.id.dr_q;
        public static final int q0 = com.garretra.bidding.R.id.dr_q0;
        public static final int r0 = com.garretra.bidding.R.id.dr_r0;
        public static final int s = com.garretra.bidding.R.id.dr_s;
        public static final int s0 = com.garretra.bidding.R.id.dr_s0;
        public static final int t = com.garretra.bidding.R.id.dr_t;
        public static final int t0 = com.garretra.bidding.R.id.dr_t0;
        public static final int tv_tab_name = com.garretra.bidding.R.id.dr_tv_tab_name;
        public static final int u = com.garretra.bidding.R.id.dr_u;
        public static final int u0 = com.garretra.bidding.R.id.dr_u0;
        public static final int v = com.garretra.bidding.R.id.dr_v;
        public static final int v0 = com.garretra.bidding.R.id.dr_v0;
        public static final int w = com.garretra.bidding.R.id.dr_w;
        public static final int w0 = com.garretra.bidding.R.id.dr_w0;
        public static final int x = com.garretra.bidding.R.id.dr_x;
        public static final int x0 = com.garretra.bidding.R.id.dr_x0;
        public static final int y = com.garretra.bidding.R.id.dr_y;
        public static final int y0 = com.garretra.bidding.R.id.dr_y0;
        public static final int z = com.garretra.bidding.R.id.dr_z;
        public static final int z0 = com.garretra.bidding.R.id.dr_z0;
    }

    public static final class layout {
        private layout() {
        }

        public static final int a = com.garretra.bidding.R.layout.dr_a;
        public static final int b = com.garretra.bidding.R.layout.dr_b;
        public static final int c = com.garretra.bidding.R.layout.dr_c;
        public static final int d = com.garretra.bidding.R.layout.dr_d;
        public static final int e = com.garretra.bidding.R.layout.dr_e;
        public static final int f = com.garretra.bidding.R.layout.dr_f;
        public static final int g = com.garretra.bidding.R.layout.dr_g;
        public static final int h = com.garretra.bidding.R.layout.dr_h;
        public static final int i = com.garretra.bidding.R.layout.dr_i;
        public static final int item_driver_tab = com.garretra.bidding.R.layout.dr_item_driver_tab;
        public static final int j = com.garretra.bidding.R.layout.dr_j;
        public static final int k = com.garretra.bidding.R.layout.dr_k;
        public static final int l = com.garretra.bidding.R.layout.dr_l;
        public static final int m = com.garretra.bidding.R.layout.dr_m;
        public static final int n = com.garretra.bidding.R.layout.dr_n;
        public static final int o = com.garretra.bidding.R.layout.dr_o;
        public static final int p = com.garretra.bidding.R.layout.dr_p;
        public static final int q = com.garretra.bidding.R.layout.dr_q;
        public static final int r = com.garretra.bidding.R.layout.dr_r;
        public static final int t = com.garretra.bidding.R.layout.dr_t;
        public static final int u = com.garretra.bidding.R.layout.dr_u;
        public static final int v = com.garretra.bidding.R.layout.dr_v;
        public static final int w = com.garretra.bidding.R.layout.dr_w;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int a = com.garretra.bidding.R.mipmap.dr_a;
    }

    public static final class string {
        private string() {
        }

        public static final int a = com.garretra.bidding.R.string.dr_a;
        public static final int b = com.garretra.bidding.R.string.dr_b;
        public static final int c = com.garretra.bidding.R.string.dr_c;
        public static final int d = com.garretra.bidding.R.string.dr_d;
        public static final int e = com.garretra.bidding.R.string.dr_e;
        public static final int f = com.garretra.bidding.R.string.dr_f;
        public static final int g = com.garretra.bidding.R.string.dr_g;
        public static final int h = com.garretra.bidding.R.string.dr_h;
        public static final int i = com.garretra.bidding.R.string.dr_i;
        public static final int j = com.garretra.bidding.R.string.dr_j;
        public static final int k = com.garretra.bidding.R.string.dr_k;
        public static final int l = com.garretra.bidding.R.string.dr_l;
        public static final int m = com.garretra.bidding.R.string.dr_m;
        public static final int n = com.garretra.bidding.R.string.dr_n;
        public static final int o = com.garretra.bidding.R.string.dr_o;
        public static final int p = com.garretra.bidding.R.string.dr_p;
        public static final int r = com.garretra.bidding.R.string.dr_r;
        public static final int s = com.garretra.bidding.R.string.dr_s;
        public static final int t = com.garretra.bidding.R.string.dr_t;
        public static final int tab_first_title = com.garretra.bidding.R.string.dr_tab_first_title;
        public static final int tab_second_title = com.garretra.bidding.R.string.dr_tab_second_title;
        public static final int v = com.garretra.bidding.R.string.dr_v;
    }
}
