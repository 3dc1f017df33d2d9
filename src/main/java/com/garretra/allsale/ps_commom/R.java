package com.garretra.allsale.ps_commom;

/** Resource ids of this module, taken from the app's generated R. */
public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static final int navigation_bar_color = com.garretra.bidding.R.color.ps_navigation_bar_color;
        public static final int ptr_list_background = com.garretra.bidding.R.color.ps_ptr_list_background;
        public static final int status_bar_color = com.garretra.bidding.R.color.ps_status_bar_color;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int a = com.garretra.bidding.R.drawable.ps_a;
        public static final int b = com.garretra.bidding.R.drawable.ps_b;
        public static final int d = com.garretra.bidding.R.drawable.ps_d;
        public static final int ptr_loading_anim = com.garretra.bidding.R.drawable.ps_ptr_loading_anim;
        public static final int ptr_loading_static = com.garretra.bidding.R.drawable.ps_ptr_loading_static;
    }

    public static final class id {
        private id() {
        }

        public static final int A = com.garretra.bidding.R.id.ps__a;
        public static final int B = com.garretra.bidding.R.id.ps__b;
        public static final int C = com.garretra.bidding.R.id.ps__c;
        public static final int D = com.garretra.bidding.R.id.ps__d;
        public static final int E = com.garretra.bidding.R.id.ps__e;
        public static final int F = com.garretra.bidding.R.id.ps__f;
        public static final int G = com.garretra.bidding.R.id.ps__g;
        public static final int a = com.garretra.bidding.R.id.ps_a;
        public static final int b = com.garretra.bidding.R.id.ps_b;
        public static final int c = com.garretra.bidding.R.id.ps_c;
        public static final int d = com.garretra.bidding.R.id.ps_d;
        public static final int f = com.garretra.bidding.R.id.ps_f;
        public static final int footer_progress = com.garretra.bidding.R.id.ps_footer_progress;
        public static final int footer_status = com.garretra.bidding.R.id.ps_footer_status;
        public static final int g = com.garretra.bidding.R.id.ps_g;
        public static final int h = com.garretra.bidding.R.id.ps_h;
        public static final int header_arrow = com.garretra.bidding.R.id.ps_header_arrow;
        public static final int header_progress = com.garretra.bidding.R.id.ps_header_progress;
        public static final int header_status = com.garretra.bidding.R.id.ps_header_status;
        public static final int i = com.garretra.bidding.R.id.ps_i;
        public static final int n = com.garretra.bidding.R.id.ps_n;
        public static final int o = com.garretra.bidding.R.id.ps_o;
        public static final int q = com.garretra.bidding.R.id.ps_q;
        public static final int r = com.garretra.bidding.R.id.ps_r;
        public static final int s = com.garretra.bidding.R.id.ps_s;
        public static final int u = com.garretra.bidding.R.id.ps_u;
        public static final int v = com.garretra.bidding.R.id.ps_v;
        public static final int y = com.garretra.bidding.R.id.ps_y;
        public static final int z = com.garretra.bidding.R.id.ps_z;
    }

    public static final class layout {
        private layout() {
        }

        public static final int b = com.garretra.bidding.R.layout.ps_b;
        public static final int c = com.garretra.bidding.R.layout.ps_c;
        public static final int common_ptr_footer = com.garretra.bidding.R.layout.ps_common_ptr_footer;
        public static final int common_ptr_header = com.garretra.bidding.R.layout.ps_common_ptr_header;
        public static final int d = com.garretra.bidding.R.layout.ps_d;
    }

    public static final class string {
        private string() {
        }

        public static final int last_page_hint = com.garretra.bidding.R.string.ps_last_page_hint;
        public static final int login_expired = com.garretra.bidding.R.string.ps_login_expired;
        public static final int ptr_pull_down_to_refresh = com.garretra.bidding.R.string.ps_ptr_pull_down_to_refresh;
        public static final int ptr_pull_up_to_load = com.garretra.bidding.R.string.ps_ptr_pull_up_to_load;
        public static final int ptr_refresh_complete = com.garretra.bidding.R.string.ps_ptr_refresh_complete;
        public static final int ptr_refreshing = com.garretra.bidding.R.string.ps_ptr_refreshing;
        public static final int ptr_release_to_load = com.garretra.bidding.R.string.ps_ptr_release_to_load;
        public static final int ptr_release_to_refresh = com.garretra.bidding.R.string.ps_ptr_release_to_refresh;
    }
}
