/*
 * Turns server replies, already parsed into org.json JSONObject, into HashMap results with string
 * keys for the app's screens. Each parser reads the integer "result" status and usually "message".
 * When result is 1, it hands the JSON text under "data", "dataList" or "datalist" to one shared
 * Gson instance, which builds entity objects or typed lists. Only JSONException is caught; it is
 * printed or logged and the partly filled map is still returned, so which keys a caller finds
 * depends on how far reading got before a field was missing. No parser keeps state between calls
 * apart from the shared Gson, and no call order is required.
 */
package com.dorrivex.xiaobl_android.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorrivex.xiaobl_android.entitys.ActivityList;
import com.dorrivex.xiaobl_android.entitys.Address;
import com.dorrivex.xiaobl_android.entitys.Advertising;
import com.dorrivex.xiaobl_android.entitys.Banner;
import com.dorrivex.xiaobl_android.entitys.Category;
import com.dorrivex.xiaobl_android.entitys.City;
import com.dorrivex.xiaobl_android.entitys.Collect;
import com.dorrivex.xiaobl_android.entitys.Contact;
import com.dorrivex.xiaobl_android.entitys.ContactUs;
import com.dorrivex.xiaobl_android.entitys.Errands;
import com.dorrivex.xiaobl_android.entitys.HomeNavigition;
import com.dorrivex.xiaobl_android.entitys.HomePageAdver;
import com.dorrivex.xiaobl_android.entitys.IndexSell;
import com.dorrivex.xiaobl_android.entitys.MallDetails;
import com.dorrivex.xiaobl_android.entitys.MerchDetails;
import com.dorrivex.xiaobl_android.entitys.MerchList;
import com.dorrivex.xiaobl_android.entitys.MerchTableList;
import com.dorrivex.xiaobl_android.entitys.MyPostOrderTasker;
import com.dorrivex.xiaobl_android.entitys.MyPostTasker;
import com.dorrivex.xiaobl_android.entitys.MytaskerOrder;
import com.dorrivex.xiaobl_android.entitys.News;
import com.dorrivex.xiaobl_android.entitys.NewsList;
import com.dorrivex.xiaobl_android.entitys.OrderAll;
import com.dorrivex.xiaobl_android.entitys.OrderDetail;
import com.dorrivex.xiaobl_android.entitys.PersonInfo;
import com.dorrivex.xiaobl_android.entitys.Promotion;
import com.dorrivex.xiaobl_android.entitys.PromotionDetails;
import com.dorrivex.xiaobl_android.entitys.ProvinceModel;
import com.dorrivex.xiaobl_android.entitys.Reason;
import com.dorrivex.xiaobl_android.entitys.Reasons;
import com.dorrivex.xiaobl_android.entitys.Recommend;
import com.dorrivex.xiaobl_android.entitys.RecommendDetails;
import com.dorrivex.xiaobl_android.entitys.RefundDetailes;
import com.dorrivex.xiaobl_android.entitys.Related;
import com.dorrivex.xiaobl_android.entitys.ReserveTable;
import com.dorrivex.xiaobl_android.entitys.ReserveTableDetail;
import com.dorrivex.xiaobl_android.entitys.RunDates;
import com.dorrivex.xiaobl_android.entitys.SalesPromotion;
import com.dorrivex.xiaobl_android.entitys.Table;
import com.dorrivex.xiaobl_android.entitys.TableTime;
import com.dorrivex.xiaobl_android.entitys.TakeOutDetails;
import com.dorrivex.xiaobl_android.entitys.TakeOutOrder;
import com.dorrivex.xiaobl_android.entitys.TakeOutService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members and no instance state. Each parser takes one reply object and returns
 * a new map. The parsers fall into a few recurring shapes. Some return status only. Some keep the
 * message only on success. Paged lists read pageIndex and pageSize before testing the status. One
 * group puts "result" into the map only inside the success branch, so a refusal gives an empty
 * map. The entity type Gson builds is chosen by the TypeToken in each method, not by anything in
 * the reply.
 */
public class JsonParserUtil {

    /**
     * One instance is shared by toJson and every fromJson call below. Gson instances are safe to
     * use from several threads at once, so parsers running on different threads need no locking.
     */
    private static Gson gson = new Gson();

    /**
     * Serialises any object to JSON text with Gson's default settings, which leave out fields
     * whose value is null. It is the counterpart of the fromJson calls in the parsers.
     */
    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * 解析验证码
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserValidateCode(JSONObject jsonObject) {
        // Status-only shape. {"result":1,"message":"sent"} gives {result=1, message=sent}. If
        // "result" is missing or not numeric, getInt throws first, "message" is never read, and
        // the map is just {result=0}. If only "message" is missing, the map holds the parsed
        // result but no message key. getInt also accepts a number sent as a string such as "1",
        // and truncates a fraction, so 1.9 becomes 1.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        // This 0 is also what callers see when parsing fails, so a reply that really carries
        // result 0 looks the same as one without a usable "result".
        int result = 0; //1·成功
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            resultMap.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Placed after the try, so the status key exists whatever field read threw. Callers can
        // always read "result" from this map.
        resultMap.put("result", result);
        return resultMap;
    }

    /**
     * 解析注册
     *
     * @return
     */
    public static Map<String, Object> parserRegister(JSONObject jsonObject) {
        // A success reply without "token" throws after "result" is read, so the map has "result"
        // but neither "message" nor "token".
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int result = 0; //1·成功
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            // The token is read only when result is 1, so a failure reply without a "token"
            // field still passes its "message" on.
            if (result == 1) {
                String token = jsonObject.getString("token");
                resultMap.put("token", token);
            }
            resultMap.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A map holding result=1 but no token key means the token read threw. Callers that need a
        // session token should look for the key rather than rely on the status alone.
        resultMap.put("result", result);
        return resultMap;
    }

    /**
     * 解析有限注册
     *
     * @return
     */
    public static Map<String, Object> parserRegisterAccount(JSONObject jsonObject) {
        // Same reading order as the register parser. The success reply
        // {"result":1,"message":"ok","token":"t"} gives {result=1, message=ok, token=t}. A refusal
        // such as {"result":2,"message":"taken"} gives {result=2, message=taken}, because the
        // token is looked up only for status 1.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int result = 0; //1·成功
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            if (result == 1) {
                String token = jsonObject.getString("token");
                resultMap.put("token", token);

            }
            // Stored after the token read. On a success reply, message and token therefore appear
            // together or not at all.
            resultMap.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put("result", result);
        return resultMap;
    }

    /**
     * 登录
     *
     * @return
     */
    public static Map<String, Object> parserLoginList(JSONObject jsonObject) {
        // Reads the login reply in the same order as the two register parsers. The token key is
        // present only when result is exactly 1. Any other status, including the fallback 0 from a
        // failed parse, means no token was received and the map has no token entry.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int result = 0; //1·登录成功
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            if (result == 1) {
                String token = jsonObject.getString("token");
                resultMap.put("token", token);

            }
            // As in the register parsers, this follows the token lookup. A status-1 reply without
            // "token" leaves the map as {result=1}.
            resultMap.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put("result", result);
        return resultMap;
    }

    /**
     * 解析接单
     *
     * @return
     */
    public static Map<String, Object> parserReceiverTakeOrderInfo(JSONObject jsonObject) {
        // Status-only shape. It behaves like parserValidateCode: message is put only after both
        // "result" and "message" have been read without error.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int result = 0;
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            resultMap.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put("result", result);
        return resultMap;
    }


    /**
     * 取消订单
     *
     * @return
     */
    public static Map<String, Object> parserCancelTakeOrderInfo(JSONObject jsonObject) {
        // Status-only shape. A reply with both fields always yields both keys, whatever the status
        // value.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int result = 0;
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            resultMap.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put("result", result);
        return resultMap;
    }

    /**
     * 去取货
     *
     * @return
     */
    public static Map<String, Object> parserGoToPickUp(JSONObject jsonObject) {
        // Status-only shape. The map holds at most the two keys "result" and "message".
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int result = 0; //1·成功
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            resultMap.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put("result", result);
        return resultMap;
    }

    /**
     * 取消订单
     *
     * @return
     */
    public static Map<String, Object> parserCancelOrderInfo(JSONObject jsonObject) {
        // Status-only shape, with the same logic as the order-cancel parser above under a
        // different method name.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int result = 0; //1·成功
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            resultMap.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put("result", result);
        return resultMap;
    }

    /**
     * 修改个人资料
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserUpdatePersonInfo(JSONObject jsonObject) {
        // Message is read only when result is 1. A refusal therefore never carries a message, and
        // its map is {result=n}. A success reply without "message" also leaves just {result=1},
        // because the getString throw is caught.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int result = 0;
        String message = "";
        try {
            result = jsonObject.getInt("result");
            if (result == 1) {
                message = jsonObject.getString("message");
                resultMap.put("message", message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put("result", result);
        return resultMap;
    }

    /**
     * 删除地址
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserDeleteReceivrAddress(JSONObject jsonObject) {
        // Same success-only message shape as parserUpdatePersonInfo. For
        // {"result":0,"message":"not found"} the map is {result=0}, and the server's text is
        // dropped.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int result = 0;
        String message = "";
        try {
            result = jsonObject.getInt("result");
            if (result == 1) {
                message = jsonObject.getString("message");
                resultMap.put("message", message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put("result", result);
        return resultMap;
    }

    /**
     * 修改密码
     *
     * @return
     */
    public static Map<String, Object> parserUpdatePassword(JSONObject jsonObject) {
        // Status-only shape. Message is stored for any status, as long as both fields parse.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int result = 0; //1·成功
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            resultMap.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put("result", result);
        return resultMap;
    }

    /**
     * 解析优惠商城列表
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserPromotion(JSONObject jsonObject) {
        // Paged list of Promotion objects. pageIndex and pageSize are read before the status test,
        // so every reply must carry them. For {"result":0,"message":"none"}, getInt("pageIndex")
        // throws and the map is only {result=0}. A full success reply gives message, pageIndex,
        // pageSize, dataList and result.
        Map<String, Object> parserMap = new HashMap<String, Object>();
        int result = 0;
        //1·成功
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            // A success reply missing pageIndex or pageSize throws here. The map then ends as
            // {result=1} with no dataList, so a caller that trusts the status and reads "dataList"
            // gets null.
            int pageIndex = jsonObject.getInt("pageIndex");
            int pageSize = jsonObject.getInt("pageSize");
            if (result == 1) {
                // When "dataList" holds an array, getString returns that array's JSON text, which
                // Gson then parses a second time. Malformed list content raises Gson's unchecked
                // JsonSyntaxException, which the JSONException handler does not catch.
                String dataList = jsonObject.getString("dataList");
                // The anonymous TypeToken subclass keeps the List element type at run time. With a
                // plain List.class, Gson would build maps instead of Promotion objects.
                List<Promotion> takeOutServices = gson.fromJson(dataList, new TypeToken<List<Promotion>>() {
                }.getType());
                parserMap.put("message", message);
                parserMap.put("pageIndex", pageIndex);
                parserMap.put("pageSize", pageSize);
                parserMap.put("dataList", takeOutServices);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parserMap.put("result", result);
        return parserMap;
    }


    /**
     * 搜索商品
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserSearch(JSONObject jsonObject) {
        // Paged list of MallDetails. It has the same shape and the same pageIndex/pageSize
        // requirement as parserPromotion, so a refusal missing page fields keeps only the result.
        Map<String, Object> parserMap = new HashMap<String, Object>();
        int result = 0;
        //1·成功
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            int pageIndex = jsonObject.getInt("pageIndex");
            int pageSize = jsonObject.getInt("pageSize");
            if (result == 1) {
                // A success reply must carry "dataList". Without it, the map stays {result=1} with
                // no page keys either, since they are put in the same block.
                String dataList = jsonObject.getString("dataList");
                List<MallDetails> takeOutServices = gson.fromJson(dataList, new TypeToken<List<MallDetails>>() {
                }.getType());
                parserMap.put("message", message);
                parserMap.put("pageIndex", pageIndex);
                parserMap.put("pageSize", pageSize);
                parserMap.put("dataList", takeOutServices);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parserMap.put("result", result);
        return parserMap;
    }



    /**
     * 解析首页导航
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserNavigition(JSONObject jsonObject) {
        // Unpaged list of HomeNavigition. It is read from "data" rather than "dataList" and stored
        // under "data". Message and list are stored only on status 1.
        Map<String, Object> parserMap = new HashMap<String, Object>();
        int result = 0;
        //1·成功
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            if (result == 1) {
                String dataList = jsonObject.getString("data");
                List<HomeNavigition> advertisings = gson.fromJson(dataList, new TypeToken<List<HomeNavigition>>() {
                }.getType());
                parserMap.put("message", message);
                parserMap.put("data", advertisings);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parserMap.put("result", result);
        return parserMap;
    }


    /**
     * 获取广告
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserGuanggao(JSONObject jsonObject) {
        // List of Advertising. Message and list are stored only on status 1, and "result" is
        // always stored.
        Map<String, Object> parserMap = new HashMap<String, Object>();
        int result = 0;
        //1·成功
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            if (result == 1) {
                // Reads lower-case "datalist" and stores the list under that same lower-case key,
                // unlike the "dataList" used by most list parsers. A reply spelled "dataList"
                // throws here and yields {result=1} only.
                String dataList = jsonObject.getString("datalist");
                List<Advertising> advertisings = gson.fromJson(dataList, new TypeToken<List<Advertising>>() {
                }.getType());
                parserMap.put("message", message);
                parserMap.put("datalist", advertisings);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parserMap.put("result", result);
        return parserMap;
    }


    /**
     * 获取首页推广
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserHomePageAdver(JSONObject jsonObject) {
        // Result and message are stored only inside the success branch. Any result other than 1,
        // or any parse failure, returns an empty map with no "result" key at all. Callers must
        // handle a null from get("result").
        Map<String, Object> parserMap = new HashMap<String, Object>();
        try {
            int result = jsonObject.getInt("result");
            String message = jsonObject.getString("message");
            //1·成功
            if (result == 1) {
                String data = jsonObject.getString("data");
                // A list of HomePageAdver taken from the "data" key. When "data" holds an array,
                // getString passes it to Gson as JSON text.
                List<HomePageAdver> homePageAdvers = gson.fromJson(data, new TypeToken<List<HomePageAdver>>() {
                }.getType());
                parserMap.put("result", result);
                parserMap.put("message", message);
                parserMap.put("data", homePageAdvers);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parserMap;
    }


    /**
     * 获取商家详情信息
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserTakeOutDetails(JSONObject jsonObject) {
        // Single TakeOutDetails object from "data". The TypeToken wraps a plain class here, so it
        // behaves the same as passing TakeOutDetails.class.
        Map<String, Object> parserMap = new HashMap<String, Object>();
        int result = 0;
        //1·成功
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            if (result == 1) {
                String data = jsonObject.getString("data");
                TakeOutDetails takeOutDetailses = gson.fromJson(data, new TypeToken<TakeOutDetails>() {
                }.getType());
                parserMap.put("message", message);
                parserMap.put("data", takeOutDetailses);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parserMap.put("result", result);
        return parserMap;
    }


    /**
     * 活动列表
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserActivityList(JSONObject jsonObject) {
        // List of ActivityList from "dataList". Message and list are present only on status 1,
        // while "result" is always present.
        Map<String, Object> parserMap = new HashMap<String, Object>();
        int result = 0;
        //1·成功
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            if (result == 1) {
                String dataList = jsonObject.getString("dataList");
                List<ActivityList> activityLists = gson.fromJson(dataList, new TypeToken<List<ActivityList>>() {
                }.getType());
                parserMap.put("message", message);
                parserMap.put("dataList", activityLists);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parserMap.put("result", result);
        return parserMap;
    }

    /**
     * 解析banner相关信息
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserBannerList(JSONObject jsonObject) {
        // List of Banner from "dataList". It has the same success-only data shape as
        // parserActivityList.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int result = 0; //1·成功
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            if (result == 1) {
                String dataList = jsonObject.getString("dataList");
                List<Banner> bannerList = gson.fromJson(dataList, new TypeToken<List<Banner>>() {
                }.getType());
                resultMap.put("message", message);
                resultMap.put("dataList", bannerList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put("result", result);
        return resultMap;
    }

    /**
     * 获取商家列表
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserMerchList(JSONObject jsonObject) {
        // Paged list of MerchTableList. The page fields are read before the status test, so a
        // refusal without them keeps only the result.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int result = 0; //1·成功
        String message = "";
        try {
            // get returns the raw stored value, and this cast needs it to already be an Integer.
            // org.json stores whole numbers that fit in an int as Integer. A value such as 1.0 or
            // "1" arrives as Double or String, and the cast throws ClassCastException, which the
            // JSONException handler does not catch.
            result = (int) jsonObject.get("result");
            message = jsonObject.getString("message");
            int pageIndex = jsonObject.getInt("pageIndex");
            int pageSize = jsonObject.getInt("pageSize");
            if (result == 1) {
                String dataList = jsonObject.getString("dataList");
                List<MerchTableList> merchLists = gson.fromJson(dataList, new TypeToken<List<MerchTableList>>() {
                }.getType());
                resultMap.put("message", message);
                resultMap.put("pageIndex", pageIndex);
                resultMap.put("pageSize", pageSize);
                resultMap.put("dataList", merchLists);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put("result", result);
        return resultMap;
    }

    /**
     * 获取外卖商家列表
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserTakeOutMerchList(JSONObject jsonObject) {
        // Paged list of MerchList. It has the same structure, the same Integer cast on "result"
        // and the same up-front page-field reads as parserMerchList, but builds a different
        // element type.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int result = 0; //1·成功
        String message = "";
        try {
            result = (int) jsonObject.get("result");
            message = jsonObject.getString("message");
            int pageIndex = jsonObject.getInt("pageIndex");
            int pageSize = jsonObject.getInt("pageSize");
            if (result == 1) {
                String dataList = jsonObject.getString("dataList");
                List<MerchList> merchLists = gson.fromJson(dataList, new TypeToken<List<MerchList>>() {
                }.getType());
                resultMap.put("message", message);
                resultMap.put("pageIndex", pageIndex);
                resultMap.put("pageSize", pageSize);
                resultMap.put("dataList", merchLists);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put("result", result);
        return resultMap;
    }

    /**
     * 解析外卖服务列表
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserTakeOutService(JSONObject jsonObject) {
        // Paged list of TakeOutService. Unlike the other paged parsers, pageIndex and pageSize are
        // read inside the success branch. A refusal therefore needs only "result" and "message",
        // though it still keeps no message key.
        Map<String, Object> parserMap = new HashMap<String, Object>();
        int result = 0;
        //1·成功
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            if (result == 1) {
                String dataList = jsonObject.getString("dataList");
                // Read after "dataList". A success reply missing either page field throws here,
                // before anything except "result" has been stored.
                int pageIndex = jsonObject.getInt("pageIndex");
                int pageSize = jsonObject.getInt("pageSize");
                List<TakeOutService> takeOutServices = gson.fromJson(dataList, new TypeToken<List<TakeOutService>>() {
                }.getType());
                parserMap.put("message", message);
                parserMap.put("pageIndex", pageIndex);
                parserMap.put("pageSize", pageSize);
                parserMap.put("dataList", takeOutServices);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parserMap.put("result", result);
        return parserMap;
    }


    /**
     * 删除外卖订单
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserDeleteOrderInfo(JSONObject jsonObject) {
        // Status-only shape. The message is passed back for any status value.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int result = 0; //1·成功
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            resultMap.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put("result", result);
        return resultMap;
    }


    /**
     * 获取全部外卖订单
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserOrderInfo(JSONObject jsonObject) {
        // List of OrderAll from "dataList". Message is put after the success branch, so a refusal
        // with both fields keeps its message. On a success reply whose dataList read throws, the
        // message is lost as well.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int result = 0;
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            if (result == 1) {
                String datalist = jsonObject.getString("dataList");
                List<OrderAll> orderAll = gson.fromJson(datalist, new TypeToken<List<OrderAll>>() {
                }.getType());
                resultMap.put("dataList", orderAll);
            }
            resultMap.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put("result", result);
        return resultMap;
    }


    /**
     * 确认收货
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserConfirmationReceipt(JSONObject jsonObject) {
        // Status-only shape. For a reply with result and message, both keys appear for any status.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int result = 0; //1·成功
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            resultMap.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put("result", result);
        return resultMap;
    }


    /**
     * 添加收藏
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserAddCollection(JSONObject jsonObject) {
        // Both keys are stored only after both reads succeed. A reply missing either field gives
        // an empty map, unlike the status-only parsers whose map always holds "result".
        Map<String, Object> parserMap = new HashMap<String, Object>();
        try {
            int result = jsonObject.getInt("result");
            String message = jsonObject.getString("message");
            parserMap.put("result", result);
            parserMap.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parserMap;
    }

    /**
     * 我发布的跑腿信息
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserIReleaseOrderInfo(JSONObject jsonObject) {
        // Message is kept only when result is 1, although it is read for every status.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int result = 0;
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            if (result == 1) {
                resultMap.put("message", message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put("result", result);
        // Writes the whole map to the error log on every call, whether the parse succeeded or not.
        Log.e("我发布的跑腿信息", resultMap.toString());
        return resultMap;
    }


    /**
     * 我接的跑腿任务
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserErrandsTaskInfo(JSONObject jsonObject) {
        // List of Errands, read from "dataList" but stored under lower-case "datalist". Message is
        // read after the list. A refusal therefore still stores it, while a success reply with a
        // missing dataList skips it.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int result = 0; //1·成功
        // Left unassigned here. That compiles because it is read only after being assigned inside
        // the try.
        String message;
        try {
            result = jsonObject.getInt("result");
            if (result == 1) {
                String datalist = jsonObject.getString("dataList");
                List<Errands> errands = gson.fromJson(datalist, new TypeToken<List<Errands>>() {
                }.getType());
                resultMap.put("datalist", errands);
            }
            message = jsonObject.getString("message");
            resultMap.put("message", message);
        } catch (JSONException e) {
            // Logs a fixed text instead of the stack trace, so the log does not record which key
            // failed.
            Log.e("(-->)", "解析错误");
        }
        resultMap.put("result", result);
        return resultMap;
    }


    /**
     * 我发布的跑腿任务
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserPostedErrandsTasks(JSONObject jsonObject) {
        // Same shape as parserIReleaseOrderInfo: message kept only on status 1, result always
        // kept.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int result = 0; //1·获取成功
        String message;
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            if (result == 1) {
                resultMap.put("message", message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put("result", result);
        // Uses the same log tag as parserIReleaseOrderInfo, so lines from the two parsers cannot
        // be told apart by tag.
        Log.e("我发布的跑腿信息", resultMap.toString());
        return resultMap;
    }


    /**
     * 我预约的座位
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserReserveTableOrderInfo(JSONObject jsonObject) {
        // List of ReserveTable under "dataList", which appears only on result 1. "message" is
        // there on every result, for the lists that show it when the server refuses.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int result = 0;
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            if (result == 1) {
                String datalist = jsonObject.getString("dataList");
                List<ReserveTable> orderAll = gson.fromJson(datalist, new TypeToken<List<ReserveTable>>() {
                }.getType());
                resultMap.put("dataList", orderAll);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Put after the try with its "" default. A reply missing "message" still yields
        // message="". If "result" itself is missing, the map is {message="", result=0}.
        resultMap.put("message", message);
        resultMap.put("result", result);
        return resultMap;
    }

    /**
     * 解析获取省市区信息
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserObtainProvinceCityArea(JSONObject jsonObject) {
        // List of ProvinceModel plus the isAgree flag and a numeric version. All four header
        // fields are read before the status test, so a refusal lacking isAgree or version leaves
        // only {result=n}.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int result = 0;
        String message = "";
        boolean isAgree;
        double version;
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            // getBoolean accepts a JSON boolean, or the strings "true" and "false" in any letter
            // case. Anything else throws and ends the parse.
            isAgree = jsonObject.getBoolean("isAgree");
            // getDouble keeps fractions, so a version of 2.5 stays 2.5. The value is boxed as
            // Double in the map, so callers must cast it to Double, not Integer.
            version = jsonObject.getDouble("version");
            if (result == 1) {
                String dataList = jsonObject.getString("dataList");
                List<ProvinceModel> address = gson.fromJson(dataList, new TypeToken<List<ProvinceModel>>() {
                }.getType());
                resultMap.put("message", message);
                resultMap.put("dataList", address);
                resultMap.put("isAgree", isAgree);
                resultMap.put("version", version);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put("result", result);
        // Logs the whole map, including the full province list on success, at error level.
        Log.e("地址数据解析：", resultMap.toString());
        return resultMap;
    }

    /**
     * 更新省市区信息
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserUpdateProvinceCityArea(JSONObject jsonObject) {
        // Status-only shape. Message is kept for any status.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int result = 0; //1·成功
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            resultMap.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put("result", result);
        return resultMap;
    }

    /**
     * 我的外卖订单信息
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserTakeOutOrderInfo(JSONObject jsonObject) {
        // List of TakeOutOrder under "dataList". "message" and "dataList" appear only on result 1.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int result = 0;
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            if (result == 1) {
                String datalist = jsonObject.getString("dataList");
                // "dataList" is required only when result is 1. Without it, the catch leaves
                // {result=1} and no message.
                List<TakeOutOrder> orderAll = gson.fromJson(datalist, new TypeToken<List<TakeOutOrder>>() {
                }.getType());
                resultMap.put("message", message);
                resultMap.put("dataList", orderAll);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put("result", result);
        return resultMap;
    }

    /**
     * 我参与跑腿的信息
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserITakeRunOrderALLInfo(JSONObject jsonObject) {
        // List of MytaskerOrder. Message and list are stored only on status 1, and the resulting
        // map is logged.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int result = 0; //1·成功
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            if (result == 1) {
                String datalist = jsonObject.getString("dataList");
                List<MytaskerOrder> orderAll = gson.fromJson(datalist, new TypeToken<List<MytaskerOrder>>() {
                }.getType());
                resultMap.put("message", message);
                resultMap.put("dataList", orderAll);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put("result", result);
        Log.e("参与跑腿的订单来了", resultMap.toString());
        return resultMap;
    }

    /***
     * 活动详情
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserEventDetails(JSONObject jsonObject) {
        // A single ActivityList object from "data". It is the same class parserActivityList builds
        // a list of, taken here from a one-object reply.
        Map<String, Object> parserMap = new HashMap<String, Object>();
        int result = 0;
        //1·成功
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            if (result == 1) {
                String dataList = jsonObject.getString("data");
                ActivityList activityLists = gson.fromJson(dataList, new TypeToken<ActivityList>() {
                }.getType());
                parserMap.put("message", message);
                parserMap.put("data", activityLists);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parserMap.put("result", result);
        return parserMap;
    }

    /**
     * 获取订单详情
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserOrderInfoDetail(JSONObject jsonObject) {
        // Single OrderDetail from "data". Message and data are stored only on status 1.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int result = 0;
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            if (result == 1) {
                String dataList = jsonObject.getString("data");
                OrderDetail orderDetail = gson.fromJson(dataList, new TypeToken<OrderDetail>() {
                }.getType());
                resultMap.put("message", message);
                resultMap.put("data", orderDetail);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put("result", result);
        // Logs the whole map at error level on every call.
        Log.e("555555555", resultMap.toString());
        return resultMap;
    }

    /**
     * 我预约的座位订单详情
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserReserveTableOrderInfoDetails(JSONObject jsonObject) {
        // Single ReserveTableDetail from "data". Compare parserReserveTableOrderInfoDetail below,
        // which builds a List of the same class from "dataList".
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int result = 0; //1·请求成功
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            if (result == 1) {
                String data = jsonObject.getString("data");
                ReserveTableDetail reserveTable = gson.fromJson(data, new TypeToken<ReserveTableDetail>() {
                }.getType());
                resultMap.put("message", message);
                resultMap.put("data", reserveTable);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put("result", result);
        return resultMap;
    }

    /**
     * 发起退货获取理由
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserReasonForReturnInfo(JSONObject jsonObject) {
        // A Reasons object from "data". Message is stored after the branch, so it survives a
        // refusal. Compare parserReasonForReturn, which reads the same "data" key as a List of
        // Reason.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int result = 0; //1·请求成功
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            if (result == 1) {
                String data = jsonObject.getString("data");
                Reasons reasons = gson.fromJson(data, new TypeToken<Reasons>() {
                }.getType());
                resultMap.put("data", reasons);
            }
            resultMap.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put("result", result);
        return resultMap;
    }

    /**
     * 退款返回结果
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserReasonForReturnResult(JSONObject jsonObject) {
        // Status-only shape. Message is kept for any status value.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int result = 0; //1·请求成功
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            resultMap.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put("result", result);
        return resultMap;
    }

    /**
     * 查看预约的座位订单
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserReserveTableOrderInfoDetail(JSONObject jsonObject) {
        // List of ReserveTableDetail from "dataList". Message and list are stored only on status
        // 1.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int result = 0; //1·请求成功
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            if (result == 1) {
                String dataList = jsonObject.getString("dataList");
                List<ReserveTableDetail> reserveTable = gson.fromJson(dataList, new TypeToken<List<ReserveTableDetail>>() {
                }.getType());
                resultMap.put("message", message);
                resultMap.put("dataList", reserveTable);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put("result", result);
        return resultMap;
    }

    /**
     * 获取外卖的订单详情
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserTakeOutOrderInfoDetail(JSONObject jsonObject) {
        // Builds the same OrderDetail as parserOrderInfoDetail. Here the message is stored after
        // the branch, so a refusal keeps it, and nothing is logged.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int result = 0; //1·请求成功
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            if (result == 1) {
                String dataList = jsonObject.getString("data");
                OrderDetail orderDetail = gson.fromJson(dataList, new TypeToken<OrderDetail>() {
                }.getType());
                resultMap.put("data", orderDetail);
            }
            resultMap.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put("result", result);
        return resultMap;
    }

    /**
     * 获取跑腿详情
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserErrandDeatilesInfoDetail(JSONObject jsonObject) {
        // Single RunDates object from "data". Message follows the branch, so a refusal still
        // carries its text.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int result = 0; //1·请求成功
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            if (result == 1) {
                String data = jsonObject.getString("data");
                RunDates runDates = gson.fromJson(data, new TypeToken<RunDates>() {
                }.getType());
                resultMap.put("data", runDates);
            }
            resultMap.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put("result", result);
        return resultMap;
    }

    /**
     * 提交跑腿结果
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserSubmitErrandResult(JSONObject jsonObject) {
        // Status-only shape. The map holds the status and, when present, the message.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int result = 0; //1·请求成功
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            resultMap.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put("result", result);
        return resultMap;
    }

    /**
     * 解析获取我的收藏
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserMyCollection(JSONObject jsonObject) {
        // List of Collect from "dataList". "result" is always kept, while message and list are
        // kept only on status 1.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int result = 0;
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            if (result == 1) {
                String datalist = jsonObject.getString("dataList");
                List<Collect> CollectionList = gson.fromJson(datalist, new TypeToken<List<Collect>>() {
                }.getType());
                resultMap.put("message", message);
                resultMap.put("dataList", CollectionList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put("result", result);
        return resultMap;
    }

    /**
     * 获取收藏
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserCollection(JSONObject jsonObject) {
        // Builds the same Collect list as parserMyCollection, but stores "result" only inside the
        // success branch. A refusal or parse failure therefore returns an empty map.
        Map<String, Object> parserMap = new HashMap<String, Object>();
        try {
            int result = jsonObject.getInt("result");
            String message = jsonObject.getString("message");
            if (result == 1) {
                String datalist = jsonObject.getString("dataList");
                List<Collect> CollectionList = gson.fromJson(datalist, new TypeToken<List<Collect>>() {
                }.getType());
                parserMap.put("result", result);
                parserMap.put("message", message);
                parserMap.put("dataList", CollectionList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parserMap;
    }


    /**
     * 获取推广商品
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserRecommend(JSONObject jsonObject) {
        // Paged list of Recommend. The page fields must be present in every reply, because they
        // are read before the status test.
        Map<String, Object> parserMap = new HashMap<String, Object>();
        int result = 0;
        //1·成功
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            int pageIndex = jsonObject.getInt("pageIndex");
            int pageSize = jsonObject.getInt("pageSize");

            if (result == 1) {
                String dataList = jsonObject.getString("dataList");
                List<Recommend> recommends = gson.fromJson(dataList, new TypeToken<List<Recommend>>() {
                }.getType());
                parserMap.put("message", message);
                parserMap.put("pageIndex", pageIndex);
                parserMap.put("pageSize", pageSize);
                parserMap.put("dataList", recommends);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parserMap.put("result", result);
        return parserMap;
    }


    /**
     * 当前热销
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserIndexSelling(JSONObject jsonObject) {
        // Unpaged list of IndexSell. No page fields are read, so a refusal needs only "result" and
        // "message".
        Map<String, Object> parserMap = new HashMap<String, Object>();
        int result = 0;
        //1·成功
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");

            if (result == 1) {
                String dataList = jsonObject.getString("dataList");
                List<IndexSell> indexSells = gson.fromJson(dataList, new TypeToken<List<IndexSell>>() {
                }.getType());
                parserMap.put("message", message);
                parserMap.put("dataList", indexSells);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parserMap.put("result", result);
        return parserMap;
    }


    /**
     * 促销信息
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserSalesPromotion(JSONObject jsonObject) {
        // List of SalesPromotion read from "data", not "dataList", and stored under "data".
        Map<String, Object> parserMap = new HashMap<String, Object>();
        int result = 0;
        //1·成功
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");

            if (result == 1) {
                String dataList = jsonObject.getString("data");
                List<SalesPromotion> salesPromotions = gson.fromJson(dataList, new TypeToken<List<SalesPromotion>>() {
                }.getType());
                parserMap.put("message", message);
                parserMap.put("data", salesPromotions);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parserMap.put("result", result);
        return parserMap;
    }

    /**
     * 会员中心
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserMyAccount(JSONObject jsonObject) {
        // Single PersonInfo object from "data". Message and data are stored only on status 1.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int result = 0; //1·成功
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            if (result == 1) {
                String dataList = jsonObject.getString("data");
                PersonInfo personInfoList = gson.fromJson(dataList, new TypeToken<PersonInfo>() {
                }.getType());
                resultMap.put("message", message);
                resultMap.put("data", personInfoList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put("result", result);
        return resultMap;
    }

    /**
     * 获取城市
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserCityName(JSONObject jsonObject) {
        // List of City. Result, message and list are all stored only on status 1, so any other
        // status returns an empty map.
        Map<String, Object> parserMap = new HashMap<String, Object>();
        try {
            int result = jsonObject.getInt("result");
            String message = jsonObject.getString("message");
            if (result == 1) {
                String dataList = jsonObject.getString("dataList");
                List<City> cities = gson.fromJson(dataList, new TypeToken<List<City>>() {
                }.getType());
                parserMap.put("result", result);
                parserMap.put("message", message);
                parserMap.put("dataList", cities);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Concatenating with "" turns the map into its toString text, which is "{}" for a refusal.
        Log.e("parserCityName", "" + parserMap);
        return parserMap;
    }


    /**
     * 获取当前定位城市
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserPresentCity(JSONObject jsonObject) {
        // The "result" value goes through the same Integer cast as the merchant lists. It must be
        // a whole JSON number, or a ClassCastException escapes.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int result = 0;
        String message = "";
        try {
            result = (int) jsonObject.get("result");
            message = jsonObject.getString("message");
            if (result == 1) {
                // Kept as raw text, not parsed with Gson. If "data" holds an object, getString
                // returns its JSON text.
                String dataList = jsonObject.getString("data");
                resultMap.put("message", message);
                resultMap.put("data", dataList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put("result", result);
        return resultMap;
    }


    /**
     * 修改个人信息
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> ParserUpdateMyInfo(JSONObject jsonObject) {
        // Logs on entry before anything is read. The "data" field is stored as a raw string under
        // the key "dataList", not "data".
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int result = 0;
        String message = "";
        Log.e("解析-------》：", "解析修改信息");
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            if (result == 1) {
                String dataList = jsonObject.getString("data");
                resultMap.put("message", message);
                resultMap.put("dataList", dataList);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        resultMap.put("result", result);
        return resultMap;
    }

    /**
     * 修改头像
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> ParserUpdateMyHeadImage(JSONObject jsonObject) {
        // Message is read and kept only on status 1. The map is logged once at entry and once more
        // before returning.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int result = 0;
        String message = "";
        Log.e("解析-------》：", "解析修改信息");
        try {
            result = jsonObject.getInt("result");
            if (result == 1) {
                message = jsonObject.getString("message");
                resultMap.put("message", message);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        resultMap.put("result", result);
        Log.e("解析图片地址-------》：", resultMap.toString());
        return resultMap;
    }

    /**
     * 查找任务列表
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserMyPostWaitOrderInfo(JSONObject jsonObject) {
        // List of MyPostOrderTasker from "dataList". Message follows the branch, so a refusal
        // keeps it, while a failed list read drops it.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int result = 0;
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            if (result == 1) {
                String datalist = jsonObject.getString("dataList");
                List<MyPostOrderTasker> orderAll = gson.fromJson(datalist, new TypeToken<List<MyPostOrderTasker>>() {
                }.getType());
                resultMap.put("dataList", orderAll);
            }
            resultMap.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put("result", result);
        return resultMap;
    }


    /**
     * 解析我跑腿任务详情
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserMyPostRunTAskerDetails(JSONObject jsonObject) {
        // Single MyPostTasker from "data". Message is stored after the branch, and the finished
        // map is logged.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int result = 0; //1·成功
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            if (result == 1) {
                String data = jsonObject.getString("data");
                MyPostTasker myPostTasker = gson.fromJson(data, new TypeToken<MyPostTasker>() {
                }.getType());
                resultMap.put("data", myPostTasker);
            }
            resultMap.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put("result", result);
        Log.e("说好了：", resultMap.toString());
        return resultMap;
    }


    /**
     * 获取退款详情
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserRefundDetails(JSONObject jsonObject) {
        // Single RefundDetailes from "data". Message is stored after the branch, so a refusal
        // keeps its text.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int result = 0; //1·成功
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            if (result == 1) {
                String data = jsonObject.getString("data");
                // Logs the raw JSON text before Gson parses it, so the text is in the log even if
                // parsing then fails.
                Log.e("详情：", data.toString());
                RefundDetailes refundDetailes = gson.fromJson(data, new TypeToken<RefundDetailes>() {
                }.getType());
                resultMap.put("data", refundDetailes);
                Log.e("详情1：", refundDetailes.toString());
            }
            resultMap.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put("result", result);
        Log.e("详情2：", resultMap.toString());
        return resultMap;
    }



    /**
     * 取消跑腿任务
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserCancelDeleteRunTasker(JSONObject jsonObject) {
        // Status-only shape. Both keys appear whenever both fields parse.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int result = 0;
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            resultMap.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put("result", result);
        return resultMap;
    }


    /**
     * 修改个人资料
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> ParserUpdatePersonInfo(JSONObject jsonObject) {
        // It shares its name with parserUpdatePersonInfo apart from the first letter's case, and
        // behaves the same: message only on status 1, result always.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int result = 0;
        try {
            result = jsonObject.getInt("result");
            if (result == 1) {
                String message = jsonObject.getString("message");
                resultMap.put("message", message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put("result", result);
        return resultMap;
    }


    /**
     * 获取推广商品详情
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserRecommendDetails(JSONObject jsonObject) {
        // Single RecommendDetails from "data". Message and data are stored only on status 1.
        Map<String, Object> parserMap = new HashMap<String, Object>();
        int result = 0;
        //1·成功
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            if (result == 1) {
                String data = jsonObject.getString("data");
                RecommendDetails promotionDetails = gson.fromJson(data, new TypeToken<RecommendDetails>() {
                }.getType());
                parserMap.put("message", message);
                parserMap.put("data", promotionDetails);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parserMap.put("result", result);
        return parserMap;
    }


    /**
     * 获取优惠详情
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserPromotionDetails(JSONObject jsonObject) {
        // Single PromotionDetails from "data", with the same success-only shape as
        // parserRecommendDetails.
        Map<String, Object> parserMap = new HashMap<String, Object>();
        int result = 0;
        //1·成功
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            if (result == 1) {
                String data = jsonObject.getString("data");
                PromotionDetails promotionDetails = gson.fromJson(data, new TypeToken<PromotionDetails>() {
                }.getType());
                parserMap.put("message", message);
                parserMap.put("data", promotionDetails);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parserMap.put("result", result);
        return parserMap;
    }

    /**
     * 获取首页商家信息
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserTableAll(JSONObject jsonObject) {
        // List of Table from "dataList". No page fields are read, and "result" is always present.
        Map<String, Object> parserMap = new HashMap<String, Object>();
        int result = 0;
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            if (result == 1) {
                String dataList = jsonObject.getString("dataList");
                List<Table> tables = gson.fromJson(dataList, new TypeToken<List<Table>>() {
                }.getType());
                parserMap.put("message", message);
                parserMap.put("dataList", tables);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parserMap.put("result", result);
        return parserMap;
    }

    /**
     * 获取网站商家详情信息
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserMerchDetails(JSONObject jsonObject) {
        // Single MerchDetails from "data". A refusal leaves only the result.
        Map<String, Object> parserMap = new HashMap<String, Object>();
        int result = 0;
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            if (result == 1) {
                String data = jsonObject.getString("data");
                MerchDetails details = gson.fromJson(data, new TypeToken<MerchDetails>() {
                }.getType());
                parserMap.put("message", message);
                parserMap.put("data", details);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parserMap.put("result", result);
        return parserMap;
    }

    /**
     * 解析获取座位信息
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserTableTime(JSONObject jsonObject) {
        // Single TableTime object from "data", stored with the message only on status 1.
        Map<String, Object> parserMap = new HashMap<String, Object>();
        int result = 0;
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            if (result == 1) {
                String data = jsonObject.getString("data");
                TableTime tableTime = gson.fromJson(data, new TypeToken<TableTime>() {
                }.getType());
                parserMap.put("message", message);
                parserMap.put("data", tableTime);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parserMap.put("result", result);
        return parserMap;
    }


    /**
     * 获取网站分类信息
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserCategory(JSONObject jsonObject) {
        // List of Category. All three keys are stored only on status 1, so any other outcome
        // returns an empty map.
        Map<String, Object> parserMap = new HashMap<String, Object>();
        try {
            int result = jsonObject.getInt("result");
            // The String cast needs "message" to be a JSON string. A number there throws
            // ClassCastException past the JSONException handler, where getString would have
            // converted it to text.
            String message = (String) jsonObject.get("message");
            if (result == 1) {
                String dataList = jsonObject.getString("dataList");
                List<Category> categories = gson.fromJson(dataList, new TypeToken<List<Category>>() {
                }.getType());
                parserMap.put("result", result);
                parserMap.put("message", message);
                parserMap.put("dataList", categories);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parserMap;
    }

    /**
     * 获取验证码
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserGiveVerificationCode(JSONObject jsonObject) {
        // Status-only shape. Message is kept for any status.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int result = 0;
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            resultMap.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put("result", result);
        return resultMap;
    }

    /**
     * 发起退货获取理由
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserReasonForReturn(JSONObject jsonObject) {
        // List of Reason from "data". Message follows the branch, so a refusal keeps its text.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int result = 0; //1·请求成功
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            if (result == 1) {
                String data = jsonObject.getString("data");
                List<Reason> reason = gson.fromJson(data, new TypeToken<List<Reason>>() {
                }.getType());
                resultMap.put("data", reason);
            }
            resultMap.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put("result", result);
        return resultMap;
    }

    /**
     * 重置密码验证码
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserReseTpasswordCode(JSONObject jsonObject) {
        // Status-only shape. The map holds result, plus message when it parses.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int result = 0;
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            resultMap.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put("result", result);
        return resultMap;
    }


    /**
     * 提交验证码
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserSubmitVerificationCode(JSONObject jsonObject) {
        // Status-only shape with the same two keys as the other code parsers above.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int result = 0;
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            resultMap.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put("result", result);
        return resultMap;
    }

    /**
     * 解析获取所有商品信息
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserMallDetails(JSONObject jsonObject) {
        // List of MallDetails without paging, unlike parserSearch. All keys are stored only on
        // status 1, so a refusal yields an empty map.
        Map<String, Object> parserMap = new HashMap<String, Object>();
        try {
            int result = jsonObject.getInt("result");
            String message = jsonObject.getString("message");
            if (result == 1) {
                String dataList = jsonObject.getString("dataList");
                List<MallDetails> mallDetailses = gson.fromJson(dataList, new TypeToken<List<MallDetails>>() {
                }.getType());
                parserMap.put("result", result);
                parserMap.put("message", message);
                parserMap.put("dataList", mallDetailses);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parserMap;
    }

    /**
     * 解析配送费
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserFee(JSONObject jsonObject) {
        // "data" is passed back as text without Gson. A numeric fee such as 5 becomes the string
        // "5" through getString. Every key, including "result", appears only on status 1.
        Map<String, Object> parserMap = new HashMap<String, Object>();
        try {
            int result = jsonObject.getInt("result");
            String message = jsonObject.getString("message");
            if (result == 1) {
                String data = jsonObject.getString("data");
                parserMap.put("result", result);
                parserMap.put("message", message);
                parserMap.put("data", data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parserMap;
    }

    /**
     * 解析生成订单
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserOrder(JSONObject jsonObject) {
        // The method name starts with the digit zero, not the letter O. "data" is kept as raw
        // text.
        Map<String, Object> parserMap = new HashMap<String, Object>();
        try {
            int result = jsonObject.getInt("result");
            String message = jsonObject.getString("message");
            // Stored before the status test, so a refusal with both fields keeps them. Only "data"
            // depends on result being 1.
            parserMap.put("result", result);
            parserMap.put("message", message);
            if (result == 1) {
                String data = jsonObject.getString("data");
                parserMap.put("data", data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parserMap;
    }

    /**
     * 获取资讯列表
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserNewList(JSONObject jsonObject) {
        // List of News. Every key appears only on status 1. Compare parserNewsList at the end,
        // which reads the same key into NewsList.
        Map<String, Object> parserMap = new HashMap<String, Object>();
        try {
            int result = jsonObject.getInt("result");
            String message = jsonObject.getString("message");
            if (result == 1) {
                String dataList = jsonObject.getString("dataList");
                List<News> newses = gson.fromJson(dataList, new TypeToken<List<News>>() {
                }.getType());
                parserMap.put("result", result);
                parserMap.put("message", message);
                parserMap.put("dataList", newses);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parserMap;
    }

    /**
     * 获取客服信息
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserContact(JSONObject jsonObject) {
        // Single ContactUs from "data". All keys are stored only on status 1. Compare
        // parserCustomerService, which builds a Contact instead.
        Map<String, Object> parserMap = new HashMap<String, Object>();
        try {
            int result = jsonObject.getInt("result");
            String message = jsonObject.getString("message");
            if (result == 1) {
                String data = jsonObject.getString("data");
                ContactUs contactUs = gson.fromJson(data, new TypeToken<ContactUs>() {
                }.getType());
                parserMap.put("result", result);
                parserMap.put("message", message);
                parserMap.put("data", contactUs);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parserMap;
    }

    /**
     * 获取相关资讯
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserRelated(JSONObject jsonObject) {
        // List of Related. pageIndex is read before the status test, but pageSize is not read at
        // all, so a refusal without pageIndex yields an empty map.
        Map<String, Object> parserMap = new HashMap<String, Object>();
        try {
            int result = jsonObject.getInt("result");
            String message = jsonObject.getString("message");
            int pageIndex = jsonObject.getInt("pageIndex");
            if (result == 1) {
                String dataList = jsonObject.getString("dataList");
                List<Related> relateds = gson.fromJson(dataList, new TypeToken<List<Related>>() {
                }.getType());
                parserMap.put("result", result);
                parserMap.put("message", message);
                parserMap.put("pageIndex", pageIndex);
                parserMap.put("dataList", relateds);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parserMap;
    }

    /**
     * 获取客服联系方式
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserCustomerService(JSONObject jsonObject) {
        // Single Contact from "data". "result" is always stored, while message and data are stored
        // only on status 1.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int result = 0;
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            if (result == 1) {
                String data = jsonObject.getString("data");
                Contact contact = gson.fromJson(data, new TypeToken<Contact>() {
                }.getType());
                resultMap.put("message", message);
                resultMap.put("data", contact);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put("result", result);
        return resultMap;
    }
  /**
   * 删除收藏
   *
   * @param jsonObject
   * @return
   */
  public static Map<String, Object> parserDetaleMyCollectInfo(JSONObject jsonObject) {
      // Status-only shape. Message is kept for any status value.
      Map<String, Object> resultMap = new HashMap<String, Object>();
      int result = 0; //1·成功
      String message = "";
      try {
          result = jsonObject.getInt("result");
          message = jsonObject.getString("message");
          resultMap.put("message", message);
      } catch (JSONException e) {
          e.printStackTrace();
      }
      resultMap.put("result", result);
      return resultMap;
  }
    /**
     * 座位订单取消
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserCancelReserveTableOrderInfo(JSONObject jsonObject) {
        // Message is read and kept only on status 1, so a refused cancellation leaves just the
        // result.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int result = 0;
        String message = "";
        try {
            result = jsonObject.getInt("result");
            if (result == 1) {
                message = jsonObject.getString("message");
                resultMap.put("message", message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put("result", result);
        return resultMap;
    }
    /**
     * 删除预约
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserDeleteReserveTableOrderInfo(JSONObject jsonObject) {
        // Same success-only message shape as parserCancelReserveTableOrderInfo.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int result = 0;
        String message = "";
        try {
            result = jsonObject.getInt("result");
            if (result == 1) {
                message = jsonObject.getString("message");
                resultMap.put("message", message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put("result", result);
        return resultMap;
    }

    /**
     * 解析获取我的地址信息
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserRecevingAddress(JSONObject jsonObject) {
        // List of Address from "dataList". Message and list are stored only on status 1, while
        // "result" is always stored.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int result = 0;
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            if (result == 1) {
                String dataList = jsonObject.getString("dataList");
                List<Address> address = gson.fromJson(dataList, new TypeToken<List<Address>>() {
                }.getType());
                resultMap.put("message", message);
                resultMap.put("dataList", address);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put("result", result);
        return resultMap;
    }

    /**
     * 修改地址
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserUpdateReserveAdreess(JSONObject jsonObject) {
        // Message is read for every status but stored only on status 1. A refusal therefore gives
        // {result=n}.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int result = 0;
        String message = "";
        try {
            result = jsonObject.getInt("result");
            message = jsonObject.getString("message");
            if (result == 1) {
                resultMap.put("message", message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put("result", result);
        return resultMap;
    }
    /**
     * 预约
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserAddTable(JSONObject jsonObject) {
        // Result and message are stored together only after both reads succeed. A missing field
        // gives an empty map.
        Map<String, Object> parserMap = new HashMap<String, Object>();
        try {
            int result = jsonObject.getInt("result");
            String message = jsonObject.getString("message");
            parserMap.put("result", result);
            parserMap.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parserMap;
    }
    /**
     * 平台资讯
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserNewsList(JSONObject jsonObject) {
        // List of NewsList. All keys are stored only on status 1, matching parserNewList apart
        // from the element type.
        Map<String, Object> parserMap = new HashMap<String, Object>();
        try {
            int result = jsonObject.getInt("result");
            String message = jsonObject.getString("message");
            if (result == 1) {
                String dataList = jsonObject.getString("dataList");
                List<NewsList> news = gson.fromJson(dataList, new TypeToken<List<NewsList>>() {
                }.getType());
                parserMap.put("result", result);
                parserMap.put("message", message);
                parserMap.put("dataList", news);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parserMap;
    }
}
