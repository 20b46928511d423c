package com.dorrivex.xiaobl_android.http;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求接口类
 */

public class OkHttpFunctions {
    private static OkHttpFunctions instance;

    public static OkHttpFunctions getInstance() {
        if (instance == null) {
            instance = new OkHttpFunctions();
        }
        return instance;
    }

    /**
     * 获取注册验证码
     * @param context
     * @param tabName
     * @param mUIHandler
     * @param what
     * @param cancelCallBack
     * @param showLoadingDialog
     */
    public void getValidateCode(Context context, String tabName, Handler mUIHandler, int what, RequestCancelListener cancelCallBack, boolean showLoadingDialog,String phone) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("Mobile", phone);
        String url = "http://api.orders.example/Home/SendCode";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, tabName, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 用户注册
     * @param context
     * @param tabName
     * @param mUIHandler
     * @param what
     * @param cancelCallBack
     * @param showLoadingDialog
     */
    public void userRegister(Context context, String tabName, Handler mUIHandler, int what, RequestCancelListener cancelCallBack, boolean showLoadingDialog,String mobilePhone, String Code, String passward ) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("Mobile", mobilePhone);
        paramsMap.put("Code", Code);
        paramsMap.put("Psd", passward);
        String url = "http://api.orders.example/Home/reg";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, tabName, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 用户登录
     * @param context
     * @param tabName
     * @param mUIHandler
     * @param what
     * @param cancelCallBack
     * @param showLoadingDialog
     */
    public void userLogin(Context context, String tabName, Handler mUIHandler, int what, RequestCancelListener cancelCallBack, boolean showLoadingDialog, String phone, String password) {
        Log.e(tabName, "用户登录");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("Mobile", phone);
        paramsMap.put("Psd", password);
        String url = "http://api.orders.example/Home/login";
        Log.e(tabName, "用户登录");
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, tabName, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 获取注册验证码
     * @param context
     * @param tabName
     * @param mUIHandler
     * @param what
     * @param cancelCallBack
     * @param showLoadingDialog
     * @param mobile
     */
    public void giveRegisterCode(Context context, String tabName, Handler mUIHandler, int what, RequestCancelListener cancelCallBack, boolean showLoadingDialog, String mobile){
        Log.e(tabName, "注册验证码");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("Mobile", mobile);
        String url = "http://api.orders.example/Home/SendCode/";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, tabName, what, paramsMap, showLoadingDialog, cancelCallBack);
    }
    /**
     *获取订桌订单
     * @param context
     * @param tabName
     * @param mUIHandler
     * @param what
     * @param cancelCallBack
     * @param showLoadingDialog
     * @param token
     * @param Status
     * @param pageIndex
     * @param pageSize
     */
    public void GiveReserveTableInfo(Context context, String tabName, Handler mUIHandler, int what, RequestCancelListener cancelCallBack, boolean showLoadingDialog,  String token, int Status,  int pageIndex, int pageSize){
        Log.e(tabName, "获取订桌订单");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("Status", Status);
        paramsMap.put("pageIndex", pageIndex);
        paramsMap.put("pageSize", pageSize);
        String url = "http://api.orders.example/Home/BookList/";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, tabName, what, paramsMap, showLoadingDialog, cancelCallBack);
    }
    public void eventDetails(Context context, Handler mUIHandler, String TAG, int what, boolean showLoadingDialog, RequestCancelListener cancelCallBack,int id) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ID", id);
        String url = "http://api.orders.example/News/ActiveDetail/";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, TAG, what, paramsMap, showLoadingDialog, cancelCallBack);
    }
    public void presentCity(Context context, Handler mUIHandler, String TAG, int what, boolean showLoadingDialog, RequestCancelListener cancelCallBack,String city){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("City", city);
        String url = "http://api.orders.example/Home/GetCityID";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, TAG, what, paramsMap, showLoadingDialog, cancelCallBack);

    }

    /**
     * 首页城市名
     * @param context
     * @param mUIHandler
     * @param TAG
     * @param what
     * @param showLoadingDialog
     * @param cancelCallBack
     */
    public void cityName(Context context, Handler mUIHandler, String TAG, int what, boolean showLoadingDialog, RequestCancelListener cancelCallBack){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("", "");
        String url = "http://api.orders.example/Home/OpenCity";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, TAG, what, paramsMap, showLoadingDialog, cancelCallBack);
    }
        public void GiveOrderInfo(Context context, String tabName, Handler mUIHandler, int what, RequestCancelListener cancelCallBack, boolean showLoadingDialog, String token, int status, int pageIndex, int pageSize){
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("token", token);
            paramsMap.put("Status", status);
            paramsMap.put("pageIndex", pageIndex);
            paramsMap.put("pageSize", pageSize);
            String url = "http://api.orders.example/Home/OrderList";
            OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, tabName, what, paramsMap, showLoadingDialog, cancelCallBack);
        }

    /**
     * 获取我发布的跑腿订单信息
     * @param context
     * @param tabName
     * @param mUIHandler
     * @param what
     * @param cancelCallBack
     * @param showLoadingDialog
     * @param token
     * @param status
     * @param pageIndex
     * @param pageSize
     */
    public void GiveTakeRunOrderInfo(Context context, String tabName, Handler mUIHandler, int what, RequestCancelListener cancelCallBack, boolean showLoadingDialog, String token, int status, int pageIndex, int pageSize){
        Log.e(tabName, "获取我发布的订单信息");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("Status", status);
        paramsMap.put("pageIndex", pageIndex);
        paramsMap.put("pageSize", pageSize);
        String url = "http://api.orders.example/RunAPI/GetPushList/";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, tabName, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 我发布的跑腿任务的详情
     * @param context
     * @param tabName
     * @param mUIHandler
     * @param what
     * @param cancelCallBack
     * @param showLoadingDialog
     * @param RunID
     */
    public void GiveMyPostRunTaskerDetails(Context context, String tabName, Handler mUIHandler, int what, RequestCancelListener cancelCallBack, boolean showLoadingDialog, String RunID){
        Log.e(tabName, "我发布的订单详情");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("RunID", RunID);
        String url = "http://api.orders.example/RunAPI/QueRenDetail/";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, tabName, what, paramsMap, showLoadingDialog, cancelCallBack);
    }
    /**
     * @param TABNAME
     * @param mUIHandler
     * @param what
     * @param cancelCallBack
     * @param isDialog
     * @param OrderNo
     * @param Type
     */
    public void refundDetails(Context context, String TABNAME, Handler mUIHandler, int what, RequestCancelListener cancelCallBack, boolean isDialog, String OrderNo, int Type) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("OrderNo", OrderNo);
        paramsMap.put("Type", Type);
        String url = "http://api.orders.example/PerCenter/RefDetail/";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, TABNAME, what, paramsMap, isDialog, cancelCallBack);
    }
    /**
     * 发布跑腿任务
     * @param context
     * @param tabName
     * @param mUIHandler
     * @param what
     * @param cancelCallBack
     * @param showLoadingDialog
     * @param token
     * @param  StartStation,
     * @param StartX,
     * @param StartY,
     * @param EndStation,
     * @param EndX,
     * @param EndY,
     * @param content,
     * @param Name,
     * @param Phone,
     * @param cityName,
     * @param disName
     */
    public void ReleaseRunningErrands(Context context, String tabName, Handler mUIHandler, int what, RequestCancelListener cancelCallBack, boolean showLoadingDialog, String token, String StartStation, String StartX, String StartY, String EndStation, String EndX,String EndY,String content, String Name, String Phone,String cityName,String disName) {
        Log.e(tabName, "发布跑腿任务");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("StartStation", StartStation);
        paramsMap.put("StartX", StartX);
        paramsMap.put("StartY", StartY);
        paramsMap.put("EndStation", EndStation);
        paramsMap.put("EndX", EndX);
        paramsMap.put("EndY", EndY);
        paramsMap.put("content", content);
        paramsMap.put("Name", Name);
        paramsMap.put("Phone", Phone);
        paramsMap.put("CityName", cityName);
        paramsMap.put("DisName", disName);
        String url = "http://api.orders.example/RunAPI/add";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, tabName, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 获取外卖订单信息
     * @param context
     * @param tabName
     * @param mUIHandler
     * @param what
     * @param cancelCallBack
     * @param showLoadingDialog
     * @param token
     * @param status
     * @param pageIndex
     * @param pageSize
     */
    public void GiveTakeOutOrderInfo(Context context, String tabName, Handler mUIHandler, int what, RequestCancelListener cancelCallBack, boolean showLoadingDialog, String token, int status, int pageIndex, int pageSize){
        Log.e(tabName, "获取外卖订单信息");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("Status", status);
        paramsMap.put("pageIndex", pageIndex);
        paramsMap.put("pageSize", pageSize);
        String url = "http://api.orders.example/Home/TakeawayList/";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, tabName, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 获取订单详细信息
     * @param context
     * @param tabName
     * @param mUIHandler
     * @param what
     * @param cancelCallBack
     * @param showLoadingDialog
     * @param token
     * @param OrderNo
     */
    public void GiveOrderInfoDetail(Context context, String tabName, Handler mUIHandler, int what, RequestCancelListener cancelCallBack, boolean showLoadingDialog, String token, String OrderNo){
        Log.e(tabName, "获取订单详细信息");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("OrderNo", OrderNo);
        String url = "http://api.orders.example/Home/OrderDetail/";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, tabName, what, paramsMap, showLoadingDialog, cancelCallBack);

    }

    /**
     * 获取跑单详情
     * @param context
     * @param tabName
     * @param mUIHandler
     * @param what
     * @param cancelCallBack
     * @param showLoadingDialog
     * @param RunID
     */
    public void GiveErrandDetail(Context context, String tabName, Handler mUIHandler, int what, RequestCancelListener cancelCallBack, boolean showLoadingDialog, String RunID){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("RunID", RunID);
        Log.e(tabName, RunID + "dsasdasd");
        String url = "http://api.orders.example/RunAPI/QueRenDetail/";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, tabName, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 提交接跑任务
     * @param context
     * @param tabName
     * @param mUIHandler
     * @param what
     * @param cancelCallBack
     * @param showLoadingDialog
     * @param token
     * @param RunID
     */
    public void SubmitErrandOrder(Context context, String tabName, Handler mUIHandler, int what, RequestCancelListener cancelCallBack, boolean showLoadingDialog, String token, String RunID) {
        Log.e(tabName, "提交跑腿订单");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("RunID", RunID);
        String url = "http://api.orders.example/RunAPI/QueRenJie/";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, tabName, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 取消跑腿任务
     * @param context
     * @param tabName
     * @param mUIHandler
     * @param what
     * @param cancelCallBack
     * @param showLoadingDialog
     * @param ID
     * @param Type
     */
    public void CancelruntaskerOrderInfo(Context context, String tabName, Handler mUIHandler, int what, RequestCancelListener cancelCallBack, boolean showLoadingDialog, String ID,String Type) {
        Log.e(tabName, "取消跑腿任务");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ID", ID);
        paramsMap.put("Type", Type);
        String url = "http://api.orders.example/RunAPI/DeletePT/";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, tabName, what, paramsMap, showLoadingDialog, cancelCallBack);
    }
    public void GoToPickup(Context context, String tabName, Handler mUIHandler, int what, RequestCancelListener cancelCallBack, boolean showLoadingDialog, String RunID, String token){
        Log.e(tabName, "跑腿任务-取货");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("RunID", RunID);
        paramsMap.put("token", token);
        String url = "http://api.orders.example/RunAPI/QuHuo/";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, tabName, what, paramsMap, showLoadingDialog, cancelCallBack);
    }
    /**
     * 获取订桌订单详情
     * @param context
     * @param tabName
     * @param mUIHandler
     * @param what
     * @param cancelCallBack
     * @param showLoadingDialog
     * @param token
     * @param OrderNO
     */
    public void GiveReserveTableOrderInfoDetail(Context context, String tabName, Handler mUIHandler, int what, RequestCancelListener cancelCallBack, boolean showLoadingDialog, String token, String OrderNO){
        Log.e(tabName, "获取订桌详情");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("OrderNo", OrderNO);
        String url = "http://api.orders.example/Home/BookDetail/";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, tabName, what, paramsMap, showLoadingDialog, cancelCallBack);
    }
    /**
     * 删除订单
     * @param context
     * @param tabName
     * @param mUIHandler
     * @param what
     * @param cancelCallBack
     * @param showLoadingDialog
     * @param token
     * @param ID
     */
    public void DeleteOrderInfo(Context context, String tabName, Handler mUIHandler, int what, RequestCancelListener cancelCallBack, boolean showLoadingDialog, String token, int ID){
        Log.e(tabName, "删除订单");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("ID", ID);
        String url = "http://api.orders.example/Home/DeleteOrder/";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, tabName, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 取消 订单
     * @param context
     * @param tabName
     * @param mUIHandler
     * @param what
     * @param cancelCallBack
     * @param showLoadingDialog
     * @param token
     * @param ID
     */
    public void CancelOrderInfo(Context context, String tabName, Handler mUIHandler, int what, RequestCancelListener cancelCallBack, boolean showLoadingDialog, String token,int ID){
        Log.e(tabName, "取消订单");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("ID", ID);
        String url = "http://api.orders.example/Home/QuXiaoOrder/";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, tabName, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 确认收货
     * @param context
     * @param tabName
     * @param mUIHandler
     * @param what
     * @param cancelCallBack
     * @param showLoadingDialog
     * @param token
     * @param OrderNO
     */
    public void ConfirmationReceipt(Context context, String tabName, Handler mUIHandler, int what, RequestCancelListener cancelCallBack, boolean showLoadingDialog, String token,String OrderNO){
        Log.e(tabName, "确认收货");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("OrderNO", OrderNO);
        String url = "http://api.orders.example/API/QueRen/";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, tabName, what, paramsMap, showLoadingDialog, cancelCallBack);
    }


    /**
     * 取消 外卖
     * @param context
     * @param tabName
     * @param mUIHandler
     * @param what
     * @param cancelCallBack
     * @param showLoadingDialog
     * @param token
     * @param ID
     */
    public void CancelTakeOrderInfo(Context context, String tabName, Handler mUIHandler, int what, RequestCancelListener cancelCallBack, boolean showLoadingDialog, String token,int ID){
        Log.e(tabName, "取消外卖订单");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("ID", ID);
        String url = "http://api.orders.example/Home/QXTakeaway/";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, tabName, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 删除外卖订单
     * @param context
     * @param tabName
     * @param mUIHandler
     * @param what
     * @param cancelCallBack
     * @param showLoadingDialog
     * @param token
     * @param ID
     */
    public void CancelDeleteOrderInfo(Context context, String tabName, Handler mUIHandler, int what, RequestCancelListener cancelCallBack, boolean showLoadingDialog, String token,int ID){
        Log.e(tabName, "删除外卖订单");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("ID", ID);
        String url = "http://api.orders.example/home/TakeawayOrder/";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, tabName, what, paramsMap, showLoadingDialog, cancelCallBack);
    }
    /**
     * 确认外卖收货
     * @param context
     * @param tabName
     * @param mUIHandler
     * @param what
     * @param cancelCallBack
     * @param showLoadingDialog
     * @param token
     * @param OrderNo
     */
    public void CancelReceiverOrderInfo(Context context, String tabName, Handler mUIHandler, int what, RequestCancelListener cancelCallBack, boolean showLoadingDialog, String token,String OrderNo){
        Log.e(tabName, "确认收货外卖订单");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("OrderNo", OrderNo);
        String url = "http://api.orders.example/API/WQueRen/";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, tabName, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 获取跑腿任务列表的信息
     * @param context
     * @param tabName
     * @param mUIHandler
     * @param what
     * @param cancelCallBack
     * @param showLoadingDialog
     * @param token
     * @param X
     * @param Y
     * @param pageIndex
     * @param pageSize
     * @param OpenID
     */
    public void giveErrandsTaskInfo(Context context, String tabName, Handler mUIHandler, int what, RequestCancelListener cancelCallBack, boolean showLoadingDialog, String token, String X, String Y,  int pageIndex, int pageSize, int OpenID){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("X", X);
        paramsMap.put("Y", Y);
        paramsMap.put("pageIndex", pageIndex);
        paramsMap.put("pageSize", pageSize);
        paramsMap.put("OpenID", OpenID);
        String url = "http://api.orders.example/RunAPI/RunList/";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, tabName, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 个人收货地址
     * @param context
     * @param tabName
     * @param mUIHandler
     * @param what
     * @param cancelCallBack
     * @param showLoadingDialog
     * @param token
     */
    public void GateAddress(Context context, String tabName, Handler mUIHandler, int what, RequestCancelListener cancelCallBack, boolean showLoadingDialog, String token){
        Log.e(tabName, "获取个人收货地址");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        String url = "http://api.orders.example/RecAddrAPI/AddressList/";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, tabName, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 删除个人收货地址
     * @param context
     * @param tabName
     * @param mUIHandler
     * @param what
     * @param cancelCallBack
     * @param showLoadingDialog
     * @param ID
     * @param token
     */

    public void DeleteAddress(Context context, String tabName, Handler mUIHandler, int what, RequestCancelListener cancelCallBack, boolean showLoadingDialog, int ID, String token){
        Log.e(tabName, "删除个人收货地址");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ID", ID);
        paramsMap.put("token",token);
        String url = "http://api.orders.example/RecAddrAPI/DeleteAddr/";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, tabName, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 获取城市定位ID
     * @param context
     * @param tabName
     * @param mUIHandler
     * @param what
     * @param cancelCallBack
     * @param showLoadingDialog
     * @param token
     * @param version
     * @param ParentID
     */
    public void ObtainProvinceCityArea(Context context, String tabName, Handler mUIHandler, int what, RequestCancelListener cancelCallBack, boolean showLoadingDialog,  String token, BigDecimal version, int ParentID){
        Log.e(tabName, "获取城市定位ID");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("version", version);
        paramsMap.put("ParentID", ParentID);
        String url = "http://api.orders.example/XT_AreaAPI/CityList";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, tabName, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 添加收货地址
     * @param context
     * @param tabName
     * @param mUIHandler
     * @param what
     * @param cancelCallBack
     * @param showLoadingDialog
     * @param token
     * @param ID
     * @param Name
     * @param Mobile
     * @param ProID
     * @param CityID
     * @param DisID
     * @param Address
     * @param Isdefult
     * @param X
     * @param Y
     * @param XYAddr
     */

    public void addRecerveAddress(Context context, String tabName, Handler mUIHandler, int what, RequestCancelListener cancelCallBack, boolean showLoadingDialog,  String token, int ID, String Name,String Mobile,int ProID,int CityID,int DisID,String Address,int Isdefult,String X,String Y,String XYAddr){
        Log.e(tabName, "获取城市定位ID");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("ID", ID);
        paramsMap.put("Name", Name);
        paramsMap.put("Mobile", Mobile);
        paramsMap.put("ProID", ProID);
        paramsMap.put("CityID", CityID);
        paramsMap.put("DisID", DisID);
        paramsMap.put("Address", Address);
        paramsMap.put("Isdefult", Isdefult);
        paramsMap.put("X", X);
        paramsMap.put("Y", Y);
        paramsMap.put("XYAddr", XYAddr);
        String url = "http://api.orders.example/RecAddrAPI/EditAddress/";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, tabName, what, paramsMap, showLoadingDialog, cancelCallBack);

    }

    /**
     * 获取我发布的跑腿列表
     * @param context
     * @param tabName
     * @param mUIHandler
     * @param what
     * @param cancelCallBack
     * @param showLoadingDialog
     * @param token
     * @param Status
     * @param pageIndex
     * @param pageSize
     */
    public void GiveMyPostedErrands(Context context, String tabName, Handler mUIHandler, int what, RequestCancelListener cancelCallBack, boolean showLoadingDialog, String token,int Status,int pageIndex, int pageSize){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("Status", Status);
        paramsMap.put("pageIndex", pageIndex);
        paramsMap.put("pageSize", pageSize);
        String url = "http://api.orders.example/RunAPI/GetReciveList";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, tabName, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 我的收藏列表
     * @param context
     * @param tabName
     * @param mUIHandler
     * @param what
     * @param cancelCallBack
     * @param showLoadingDialog
     * @param token
     * @param pageIndex
     * @param pageSize
     */
    public void MyCollectionList(Context context, String tabName, Handler mUIHandler, int what, RequestCancelListener cancelCallBack, boolean showLoadingDialog, String token, int pageIndex, int pageSize){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("pageIndex", pageIndex);
        paramsMap.put("pageSize", pageSize);
        String url = "http://api.orders.example/MyCollectAPI/MyCollectList/";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, tabName, what, paramsMap, showLoadingDialog, cancelCallBack);
    }
    /**
     * 修改密码
     * @param context
     * @param tabName
     * @param mUIHandler
     * @param what
     * @param cancelCallBack
     * @param showLoadingDialog
     * @param token
     * @param oldpassword
     * @param newpassword
     */
    public void updatePassword(Context context, String tabName, Handler mUIHandler, int what, RequestCancelListener cancelCallBack, boolean showLoadingDialog, String token, String oldpassword, String newpassword){
        Log.e(tabName, "修改密码网络请求");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("YPwd", oldpassword);
        paramsMap.put("Pwd", newpassword);
        String url = "http://api.orders.example/Home/UpPwd";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, tabName, what, paramsMap, showLoadingDialog, cancelCallBack);
    }
    /**
     * 获取我的账户信息
     * @param context
     * @param tabName
     * @param mUIHandler
     * @param what
     * @param cancelCallBack
     * @param showLoadingDialog
     * @param token
     */
    public void getMyAccountInfo(Context context, String tabName, Handler mUIHandler, int what, RequestCancelListener cancelCallBack, boolean showLoadingDialog, String token){
        Log.e(tabName, "获取我的账户信息");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        String url = "http://api.orders.example/Home/Users";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, tabName, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 获取退款信息
     * @param context
     * @param tabName
     * @param mUIHandler
     * @param what
     * @param cancelCallBack
     * @param showLoadingDialog
     * @param OrderNO
     * @param Type
     */
    public void getReasonForReturnInfo(Context context, String tabName, Handler mUIHandler, int what, RequestCancelListener cancelCallBack, boolean showLoadingDialog, String OrderNO, int Type){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("OrderNO", OrderNO);
        paramsMap.put("Type", Type);
        String url = "http://api.orders.example/PerCenter/Refund";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, tabName, what, paramsMap, showLoadingDialog, cancelCallBack);
    }
    /**
     * 获取申请退款原因
     * @param context
     * @param tabName
     * @param mUIHandler
     * @param what
     * @param cancelCallBack
     * @param showLoadingDialog
     */
    public void getReasonForReturn(Context context, String tabName, Handler mUIHandler, int what, RequestCancelListener cancelCallBack, boolean showLoadingDialog){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("", "");
        String url = "http://api.orders.example/PerCenter/Reason/";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, tabName, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 提交退款原因
     * @param context
     * @param tabName
     * @param mUIHandler
     * @param what
     * @param cancelCallBack
     * @param showLoadingDialog
     * @param OrderNO
     * @param ResonID
     * @param RefundType
     * @param Other
     * @param PayPrice
     * @param Type
     */
    public void getReasonReturn(Context context, String tabName, Handler mUIHandler, int what, RequestCancelListener cancelCallBack, boolean showLoadingDialog, String OrderNO, int ResonID, int RefundType, String Other, BigDecimal PayPrice, int Type){
        Log.e(tabName, "获取我的账户信息");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("OrderNO", OrderNO);
        paramsMap.put("ResonID",ResonID);
        paramsMap.put("RefundType",RefundType);
        paramsMap.put("Other", Other);
        paramsMap.put("PayPrice", PayPrice);
        paramsMap.put("Type", Type);
        String url = "http://api.orders.example/PerCenter/RefSubmit/";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, tabName, what, paramsMap, showLoadingDialog, cancelCallBack);
    }
    /**
     * 修改我的账户信息
     * @param context
     * @param tabName
     * @param mUIHandler
     * @param what
     * @param cancelCallBack
     * @param showLoadingDialog
     * @param token
     * @param nickName
     * @param TrueName
     * @param Sex
     */
    public void UpdateMyAccountInfo(Context context, String tabName, Handler mUIHandler, int what, RequestCancelListener cancelCallBack, boolean showLoadingDialog, String token, String nickName, String TrueName, int Sex){
        Log.e(tabName, "修改我的账户信息");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("head", "");
        paramsMap.put("nickName", nickName);
        paramsMap.put("TrueName", TrueName);
        paramsMap.put("Sex", Sex);
        String url = "http://api.orders.example/Home/UserMody";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, tabName, what, paramsMap, showLoadingDialog, cancelCallBack);
    }


    /**
     * banner图
     *
     * @param context
     * @param mUIHandler
     * @param TAG
     * @param what
     * @param showLoadingDialog
     * @param cancelCallBack
     */
    public void bannerList(Context context, Handler mUIHandler, String TAG, int what, boolean showLoadingDialog, RequestCancelListener cancelCallBack) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("", "");
        String url = "http://api.orders.example/News/Bannerlist";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, TAG, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 首页导航
     * @param context
     * @param mUIHandler
     * @param TAG
     * @param what
     * @param showLoadingDialog
     * @param cancelCallBack
     */
    public void homeNavigation(Context context, Handler mUIHandler, String TAG, int what, boolean showLoadingDialog, RequestCancelListener cancelCallBack){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("", "");
        String url = "http://api.orders.example/home/GetNav";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, TAG, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 广告
     * @param context
     * @param mUIHandler
     * @param TAG
     * @param what
     * @param showLoadingDialog
     * @param cancelCallBack
     */
    public void gaungGao(Context context, Handler mUIHandler, String TAG, int what, boolean showLoadingDialog, RequestCancelListener cancelCallBack) {
        String url = "http://api.orders.example/home/Guanggao";
        OKHttpClientUtil.getInstance().get(context, url, mUIHandler, TAG, what, null, showLoadingDialog, cancelCallBack);
    }
    /**
     * 首页滚动广告
     *
     * @param context
     * @param mUIHandler
     * @param TAG
     * @param what
     * @param showLoadingDialog
     * @param cancelCallBack
     */
    public void homePageAdver(Context context, Handler mUIHandler, String TAG, int what, boolean showLoadingDialog, RequestCancelListener cancelCallBack) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("", "");
        String url = "http://api.orders.example/Home/Adver";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, TAG, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 首页商家列表
     * @param context
     * @param mUIHandler
     * @param TAG
     * @param what
     * @param showLoadingDialog
     * @param cancelCallBack
     * @param latitude
     * @param longitude
     * @param searchText
     * @param pageIndex
     * @param pageSize
     * @param openId
     */
    public void merchList(Context context, Handler mUIHandler, String TAG, int what, boolean showLoadingDialog, RequestCancelListener cancelCallBack, String latitude, String longitude, String searchText, int pageIndex, int pageSize, int openId) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("X", longitude);//经度
        paramsMap.put("Y", latitude);//纬度
        paramsMap.put("OpenID",  openId);
        paramsMap.put("SearchText", searchText);
        paramsMap.put("pageIndex", pageIndex);
        paramsMap.put("pageSize", pageSize);
        String url = "http://api.orders.example/MerchAPI/GetTakeoutMerch";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, TAG, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 外卖列表
     * @param context
     * @param mUIHandler
     * @param TAG
     * @param what
     * @param showLoadingDialog
     * @param cancelCallBack
     * @param latitude
     * @param longitude
     * @param searchText
     * @param pageIndex
     * @param pageSize
     * @param openID
     */
    public void merchTableList(Context context, Handler mUIHandler, String TAG, int what, boolean showLoadingDialog, RequestCancelListener cancelCallBack, String latitude, String longitude,String searchText, int pageIndex, int pageSize, int openID) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("X", longitude);
        paramsMap.put("Y", latitude);
        paramsMap.put("SearchText", searchText);
        paramsMap.put("OpenID", openID);
        paramsMap.put("pageIndex",pageIndex);
        paramsMap.put("pageSize", pageSize);
        String url = "http://api.orders.example/TakeawayAPI/GetMerchList/";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, TAG, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 列表搜索
     * @param context
     * @param mUIHandler
     * @param TAG
     * @param what
     * @param showLoadingDialog
     * @param cancelCallBack
     * @param merchId
     * @param type
     * @param classId
     * @param pageIndex
     * @param pageSize
     * @param searchText
     * @param sort
     * @param order
     */
    public void takeOutSort(Context context, Handler mUIHandler, String TAG, int what, boolean showLoadingDialog, RequestCancelListener cancelCallBack, int merchId, int type, int classId, int pageIndex, int pageSize, String searchText, String sort, String order) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("MerchId", merchId);
        paramsMap.put("type", type);
        paramsMap.put("ClassId", classId);
        paramsMap.put("pageIndex", pageIndex);
        paramsMap.put("pageSize", pageSize);
        paramsMap.put("SearchText", searchText);
        paramsMap.put("sort", sort);
        paramsMap.put("order", order);
        String url = "http://api.orders.example/TakeawayAPI/TakeWaySer/";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, TAG, what, paramsMap, showLoadingDialog, cancelCallBack);
    }
    /**
     * 优惠促销
     * @param context
     * @param mUIHandler
     * @param TAG
     * @param what
     * @param showLoadingDialog
     * @param cancelCallBack
     * @param merchId
     * @param type
     * @param classId
     * @param pageIndex
     * @param pageSize
     */
    public void promotionFavorable(Context context, Handler mUIHandler, String TAG, int what, boolean showLoadingDialog, RequestCancelListener cancelCallBack, int merchId, int type, int classId, int pageIndex, int pageSize) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("MerchId", merchId);
        paramsMap.put("type", type);
        paramsMap.put("ClassId", classId);
        paramsMap.put("pageIndex", pageIndex);
        paramsMap.put("pageSize", pageSize);
        String url = "http://api.orders.example/TakeawayAPI/TakeWaySer/";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, TAG, what, paramsMap, showLoadingDialog, cancelCallBack);
    }
    /**
     * 优惠促销价格搜索
     * @param context
     * @param mUIHandler
     * @param TAG
     * @param what
     * @param showLoadingDialog
     * @param cancelCallBack
     * @param merchId
     * @param type
     * @param classId
     * @param pageIndex
     * @param pageSize
     * @param sort
     * @param order
     */
    public void promotionAsc(Context context, Handler mUIHandler, String TAG, int what, boolean showLoadingDialog, RequestCancelListener cancelCallBack, int merchId, int type, int classId, int pageIndex, int pageSize, String sort,String order) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("MerchId", merchId);
        paramsMap.put("type", type);
        paramsMap.put("ClassId", classId);
        paramsMap.put("pageIndex", pageIndex);
        paramsMap.put("pageSize", pageSize);
        paramsMap.put("sort", sort);
        paramsMap.put("order", order);
        String url = "http://api.orders.example/TakeawayAPI/TakeWaySer/";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, TAG, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 热销商家
     *
     * @param context
     * @param mUIHandler
     * @param TAG
     * @param what
     * @param showLoadingDialog
     * @param cancelCallBack
     * @param pageIndex
     * @param pageSize
     */
    public void indexSelling(Context context, Handler mUIHandler, String TAG, int what, boolean showLoadingDialog, RequestCancelListener cancelCallBack, int pageIndex,int pageSize){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("pageIndex", pageIndex);
        paramsMap.put("pageSize", pageSize);
        String url = "http://api.orders.example/TakeawayAPI/Selling/";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, TAG, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 首页优惠信息
     * @param context
     * @param mUIHandler
     * @param TAG
     * @param what
     * @param showLoadingDialog
     * @param cancelCallBack
     */
    public void salesPromotion(Context context, Handler mUIHandler, String TAG, int what, boolean showLoadingDialog, RequestCancelListener cancelCallBack){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("", "");
        String url = "http://api.orders.example/TakeawayAPI/NewPromot/";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, TAG, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 猜你喜欢
     * @param context
     * @param mUIHandler
     * @param TAG
     * @param what
     * @param showLoadingDialog
     * @param cancelCallBack
     * @param merchId
     * @param type
     * @param classId
     * @param pageIndex
     * @param pageSize
     */
    public void recommendList(Context context, Handler mUIHandler, String TAG, int what, boolean showLoadingDialog, RequestCancelListener cancelCallBack, int merchId,int type,int classId,int pageIndex,int pageSize) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("MerchId", merchId);
        paramsMap.put("type", type);
        paramsMap.put("ClassId", classId);
        paramsMap.put("pageIndex", pageIndex);
        paramsMap.put("pageSize", pageSize);
        String url = "http://api.orders.example/TakeawayAPI/TakeWaySer/";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, TAG, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 猜你喜欢推荐排序
     * @param context
     * @param mUIHandler
     * @param TAG
     * @param what
     * @param showLoadingDialog
     * @param cancelCallBack
     * @param merchId
     * @param type
     * @param classId
     * @param pageIndex
     * @param pageSize
     * @param sort
     * @param order
     */
    public void recommendSort(Context context, Handler mUIHandler, String TAG, int what, boolean showLoadingDialog, RequestCancelListener cancelCallBack, int merchId,int type,int classId,int pageIndex,int pageSize, String sort,String order) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("MerchId", merchId);
        paramsMap.put("type", type);
        paramsMap.put("ClassId", classId);
        paramsMap.put("pageIndex", pageIndex);
        paramsMap.put("pageSize", pageSize);
        paramsMap.put("sort", sort);
        paramsMap.put("order", order);
        String url = "http://api.orders.example/TakeawayAPI/TakeWaySer/";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, TAG, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 活动列表
     * @param context
     * @param mUIHandler
     * @param TAG
     * @param what
     * @param showLoadingDialog
     * @param cancelCallBack
     * @param pageIndex
     * @param pageSize
     */
    public void activityList(Context context, Handler mUIHandler, String TAG, int what, boolean showLoadingDialog, RequestCancelListener cancelCallBack, int pageIndex, int pageSize){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("", "");
        paramsMap.put("pageIndex", pageIndex);
        paramsMap.put("pageSize", pageSize);
        String url = "http://api.orders.example/News/Activelist";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, TAG, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 外卖详情
     * @param context
     * @param mUIHandler
     * @param TAG
     * @param what
     * @param showLoadingDialog
     * @param cancelCallBack
     * @param comId
     * @param token
     */
    public void takeOutDetails(Context context, Handler mUIHandler, String TAG, int what, boolean showLoadingDialog, RequestCancelListener cancelCallBack, int comId,String token){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ComID", comId);
        paramsMap.put("token", token);
        String url = "http://api.orders.example/TakeawayAPI/TakeWayDetail/";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, TAG, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 所有台数
     * @param context
     * @param mUIHandler
     * @param TAG
     * @param what
     * @param showLoadingDialog
     * @param cancelCallBack
     * @param comId
     * @param type
     * @param bootTime
     */
    public void tableAll(Context context, Handler mUIHandler, String TAG, int what, boolean showLoadingDialog, RequestCancelListener cancelCallBack, int comId, int type, String bootTime){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ID", comId);
        paramsMap.put("type", type);
        paramsMap.put("BookTime", bootTime);
        String url = "http://api.orders.example/TakeawayAPI/GetTableNo2";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, TAG, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 商家详情
     * @param context
     * @param mUIHandler
     * @param TAG
     * @param what
     * @param showLoadingDialog
     * @param cancelCallBack
     * @param comId
     */
    public void merchListDetails(Context context, Handler mUIHandler, String TAG, int what, boolean showLoadingDialog, RequestCancelListener cancelCallBack, int comId) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ID", comId);
        String url = "http://api.orders.example/TakeawayAPI/MerchDetail/";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, TAG, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 订桌时间
     * @param context
     * @param mUIHandler
     * @param TAG
     * @param what
     * @param showLoadingDialog
     * @param cancelCallBack
     * @param comId
     */
    public void tableTime(Context context, Handler mUIHandler, String TAG, int what, boolean showLoadingDialog, RequestCancelListener cancelCallBack, int comId) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ID", comId);
        String url = "http://api.orders.example/TakeawayAPI/GetBookTime/";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, TAG, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 商家菜品分类
     * @param context
     * @param mUIHandler
     * @param TAG
     * @param what
     * @param showLoadingDialog
     * @param cancelCallBack
     * @param comId
     */
    public void merchInfo(Context context, Handler mUIHandler, String TAG, int what, boolean showLoadingDialog, RequestCancelListener cancelCallBack, int comId) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ID", comId);
        String url = "http://api.orders.example/ComClassAPI/GetCategory";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, TAG, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 添加收藏
     * @param context
     * @param mUIHandler
     * @param TAG
     * @param what
     * @param showLoadingDialog
     * @param cancelCallBack
     * @param comId
     * @param token
     * @param type
     */
    public void addCollection(Context context, Handler mUIHandler, String TAG, int what, boolean showLoadingDialog, RequestCancelListener cancelCallBack, int comId, String token, int type) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ComID", comId);
        paramsMap.put("token", token);
        paramsMap.put("type", type);
        String url = "http://api.orders.example/MyCollectAPI/CollectCom/";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, TAG, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 获取配送费
     * @param context
     * @param mUIHandler
     * @param TAG
     * @param what
     * @param showLoadingDialog
     * @param cancelCallBack
     * @param addrId
     * @param token
     * @param merchId
     */
    public void getExpressFee(Context context, Handler mUIHandler, String TAG, int what, boolean showLoadingDialog, RequestCancelListener cancelCallBack, int addrId, String token,int merchId){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("AddrID", addrId);
        paramsMap.put("MerchID", merchId);
        String url = "http://api.orders.example/TakeawayAPI/Freight/";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, TAG, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 获取多商家配送费
     * @param context
     * @param mUIHandler
     * @param TAG
     * @param what
     * @param showLoadingDialog
     * @param cancelCallBack
     * @param addrId
     * @param token
     * @param payPrice
     */
    public void getExpressFees(Context context, Handler mUIHandler, String TAG, int what, boolean showLoadingDialog, RequestCancelListener cancelCallBack, int addrId, String token,BigDecimal payPrice){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("AddrID", addrId);
        paramsMap.put("PayPrice", payPrice);
        String url = "http://api.orders.example/TakeawayAPI/SCFreight";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, TAG, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 消息列表
     * @param context
     * @param mUIHandler
     * @param TAG
     * @param what
     * @param showLoadingDialog
     * @param cancelCallBack
     * @param token
     * @param pageIndex
     * @param pageSize
     */
    public void newList(Context context, Handler mUIHandler, String TAG, int what, boolean showLoadingDialog, RequestCancelListener cancelCallBack, String token, int pageIndex, int pageSize){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("pageIndex", pageIndex);
        paramsMap.put("pageSize", pageSize);
        String url = "http://api.orders.example/home/MsgList";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, TAG, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 拨打电话电话号码
     * @param context
     * @param mUIHandler
     * @param TAG
     * @param what
     * @param showLoadingDialog
     * @param cancelCallBack
     */
    public void phoneNum(Context context, Handler mUIHandler, String TAG, int what, boolean showLoadingDialog, RequestCancelListener cancelCallBack) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("", "");
        String url = "http://api.orders.example/home/contact";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, TAG, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 帮助中心信息
     * @param context
     * @param mUIHandler
     * @param TAG
     * @param what
     * @param showLoadingDialog
     * @param cancelCallBack
     */
    public void helperCenter(Context context, Handler mUIHandler, String TAG, int what, boolean showLoadingDialog, RequestCancelListener cancelCallBack){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("", "");
        String url = "http://api.orders.example/News/New/";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, TAG, what, paramsMap, showLoadingDialog, cancelCallBack);
    }
    /**
     * 注册
     * @param context
     * @param tabName
     * @param mUIHandler
     * @param what
     * @param cancelCallBack
     * @param showLoadingDialog
     * @param mobile
     */
    public void giveRegisterAccountCode(Context context, String tabName, Handler mUIHandler, int what, RequestCancelListener cancelCallBack, boolean showLoadingDialog, String mobile,String Code,String Psd){
        Log.e(tabName, "注册");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("Mobile", mobile);
        paramsMap.put("Code",Code);
        paramsMap.put("Psd",Psd);
        String url = "http://api.orders.example/Home/reg";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, tabName, what, paramsMap, showLoadingDialog, cancelCallBack);
    }//注册

    /**
     *  Search
     * @param context
     * @param mUIHandler
     * @param TAG
     * @param what
     * @param showLoadingDialog
     * @param cancelCallBack
     * @param text
     * @param pageIndex
     * @param pageSize
     */
    public void searchContent(Context context, Handler mUIHandler, String TAG, int what, boolean showLoadingDialog, RequestCancelListener cancelCallBack, String text, int pageIndex, int pageSize){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("SearchText", text);
        paramsMap.put("pageIndex", pageIndex);
        paramsMap.put("pageSize", pageSize);
        String url = "http://api.orders.example/TakeawayAPI/TakeWaySer/";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, TAG, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 搜索结果排序
     * @param context
     * @param mUIHandler
     * @param TAG
     * @param what
     * @param showLoadingDialog
     * @param cancelCallBack
     * @param text
     * @param pageIndex
     * @param pageSize
     * @param sort
     * @param order
     */
    public void searchSort(Context context, Handler mUIHandler, String TAG, int what, boolean showLoadingDialog, RequestCancelListener cancelCallBack, String text, int pageIndex, int pageSize, String sort,String order){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("SearchText", text);
        paramsMap.put("pageIndex", pageIndex);
        paramsMap.put("pageSize", pageSize);
        paramsMap.put("Price", sort);
        paramsMap.put("order", order);
        String url = "http://api.orders.example/TakeawayAPI/TakeWaySer/";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, TAG, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 猜你喜欢
     * @param context
     * @param mUIHandler
     * @param TAG
     * @param what
     * @param showLoadingDialog
     * @param cancelCallBack
     * @param classId
     * @param pageIndex
     * @param pageSize
     */
    public void related(Context context, Handler mUIHandler, String TAG, int what, boolean showLoadingDialog, RequestCancelListener cancelCallBack, int classId, int pageIndex, int pageSize){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ClassID", classId);
        paramsMap.put("pageIndex", pageIndex);
        paramsMap.put("pageSize", pageSize);
        String url = "http://api.orders.example/TakeawayAPI/Guesslike/";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, TAG, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 首页客服电话
     *
     * @param context
     * @param mUIHandler
     * @param TAG
     * @param what
     * @param showLoadingDialog
     * @param cancelCallBack
     */
    public void getCustomerServiceInfo(Context context, Handler mUIHandler, String TAG, int what, boolean showLoadingDialog, RequestCancelListener cancelCallBack) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("", "");
        String url = "http://api.orders.example/home/contact";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, TAG, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 删除收藏
     * @param context
     * @param tabName
     * @param mUIHandler
     * @param what
     * @param cancelCallBack
     * @param showLoadingDialog
     * @param token
     * @param ID
     */
    public void DeleteMyCollectInfo(Context context, String tabName, Handler mUIHandler, int what, RequestCancelListener cancelCallBack, boolean showLoadingDialog, String token, int ID){
        Log.e(tabName, "删除收藏");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("ID", ID);
        String url = "http://api.orders.example/MyCollectAPI/DeleteCollect/";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, tabName, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 设置默认收货地址
     * @param context
     * @param tabName
     * @param mUIHandler
     * @param what
     * @param cancelCallBack
     * @param showLoadingDialog
     * @param ID
     * @param token
     */
    public void UpdateDefaultAddress(Context context, String tabName, Handler mUIHandler, int what,
                                     RequestCancelListener cancelCallBack, boolean showLoadingDialog, int ID, String token){
        Log.e(tabName, "获取收货地址");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ID", ID);
        paramsMap.put("token", token);
        String url = "http://api.orders.example/RecAddrAPI/SetIsDefult/";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, tabName, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 删除订桌订单
     * @param context
     * @param tabName
     * @param mUIHandler
     * @param what
     * @param cancelCallBack
     * @param showLoadingDialog
     * @param token
     * @param ID
     */
    public void DeleteReserveTableOrderInfo(Context context, String tabName, Handler mUIHandler, int what, RequestCancelListener cancelCallBack, boolean showLoadingDialog, String token, int ID){
        Log.e(tabName, "删除订桌订单");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("ID", ID);
        String url = "http://api.orders.example/Home/DeleteBook/";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, tabName, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 取消订桌订单
     * @param context
     * @param tabName
     * @param mUIHandler
     * @param what
     * @param cancelCallBack
     * @param showLoadingDialog
     * @param token
     * @param ID
     */
    public void CancelReserveTableOrderInfo(Context context, String tabName, Handler mUIHandler, int what, RequestCancelListener cancelCallBack, boolean showLoadingDialog, String token,int ID){
        Log.e(tabName, "取消订桌订单");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("ID", ID);
        String url = "http://api.orders.example/Home/QXBook/";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, tabName, what, paramsMap, showLoadingDialog, cancelCallBack);
    }
    /**
     * 更新或添加收货地址
     * @param context
     * @param tabName
     * @param mUIHandler
     * @param what
     * @param cancelCallBack
     * @param showLoadingDialog
     * @param ID
     * @param token
     * @param Name
     * @param Mobile
     * @param ProID
     * @param CityID
     * @param DisID
     * @param Address
     * @param Isdefult
     * @param X
     * @param Y
     * @param XYAddr
     */
    public void UpdateOrAddAddress(Context context, String tabName, Handler mUIHandler, int what, RequestCancelListener cancelCallBack, boolean showLoadingDialog, int ID, String token, String Name, String Mobile, int ProID, int CityID, int DisID, String Address, int Isdefult, String X, String Y, String XYAddr){
        Log.e(tabName, "更新收货地址");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ID", ID);
        paramsMap.put("token", token);
        paramsMap.put("Name", Name);
        paramsMap.put("Mobile", Mobile);
        paramsMap.put("ProID", ProID);
        paramsMap.put("CityID", CityID);
        paramsMap.put("DisID", DisID);
        paramsMap.put("Address", Address);
        paramsMap.put("Isdefult", Isdefult);
        paramsMap.put("X", X);
        paramsMap.put("Y", Y);
        paramsMap.put("XYAddr", XYAddr);
        String url = "http://api.orders.example/RecAddrAPI/EditAddress";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, tabName, what, paramsMap, showLoadingDialog, cancelCallBack);

    }

    /**
     * 订桌
     * @param context
     * @param tabName
     * @param mUIHandler
     * @param what
     * @param cancelCallBack
     * @param showLoadingDialog
     * @param MerchID
     * @param BookTime
     * @param BookNum
     * @param Other
     * @param BookID
     * @param token
     */
    public void addTable(Context context, String tabName, Handler mUIHandler, int what, RequestCancelListener cancelCallBack, boolean showLoadingDialog, int MerchID, String BookTime, int BookNum, String Other, int BookID, String token){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("MerchID", MerchID);
        paramsMap.put("BookTime", BookTime);
        paramsMap.put("BookNum", BookNum);
        paramsMap.put("Other", Other);
        paramsMap.put("BookID", BookID);
        paramsMap.put("token", token);
        String url = "http://api.orders.example/TakeawayAPI/AddBook/";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, tabName, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 获取验证码
     * @param context
     * @param tabName
     * @param mUIHandler
     * @param what
     * @param cancelCallBack
     * @param showLoadingDialog
     * @param mobile
     */
    public void giveVerificationCode(Context context, String tabName, Handler mUIHandler, int what, RequestCancelListener cancelCallBack, boolean showLoadingDialog, String mobile){
        Log.e(tabName, "获取验证码");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("Mobile", mobile);
        String url = "http://api.orders.example/Home/SendCode2";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, tabName, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 获取验证码ACK
     * @param context
     * @param tabName
     * @param mUIHandler
     * @param what
     * @param cancelCallBack
     * @param showLoadingDialog
     * @param mobile
     * @param Code
     */
    public void giveVerificationCodeACK(Context context, String tabName, Handler mUIHandler, int what, RequestCancelListener cancelCallBack, boolean showLoadingDialog, String mobile,String Code){
        Log.e(tabName, "获取验证码");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("Mobile", mobile);
        paramsMap.put("Code", Code);
        String url = "http://api.orders.example/Home/ResetQR/";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, tabName, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 重置密码
     * @param context
     * @param tabName
     * @param mUIHandler
     * @param what
     * @param cancelCallBack
     * @param showLoadingDialog
     * @param mobile
     * @param Psd
     */
    public void reseTpassword(Context context, String tabName, Handler mUIHandler, int what, RequestCancelListener cancelCallBack, boolean showLoadingDialog, String mobile, String Psd){
        Log.e(tabName, "获取验证码");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("Mobile", mobile);
        paramsMap.put("Psd", Psd);
        String url = "http://api.orders.example/Home/ResetPwd/";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, tabName, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 提交验证码
     * @param context
     * @param tabName
     * @param mUIHandler
     * @param what
     * @param cancelCallBack
     * @param showLoadingDialog
     * @param mobile
     * @param Code
     */
    public void submitVerificationCode(Context context, String tabName, Handler mUIHandler, int what, RequestCancelListener cancelCallBack, boolean showLoadingDialog, String mobile,String Code){
        Log.e(tabName, "获取验证码");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("Mobile", mobile);
        paramsMap.put("Code", Code);
        String url = "http://api.orders.example/Home/ResetQR/";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, tabName, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 获取跑腿发布信息列表
     * @param context
     * @param tabName
     * @param mUIHandler
     * @param what
     * @param cancelCallBack
     * @param showLoadingDialog
     * @param token
     * @param status
     */
    public void GiveMyPostRunTaskerOrderInfo(Context context, String tabName, Handler mUIHandler, int what, RequestCancelListener cancelCallBack, boolean showLoadingDialog, String token, int status){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("Status", status);
        String url = "http://api.orders.example/RunAPI/GetPushList/";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, tabName, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 获取送达时间
     * @param context
     * @param tabName
     * @param mUIHandler
     * @param what
     * @param cancelCallBack
     * @param showLoadingDialog
     */
    public void getDeliveryTime(Context context, String tabName, Handler mUIHandler, int what, RequestCancelListener cancelCallBack, boolean showLoadingDialog){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("", "");
        String url = "http://api.orders.example/home/PayTime";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, tabName, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 立即下单
     * @param context
     * @param tabName
     * @param mUIHandler
     * @param what
     * @param cancelCallBack
     * @param showLoadingDialog
     * @param token
     * @param AddrID
     * @param PayType
     * @param liuyan
     * @param SendTime
     * @param SendType
     * @param freight
     * @param ComIDs
     */
    public void immediateOrder(Context context, String tabName, Handler mUIHandler, int what, RequestCancelListener cancelCallBack, boolean showLoadingDialog, String token,int AddrID, int PayType, String liuyan, int SendTime, String ComIDs, BigDecimal freight,String SendType){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("AddrID", AddrID);
        paramsMap.put("PayType", PayType);
        paramsMap.put("liuyan", liuyan);
        paramsMap.put("SendTime", SendTime);
        paramsMap.put("SendType", SendType);
        paramsMap.put("freight", freight);
        paramsMap.put("ComIDs", ComIDs);
        String url = "http://api.orders.example/TakeawayAPI/Order";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, tabName, what, paramsMap, showLoadingDialog, cancelCallBack);
    }

    /**
     * 立即外卖下单
     * @param context
     * @param tabName
     * @param mUIHandler
     * @param what
     * @param cancelCallBack
     * @param showLoadingDialog
     * @param token
     * @param AddrID
     * @param PayType
     * @param liuyan
     * @param SendTime
     */
    public void immediateTakeOutOrder(Context context, String tabName, Handler mUIHandler, int what, RequestCancelListener cancelCallBack, boolean showLoadingDialog, String token,int AddrID, int PayType, String liuyan, int SendTime, String ComIDs, BigDecimal freight,String SendType){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("AddrID", AddrID);
        paramsMap.put("PayType", PayType);
        paramsMap.put("liuyan", liuyan);
        paramsMap.put("SendTime", SendTime);
        paramsMap.put("SendType", SendType);
        paramsMap.put("freight", freight);
        paramsMap.put("ComIDs", ComIDs);
        String url = "http://api.orders.example/TakeawayAPI/TakeoutOrder";
        OKHttpClientUtil.getInstance().postJson(context, url, mUIHandler, tabName, what, paramsMap, showLoadingDialog, cancelCallBack);
    }
}
