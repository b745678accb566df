/*
 * Builds the quiz start page in code: a hint line and a start button, stacked vertically and
 * centered. Pressing the button asks the hosting ClassifyAnswerActivity to show question index 1,
 * but only once that activity's question list exists and is not empty.
 */
package lanranor.com.lyclassify.home.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import lanranor.com.lyclassify.home.activity.ClassifyAnswerActivity;

/**
 * The quiz's start page (pager index 0): its button shows the first question (index 1).
 */
public class StartAnswerFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView hint = new TextView(getContext());
        hint.setText("每日分类知识竞答，答对得积分");
        Button start = new Button(getContext());
        // Gives the button a known id even though it comes from no layout file.
        start.setId(android.R.id.button1);
        start.setText("开始答题");
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast requires the host activity to be ClassifyAnswerActivity.
                ClassifyAnswerActivity activity = (ClassifyAnswerActivity) getActivity();
                // A tap before the questions arrive, or when the list is empty, does nothing, and
                // the user can tap again later.
                if (activity.getQuestionList() != null && activity.getQuestionList().size() > 0) {
                    activity.showQuestion(1);
                }
            }
        });
        layout.addView(hint);
        layout.addView(start);
        return layout;
    }
}
