/*
 * Maps a two-character category code to a drawable resource id, using the normal icon when sfmy is
 * 0 and the _error variant for any other sfmy, so getIcon("0A", 1) gives ydyh_error.
 */
package lanranor.com.lyclassify.utlis;

import lanranor.com.lyclassify.R;

public class IconUtils {

    /**
     * value must not be null, since value.equals is called on it; matching is exact and
     * case-sensitive, so "0a" falls through to the default.
     */
    public static int getIcon(final String value, int sfmy) {
        int icon;
        if(value.equals("01")){
            icon = sfmy == 0?(R.drawable.bl):(R.drawable.bl_error);
        }else if(value.equals("02")){
            icon = sfmy == 0?(R.drawable.sl):(R.drawable.sl_error);
        }else if(value.equals("03")){
            icon = sfmy == 0?(R.drawable.zz):(R.drawable.zz_error);
        }else if(value.equals("04")){
            icon = sfmy == 0?(R.drawable.js):(R.drawable.js_error);
        }else if(value.equals("05")){
            icon = sfmy == 0?(R.drawable.cy):(R.drawable.cy_error);
        }else if(value.equals("06")){
            icon = sfmy == 0?(R.drawable.bkhs):(R.drawable.bkhs_error);
        }else if(value.equals("07")){
            icon = sfmy == 0?(R.drawable.dzczw):(R.drawable.dzczw_error);
        }else if(value.equals("09")){
            icon = sfmy == 0?(R.drawable.yflj):(R.drawable.yflj_error);
        }else if(value.equals("0A")){
            icon = sfmy == 0?(R.drawable.ydyh):(R.drawable.ydyh_error);
        }else if(value.equals("0B")){
            icon = sfmy == 0?(R.drawable.khs):(R.drawable.khs_error);
        }else if(value.equals("0C")){
            icon = sfmy == 0?(R.drawable.kfl):(R.drawable.kfl_error);
        }else if(value.equals("0D")){

            icon = sfmy == 0?(R.drawable.bkfl):(R.drawable.bkfl_error);
        }else if(value.equals("0E")){
            icon = sfmy == 0?(R.drawable.zw):(R.drawable.zw_error);
        }else if(value.equals("0F")){
            icon = sfmy == 0?(R.drawable.slp):(R.drawable.slp_error);
        }else if(value.equals("10")){
            icon = sfmy == 0?(R.drawable.jyf):(R.drawable.jyf_error);
        }else if(value.equals("11")){
            // Code "11" returns yfjqt for both sfmy values.
            icon = sfmy == 0?(R.drawable.yfjqt):(R.drawable.yfjqt);
        }else if(value.equals("13")){
            // Code "13" shares the bkhs icons with "06".
            icon = sfmy == 0?(R.drawable.bkhs):(R.drawable.bkhs_error);
        }else{
            // Any other code, such as "08", "12" or an empty string, gets the tylj pair;
            // getIcon("12", 1) returns tylj_error.
            icon = sfmy ==0?(R.drawable.tylj):(R.drawable.tylj_error);
       }
        return icon;
    }
}
