package com.tradplus.ads.maticoo;

public final class R {

    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static int zmaticoo_slide_in_left = 0x7f010047;
        public static int zmaticoo_slide_out_right = 0x7f010048;
    }

    public static final class bool {
        private bool() {
        }

        public static int exported_flag = 0x7f050005;
    }

    public static final class color {

        private color() {
        }

        public static int zmaticoo_native_text_color = 0x7f0604c5;
        public static int zmaticoo_native_text_color_2 = 0x7f0604c6;
    }

    public static final class drawable {

        private drawable() {
        }

        public static int core_icon_close = 0x7f08047a;
        public static int core_loading = 0x7f08047b;
        public static int tp_icon = 0x7f080816;
        public static int zmaticoo_bg_ad_skip = 0x7f0808d2;
        public static int zmaticoo_ic_arrow_left = 0x7f0808d3;
        public static int zmaticoo_ic_close = 0x7f0808d4;
        public static int zmaticoo_ic_close_countdown = 0x7f0808d5;
        public static int zmaticoo_ic_close_small = 0x7f0808d6;
        public static int zmaticoo_ic_logo = 0x7f0808d7;
        public static int zmaticoo_ic_logo_small = 0x7f0808d8;
        public static int zmaticoo_ic_native_close = 0x7f0808d9;
        public static int zmaticoo_native_action_btn_background = 0x7f0808da;
        public static int zmaticoo_text_bg_native_close_reason = 0x7f0808db;
    }

    public static final class id {

        private id() {
        }

        public static int btn_ad_action = 0x7f0a02d5;
        public static int btn_close = 0x7f0a02dc;
        public static int iv_ad_close = 0x7f0a06af;
        public static int iv_ad_icon = 0x7f0a06b0;
        public static int iv_ad_skip = 0x7f0a06b1;
        public static int iv_ad_skip_countdown = 0x7f0a06b2;
        public static int iv_close_reason_back = 0x7f0a06cf;
        public static int layout_ad_close = 0x7f0a0799;
        public static int layout_ad_root = 0x7f0a079b;
        public static int layout_close_reason_title = 0x7f0a079f;
        public static int layout_video_container = 0x7f0a07be;
        public static int layout_webview_container = 0x7f0a07c4;
        public static int tp_drag_buttom = 0x7f0a0ba8;
        public static int tp_layout_info = 0x7f0a0bdc;
        public static int tp_policy_agree_view = 0x7f0a0bef;
        public static int tp_policy_content_view = 0x7f0a0bf0;
        public static int tp_policy_loading_view = 0x7f0a0bf1;
        public static int tp_policy_reject_view = 0x7f0a0bf2;
        public static int tp_policy_webview_area = 0x7f0a0bf3;
        public static int tp_tips = 0x7f0a0bf8;
        public static int tp_tx_appname = 0x7f0a0bff;
        public static int tv_ad_body = 0x7f0a0c1b;
        public static int tv_ad_close_countdown = 0x7f0a0c1c;
        public static int tv_ad_headline = 0x7f0a0c1d;
        public static int tv_close_inappropriate = 0x7f0a0c41;
        public static int tv_close_not_interested = 0x7f0a0c42;
        public static int tv_close_repeat = 0x7f0a0c43;
        public static int tv_close_title = 0x7f0a0c44;
        public static int tv_native_close_title = 0x7f0a0d01;
        public static int view_media = 0x7f0a0e12;
    }

    public static final class layout {

        private layout() {
        }

        public static int tp_layout_adinfo = 0x7f0d0452;
        public static int tp_layout_consent = 0x7f0d0453;
        public static int tp_layout_drap = 0x7f0d0454;
        public static int tp_privace_policy_layout = 0x7f0d045b;
        public static int zmaticoo_activity_ads = 0x7f0d0480;
        public static int zmaticoo_activity_interstitial_banner = 0x7f0d0481;
        public static int zmaticoo_activity_splash_banner = 0x7f0d0482;
        public static int zmaticoo_layout_close_reason = 0x7f0d0483;
        public static int zmaticoo_layout_close_reason_small = 0x7f0d0484;
        public static int zmaticoo_layout_closed = 0x7f0d0485;
        public static int zmaticoo_layout_closed_small = 0x7f0d0486;
        public static int zmaticoo_layout_native_medium = 0x7f0d0487;
    }

    public static final class raw {

        private raw() {
        }

        public static int omsdk_v1 = 0x7f140026;
    }

    public static final class string {

        private string() {
        }

        public static int zmaticoo_ad_close_reason_inappropriate = 0x7f120b33;
        public static int zmaticoo_ad_close_reason_not_interested = 0x7f120b34;
        public static int zmaticoo_ad_close_reason_not_interested_short = 0x7f120b35;
        public static int zmaticoo_ad_close_reason_title = 0x7f120b36;
        public static int zmaticoo_ad_closed_tip = 0x7f120b37;
        public static int zmaticoo_ad_closed_title = 0x7f120b38;
        public static int zmaticoo_ad_skip = 0x7f120b39;
        public static int zmaticoo_ad_skip_after = 0x7f120b3a;
        public static int zmaticoo_native_ad_close_reason_repeat = 0x7f120b3b;
    }

    public static final class xml {

        private xml() {
        }

        public static int tp_network_security_config = 0x7f160016;
        public static int zm_network_security_config = 0x7f160018;
    }
}
