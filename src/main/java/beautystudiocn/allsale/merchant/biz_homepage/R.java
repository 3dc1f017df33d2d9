package beautystudiocn.allsale.merchant.biz_homepage;

/** Resource ids of this module, taken from the app's generated R. */
public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static final int a = com.garretra.bidding.R.anim.hp_a;
        public static final int b = com.garretra.bidding.R.anim.hp_b;
    }

    public static final class color {
        private color() {
        }

        public static final int a = com.garretra.bidding.R.color.hp_a;
        public static final int b = com.garretra.bidding.R.color.hp_b;
        public static final int c = com.garretra.bidding.R.color.hp_c;
        public static final int d = com.garretra.bidding.R.color.hp_d;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int a = com.garretra.bidding.R.drawable.hp_a;
        public static final int b = com.garretra.bidding.R.drawable.hp_b;
        public static final int c = com.garretra.bidding.R.drawable.hp_c;
        public static final int d = com.garretra.bidding.R.drawable.hp_d;
        public static final int e = com.garretra.bidding.R.drawable.hp_e;
        public static final int f = com.garretra.bidding.R.drawable.hp_f;
        public static final int g = com.garretra.bidding.R.drawable.hp_g;
        public static final int h = com.garretra.bidding.R.drawable.hp_h;
        public static final int i = com.garretra.bidding.R.drawable.hp_i;
        public static final int j = com.garretra.bidding.R.drawable.hp_j;
    }

    public static final class id {
        private id() {
        }

        public static final int A = com.garretra.bidding.R.id.hp__a;
        public static final int A0 = com.garretra.bidding.R.id.hp__a0;
        public static final int B = com.garretra.bidding.R.id.hp__b;
        public static final int B0 = com.garretra.bidding.R.id.hp__b0;
        public static final int C = com.garretra.bidding.R.id.hp__c;
        public static final int C0 = com.garretra.bidding.R.id.hp__c0;
        public static final int D = com.garretra.bidding.R.id.hp__d;
        public static final int D0 = com.garretra.bidding.R.id.hp__d0;
        public static final int E = com.garretra.bidding.R.id.hp__e;
        public static final int E0 = com.garretra.bidding.R.id.hp__e0;
        public static final int F = com.garretra.bidding.R.id.hp__f;
        public static final int F0 = com.garretra.bidding.R.id.hp__f0;
        public static final int G = com.garretra.bidding.R.id.hp__g;
        public static final int G0 = com.garretra.bidding.R.id.hp__g0;
        public static final int H = com.garretra.bidding.R.id.hp__h;
        public static final int H0 = com.garretra.bidding.R.id.hp__h0;
        public static final int I = com.garretra.bidding.R.id.hp__i;
        public static final int I0 = com.garretra.bidding.R.id.hp__i0;
        public static final int J = com.garretra.bidding.R.id.hp__j;
        public static final int J0 = com.garretra.bidding.R.id.hp__j0;
        public static final int K = com.garretra.bidding.R.id.hp__k;
        public static final int K0 = com.garretra.bidding.R.id.hp__k0;
        public static final int L = com.garretra.bidding.R.id.hp__l;
        public static final int L0 = com.garretra.bidding.R.id.hp__l0;
        public static final int M = com.garretra.bidding.R.id.hp__m;
        public static final int M0 = com.garretra.bidding.R.id.hp__m0;
        public static final int N = com.garretra.bidding.R.id.hp__n;
        public static final int N0 = com.garretra.bidding.R.id.hp__n0;
        public static final int O = com.garretra.bidding.R.id.hp__o;
        public static final int O0 = com.garretra.bidding.R.id.hp__o0;
        public static final int P = com.garretra.bidding.R.id.hp__p;
        public static final int P0 = com.garretra.bidding.R.id.hp__p0;
        public static final int Q = com.garretra.bidding.R.id.hp__q;
        public static final int Q0 = com.garretra.bidding.R.id.hp__q0;
        public static final int R = com.garretra.bidding.R.id.hp__r;
        public static final int R0 = com.garretra.bidding.R.id.hp__r0;
        public static final int S = com.garretra.bidding.R.id.hp__s;
        public static final int S0 = com.garretra.bidding.R.id.hp__s0;
        public static final int T = com.garretra.bidding.R.id.hp__t;
        public static final int T0 = com.garretra.bidding.R.id.hp__t0;
        public static final int U = com.garretra.bidding.R.id.hp__u;
        public static final int U0 = com.garretra.bidding.R.id.hp__u0;
        public static final int V = com.garretra.bidding.R.id.hp__v;
        public static final int V0 = com.garretra.bidding.R.id.hp__v0;
        public static final int W = com.garretra.bidding.R.id.hp__w;
        public static final int W0 = com.garretra.bidding.R.id.hp__w0;
        public static final int X = com.garretra.bidding.R.id.hp__x;
        public static final int X0 = com.garretra.bidding.R.id.hp__x0;
        public static final int Y = com.garretra.bidding.R.id.hp__y;
        public static final int Y0 = com.garretra.bidding.R.id.hp__y0;
        public static final int Z = com.garretra.bidding.R.id.hp__z;
        public static final int Z0 = com.garretra.bidding.R.id.hp__z0;
        public static final int a = com.garretra.bidding.R.id.hp_a;
        public static final int a0 = com.garretra.bidding.R.id.hp_a0;
        public static final int a1 = com.garretra.bidding.R.id.hp_a1;
        public static final int b = com.garretra.bidding.R.id.hp_b;
        public static final int b0 = com.garretra.bidding.R.id.hp_b0;
        public static final int b1 = com.garretra.bidding.R.id.hp_b1;
        public static final int c = com.garretra.bidding.R.id.hp_c;
        public static final int c0 = com.garretra.bidding.R.id.hp_c0;
        public static final int c1 = com.garretra.bidding.R.id.hp_c1;
        public static final int d = com.garretra.bidding.R.id.hp_d;
        public static final int d0 = com.garretra.bidding.R.id.hp_d0;
        public static final int e = com.garretra.bidding.R.id.hp_e;
        public static final int e0 = com.garretra.bidding.R.id.hp_e0;
        public static final int f = com.garretra.bidding.R.id.hp_f;
        public static final int f0 = com.garretra.bidding.R.id.hp_f0;
        public static final int g = com.garretra.bidding.R.id.hp_g;
        public static final int g0 = com.garretra.bidding.R.id.hp_g0;
        public static final int h = com.garretra.bidding.R.id.hp_h;
        public static final int h0 = com.garretra.bidding.R.id.hp_h0;
        public static final int i = com.garretra.bidding.R.id.hp_i;
        public static final int i0 = com.garretra.bidding.R.id.hp_i0;
        public static final int j = com.garretra.bidding.R.id.hp_j;
        public static final int j0 = com.garretra.bidding.R.id.hp_j0;
        public static final int k = com.garretra.bidding.R.id.hp_k;
        public static final int k0 = com.garretra.bidding.R.id.hp_k0;
        public static final int l = com.garretra.bidding.R.id.hp_l;
        public static final int l0 = com.garretra.bidding.R.id.hp_l0;
        public static final int m = com.garretra.bidding.R.id.hp_m;
        public static final int m0 = com.garretra.bidding.R.id.hp_m0;
        public static final int n = com.garretra.bidding.R.id.hp_n;
        public static final int n0 = com.garretra.bidding.R.id.hp_n0;
        public static final int o = com.garretra.bidding.R.id.hp_o;
        public static final int o0 = com.garretra.bidding.R.id.hp_o0;
        public static final int p = com.garretra.bidding.R.id.hp_p;
        public static final int p0 = com.garretra.bidding.R.id.hp_p0;
        public static final int q = com.garretra.bidding.R.id.hp_q;
        public static final int q0 = com.garretra.bidding.R.id.hp_q0;
        public static final int r = com.garretra.bidding.R.id.hp_r;
        public static final int r0 = com.garretra.bidding.R.id.hp_r0;
        public static final int s = com.garretra.bidding.R.id.hp_s;
        public static final int s0 = com.garretra.bidding.R.id.hp_s0;
        public static final int t = com.garretra.bidding.R.id.hp_t;
        public static final int t0 = com.garretra.bidding.R.id.hp_t0;
        public static final int u = com.garretra.bidding.R.id.hp_u;
        public static final int u0 = com.garretra.bidding.R.id.hp_u0;
        public static final int v = com.garretra.bidding.R.id.hp_v;
        public static final int v0 = com.garretra.bidding.R.id.hp_v0;
        public static final int w = com.garretra.bidding.R.id.hp_w;
        public static final int w0 = com.garretra.bidding.R.id.hp_w0;
        public static final int x = com.garretra.bidding.R.id.hp_x;
        public static final int x0 = com.garretra.bidding.R.id.hp_x0;
        public static final int y = com.garretra.bidding.R.id.hp_y;
        public static final int y0 = com.garretra.bidding.R.id.hp_y0;
        public static final int z = com.garretra.bidding.R.id.hp_z;
        public static final int z0 = com.garretra.bidding.R.id.hp_z0;
    }

    public static final class layout {
        private layout() {
        }

        public static final int A = com.garretra.bidding.R.layout.hp__a;
        public static final int B = com.garretra.bidding.R.layout.hp__b;
        public static final int C = com.garretra.bidding.R.layout.hp__c;
        public static final int D = com.garretra.bidding.R.layout.hp__d;
        public static final int E = com.garretra.bidding.R.layout.hp__e;
        public static final int a = com.garretra.bidding.R.layout.hp_a;
        public static final int b = com.garretra.bidding.R.layout.hp_b;
        public static final int c = com.garretra.bidding.R.layout.hp_c;
        public static final int d = com.garretra.bidding.R.layout.hp_d;
        public static final int e = com.garretra.bidding.R.layout.hp_e;
        public static final int f = com.garretra.bidding.R.layout.hp_f;
        public static final int g = com.garretra.bidding.R.layout.hp_g;
        public static final int h = com.garretra.bidding.R.layout.hp_h;
        public static final int i = com.garretra.bidding.R.layout.hp_i;
        public static final int j = com.garretra.bidding.R.layout.hp_j;
        public static final int k = com.garretra.bidding.R.layout.hp_k;
        public static final int l = com.garretra.bidding.R.layout.hp_l;
        public static final int m = com.garretra.bidding.R.layout.hp_m;
        public static final int n = com.garretra.bidding.R.layout.hp_n;
        public static final int o = com.garretra.bidding.R.layout.hp_o;
        public static final int p = com.garretra.bidding.R.layout.hp_p;
        public static final int q = com.garretra.bidding.R.layout.hp_q;
        public static final int r = com.garretra.bidding.R.layout.hp_r;
        public static final int s = com.garretra.bidding.R.layout.hp_s;
        public static final int t = com.garretra.bidding.R.layout.hp_t;
        public static final int u = com.garretra.bidding.R.layout.hp_u;
        public static final int v = com.garretra.bidding.R.layout.hp_v;
        public static final int w = com.garretra.bidding.R.layout.hp_w;
        public static final int x = com.garretra.bidding.R.layout.hp_x;
        public static final int y = com.garretra.bidding.R.layout.hp_y;
        public static final int z = com.garretra.bidding.R.layout.hp_z;
    }

    public static final class string {
        private string() {
        }

        public static final int A = com.garretra.bidding.R.string.hp__a;
        public static final int B = com.garretra.bidding.R.string.hp__b;
        public static final int C = com.garretra.bidding.R.string.hp__c;
        public static final int D = com.garretra.bidding.R.string.hp__d;
        public static final int E = com.garretra.bidding.R.string.hp__e;
        public static final int F = com.garretra.bidding.R.string.hp__f;
        public static final int G = com.garretra.bidding.R.string.hp__g;
        public static final int H = com.garretra.bidding.R.string.hp__h;
        public static final int I = com.garretra.bidding.R.string.hp__i;
        public static final int J = com.garretra.bidding.R.string.hp__j;
        public static final int K = com.garretra.bidding.R.string.hp__k;
        public static final int L = com.garretra.bidding.R.string.hp__l;
        public static final int M = com.garretra.bidding.R.string.hp__m;
        public static final int N = com.garretra.bidding.R.string.hp__n;
        public static final int O = com.garretra.bidding.R.string.hp__o;
        public static final int P = com.garretra.bidding.R.string.hp__p;
        public static final int Q = com.garretra.bidding.R.string.hp__q;
        public static final int R = com.garretra.bidding.R.string.hp__r;
        public static final int S = com.garretra.bidding.R.string.hp__s;
        public static final int a = com.garretra.bidding.R.string.hp_a;
        public static final int b = com.garretra.bidding.R.string.hp_b;
        public static final int c = com.garretra.bidding.R.string.hp_c;
        public static final int d = com.garretra.bidding.R.string.hp_d;
        public static final int e = com.garretra.bidding.R.string.hp_e;
        public static final int f = com.garretra.bidding.R.string.hp_f;
        public static final int g = com.garretra.bidding.R.string.hp_g;
        public static final int h = com.garretra.bidding.R.string.hp_h;
        public static final int i = com.garretra.bidding.R.string.hp_i;
        public static final int j = com.garretra.bidding.R.string.hp_j;
        public static final int k = com.garretra.bidding.R.string.hp_k;
        public static final int l = com.garretra.bidding.R.string.hp_l;
        public static final int m = com.garretra.bidding.R.string.hp_m;
        public static final int n = com.garretra.bidding.R.string.hp_n;
        public static final int o = com.garretra.bidding.R.string.hp_o;
        public static final int p = com.garretra.bidding.R.string.hp_p;
        public static final int q = com.garretra.bidding.R.string.hp_q;
        public static final int r = com.garretra.bidding.R.string.hp_r;
        public static final int s = com.garretra.bidding.R.string.hp_s;
        public static final int t = com.garretra.bidding.R.string.hp_t;
        public static final int u = com.garretra.bidding.R.string.hp_u;
        public static final int v = com.garretra.bidding.R.string.hp_v;
        public static final int w = com.garretra.bidding.R.string.hp_w;
        public static final int x = com.garretra.bidding.R.string.hp_x;
        public static final int y = com.garretra.bidding.R.string.hp_y;
        public static final int z = com.garretra.bidding.R.string.hp_z;
    }
}
