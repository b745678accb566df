/*
 * A title-less 700 by 700 pixel dialog pinned to the bottom left that shows turn-by-turn guidance:
 * roads, turn icon and distance, remaining distance and time, speed, locate state and an enlarged
 * image view. Views are looked up in onCreate, which Android runs on the first show, so every
 * setter checks its view for null and drops values set before then. showEnlargeView and
 * hideEnlargeView swap between the enlarged image and the route-guide layout.
 */
package lanranor.com.lyclassify.map;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lanranor.com.lyclassify.R;

public class NaviGuideDialog extends Dialog {

    private LinearLayout routeGuideLayout;
    private TextView remainTimeText;
    private TextView remainDistanceText ;
    private TextView currentSpeedText;
    private ImageView turnImage;
    private TextView remainDistance;
    private TextView nextRoadText;
    private TextView alongMetersText;
    private TextView currentRoadText;
    private ImageView enlargeViewImage;
    private TextView locateText;
    /**
     * Kept so onCreate can get the layout inflater.
     */
    private Context context;

    public NaviGuideDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, which locks window features; requesting one
        // afterwards throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the window size set below governs the dialog rather than
        // root layout params.
        View layout = inflater.inflate(R.layout.normal_demo_navi_event_dialog, null);
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // These are pixel sizes, so the dialog's physical size changes with screen density.
        lp.width = 700;
        lp.height = 700;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);

        routeGuideLayout = (LinearLayout) layout.findViewById(R.id.route_guide_ll);
        remainTimeText = (TextView) layout.findViewById(R.id.remain_time_tx);
        remainDistanceText = (TextView) layout.findViewById(R.id.remain_distance_tx);
        currentSpeedText = (TextView) layout.findViewById(R.id.current_speed_tx);
        turnImage = (ImageView) layout.findViewById(R.id.turn_img);
        // remainDistance receives the turn distance through setTurnDistance, separate from
        // remainDistanceText, which setRemainDistance fills.
        remainDistance = (TextView) layout.findViewById(R.id.remain_distance);
        nextRoadText = (TextView) layout.findViewById(R.id.next_road_tx);
        alongMetersText = (TextView) layout.findViewById(R.id.along_meters_tx);
        currentRoadText = (TextView) layout.findViewById(R.id.current_road_tx);
        enlargeViewImage = (ImageView) layout.findViewById(R.id.enlarge_view_img);
        locateText = (TextView) layout.findViewById(R.id.loacte_tx);

    }

    public void setLocateState(boolean isLocate){
        if (locateText != null)
            locateText.setText(isLocate? "定位成功" : "定位中");
    }

    /**
     * arrow becomes the image and bg the view's background, so the arrow is drawn on top of it;
     * the route-guide layout is taken out of the layout, not just hidden, while the image shows.
     */
    public void showEnlargeView(int reason, Bitmap arrow,Bitmap bg){
        if (enlargeViewImage != null) {
            enlargeViewImage.setImageBitmap(arrow);
            enlargeViewImage.setBackgroundDrawable(new BitmapDrawable(bg));
            enlargeViewImage.setVisibility(View.VISIBLE);
        }

        if (routeGuideLayout != null){
            routeGuideLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reverses showEnlargeView and leaves its last bitmaps set on the hidden view.
     */
    public void hideEnlargeView(){
        if (enlargeViewImage != null)
            enlargeViewImage.setVisibility(View.GONE);

        if (routeGuideLayout != null){
            routeGuideLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setTurnIcon(Bitmap bitmap){
        if (turnImage != null)
            turnImage.setImageBitmap(bitmap);
    }

    /**
     * Writes the turn distance into the remainDistance view, not into remainDistanceText.
     */
    public void setTurnDistance(String remainDist){
        if (remainDistance != null)
            remainDistance.setText(remainDist);
    }

    public void setNextRoad(String nextRoad){
        if (nextRoadText != null)
            nextRoadText.setText(nextRoad);
    }

    public void setAlongMeters(String remainDistance){
        if (alongMetersText != null)
            alongMetersText.setText(remainDistance);
    }

    public void setCurrentRoad(String currentRoad){
        if (currentRoadText != null)
            currentRoadText.setText(currentRoad);
    }

    public void setCurrentSpeed(String currentSpeed){
        if (currentSpeedText != null)
            currentSpeedText.setText(currentSpeed);
    }

    public void setRemainDistance(String remainDistance){
        if (remainDistanceText != null)
            remainDistanceText.setText(remainDistance);
    }

    public void setRemainTime(String remainTime){
        if (remainTimeText != null)
            remainTimeText.setText(remainTime);
    }


}
