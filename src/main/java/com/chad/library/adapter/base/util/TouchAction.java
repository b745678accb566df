/*
 * Turns a MotionEvent action code into a readable name for logging.
 */
package com.chad.library.adapter.base.util;

/**
 * 手势识别
 */

public class TouchAction {
    public static String getActionName(int id)
    {
        // Fallback for codes not matched below; for example ACTION_POINTER_DOWN (5) returns
        // "Unknow:id=5", and a code that still carries pointer-index bits is also unmatched.
        String acitonName="Unknow:id="+id;

        switch(id)
        {
            //ACTION_DOWN 触摸点接触到屏幕
            case (android.view.MotionEvent.ACTION_DOWN) : {
                acitonName="ACTION_DOWN";
                break;
            }
            //ACTION_MOVE 移动触摸点
            case (android.view.MotionEvent.ACTION_MOVE) : {
                acitonName="ACTION_MOVE";
                break;
            }
            //ACTION_UP 抬起触摸点
            case (android.view.MotionEvent.ACTION_UP) : {
                acitonName="ACTION_UP";
                break;
            }

            //ACTION_CANCEL 本次手势动作被取消
            case (android.view.MotionEvent.ACTION_CANCEL) : {
                acitonName="ACTION_CANCEL";
                break;
            }

            //ACTION_OUTSIDE 触摸发生在当前窗口边界之外
            case (android.view.MotionEvent.ACTION_OUTSIDE) : {
                acitonName="ACTION_OUTSIDE";
                break;
            }

            default:break;
        }

        return acitonName;

    }
}
