/*
 * Click handler for a carousel banner that reads the banner's URL and starts the matching screen.
 * URLs that don't start with "xmb" open in WebActivity. The URL is then tested against MatchUtil
 * patterns, and for each match the text after "//" is cut at "=" to get numeric IDs or a category
 * type, which are passed as Intent extras. The checks are separate ifs, so one click can start
 * more than one activity.
 */
package com.dorrivex.xiaobl_android.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.dorrivex.xiaobl_android.activitys.MainActivity;
import com.dorrivex.xiaobl_android.activitys.PromotionActivity;
import com.dorrivex.xiaobl_android.activitys.PromotionDetailsActivity;
import com.dorrivex.xiaobl_android.activitys.RecommendActivity;
import com.dorrivex.xiaobl_android.activitys.TableServiceActivity;
import com.dorrivex.xiaobl_android.activitys.WebActivity;
import com.dorrivex.xiaobl_android.entitys.Banner;

public class HomePageCarouseListener implements View.OnClickListener{
    private Banner banner;
    private Context context;
    public HomePageCarouseListener(Banner banner, Context context) {
        this.banner = banner;
        this.context = context;
    }
    @Override
    public void onClick(View v) {
        // Nothing happens when there is no banner or no URL.
        if(banner!=null && banner.getUrl()!=null){
            if(!banner.getUrl().startsWith("xmb")){
                Intent intent = new Intent(context,WebActivity.class);
                intent.putExtra("url",banner.getUrl());
                context.startActivity(intent);
            }
            //跳转到对应店铺首页
            if(MatchUtil.isDinner(banner.getUrl())){
                String[] bannerUrl=banner.getUrl().split("//");
                // Takes the part after the first "//" and keeps everything after its first "=",
                // which must be numeric for parseInt; "?ComID=5" gives ComID 5.
                String i = bannerUrl[1].substring(bannerUrl[1].indexOf("=") + 1, bannerUrl[1].length());
                Intent intent = new Intent(context,TableServiceActivity.class);
                intent.putExtra("ComID",Integer.parseInt(i));
                context.startActivity(intent);
            }
            /**
             * 按分类类型跳转
             */
            if(MatchUtil.isStoreClassify(banner.getUrl())){
                String[] bannerUrl=banner.getUrl().split("//");
                String type = bannerUrl[1].substring(bannerUrl[1].indexOf("=") + 1, bannerUrl[1].length());
                // Only types 6, 3 and 4 start an activity; any other number does nothing.
                if (Integer.parseInt(type)==6){  //跳转到推荐活动
                    Intent intent = new Intent(context,PromotionActivity.class);
                    context.startActivity(intent);
                }
                if (Integer.parseInt(type)==3){  //跳转到推荐店铺
                    Intent iii = new Intent(context,RecommendActivity.class);
                    context.startActivity(iii);
                }
                if (Integer.parseInt(type)==4){  //跳转到推荐商品
                    Intent it = new Intent(context, MainActivity.class);
                    it.putExtra("flag", 130);
                    context.startActivity(it);
                }

            }
            //跳转到弹出活动的预定界面
            if (MatchUtil.isProject(banner.getUrl())){
                //xiaobianapp://?ComID=1&ActiveID=1
                String[] bannerUrl=banner.getUrl().split("//");
                // Traced with the sample above: bannerUrl[1] is "?ComID=1&ActiveID=1", and this
                // substring drops the trailing character to give "1&ActiveID=". Splitting gives
                // comid "1", and comids stays "1".
                String ids = bannerUrl[1].substring(bannerUrl[1].indexOf("=") + 1, bannerUrl[1].length() - 1);
                String[] split = ids.split("&");
                String comid=split[0];
                String[] split2 = comid.split("=");
                String comids=split2[0];
                Log.e("HomeLisenter1",comids);
                // Everything after the last "=" is the activity ID, "1" in the sample. A URL
                // ending in "=" gives an empty string, and then the mearchID extra is left out.
                String amsg = bannerUrl[1].substring(bannerUrl[1].lastIndexOf("=") + 1, bannerUrl[1].length());
                Log.e("MatchUtil",amsg);
                if (amsg==null||amsg.equals("")){
                    //没有活动

                    Intent intent = new Intent(context,PromotionDetailsActivity.class);
                    intent.putExtra("ComID",Integer.parseInt(comids));
                    context.startActivity(intent);

                }else {
                    Intent intent = new Intent(context,PromotionDetailsActivity.class);
                    intent.putExtra("ComID",Integer.parseInt(comids));
                    intent.putExtra("mearchID",Integer.parseInt(amsg));
                    context.startActivity(intent);
                }
            }
        }
    }
}
