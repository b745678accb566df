/*
 * A Robolectric test checks that user info saved through CacheUtils.saveUserInfo can be read back
 * under CacheKeys.KEY_GREEN_USER_ID. It also checks that ForgotPasswordActivity, opened with flag
 * 24, shows the saved phone number in a field that cannot be edited.
 */
package lanranor.com.lyclassify.utlis;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.ForgotPasswordActivity;
import lanranor.com.lyclassify.app.MyApplication;
import lanranor.com.lyclassify.app.bean.UserInfoBean2;
import lanranor.com.lyclassify.constant.CacheKeys;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CacheKeysTest {

    @Test
    public void phoneSavedAtLoginIsTheOneChangePasswordShows() {
        // The JSON takes the shape of a login answer; greenUserId and userPhone sit inside
        // greenuser, and the screen must later show that phone number.
        UserInfoBean2 user = new Gson().fromJson("{\"code\":1,\"greenuser\":{\"greenUserId\":\"g7\",\"userPhone\":\"13800000001\",\"accountId\":\"a7\",\"city\":\"杭州\"}}", UserInfoBean2.class);
        CacheUtils.saveUserInfo(MyApplication.getContext(), user);
        assertEquals("g7", CacheUtils.getString(MyApplication.getContext(), CacheKeys.KEY_GREEN_USER_ID));

        // Extra flag 24 opens the screen in the mode this test treats as change-password, where
        // the phone number comes from the cache rather than from typing.
        Intent changePassword = new Intent(MyApplication.getContext(), ForgotPasswordActivity.class).putExtra("flag", 24);
        ForgotPasswordActivity screen = Robolectric.buildActivity(ForgotPasswordActivity.class, changePassword).setup().get();
        EditText phone = screen.findViewById(R.id.forgot_phone_et);
        assertEquals("13800000001", phone.getText().toString());
        // The field is locked so the user cannot change which account's password gets reset.
        assertEquals(false, phone.isEnabled());
    }
}
