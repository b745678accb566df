package lanranor.com.lyclassify.base;

import android.support.v7.app.AppCompatActivity;

/**
 * 基类
 */
public class BaseActivity extends AppCompatActivity {
}
