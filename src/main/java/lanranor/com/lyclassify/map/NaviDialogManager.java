/*
 * Holds one process-wide NaviGuideDialog and feeds navigation events into it. getOrCreateDialog
 * must run first, because showDialog, dismissDialog and onCommonEvent do nothing while no dialog
 * is held. onCommonEvent maps each event key to a dialog setter, unpacking text, numbers or image
 * bytes from the Bundle. releaseDialog drops the held dialog so the next call builds a fresh one.
 */
package lanranor.com.lyclassify.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

public class NaviDialogManager {

    /**
     * The single dialog shared by every caller of the singleton; it is null until
     * getOrCreateDialog and again after releaseDialog.
     */
    private NaviGuideDialog dialog = null;

    /**
     * The holder class is loaded, and the manager built, only on the first getInstance call.
     */
    private static class SingletonHolder{
        private static NaviDialogManager instance = new NaviDialogManager();
    }

    private NaviDialogManager(){}

    public static NaviDialogManager getInstance(){
        return SingletonHolder.instance;
    }


    /**
     * Only the first call's context is used; later calls return the same dialog whatever context
     * they pass, until releaseDialog.
     */
    public NaviGuideDialog getOrCreateDialog(Context context){

        if (dialog == null) {
            dialog = new NaviGuideDialog(context);
        }

        return dialog;
    }

    public void showDialog(){
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    public void dismissDialog(){
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void releaseDialog(){
        // Only clears the reference without dismissing, so a dialog still on screen stays there
        // while the manager can no longer reach it.
        dialog = null;
    }

    /**
     * 通用接口回调
     *
     * @param key  事件
     * @param arg1 参数1
     * @param arg2 参数2
     * @param obj  参数3,Bundle
     */
    public void onCommonEvent(int key, int arg1, int arg2, Bundle obj){

        // For example, key 20 with arg1 0, arg2 0 and no Bundle logs as "20,0,0,".
        Log.i("onCommonEventCall", String.format("%d,%d,%d,%s", key, arg1, arg2,
                (obj == null ? "" : obj.toString())));

        // Events that arrive before a dialog is created are logged and then ignored.
        if (dialog != null) {
            // Cases that read obj need a non-null Bundle; only keys 5, 6, 26, 32 and the default
            // run without one.
            switch (key){
                case 20: // 当前道路
                    String currentRoad = obj.getString("current_road_name");
                    // An empty road name leaves the last shown name in place, unlike the distance
                    // and time cases, which set whatever string arrives.
                    if (!TextUtils.isEmpty(currentRoad))
                        dialog.setCurrentRoad(currentRoad);
                    break;
                case 19: // 下一道路
                    String nextRoad = obj.getString("next_road_name");
                    if (!TextUtils.isEmpty(nextRoad))
                        dialog.setNextRoad(nextRoad);
                    break;
                case 17: // 转向图标
                    byte[] iconData = obj.getByteArray("road_turn_icon");
                    // The Bundle carries encoded image bytes, which are decoded here into a Bitmap
                    // for the turn icon.
                    Bitmap iconBitmap = BitmapFactory.decodeByteArray(iconData, 0, iconData.length);
                    dialog.setTurnIcon(iconBitmap);
                    break;

                case 18: // 转向距离
                    String turndis = obj.getString("road_turn_distance");
                    // The same distance text fills both the turn-distance view and the
                    // along-meters view.
                    dialog.setTurnDistance(turndis);
                    dialog.setAlongMeters(turndis);
                    break;

                case 21: // 剩余距离
                    String remainDisctance = obj.getString("remain_distance");
                    dialog.setRemainDistance(remainDisctance);
                    break;

                case 22: // 剩余时间
                    String remainTime = obj.getString("remain_time");
                    dialog.setRemainTime(remainTime);
                    break;

                case 25: // 车辆进度
                    obj.getString("remain_distance");
                    obj.getString("road_name");
                    obj.getInt("progress");
                    break;
                case 5: // 定位成功
                    dialog.setLocateState(true);
                    break;
                case 6: // 开始定位
                    dialog.setLocateState(false);
                    break;
                case 24: // 显示放大图
                    int enType = obj.getInt("type");
                    byte[] arrowBmpData = obj.getByteArray("arrow_bmp");
                    byte[] bgBmpData = obj.getByteArray("bg_bmp");

                    Bitmap arrowBitmap = BitmapFactory.decodeByteArray(arrowBmpData, 0, arrowBmpData.length);
                    Bitmap bgBitmap = BitmapFactory.decodeByteArray(bgBmpData, 0, bgBmpData.length);
                    // Shows the arrow over the background in the enlarge view and hides the
                    // route-guide layout until case 26 restores it.
                    dialog.showEnlargeView(enType, arrowBitmap, bgBitmap);

                    break;
                case 26: // 隐藏放大图
                    dialog.hideEnlargeView();
                    break;
                case 32: // 当前车速
                    // Speed comes in arg1, not in the Bundle; an arg1 of 60 shows as "60".
                    dialog.setCurrentSpeed(String.valueOf(arg1));
                    break;
                case 33: // 播报
                    boolean isBroadcastSuc = obj.getBoolean("is_along");

                    break;
                case 31: // 服务区信息
                    String nextSeviceName = obj.getString("first_service_name");
                    int nextSeviceDis = obj.getInt("first_service_distance");
                    String afterSeviceName = obj.getString("second_service_name");
                    int afterSeviceDis = obj.getInt("second_service_distance");
                    break;
                case 27: // 路况统计
                    int remaindistance = obj.getInt("distance");
                    int tmcRemainTime = obj.getInt("time");
                    int totoalCost = obj.getInt("toll_fees");
                    int lightNum = obj.getInt("lights_count");
                    int fuelCost = obj.getInt("gas_money");
                    break;
                default:
                    break;
            }
        }

    }
}
