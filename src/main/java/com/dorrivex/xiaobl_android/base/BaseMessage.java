/*
 * Defines named int codes for app actions, with a separate code for a failed request. The ordinary
 * values leave gaps, running 1 to 9, 16 to 25, 32 to 41, 48 to 57 and so on up to 311. A group of
 * errand-task codes from 257 is declared after the codes in the 300s. Every value shown is
 * distinct. That matters if callers branch on them: a switch whose case labels repeat a value does
 * not compile, and an if-chain would take the first match. Many names repeat names in BaseKey, but
 * here they stand for numbers, not addresses.
 */
package com.dorrivex.xiaobl_android.base;

/**
 * Like BaseKey, this class holds only static final constants initialized from literals, so each
 * one is a constant expression. Each can serve as a case label and is copied into every class that
 * reads it, so a renumbered code takes effect in callers only after they are recompiled. When
 * adding a code, check it against all existing values, not only the last one declared, because
 * declaration order does not follow numeric order. For instance, SHOW_MY_RECEIVING_ADDRESS is 32
 * yet appears after 69, and DELETE_ORDER_INFOS is 296 while the next code declared,
 * SHOW_ORDER_RECEIVER, is 294.
 */
public class BaseMessage {

    /**
     * Code for a failed request, set far above every other value here. The largest ordinary code
     * is 311 (REASON_FOR_RETURN_DETAILS), so this value stays clear of the ordinary range as codes
     * are added. Any branch on these codes needs its own case for it, since it matches no action
     * code. Several ordinary names differ only by a letter or suffix: CANNER_TAKE_OUT_WAITRECEIVES
     * is 306 and CANNER_TAKE_OUT_WAITREEIVES is 307, and DELETE_ORDER_INFO, DELETE_ORDER_INFOS and
     * DELETE_ORDER_INFOSS are 34, 296 and 304. A typo in a caller can therefore pick another valid
     * code with no compile error.
     */
    public static final int REQUEST_ERROR_MESSAGE = 15658734;
    //验证码
    public static final int VALIDATE_CODE = 1;
    //注册
    public static final int USER_REGISTER = 2;
    //修改密码
    public static final int CHANG_PASSWORD = 3;
    //登录
    public static final int USER_LOGIN = 4;
    //轮播图
    public static final int BANNER_LIST = 5;
    //外卖服务
    public static final int TAKE_OUT_SERVICE = 6;
    //优惠活动
    public static final int PROMOTION = 7;
    //商品分类
    public static final int INDEX_SELLING = 8;
    //推荐
    public static final int SALES_PROMOTION = 9;
    //我的
    public static final int MINE_INFOPAG = 16;
    //我的账户
    public static final int MY_ACCOUNT = 17;
    //订单
    public static final int SHOW_ORDER = 18;
    //待支付
    public static final int SHOW_ORDER_WAITPAY = 19;
    //推荐列表
    public static final int RECOMMEND_LIST = 20;
    //活动列表
    public static final int ACTIVITY_LIST = 21;
    //更新账户的详情
    public static final int UPDATE_MY_ACCOUNT = 22;
    //微商收藏
    public static final int MY_COLLAECTION_R = 23;
    //待支付
    public static final int SHOW_ORDER_PAY = 24;
    //已完成
    public static final int SHOW_ORDER_COMPLETED = 25;
    //取消订单
    public static final int CANCEL_ORDER_INFO = 35;
    //外卖详情
    public static final int TAKE_OUT_ORDER_INFO = 37;
    //取消外卖待付款订单
    public static final int CANCEL_TAKE_ORDER_INFO = 38;
    //取消外卖待接单订单
    public static final int CANCEL_TAKE_ORDER_INFO_WAIT = 39;
    //待付款外卖
    public static final int SHOW_TAKE_OUT_WAITPAY = 40;
    //待接单
    public static final int SHOW_TAKE_OUT_WAITRECEIVE = 41;
    //接单外卖
    public static final int CANNER_TAKE_OUT_WAITRECEIVE = 48;
    //外卖已接单
    public static final int SHOW_TAKE_OUT_END = 49;
    //外卖订单详情
    public static final int TAKE_OUT_ORDER_DETAILS = 50;
    //修改头像
    public static final int UPDATE_HEADIMAGE = 51;
    //更新个人信息
    public static final int UADATE_PERSON_INFO = 52;
    //删除收获地址
    public static final int DETELE_RECEIVE_ADDRESS = 53;
    //预定桌子订单
    public static final int SHOW_RESERVE_TABLE_ORDER_INFO = 54;
    //预定桌子详情
    public static final int SHOW_RESERVE_TABLE_DETAIL_INFO = 55;
    //取消预订桌子
    public static final int CANNER_RESERVE_TABLE_ORDER = 56;
    //删除预订桌子
    public static final int DELETE_RESERVE_TABLE_ORDER = 57;
    //预订桌子正在服务
    public static final int SHOW_RESERVE_TABLE_ORDER_NO = 64;
    //预订桌子完成
    public static final int SHOW_RESERVE_TABLE_ORDER_END = 65;
    //修改收获地址
    public static final int GIVE_RECEIVE_ADDRESS_UPDATE = 66;
    //设置默认地址
    public static final int SET_DEFAULT_ADDRESS = 67;
    //创建收獲地址
    public static final int CREATE_RESERVE_ADDRESS = 68;
    //删除我的收藏
    public static final int DETALE_MY_COLLECT = 69;
    //展示用户的收获地址
    public static final int SHOW_MY_RECEIVING_ADDRESS = 32;
    //获取省市区
    public static final int OBTAIN_PROVINCE_CITY_AREA = 36;
    //订单详情
    public static final int SHOW_ORDER_DETAIL = 33;
    //删除订单详情
    public static final int DELETE_ORDER_INFO = 34;
    //客户服务
    public static final int CUSTOMER_SERVICE = 70;
    //关于我们
    public static final int ABOUT_OUR = 71;
    //忘记密码
    public static final int FORGET_PASSWORD = 72;
    //获取验证码
    public static final int GET_VERIFICATION_CODE = 73;
    //获取商家列表
    public static final int MERCH_LIST = 80;
    //广告
    public static final int GUANG_GAO = 81;
    //获取外卖详情
    public static final int TAKE_OUT_DETAILS = 82;
    //商家列表详情
    public static final int MERCH_LIST_DETAILS = 88;
    //桌子所有列表
    public static final int TABLE_LIST_ALL = 85;
    //桌子厅
    public static final int TABLE_LIST_HALL = 86;
    //桌子包间
    public static final int TABLE_LIST_BOX = 87;
        //推荐
    public static final int RECOMMEND_DETAILS = 97;
    //优惠
    public static final int PROMOTION_DETAILS = 96;
    //全部
    public static final int TABLE_ALL = 98;
    //桌子大厅
    public static final int TABLE_HALL_TIME = 99;
    //桌子厅
    public static final int TABLE_HALL = 100;
    //包间
    public static final int TABLE_BOX = 101;
    //商家
    public static final int MERCH_INFO = 102;
    //商品详情
    public static final int MERCH_DETAILS = 103;
    //商品搜索
    public static final int MERCH_QUERY = 104;
    //收藏
    public static final int COLLECTION = 105;
    //获取运费
    public static final int GET_EXPRESS_FEE = 112;
    //新闻
    public static final int NEW_LIST = 113;
      //电话
    public static final int PHONE_NUM = 114;

    //搜索
    public static final int SEARCH_CONTENT = 115;
    //相关
    public static final int RELATED = 116;
    //外卖服务详情
    public static final int RELATED_DETALIS = 117;
    //添加桌子
    public static final int ADD_TABLE = 118;
    //首页广告
    public static final int HOME_PAGE_ADVER = 119;
    //新增营业时间
    public static final int DeliveryTime = 120;
    //帮助中心
    public static final int HELPER_CENTER=121;
    //桌子时间
    public static final int TABLE_BOX_TIME=128;
    //活动详情
    public static final int EVENT_DETAILS=129;
    //当前城市
    public static final int PRESENT_CITY=130;
    //开通城市
    public static final int CITY_NAME=131;
    //提交外卖请求
    public static final int TAKE_OUT_ORDER_GO=132;
    //首页导航
    public static final int HEMO_NAVIGITION=133;
    //订单支付待接单
    public static final int CANNER_TAKE_OUT_WAITRECEIVES=306;
    //订单支付待接单
    public static final int CANNER_TAKE_OUT_WAITREEIVES=307;
    //退款理由
    public static final int REASON_FOR_RETURN=308;
    //提交退款理由
    public static final int REASON_RETURN=309;
    //退款详情
    public static final int REASON_FOR_RETURN_INFO=310;
    //退款理由列表
    public static final int REASON_FOR_RETURN_DETAILS=311;
    /*--------------跑腿-----------------*/
    //我要发布的
    public static final int GIVE_I_RELEASE_ORDER_ALL=258;
    //我要接取的
    public static final int GIVE_I_RUN_ORDER_ALL=257;
    //等待的预订桌
    public static final int GIVE_WAIT_RESERVE_ORDER_POST=260;
    //重置密码
    public static final int RESE_TPASSWORD=261;
    //重置密码转到登录
    public static final int RESE_TPASSWORD_AND_LOGIN=262;
    //我的跑腿任务已完成的
    public static final int MY_POST_RUNABLE_TASKER_OVER=263;
    //我的跑腿任务未完成的
    public static final int MY_POST_RUNABLE_TASKER_END=264;
    //我接取的任务
    public static final int GIVE_TOKEN_RUN_ORDER_OVER=265;
    //我接取的任务待评价或申请退款
    public static final int GIVE_TOKEN_RUN_ORDER_END=272;
    //获取跑腿任务详情页
    public static final int GIVE_ERRANDS_TASK_INFO=273;
    //提交修改后用户名
    public static final int UPDATE_MY_NICENAME_INFO=274;
    //获取注册验证码
    public static final int GIVE_REGISTER_CODE_INFO=275;
    //注册账户
    public static final int REGISTER_ACCOUNT=276;
    //联系我们
    public static final int CONTACT_US=277;
    //发布跑腿
    public static final int RELEAS_RUNNING_ERRANDS=278;
    //跑腿详情
    public static final int ERRAND_DEATILS_INFO=279;
    //提交抢跑腿跑腿订单
    public static final int SUBMIT_ERRAND_DEATILS=280;
    //取消跑腿订单
    public static final int CANCEL_RUN_TASKER_ORDER=281;
    //删除取消跑腿订单
    public static final int DELETE_RUN_TASKER_ORDER=288;
    //查看跑腿订单
    public static final int SELECT_MY_POST_RUN_TASKER_ORDER=289;
    //我要接受跑腿
    public static final int GIVE_I_RUN_ORDER_TWO=290;
    //取消接受跑腿
    public static final int GIVE_TOKEN_RUN_ORDER_SEND=291;
    //取消发送跑腿
    public static final int SELECT_MY_POST_RUN_TASKER_SEND=292;
    //发布任务取货
    public static final int GO_TO_PICK_UP=293;
    //确认收货
    public static final int CONFIRMATION_RECEIPT=295;
    //确认收货删除订单
    public static final int CONFIRMATION_RECEIPTS=297;
    //删除订单信息
    public static final int DELETE_ORDER_INFOS=296;
    //去支付
    public static final int SHOW_ORDER_RECEIVER=294;
     //删除订单信息
    public static final int DELETE_ORDER_INFOSS=304;
     //待支付
    public static final int SHOW_TAKE_OUT_WAITRECEIVES=305;
}
