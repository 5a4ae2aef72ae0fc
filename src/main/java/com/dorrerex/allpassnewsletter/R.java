package com.dorrerex.allpassnewsletter;

public final class R {
    public static final class drawable {
        public static final int allpass_newsletter_bg=0x7f020059;
        public static final int button_background=0x7f020066;
        public static final int button_transparent_background=0x7f020067;
        public static final int textview_background=0x7f020100;
    }
    public static final class id {
        public static final int newsletter_desc_textView=0x7f0d0085;
        public static final int newsletter_email_editText=0x7f0d0086;
        public static final int newsletter_later_button=0x7f0d0087;
        public static final int newsletter_subscribe_button=0x7f0d0088;
        public static final int newsletter_title_textView=0x7f0d0084;
    }
    public static final class layout {
        public static final int activity_allpassnewsletter=0x7f03001d;
    }
    public static final class string {
        public static final int app_name=0x7f070055;
        public static final int common_google_play_services_unknown_issue=0x7f070031;
        public static final int newsletter_api_key=0x7f0700a8;
        public static final int newsletter_body=0x7f0700a9;
        public static final int newsletter_email_error=0x7f0700aa;
        public static final int newsletter_email_hint=0x7f0700ab;
        public static final int newsletter_ids=0x7f0700ac;
        public static final int newsletter_ids_error=0x7f0700ad;
        public static final int newsletter_later_button=0x7f0700ae;
        public static final int newsletter_signupDomain=0x7f0700af;
        public static final int newsletter_signupLocation=0x7f0700b0;
        public static final int newsletter_signupUrl=0x7f0700b1;
        public static final int newsletter_subscribe_button=0x7f0700b2;
        public static final int newsletter_title=0x7f0700b3;
        public static final int newsletters_url=0x7f0700b4;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f0e0004;
    }
    public static final class style {
        public static final int allpass_newsletter_background=0x7f09018f;
        public static final int allpass_newsletter_button=0x7f090190;
        public static final int allpass_newsletter_info=0x7f090191;
        public static final int allpass_newsletter_title=0x7f090192;
        public static final int allpass_newsletter_transparent_button=0x7f090193;
    }
}
