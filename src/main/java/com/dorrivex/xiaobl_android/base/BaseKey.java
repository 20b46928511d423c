/*
 * Collects the server endpoint strings, one compile-time String constant per server action. Nearly
 * every one is BASE_URL followed by a path starting with "/", so the host is set in one place.
 * USER_LOGIN holds only its path, and KEY_LENGTH is the plain key "length", not an address. Paths
 * ending in "/" give a URL that takes a further segment directly; the others end at the action
 * name. Some constants share a value, such as PHONE_NUM and CUSTOMER_SERVICE_PHONE, or
 * ERRAND_DEATILE_INFO and GIVE_MY_POST_RUN_TASKER_ORDER, yet each is a separate declaration, so
 * editing one leaves the other unchanged.
 */
package com.dorrivex.xiaobl_android.base;

/**
 * Holds only static final fields and declares no constructor, so it works as a namespace; the
 * default public constructor still allows instances, which carry no state. Each field's
 * initializer uses only literals and other constants, so Java treats every field as a constant
 * expression and copies its text into each class that reads it. A changed value therefore reaches
 * callers only when they are recompiled too. Several names here match int constants in
 * BaseMessage, for example VALIDATE_CODE, USER_REGISTER and BANNER_LIST, so code that imports both
 * must qualify them by class.
 */
public class BaseKey {
    public static final String BASE_URL = "http://shop.example";
    //验证码
    public static final String VALIDATE_CODE = BASE_URL + "/Home/SendCode";
    //验证码
    public static final String VERIFICATION_CODE = BASE_URL + "/Home/SendCode2";
    //注册
    public static final String USER_REGISTER = BASE_URL + "/Home/reg";
    //登录
    public static final String USER_LOGIN = "/Home/login";
    //修改密码
    public static final String UPDATE_PASSWORD = BASE_URL + "/Home/UpPwd";
    //长度
    public static final String KEY_LENGTH = "length";
    //用户信息
    public static final String USER_INFORMATION = BASE_URL + "/Home/Users";
    //背景图
    public static final String HOME_PAGE_ADVER = BASE_URL + "/Home/Adver";
    //修改头像
    public static final String UPDATE_HEADIMAGE = BASE_URL + "/Home/Uploadhead";
    //修改个人信息
    public static final String UPDATEA_MYACCOUNTINFO = BASE_URL + "/Home/UserMody";
    //获取省市区
    public static final String OBTAIN_PROVINCE_CITY_AREA = BASE_URL + "/XT_AreaAPI/CityList";
    //订单
    public static final String ORDER_INFO = BASE_URL + "/Home/OrderList";
    //删除订单
    public static final String ORDER_INFO_DELEDT = BASE_URL + "/Home/DeleteOrder/";
    //预订桌子订单
    public static final String RESERVE_TABLE_ORDER_INFO = BASE_URL + "/Home/BookList/";
    //外卖订单
    public static final String TAKE_OUT_ORDER = BASE_URL + "/Home/TakeawayList/";
    //外卖支付
    public static final String TAKE_OUT_ORDER_GO = BASE_URL + "/TakeawayAPI/TakeoutOrder";
    //获取收获地址
    public static final String MY_RECEIVING_ADDRESS = BASE_URL + "/RecAddrAPI/AddressList/";
    //更新收获地址
    public static final String ADDRESS_RECEIVE_ADDRESS = BASE_URL + "/RecAddrAPI/EditAddress/";
    //外卖运费
    public static final String GET_EXPRESS_FEE = BASE_URL + "/TakeawayAPI/Freight/";
    //添加外卖运费
    public static final String EXPRESS_FEE = BASE_URL + "/TakeawayAPI/SCFreight";
    //添加收获地址
    public static final String ADD_RESERVE_ADDRESS = BASE_URL + "/RecAddrAPI/EditAddress";
    //删除收获地址
    public static final String DELETD_PERSONAL_RECEIVE_ADDRESS = BASE_URL + "/RecAddrAPI/DeleteAddr/";
    //默认地址
    public static final String UPDATE_DEFAULT_RESERVE_ADDRESS = BASE_URL + "/RecAddrAPI/SetIsDefult/";
    //订单详情
    public static final String ORDER_INFO_DETAIL = BASE_URL + "/Home/OrderDetail/";
    //预订桌详情
    public static final String SHOW_RESERVE_TABLE_ORDER_DETAIL_INFO = BASE_URL + "/Home/BookDetail/";
    //客服电话
    public static final String PHONE_NUM = BASE_URL + "/home/contact";
    //消息列表
    public static final String NEW_LIST = BASE_URL + "/home/MsgList";
    //帮助中心文章
    public static final String HELP_CENTER = BASE_URL + "/News/New/";
    //拨打电话
    public static final String CUSTOMER_SERVICE_PHONE = BASE_URL + "/home/contact";
    //最新活动
    public static final String ACTIVITY_LIST = BASE_URL + "/News/Activelist";
    //首页轮播
    public static final String BANNER_LIST = BASE_URL + "/News/Bannerlist";
    //现在城市
    public static final String PRESENT_CITY = BASE_URL + "/Home/GetCityID";
    //营业时间
    public static final String PAY_TIME = BASE_URL + "/home/PayTime";
    //广告
    public static final String GUANG_GAO = BASE_URL + "/home/Guanggao";
    //首页导航
    public static final String HOME_NAVIGATION = BASE_URL + "/home/GetNav";
    //外卖详情
    public static final String TAKE_OUT_SERVICE_DETAILS = BASE_URL + "/TakeawayAPI/TakeWayDetail/";
    //外卖
    public static final String TAKE_OUT_SERVICE = BASE_URL + "/TakeawayAPI/TakeWaySer/";
    //开通城市
    public static final String CITY_NAME = BASE_URL + "/Home/OpenCity";
    //根据标签提交外卖
    public static final String IMMEDIATE_ORDER_GO = BASE_URL + "/TakeawayAPI/Order";
    //收藏
    public static final String COLLECTION = BASE_URL + "/MyCollectAPI/CollectCom/";
    //预订桌
    public static final String TABLE_LIST = BASE_URL + "/TakeawayAPI/GetTableNo2";
    //线下列表
    public static final String MERCH_TABLE_LIST = BASE_URL + "/TakeawayAPI/GetMerchList/";
    //添加桌
    public static final String ADD_TABLE = BASE_URL + "/TakeawayAPI/AddBook/";
    //获取桌子时间
    public static final String TABLE_TIME = BASE_URL + "/TakeawayAPI/GetBookTime/";
    //取消外卖订单代付款
    public static final String CANCEL_TAKE_ORDER_INFO = BASE_URL + "/Home/QXTakeaway/";
    //取消外卖订单待接单
    public static final String CANCEL_TAKE_ORDER_INFOS = BASE_URL + "/API/WQueRen/";
    //取消外卖订单
    public static final String CANCEL_TAKE_ORDER_INFOSS = BASE_URL + "/home/TakeawayOrder/";
    //取消预订桌子订单
    public static final String CANCEL_RESERVE_TABLE_ORDER = BASE_URL + "/Home/QXBook/";
    //删除预订桌子订单
    public static final String DELETD_RESERVE_TABLE_ORDER = BASE_URL + "/Home/DeleteBook/";
    //取消订单
    public static final String CANCEL_ORDER_INFO = BASE_URL + "/Home/QuXiaoOrder/";
    //我的收藏
    public static final String MY_COLLECTION = BASE_URL + "/MyCollectAPI/MyCollectList/";
    //删除我的收藏
    public static final String DETALE_MY_COLLECT = BASE_URL + "/MyCollectAPI/DeleteCollect/";
    //商品分类
    public static final String MERCH_INFO = BASE_URL + "/ComClassAPI/GetCategory";
    //商品信息
    public static final String MERCH = BASE_URL + "/MerchAPI/GetTakeoutMerch";
    //获取验证码
    public static final String GIVE_REGISTER_CODE = BASE_URL + "/Home/SendCode/";
    //提交验证码
    public static final String SUBMIT_VERIFICATION_CODE = BASE_URL + "/Home/ResetQR/";
    //提交修改密码
    public static final String SUBMIT_RESE_TPASSWORD = BASE_URL + "/Home/ResetPwd/";
    //商家列表详情
    public static final String MERCH_LIST_DETAILS = BASE_URL + "/TakeawayAPI/MerchDetail/";
    //跑腿列表
    public static final String ERRANDS_TASK = BASE_URL + "/RunAPI/RunList/";
    //跑腿详情页
    public static final String ERRAND_DEATILE_INFO = BASE_URL + "/RunAPI/QueRenDetail/";
    //提交跑腿订单
    public static final String SUBMIT_ERRAND_ORDER = BASE_URL + "/RunAPI/QueRenJie/";
    //确认收货
    public static final String CONFIRMATION_RECEIPT = BASE_URL + "/API/QueRen/";
    //发布跑腿
    public static final String RELEAS_RUNNING_ERRANDS = BASE_URL + "/RunAPI/add";
    //类别
    public static final String SELLINT = BASE_URL + "/TakeawayAPI/Selling/";
    //取消跑腿订单
    public static final String CANCEL_RUN_ORDER = BASE_URL + "/RunAPI/DeletePT/";

    //优惠推荐信息
    public static final String SALES_PROMOTION = BASE_URL + "/TakeawayAPI/NewPromot/";
    //活动详情
    public static final String EVENT_DETAILS = BASE_URL + "/News/ActiveDetail/";
    //为你推荐
    public static final String RELATED = BASE_URL + "/TakeawayAPI/Guesslike/";
    //去取货
    public static final String GO_TO_PICK_UP = BASE_URL + "/RunAPI/QuHuo/";
    //我的跑腿任务
    public static final String GIVE_MY_POST_RUN_TASKER_ORDER = BASE_URL + "/RunAPI/QueRenDetail/";
    //退款订单
    public static final String REFUND_TASKER_ORDER = BASE_URL + "/PerCenter/RefDetail/";
    //退款理由
    public static final String REASON_FOR_RETURN = BASE_URL + "/PerCenter/Reason/";
    //退款信息
    public static final String REASON_FOR_RETURN_INFO = BASE_URL + "/PerCenter/Refund";
    //提交退款信息
    public static final String REASON_RETURN = BASE_URL + "/PerCenter/RefSubmit/";
    //我要发布的跑腿任务
    public static final String GIVE_I_RELEASE_RUN_ORDER = BASE_URL + "/RunAPI/GetPushList/";
    //我要接取的跑腿的任务
    public static final String GIVE_I_TOKEN_RUN_ORDER = BASE_URL + "/RunAPI/GetReciveList";
}
