/*
 * Runs a short true/false quiz in a ViewPager: page 0 is a start screen, and pages 1 to 5 each
 * show one question. checkAnswer accepts one answer per question, adds that question's score when
 * the answer matches, updates the tapped page's result and score views, and refreshes the pager.
 * submitAnswers posts the correct-answer count and total score for the user, with a user type read
 * from the cache.
 */
package lanranor.com.lyclassify.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.constant.CacheKeys;
import lanranor.com.lyclassify.home.bean.QuestionListBean;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.NetworkRequest;

import okhttp3.Call;

/**
 * @desc : 题库ViewPager适配器
 */
public class AnswerPagerAdapter extends PagerAdapter {

  /**
   * Only the first five entries get pages, and question i is shown on page i + 1.
   */
  private List<QuestionListBean.DataBean> questions;

  private Context context;

  /**
   * Counts correct answers; submitAnswers sends it.
   */
  private int answerCount;

  private String userId;

  /**
   * Running total of the scores of the correctly answered questions.
   */
  private int score;

  private boolean hasAnswered;

  /**
   * Question indices already answered. add returns false for a repeat, and checkAnswer then
   * ignores the tap.
   */
  private final Set<Integer> answeredPositions = new HashSet<>();

  /**
   * Points at the score view of the page whose button was last tapped. It is set just before
   * checkAnswer so the update goes to that page.
   */
  private TextView scoreView;

  private TextView answerResultView;

  private ViewPager viewPager;

  private ViewGroup container;

  public AnswerPagerAdapter(Context context, String userId, ViewPager viewPager, List<QuestionListBean.DataBean> questions) {
    this.context = context;

    this.userId = userId;

    this.viewPager = viewPager;

    this.questions = questions;

    this.answerCount = 0;

    this.score = 0;
  }

  @Override
  public int getCount() {
    // Questions capped at five, plus the start page. For example, 3 questions give 4 pages, 8 give
    // 6, and null gives only the start page.
    return questions == null ? 1 : Math.min(questions.size(), 5) + 1;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    this.container = container;
    // Inflated with no parent and added to the container by hand. isViewFromObject compares the
    // returned view with the page object by identity.
    View inflate = View.inflate(context, R.layout.answer_pager_item, null);
    LinearLayout ll_splash = inflate.findViewById(R.id.answer_pager_item_ll_splash);
    LinearLayout ll_content = inflate.findViewById(R.id.answer_pager_item_ll_content);

    Button btn_start = inflate.findViewById(R.id.answer_pager_item_btn_start);
    TextView tv_index = inflate.findViewById(R.id.answer_pager_item_tv_index);
    TextView tv_content = inflate.findViewById(R.id.answer_pager_item_tv_content);
    final TextView tv_score = inflate.findViewById(R.id.tv_current_score);
    final TextView tv_result = inflate.findViewById(R.id.tv_answer_result);
    final Button btn_yes = inflate.findViewById(R.id.answer_pager_item_btn_yes);
    final Button btn_no = inflate.findViewById(R.id.answer_pager_item_btn_no);
    final int currentPosition = position;
    if (currentPosition == 0) {
      setViewVisibility(ll_splash, View.VISIBLE);
      setViewVisibility(ll_content, View.GONE);
      btn_start.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (questions != null && questions.size() > 0) {
            // Moves to the first question only when at least one question exists.
            viewPager.setCurrentItem(1);
          }
        }
      });
      container.addView(inflate);
    } else {
      setViewVisibility(ll_splash, View.GONE);
      setViewVisibility(ll_content, View.VISIBLE);
      // Page p needs at least p questions for questions.get(p - 1). Otherwise no view is added and
      // null is returned.
      if (questions != null && questions.size() >= currentPosition) {
        final QuestionListBean.DataBean dataBean = questions.get(currentPosition - 1);
        // The page number doubles as the 1-based question number.
        tv_index.setText(currentPosition + "");
        tv_content.setText(dataBean.getQuestion());
        // Shows the score as it was when the page was built. Pages built earlier keep their old
        // text until they are recreated.
        tv_score.setText("当前得分：" + String.valueOf(score));
        btn_yes.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            scoreView = tv_score;
            answerResultView = tv_result;
            // Yes sends "1" and no sends "0". These are compared as strings with getRightAnswer.
            checkAnswer(currentPosition - 1, "1", btn_yes, btn_no);
          }
        });
        btn_no.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            scoreView = tv_score;
            answerResultView = tv_result;
            checkAnswer(currentPosition - 1, "0", btn_yes, btn_no);
          }
        });
        container.addView(inflate);
      } else {
        inflate = null;
      }
    }
    return inflate;
  }

  private void setViewVisibility(View v, int visibility) {
    // Skips the call when the view already has the requested visibility.
    if (v != null && visibility != v.getVisibility()) {
      v.setVisibility(visibility);
    }
  }

  /**
   * 检测答案
   */
  private void checkAnswer(int position, String answer, Button btn_yes, Button btn_no) {
    // add both records the index and rejects a question already answered.
    if (!answeredPositions.add(position)) {
      return;
    }
    String rightAnswer = questions.get(position).getRightAnswer();
    if (answer.equals(rightAnswer)) {
      answerCount++;
      // For example, two correct answers worth 3 each make score 6, and answerCount becomes 2.
      score = score + questions.get(position).getScore();
      answerResultView.setText("回答正确，得3分！");
      scoreView.setText("当前得分：" + String.valueOf(score));
    } else {
      answerResultView.setText("回答错误，不得分");
    }
    // With the default getItemPosition, existing pages are kept, so the text set above stays
    // visible.
    notifyDataSetChanged();
    // Locks this page's buttons only when the index is the list's last, for example index 2 of
    // three questions.
    if (position + 1 >= questions.size()) {
      btn_yes.setClickable(false);
      btn_no.setClickable(false);
    }
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // Matches the addView in instantiateItem.
    container.removeView((View) object);
  }

  /**
   * 提交答案
   */
  private void submitAnswers() {
    HashMap<String, String> params = new HashMap<>();
    params.put("SystemType", "saveUserQuestion");
    params.put("userId", userId);
    params.put("answerCount", answerCount + "");
    params.put("integralCredits", score + "");
    // userType is "0" when the cached type equals USER_TYPE_DEFAULT, and "2" otherwise.
    params.put("userType", CacheUtils.getInt(context, CacheKeys.KEY_USER_TYPE) == CacheKeys.USER_TYPE_DEFAULT ? 0 + "" : 2 + "");
    NetworkRequest.doPost(ApiUrls.questionUrl, params, context, new StringCallback() {
      @Override
      public void onError(Call call, Exception e, int id) {
        // The context is cast to Activity here, so on a failed request this adapter needs an
        // Activity context; that Activity is finished with a slide animation.
        Activity activity = (Activity) context;
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_rigth_out);
        Log.e("skdjf", "失败");
      }

      @Override
      public void onResponse(String response, int id) {
        Log.e("skdjf", "成功 =" + response);
        // An empty body shows a busy toast; any other response is only logged.
        if (TextUtils.isEmpty(response)) {
          Toast.makeText(context, "服务器忙，请稍后再试", Toast.LENGTH_SHORT).show();
        }
      }
    });
  }
}
