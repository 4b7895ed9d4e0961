/*
 * Integer codes that the ad classes post as empty messages to GlobalHandler, one block per ad
 * type. Each block starts at a base value and numbers its events by adding an offset, so the value
 * alone tells a receiver both the ad type and the event. Blocks must never overlap, because with
 * sendEmptyMessage the code is the only data the message carries.
 */
package com.mi.ad;

/**
 * Callers use these by static import, as the reward and template classes do with import static
 * com.mi.ad.Tips.*.
 */
public class Tips {

    /**
     * Banner codes run from 1000 to 1007, leaving 1008 to 1019 free before the interstitial block
     * at 1020.
     */
    public static final int BANNER_AD_INIT = 1000;                                  //初始化
    public static final int BANNER_AD_REQUEST = BANNER_AD_INIT + 1;                  //请求
    public static final int BANNER_AD_REQUEST_ERROR = BANNER_AD_INIT + 2;            //请求失败
    public static final int BANNER_AD_REQUEST_SUCCEED = BANNER_AD_INIT + 3;          //请求成功
    /**
     * Offsets differ between blocks. SHOW is +4 here and in the interstitial, reward and rendering
     * blocks, but +7 in the template block. A receiver therefore cannot identify the event by
     * subtracting the base and comparing offsets across ad types.
     */
    public static final int BANNER_AD_SHOW = BANNER_AD_INIT + 4;                     //广告曝光回调
    public static final int BANNER_AD_CLICKED = BANNER_AD_INIT + 5;                  //广告点击回调
    public static final int BANNER_AD_DISMISSED = BANNER_AD_INIT + 6;                //销毁，关闭回调
    public static final int BANNER_AD_RENDER_FAIL = BANNER_AD_INIT + 7;              //广告渲染失败回调


    //插屏
    public static final int INTERSTITIAL_AD_INIT = 1020;                                  //初始化
    /**
     * Interstitial codes run from 1020 to 1029, for example INTERSTITIAL_AD_RENDER_FAIL = 1020 + 9
     * = 1029; values 1030 to 1039 are free.
     */
    public static final int INTERSTITIAL_AD_REQUEST = INTERSTITIAL_AD_INIT + 1;                  //请求
    public static final int INTERSTITIAL_AD_REQUEST_ERROR = INTERSTITIAL_AD_INIT + 2;            //请求失败
    public static final int INTERSTITIAL_AD_REQUEST_SUCCEED = INTERSTITIAL_AD_INIT + 3;          //请求成功
    public static final int INTERSTITIAL_AD_SHOW = INTERSTITIAL_AD_INIT + 4;                     //广告曝光回调
    public static final int INTERSTITIAL_AD_CLICKED = INTERSTITIAL_AD_INIT + 5;                  //广告点击回调
    public static final int INTERSTITIAL_AD_VIDEO_COMPLETE = INTERSTITIAL_AD_INIT + 6;                //广告视频播放完成回调
    public static final int INTERSTITIAL_AD_CLOSED = INTERSTITIAL_AD_INIT + 7;                   //广告关闭回调
    public static final int INTERSTITIAL_AD_VIDEO_SKIPPED = INTERSTITIAL_AD_INIT + 8;              //广告跳过回调
    /**
     * Render failure is +9 here, but +7 for banner and +5 for template.
     */
    public static final int INTERSTITIAL_AD_RENDER_FAIL = INTERSTITIAL_AD_INIT + 9;                 //广告渲染失败回调


    //激励视频
    public static final int REWARD_VIDEO_AD_INIT = 1040;                                  //初始化
    /**
     * Reward video codes run from 1040 to 1050. The last, VIDEO_SKIPPED, is 1040 + 10 = 1050, the
     * only offset above 9 in this class. Values 1051 to 1059 remain free before 1060.
     */
    public static final int REWARD_VIDEO_AD_REQUEST = REWARD_VIDEO_AD_INIT + 1;                  //请求
    public static final int REWARD_VIDEO_AD_REQUEST_ERROR = REWARD_VIDEO_AD_INIT + 2;            //请求失败
    public static final int REWARD_VIDEO_AD_REQUEST_SUCCEED = REWARD_VIDEO_AD_INIT + 3;          //请求成功
    public static final int REWARD_VIDEO_AD_SHOW = REWARD_VIDEO_AD_INIT + 4;                     //广告曝光回调
    public static final int REWARD_VIDEO_AD_CLICKED = REWARD_VIDEO_AD_INIT + 5;                  //广告点击回调
    public static final int REWARD_VIDEO_AD_ERROR = REWARD_VIDEO_AD_INIT + 6;              //广告展示错误回调
    public static final int REWARD_VIDEO_AD_VIDEO_COMPLETE = REWARD_VIDEO_AD_INIT + 7;             //广告视频播放完成回调
    public static final int REWARD_VIDEO_AD_CLOSED = REWARD_VIDEO_AD_INIT + 8;                   //广告关闭回调
    /**
     * MiRewardVideoAd posts this code, 1049, from its onAdReward callback.
     */
    public static final int REWARD_VIDEO_AD_REWARD = REWARD_VIDEO_AD_INIT + 9;                      //可以发放奖励
    public static final int REWARD_VIDEO_AD_VIDEO_SKIPPED = REWARD_VIDEO_AD_INIT + 10;                    //广告被跳过回调


    //模板
    public static final int TEMPLATE_AD_INIT = 1060;                                  //初始化
    /**
     * Template codes run from 1060 to 1069 and are all posted by MiTemplateAd; values 1070 to 1079
     * are unused.
     */
    public static final int TEMPLATE_AD_REQUEST = TEMPLATE_AD_INIT + 1;                 //请求
    public static final int TEMPLATE_AD_REQUEST_ERROR = TEMPLATE_AD_INIT + 2;           //请求失败
    public static final int TEMPLATE_AD_REQUEST_SUCCEED = TEMPLATE_AD_INIT + 3;         //请求成功
    public static final int TEMPLATE_AD_LOADED = TEMPLATE_AD_INIT + 4;                  //广告加载回调
    public static final int TEMPLATE_AD_RENDER_FAILED = TEMPLATE_AD_INIT + 5;           //广告渲染失败回调
    public static final int TEMPLATE_AD_ERROR = TEMPLATE_AD_INIT + 6;                      //广告展示失败回调
    /**
     * MiTemplateAd posts 1067 when the template ad appears, the same point at which it makes its
     * overlay visible.
     */
    public static final int TEMPLATE_AD_SHOW = TEMPLATE_AD_INIT + 7;                       //广告曝光回调
    public static final int TEMPLATE_AD_CLICKED = TEMPLATE_AD_INIT + 8;                    //广告点击回调
    public static final int TEMPLATE_AD_DISMISSED = TEMPLATE_AD_INIT + 9;                   //广告关闭回调


    //渲染基础
    public static final int RENDERING_AD_INIT = 1080;                                  //初始化
    /**
     * Rendering codes run from 1080 to 1087, and the next block starts at 1110, leaving 1088 to
     * 1109 free.
     */
    public static final int RENDERING_AD_REQUEST = RENDERING_AD_INIT + 1;                 //请求
    public static final int RENDERING_AD_REQUEST_ERROR = RENDERING_AD_INIT + 2;           //请求失败
    public static final int RENDERING_AD_REQUEST_SUCCEED = RENDERING_AD_INIT + 3;         //请求成功
    public static final int RENDERING_AD_SHOW = RENDERING_AD_INIT + 4;                       //广告曝光回调
    public static final int RENDERING_AD_CLICKED = RENDERING_AD_INIT + 5;                    //广告点击回调
    public static final int RENDERING_AD_ERROR = RENDERING_AD_INIT + 6;                    //广告展示失败回调
    public static final int RENDERING_AD_CLOSE = RENDERING_AD_INIT + 7;                    //广告关闭回调

    //渲染模板2
    public static final int RENDERING_AD2_INIT = 1110;                                  //初始化
    /**
     * Block 2 runs from 1110 to 1117. Only 1118 and 1119 remain before block 3 at 1120, so this
     * block can gain at most two more events without colliding.
     */
    public static final int RENDERING_AD2_REQUEST = RENDERING_AD2_INIT + 1;                 //请求
    public static final int RENDERING_AD2_REQUEST_ERROR = RENDERING_AD2_INIT + 2;           //请求失败
    public static final int RENDERING_AD2_REQUEST_SUCCEED = RENDERING_AD2_INIT + 3;         //请求成功
    public static final int RENDERING_AD2_SHOW = RENDERING_AD2_INIT + 4;                       //广告曝光回调
    public static final int RENDERING_AD2_CLICKED = RENDERING_AD2_INIT + 5;                    //广告点击回调
    public static final int RENDERING_AD2_ERROR = RENDERING_AD2_INIT + 6;                    //广告展示失败回调
    public static final int RENDERING_AD2_CLOSE = RENDERING_AD2_INIT + 7;                    //广告关闭回调

    //渲染模板3
    public static final int RENDERING_AD3_INIT = 1120;                                  //初始化
    /**
     * Block 3 runs from 1120 to 1127, leaving 1128 to 1139 free before block 4.
     */
    public static final int RENDERING_AD3_REQUEST = RENDERING_AD3_INIT + 1;                 //请求
    public static final int RENDERING_AD3_REQUEST_ERROR = RENDERING_AD3_INIT + 2;           //请求失败
    public static final int RENDERING_AD3_REQUEST_SUCCEED = RENDERING_AD3_INIT + 3;         //请求成功
    public static final int RENDERING_AD3_SHOW = RENDERING_AD3_INIT + 4;                       //广告曝光回调
    public static final int RENDERING_AD3_CLICKED = RENDERING_AD3_INIT + 5;                    //广告点击回调
    public static final int RENDERING_AD3_ERROR = RENDERING_AD3_INIT + 6;                    //广告展示失败回调
    public static final int RENDERING_AD3_CLOSE = RENDERING_AD3_INIT + 7;                    //广告关闭回调

    //渲染模板4
    public static final int RENDERING_AD4_INIT = 1140;                                  //初始化
    /**
     * Block 4 runs from 1140 to 1147, leaving 1148 to 1159 free before block 5.
     */
    public static final int RENDERING_AD4_REQUEST = RENDERING_AD4_INIT + 1;                 //请求
    public static final int RENDERING_AD4_REQUEST_ERROR = RENDERING_AD4_INIT + 2;           //请求失败
    public static final int RENDERING_AD4_REQUEST_SUCCEED = RENDERING_AD4_INIT + 3;         //请求成功
    public static final int RENDERING_AD4_SHOW = RENDERING_AD4_INIT + 4;                       //广告曝光回调
    public static final int RENDERING_AD4_CLICKED = RENDERING_AD4_INIT + 5;                    //广告点击回调
    public static final int RENDERING_AD4_ERROR = RENDERING_AD4_INIT + 6;                    //广告展示失败回调
    public static final int RENDERING_AD4_CLOSE = RENDERING_AD4_INIT + 7;                    //广告关闭回调

    //渲染模板5
    public static final int RENDERING_AD5_INIT = 1160;                                  //初始化
    /**
     * Block 5 runs from 1160 to 1167, leaving 1168 to 1179 free before block 6.
     */
    public static final int RENDERING_AD5_REQUEST = RENDERING_AD5_INIT + 1;                 //请求
    public static final int RENDERING_AD5_REQUEST_ERROR = RENDERING_AD5_INIT + 2;           //请求失败
    public static final int RENDERING_AD5_REQUEST_SUCCEED = RENDERING_AD5_INIT + 3;         //请求成功
    public static final int RENDERING_AD5_SHOW = RENDERING_AD5_INIT + 4;                       //广告曝光回调
    public static final int RENDERING_AD5_CLICKED = RENDERING_AD5_INIT + 5;                    //广告点击回调
    public static final int RENDERING_AD5_ERROR = RENDERING_AD5_INIT + 6;                    //广告展示失败回调
    public static final int RENDERING_AD5_CLOSE = RENDERING_AD5_INIT + 7;                    //广告关闭回调

    //渲染模板6
    public static final int RENDERING_AD6_INIT = 1180;                                  //初始化
    /**
     * Block 6 runs from 1180 to 1187 and is the highest block, so codes added above it cannot
     * collide within this class.
     */
    public static final int RENDERING_AD6_REQUEST = RENDERING_AD6_INIT + 1;                 //请求
    public static final int RENDERING_AD6_REQUEST_ERROR = RENDERING_AD6_INIT + 2;           //请求失败
    public static final int RENDERING_AD6_REQUEST_SUCCEED = RENDERING_AD6_INIT + 3;         //请求成功
    public static final int RENDERING_AD6_SHOW = RENDERING_AD6_INIT + 4;                       //广告曝光回调
    public static final int RENDERING_AD6_CLICKED = RENDERING_AD6_INIT + 5;                    //广告点击回调
    public static final int RENDERING_AD6_ERROR = RENDERING_AD6_INIT + 6;                    //广告展示失败回调
    /**
     * All six rendering blocks share the same layout: REQUEST at +1 through CLOSE at +7.
     */
    public static final int RENDERING_AD6_CLOSE = RENDERING_AD6_INIT + 7;                    //广告关闭回调



}
