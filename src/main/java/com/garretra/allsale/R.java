package com.garretra.allsale;

/** Resource ids of this module, taken from the app's generated R. */
public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static final int navigation_bar_color = com.garretra.bidding.R.color.as_navigation_bar_color;
        public static final int status_bar_color = com.garretra.bidding.R.color.as_status_bar_color;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int A = com.garretra.bidding.R.drawable.as__a;
        public static final int B = com.garretra.bidding.R.drawable.as__b;
        public static final int C = com.garretra.bidding.R.drawable.as__c;
        public static final int D = com.garretra.bidding.R.drawable.as__d;
        public static final int E = com.garretra.bidding.R.drawable.as__e;
        public static final int F = com.garretra.bidding.R.drawable.as__f;
        public static final int G = com.garretra.bidding.R.drawable.as__g;
        public static final int H = com.garretra.bidding.R.drawable.as__h;
        public static final int I = com.garretra.bidding.R.drawable.as__i;
        public static final int J = com.garretra.bidding.R.drawable.as__j;
        public static final int K = com.garretra.bidding.R.drawable.as__k;
        public static final int L = com.garretra.bidding.R.drawable.as__l;
        public static final int O = com.garretra.bidding.R.drawable.as__o;
        public static final int P = com.garretra.bidding.R.drawable.as__p;
        public static final int R = com.garretra.bidding.R.drawable.as__r;
        public static final int S = com.garretra.bidding.R.drawable.as__s;
        public static final int a = com.garretra.bidding.R.drawable.as_a;
        public static final int b = com.garretra.bidding.R.drawable.as_b;
        public static final int c = com.garretra.bidding.R.drawable.as_c;
        public static final int d = com.garretra.bidding.R.drawable.as_d;
        public static final int e = com.garretra.bidding.R.drawable.as_e;
        public static final int f = com.garretra.bidding.R.drawable.as_f;
        public static final int g = com.garretra.bidding.R.drawable.as_g;
        public static final int h = com.garretra.bidding.R.drawable.as_h;
        public static final int i = com.garretra.bidding.R.drawable.as_i;
        public static final int j = com.garretra.bidding.R.drawable.as_j;
        public static final int k = com.garretra.bidding.R.drawable.as_k;
        public static final int l = com.garretra.bidding.R.drawable.as_l;
        public static final int m = com.garretra.bidding.R.drawable.as_m;
        public static final int n = com.garretra.bidding.R.drawable.as_n;
        public static final int o = com.garretra.bidding.R.drawable.as_o;
        public static final int p = com.garretra.bidding.R.drawable.as_p;
        public static final int q = com.garretra.bidding.R.drawable.as_q;
        public static final int r = com.garretra.bidding.R.drawable.as_r;
        public static final int s = com.garretra.bidding.R.drawable.as_s;
        public static final int t = com.garretra.bidding.R.drawable.as_t;
        public static final int u = com.garretra.bidding.R.drawable.as_u;
        public static final int v = com.garretra.bidding.R.drawable.as_v;
        public static final int w = com.garretra.bidding.R.drawable.as_w;
        public static final int x = com.garretra.bidding.R.drawable.as_x;
        public static final int y = com.garretra.bidding.R.drawable.as_y;
        public static final int z = com.garretra.bidding.R.drawable.as_z;
    }

    public static final class id {
        private id() {
        }

        public static final int A = com.garretra.bidding.R.id.as__a;
        public static final int a = com.garretra.bidding.R.id.as_a;
        public static final int agree_button = com.garretra.bidding.R.id.as_agree_button;
        public static final int agree_check_box = com.garretra.bidding.R.id.as_agree_check_box;
        public static final int agreement_layout = com.garretra.bidding.R.id.as_agreement_layout;
        public static final int b = com.garretra.bidding.R.id.as_b;
        public static final int c = com.garretra.bidding.R.id.as_c;
        public static final int f = com.garretra.bidding.R.id.as_f;
        public static final int g = com.garretra.bidding.R.id.as_g;
        public static final int j = com.garretra.bidding.R.id.as_j;
        public static final int k = com.garretra.bidding.R.id.as_k;
        public static final int l = com.garretra.bidding.R.id.as_l;
        public static final int n = com.garretra.bidding.R.id.as_n;
        public static final int p = com.garretra.bidding.R.id.as_p;
        public static final int q = com.garretra.bidding.R.id.as_q;
        public static final int w = com.garretra.bidding.R.id.as_w;
        public static final int web_view = com.garretra.bidding.R.id.as_web_view;
        public static final int x = com.garretra.bidding.R.id.as_x;
        public static final int y = com.garretra.bidding.R.id.as_y;
        public static final int z = com.garretra.bidding.R.id.as_z;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_as_web_view = com.garretra.bidding.R.layout.as_activity_as_web_view;
        public static final int b = com.garretra.bidding.R.layout.as_b;
        public static final int c = com.garretra.bidding.R.layout.as_c;
        public static final int d = com.garretra.bidding.R.layout.as_d;
        public static final int g = com.garretra.bidding.R.layout.as_g;
    }

    public static final class string {
        private string() {
        }

        public static final int cancelText = com.garretra.bidding.R.string.as_cancel_text;
        public static final int confirmText = com.garretra.bidding.R.string.as_confirm_text;
        public static final int dataParseErrorMessage = com.garretra.bidding.R.string.as_data_parse_error_message;
        public static final int dialog_cancel = com.garretra.bidding.R.string.as_dialog_cancel;
        public static final int dialog_confirm = com.garretra.bidding.R.string.as_dialog_confirm;
        public static final int permission_denied_settings_tip = com.garretra.bidding.R.string.as_permission_denied_settings_tip;
        public static final int permission_denied_tip = com.garretra.bidding.R.string.as_permission_denied_tip;
        public static final int permission_never_ask_tip = com.garretra.bidding.R.string.as_permission_never_ask_tip;
        public static final int requestFailedMessage = com.garretra.bidding.R.string.as_request_failed_message;
        public static final int settingsText = com.garretra.bidding.R.string.as_settings_text;
        public static final int update_dialog_title = com.garretra.bidding.R.string.as_update_dialog_title;
        public static final int update_download_failed = com.garretra.bidding.R.string.as_update_download_failed;
        public static final int update_downloading = com.garretra.bidding.R.string.as_update_downloading;
        public static final int update_later = com.garretra.bidding.R.string.as_update_later;
        public static final int update_network_timeout = com.garretra.bidding.R.string.as_update_network_timeout;
        public static final int update_no_new_version = com.garretra.bidding.R.string.as_update_no_new_version;
        public static final int update_now = com.garretra.bidding.R.string.as_update_now;
        public static final int update_try_again = com.garretra.bidding.R.string.as_update_try_again;
        public static final int v = com.garretra.bidding.R.string.as_v;
    }

    public static final class style {
        private style() {
        }

        public static final int a = com.garretra.bidding.R.style.as_a;
        public static final int b = com.garretra.bidding.R.style.as_b;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] r = com.garretra.bidding.R.styleable.as_r;
        public static final int s = com.garretra.bidding.R.styleable.as_r_as_r_s;
        public static final int t = com.garretra.bidding.R.styleable.as_r_as_r_t;
        public static final int u = com.garretra.bidding.R.styleable.as_r_as_r_u;
        public static final int v = com.garretra.bidding.R.styleable.as_r_as_r_v;
        public static final int w = com.garretra.bidding.R.styleable.as_r_as_r_w;
        public static final int x = com.garretra.bidding.R.styleable.as_r_as_r_x;
        public static final int y = com.garretra.bidding.R.styleable.as_r_as_r_y;
        public static final int z = com.garretra.bidding.R.styleable.as_r_as_r_z;
    }
}
